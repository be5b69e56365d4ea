package io.lanrara.common.config.service;

import org.dalnovan.common.config.domain.SystemProperty;

/**
 * Looks up, instantiates and saves system properties. save covers both new and stored ones.
 */
public interface SystemPropertyManageService {

	/**
	 * find system property by name
	 * 
	 * @param name
	 * @return
	 */
	SystemProperty findSystemPropertyByName(String name);

	/**
	 * create instance of system property
	 * 
	 * @return
	 */
	SystemProperty create();

	/**
	 * persist system property
	 * 
	 * @param systemProperty
	 */
	void save(SystemProperty systemProperty);
}
