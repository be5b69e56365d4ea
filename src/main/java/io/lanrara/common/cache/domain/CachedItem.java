package io.lanrara.common.cache.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

import java.time.LocalDateTime;

/**
 * A cache entry every node must evict, in id order.
 */
public interface CachedItem extends EssentialEntity {

    String getCacheRegion();

    void setCacheRegion(String cacheRegion);

    String getCacheKey();

    void setCacheKey(String cacheKey);

    LocalDateTime getCreatedAt();

    void setCreatedAt(LocalDateTime createdAt);

}
