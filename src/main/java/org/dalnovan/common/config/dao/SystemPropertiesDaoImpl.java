/*
 * Implements SystemPropertiesDao with JPA over the platform entity manager.
 */
package org.dalnovan.common.config.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.CollectionUtil;

import javax.annotation.Resource;

import org.dalnovan.common.config.domain.SystemProperty;
import org.springframework.stereotype.Repository;

@Repository("blSystemPropertiesDao")
public class SystemPropertiesDaoImpl implements SystemPropertiesDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public SystemProperty readSystemPropertyByName(String name) {
        // Takes the first row of the result list instead of a single result, so an unknown name
        // yields null rather than an exception.
        return CollectionUtil.getElement(em.createQuery("select p from SystemPropertyImpl p where p.name = :name", SystemProperty.class)
                .setParameter("name", name).getResultList());
    }

    @Override
    public SystemProperty createNewSystemProperty() {
        return em.create(SystemProperty.class);
    }

    @Override
    public SystemProperty saveSystemProperty(SystemProperty systemProperty) {
        // merge returns the managed copy; callers must keep the returned instance, since later
        // changes to the argument are not tracked.
        return em.merge(systemProperty);
    }

    @Override
    public void persist(SystemProperty systemProperty) {
        // Unlike merge, persist makes the given instance itself managed and is meant for new
        // entities.
        em.persist(systemProperty);
    }

}
