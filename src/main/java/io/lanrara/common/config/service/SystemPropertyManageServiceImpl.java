/*
 * Finds, creates and saves SystemProperty records through the shared SystemPropertiesDao, choosing
 * update or insert by whether an id is already present.
 */
package io.lanrara.common.config.service;

import javax.annotation.Resource;

import org.dalnovan.common.config.dao.SystemPropertiesDao;
import org.dalnovan.common.config.domain.SystemProperty;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmSystemPropertyManageService")
public class SystemPropertyManageServiceImpl implements SystemPropertyManageService {


    @Resource(name = "blSystemPropertiesDao")
    protected SystemPropertiesDao systemPropertiesDao;



	@Override
	public SystemProperty findSystemPropertyByName(String name) {
		return systemPropertiesDao.readSystemPropertyByName(name);
	}



	@Override
	public SystemProperty create() {
		return systemPropertiesDao.createNewSystemProperty();
	}



	@Transactional("rcmTransactionManager")
	@Override
	public void save(SystemProperty systemProperty) {

		// A non-null id means the row exists and is updated. A null id means a new instance from
		// create, which is persisted as a new row.
		if(systemProperty.getId() != null) {
			systemPropertiesDao.saveSystemProperty(systemProperty);
		} else {
			systemPropertiesDao.persist(systemProperty);
		}
	}
    
    

}
