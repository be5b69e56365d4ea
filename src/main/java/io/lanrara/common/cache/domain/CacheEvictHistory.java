package io.lanrara.common.cache.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

import java.time.LocalDateTime;

/**
 * How far one node has evicted the cached items: the last item id and when.
 */
public interface CacheEvictHistory extends EssentialEntity {

    CacheNode getCacheNode();

    void setCacheNode(CacheNode cacheNode);

    Long getLastEvictedItemId();

    void setLastEvictedItemId(Long lastEvictedItemId);

    LocalDateTime getLastEvictedAt();

    void setLastEvictedAt(LocalDateTime lastEvictedAt);

}
