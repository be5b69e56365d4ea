/*
 * Data access for stored system properties: lookup by name, a new unsaved instance, merge, and
 * persist.
 */
package org.dalnovan.common.config.dao;

import org.dalnovan.common.config.domain.SystemProperty;

/**
 * Stored system properties.
 */
public interface SystemPropertiesDao {

    SystemProperty readSystemPropertyByName(String name);

    SystemProperty createNewSystemProperty();

    SystemProperty saveSystemProperty(SystemProperty systemProperty);

    void persist(SystemProperty systemProperty);

}
