/*
 * Maps a cache entry every node must evict to T_CACHED_ITEM: a region, a key and a creation time.
 * Item queries page these rows by increasing id and can bound them by createdAt.
 */
package io.lanrara.common.cache.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * createdAt defaults to the time of construction.
 */
@Entity
@Table(name = "T_CACHED_ITEM")
@Description(name = "캐시 삭제 항목", comment = "모든 노드가 삭제할 캐시 항목")
public class CachedItemImpl implements CachedItem {

    @Id
    @IdGenerator(value = "CachedItem", columnName = "CACHED_ITEM_ID")
    protected Long id;

    @Column(name = "CACHE_REGION")
    protected String cacheRegion;

    @Column(name = "CACHE_KEY")
    protected String cacheKey;

    /**
     * Set at construction, so new items need no explicit time; with field access, a loaded row's
     * column value replaces it. Item queries keep rows whose createdAt is at or after the given
     * date.
     */
    @Column(name = "CREATED_AT")
    protected LocalDateTime createdAt = LocalDateTime.now();

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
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
    public String getCacheKey() {
        return cacheKey;
    }

    @Override
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    @Override
    public void setCreatedAt(LocalDateTime createdAt) {
        this.createdAt = createdAt;
    }

}
