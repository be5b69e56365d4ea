/*
 * Service contract for tracking cache eviction across nodes: registering and finding nodes, and
 * queuing evictions for one node or a region. It also counts and pages the items to evict after a
 * node's last evicted id, records how far each node got, and purges old histories and terminated
 * nodes.
 */
package io.lanrara.common.cache.service;

import io.lanrara.common.cache.domain.CacheEvictHistory;
import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.domain.CacheNodeSchedule;
import io.lanrara.common.cache.domain.CachedItem;
import io.lanrara.common.cache.service.exception.NoCacheNodeException;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Cache nodes, their eviction schedules, the items to evict and each node's eviction history.
 */
public interface CachedItemService {

    CacheEvictHistory findCacheEvictHistoryByNode(String cacheNodeKey);

    Integer getCachedItemCount(Long lastEvictedItemId, LocalDateTime lastDateTime);

    /**
     * Takes the same two bounds as the count above, so both describe the same set of items.
     */
    List<CachedItem> getCachedItems(int pageSize, Long lastEvictedItemId, LocalDateTime lastDateTime);

    void save(CacheEvictHistory history);

    void purgeCachedItemHistories(LocalDateTime purgeDate);

    CacheNode findCacheNodeByNodeKey(String cacheNodeKey);

    CacheNode persist(String nodeKey);

    Long getLastEvictedItemId();

    List<CacheNodeSchedule> getCacheNodeSchedules(String cacheNodeKey);

    void removeAllCacheNodeSchedules(List<Long> removalIds);

    CacheNode save(CacheNode cacheNode);

    void purgeCacheNodes();

    void scheduleEvictAllCache(String nodeKey) throws NoCacheNodeException;

    void scheduleEvictCacheRegion(String cacheRegion, Boolean contextualCache);

}
