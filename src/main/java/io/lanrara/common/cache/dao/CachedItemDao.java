package io.lanrara.common.cache.dao;

import io.lanrara.common.cache.domain.CacheEvictHistory;
import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.domain.CacheNodeSchedule;
import io.lanrara.common.cache.domain.CachedItem;

import java.time.LocalDateTime;
import java.util.List;

public interface CachedItemDao {

    /**
     * The latest history of the node with that key, or null.
     */
    CacheEvictHistory findCacheEvictHistoryByNode(String cacheNodeKey);

    /**
     * Items with an id above lastEvictedItemId, created at or after lastDateTime (a null argument bounds nothing).
     */
    Integer getCachedItemCount(Long lastEvictedItemId, LocalDateTime lastDateTime);

    /**
     * The first pageSize of those items, in id order.
     */
    List<CachedItem> getCachedItems(int pageSize, Long lastEvictedItemId, LocalDateTime lastDateTime);

    CacheEvictHistory save(CacheEvictHistory history);

    /**
     * Removes the histories last evicted before purgeDate.
     */
    void purgeCachedItemHistories(LocalDateTime purgeDate);

    /**
     * The latest node registered with that key, or null.
     */
    CacheNode findCacheNodeByNodeKey(String cacheNodeKey);

    CacheNode save(CacheNode cacheNode);

    /**
     * The highest cached item id, or null when there is none.
     */
    Long getLastEvictedItemId();

    List<CacheNodeSchedule> getCacheNodeSchedules(String cacheNodeKey);

    void removeAllCacheNodeSchedules(List<Long> removalIds);

    /**
     * Removes the TERMINATED nodes with their schedules and histories.
     */
    void purgeCacheNodes();

    CacheNodeSchedule createCacheNodeSchedule();

    CacheNodeSchedule save(CacheNodeSchedule schedule);

    /**
     * The ACTIVE nodes.
     */
    List<CacheNode> getCacheNodesToSchedule();

}
