/*
 * Spring component whose constructor copies the injected DAO and Environment into static fields,
 * so resolveSystemProperty can be called statically. A stored property always wins over the
 * Environment, even when its value is null. Before the bean is built, both sources are null and
 * every name resolves to null.
 */
package org.dalnovan.common.util;

import org.dalnovan.common.config.dao.SystemPropertiesDao;
import org.dalnovan.common.config.domain.SystemProperty;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Resolves a property by name: the stored system property when one exists, else the Spring Environment's, else null.
 */
@Component("blSystemProperty")
public class BLCSystemProperty {

    protected static SystemPropertiesDao systemPropertiesDao;
    protected static Environment environment;

    @Autowired
    public BLCSystemProperty(SystemPropertiesDao systemPropertiesDao, Environment environment) {
        BLCSystemProperty.systemPropertiesDao = systemPropertiesDao;
        BLCSystemProperty.environment = environment;
    }

    public static String resolveSystemProperty(String name) {
        // Each call queries the DAO again, because nothing is cached here.
        SystemProperty property = systemPropertiesDao == null ? null : systemPropertiesDao.readSystemPropertyByName(name);
        if (property != null) {
            return property.getValue();
        }
        // Reached only when no stored property exists for the name.
        return environment == null ? null : environment.getProperty(name);
    }

}
