/*
 * Reads and writes the cache-eviction tables: nodes, their pending schedules, the items every node
 * must evict and each node's progress. Item queries share one builder that bounds rows by an
 * exclusive last item id and an optional creation date. Single-row lookups keep the highest id,
 * and purging terminated nodes deletes the rows that depend on them first.
 */
package io.lanrara.common.cache.dao;

import io.lanrara.common.cache.domain.CacheEvictHistory;
import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.domain.CacheNodeSchedule;
import io.lanrara.common.cache.domain.CachedItem;
import io.lanrara.common.cache.domain.type.CacheNodeStatusType;
import io.lanrara.common.jpa.PlatformEntityManager;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository("rcmCachedItemDao")
public class CachedItemDaoImpl implements CachedItemDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public CacheEvictHistory findCacheEvictHistoryByNode(String cacheNodeKey) {
        // Takes the history row with the highest id for that node key, since a node may have
        // several.
        return first(em.createQuery("SELECT h FROM CacheEvictHistoryImpl h WHERE h.cacheNode.nodeKey = :key ORDER BY h.id DESC",
                CacheEvictHistory.class).setParameter("key", cacheNodeKey));
    }

    @Override
    public Integer getCachedItemCount(Long lastEvictedItemId, LocalDateTime lastDateTime) {
        return itemQuery("SELECT COUNT(i) FROM CachedItemImpl i", Long.class, lastEvictedItemId, lastDateTime)
                .getSingleResult().intValue();
    }

    @Override
    public List<CachedItem> getCachedItems(int pageSize, Long lastEvictedItemId, LocalDateTime lastDateTime) {
        // Example: lastEvictedItemId 120, no date and pageSize 50 give at most 50 items with ids
        // 121 and up, lowest first.
        return itemQuery("SELECT i FROM CachedItemImpl i", CachedItem.class, lastEvictedItemId, lastDateTime)
                .setMaxResults(pageSize).getResultList();
    }

    protected <T> TypedQuery<T> itemQuery(String select, Class<T> type, Long lastEvictedItemId, LocalDateTime lastDateTime) {
        // The date clause is added only when a date is given, so a null date bounds nothing
        // instead of binding NULL.
        String jpql = select + " WHERE i.id > :lastId" + (lastDateTime == null ? "" : " AND i.createdAt >= :lastDateTime");
        // The COUNT query, the only caller asking for Long, takes no ORDER BY, since ordering
        // matters only for paging. A null last id becomes 0, so every item with a positive id
        // qualifies.
        TypedQuery<T> query = em.createQuery(jpql + (type == Long.class ? "" : " ORDER BY i.id"), type)
                .setParameter("lastId", lastEvictedItemId == null ? 0L : lastEvictedItemId);
        return lastDateTime == null ? query : query.setParameter("lastDateTime", lastDateTime);
    }

    @Override
    public CacheEvictHistory save(CacheEvictHistory history) {
        return em.save(history, false);
    }

    @Override
    public void purgeCachedItemHistories(LocalDateTime purgeDate) {
        em.createQuery("DELETE FROM CacheEvictHistoryImpl h WHERE h.lastEvictedAt < :date")
                .setParameter("date", purgeDate).executeUpdate();
    }

    @Override
    public CacheNode findCacheNodeByNodeKey(String cacheNodeKey) {
        return first(em.createQuery("SELECT n FROM CacheNodeImpl n WHERE n.nodeKey = :key ORDER BY n.id DESC", CacheNode.class)
                .setParameter("key", cacheNodeKey));
    }

    @Override
    public CacheNode save(CacheNode cacheNode) {
        return em.save(cacheNode, false);
    }

    @Override
    public Long getLastEvictedItemId() {
        // MAX over an empty table returns null, not 0.
        return em.createQuery("SELECT MAX(i.id) FROM CachedItemImpl i", Long.class).getSingleResult();
    }

    @Override
    public List<CacheNodeSchedule> getCacheNodeSchedules(String cacheNodeKey) {
        return em.createQuery("SELECT s FROM CacheNodeScheduleImpl s WHERE s.cacheNode.nodeKey = :key ORDER BY s.id",
                CacheNodeSchedule.class).setParameter("key", cacheNodeKey).getResultList();
    }

    @Override
    public void removeAllCacheNodeSchedules(List<Long> removalIds) {
        // Skips a null or empty list, which would otherwise give an empty IN list that many
        // databases reject.
        if (CollectionUtils.isNotEmpty(removalIds)) {
            em.createQuery("DELETE FROM CacheNodeScheduleImpl s WHERE s.id IN :ids").setParameter("ids", removalIds).executeUpdate();
        }
    }

    @Override
    public void purgeCacheNodes() {
        List<Long> ids = em.createQuery("SELECT n.id FROM CacheNodeImpl n WHERE n.cacheNodeStatusType = :status", Long.class)
                .setParameter("status", CacheNodeStatusType.TERMINATED.getType()).getResultList();
        // Returning early here also avoids binding an empty IN list below.
        if (ids.isEmpty()) {
            return;
        }
        // Schedules and histories point at nodes through CACHE_NODE_ID, so they are deleted first.
        // These bulk deletes go straight to the database and do not update entities already loaded
        // in the persistence context.
        em.createQuery("DELETE FROM CacheNodeScheduleImpl s WHERE s.cacheNode.id IN :ids").setParameter("ids", ids).executeUpdate();
        em.createQuery("DELETE FROM CacheEvictHistoryImpl h WHERE h.cacheNode.id IN :ids").setParameter("ids", ids).executeUpdate();
        em.createQuery("DELETE FROM CacheNodeImpl n WHERE n.id IN :ids").setParameter("ids", ids).executeUpdate();
    }

    @Override
    public CacheNodeSchedule createCacheNodeSchedule() {
        return em.create(CacheNodeSchedule.class);
    }

    @Override
    public CacheNodeSchedule save(CacheNodeSchedule schedule) {
        return em.save(schedule, false);
    }

    @Override
    public List<CacheNode> getCacheNodesToSchedule() {
        return em.createQuery("SELECT n FROM CacheNodeImpl n WHERE n.cacheNodeStatusType = :status ORDER BY n.id", CacheNode.class)
                .setParameter("status", CacheNodeStatusType.ACTIVE.getType()).getResultList();
    }

    /**
     * Limits the query to one row and returns null when there is none, instead of the exception
     * getSingleResult would raise.
     */
    protected <T> T first(TypedQuery<T> query) {
        List<T> list = query.setMaxResults(1).getResultList();
        return list.isEmpty() ? null : list.get(0);
    }

}
