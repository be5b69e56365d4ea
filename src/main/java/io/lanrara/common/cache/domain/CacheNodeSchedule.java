package io.lanrara.common.cache.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

/**
 * A pending eviction for one node: a region (all caches when null), contextual or not.
 */
public interface CacheNodeSchedule extends EssentialEntity {

    CacheNode getCacheNode();

    void setCacheNode(CacheNode cacheNode);

    String getCacheRegion();

    void setCacheRegion(String cacheRegion);

    Boolean getContextualCache();

    void setContextualCache(Boolean contextualCache);

}
