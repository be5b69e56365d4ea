package org.dalnovan.common.persistence;

import io.lanrara.common.jpa.PlatformEntityManager;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

/**
 * Creates entities by the name of the interface they implement: a new instance of the mapped entity class implementing it.
 */
@Component("blEntityConfiguration")
public class EntityConfiguration {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    public Object createEntityInstance(String interfaceName) {
        try {
            return em.create(ClassUtils.forName(interfaceName, ClassUtils.getDefaultClassLoader()));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown entity interface " + interfaceName, e);
        }
    }

}
