/*
 * Two node states as extensible enum constants. Their key strings are what CacheNodeImpl stores
 * and what the DAO binds when it selects active nodes or purges terminated ones.
 */
package io.lanrara.common.cache.domain.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * State of a cache node: ACTIVE while it runs; a TERMINATED node is removed by purgeCacheNodes.
 */
public class CacheNodeStatusType extends EnumType<CacheNodeStatusType> {

    /**
     * Each constructor passes its arguments to EnumType unchanged.
     */
    public CacheNodeStatusType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public CacheNodeStatusType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public CacheNodeStatusType(String type, String friendlyType) {
        super(type, friendlyType);
    }

    public static final CacheNodeStatusType ACTIVE = new CacheNodeStatusType(1, "ACTIVE", "Active");
    public static final CacheNodeStatusType TERMINATED = new CacheNodeStatusType(2, "TERMINATED", "Terminated");

}
