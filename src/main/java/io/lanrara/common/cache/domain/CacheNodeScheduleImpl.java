/*
 * Maps one pending eviction for a node to T_CACHE_NODE_SCHEDULE, linked to the node through
 * CACHE_NODE_ID. Rows are read per node key in id order and deleted by id in bulk, or together
 * with their node when it is purged.
 */
package io.lanrara.common.cache.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Removed once the node has evicted it.
 */
@Entity
@Table(name = "T_CACHE_NODE_SCHEDULE")
@Description(name = "캐시 삭제 예약", comment = "노드별 캐시 삭제 예약")
public class CacheNodeScheduleImpl implements CacheNodeSchedule {

    @Id
    @IdGenerator(value = "CacheNodeSchedule", columnName = "SCHEDULE_ID")
    protected Long id;

    /**
     * targetEntity gives JPA the concrete class behind the CacheNode interface type.
     */
    @ManyToOne(targetEntity = CacheNodeImpl.class)
    @JoinColumn(name = "CACHE_NODE_ID")
    protected CacheNode cacheNode;

    /**
     * A null region stands for every cache.
     */
    @Column(name = "CACHE_REGION")
    protected String cacheRegion;

    /**
     * A Boolean, so besides true and false it can also be null.
     */
    @Column(name = "CONTEXTUAL_CACHE")
    protected Boolean contextualCache;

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
    public String getCacheRegion() {
        return cacheRegion;
    }

    @Override
    public void setCacheRegion(String cacheRegion) {
        this.cacheRegion = cacheRegion;
    }

    @Override
    public Boolean getContextualCache() {
        return contextualCache;
    }

    @Override
    public void setContextualCache(Boolean contextualCache) {
        this.contextualCache = contextualCache;
    }

}
