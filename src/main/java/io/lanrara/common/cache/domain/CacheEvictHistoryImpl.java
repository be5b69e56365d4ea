/*
 * Maps a node's eviction progress to T_CACHE_EVICT_HISTORY: the node it belongs to, the id of the
 * last cached item evicted and when. A node can have several rows; the DAO reads the one with the
 * highest id and bulk-deletes rows whose lastEvictedAt is before a purge date.
 */
package io.lanrara.common.cache.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Purged once lastEvictedAt is older than the purge date.
 */
@Entity
@Table(name = "T_CACHE_EVICT_HISTORY")
@Description(name = "캐시 삭제 이력", comment = "노드별 마지막 삭제 항목")
public class CacheEvictHistoryImpl implements CacheEvictHistory {

    @Id
    @IdGenerator(value = "CacheEvictHistory", columnName = "HISTORY_ID")
    protected Long id;

    /**
     * targetEntity names the concrete entity because the field is typed as the CacheNode
     * interface, which JPA cannot map by itself.
     */
    @ManyToOne(targetEntity = CacheNodeImpl.class)
    @JoinColumn(name = "CACHE_NODE_ID")
    protected CacheNode cacheNode;

    /**
     * Shares the id space of cached items and marks the last one this node has finished.
     */
    @Column(name = "LAST_EVICTED_ITEM_ID")
    protected Long lastEvictedItemId;

    @Column(name = "LAST_EVICTED_AT")
    protected LocalDateTime lastEvictedAt;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public CacheNode getCacheNode() {
        return cacheNode;
    }

    @Override
    public void setCacheNode(CacheNode cacheNode) {
        this.cacheNode = cacheNode;
    }

    @Override
    public Long getLastEvictedItemId() {
        return lastEvictedItemId;
    }

    @Override
    public void setLastEvictedItemId(Long lastEvictedItemId) {
        this.lastEvictedItemId = lastEvictedItemId;
    }

    @Override
    public LocalDateTime getLastEvictedAt() {
        return lastEvictedAt;
    }

    @Override
    public void setLastEvictedAt(LocalDateTime lastEvictedAt) {
        this.lastEvictedAt = lastEvictedAt;
    }

}
