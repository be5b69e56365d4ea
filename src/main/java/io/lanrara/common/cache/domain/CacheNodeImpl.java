/*
 * Maps a cache node to T_CACHE_NODE. Site type and status are kept as key strings and turned back
 * into type objects with EnumTypeUtil on each get, which lets the DAO filter the STATUS column by
 * binding CacheNodeStatusType keys.
 */
package io.lanrara.common.cache.domain;

import io.lanrara.common.cache.domain.type.CacheNodeStatusType;
import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.EnumTypeUtil;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Types are stored by their keys.
 */
@Entity
@Table(name = "T_CACHE_NODE")
@Description(name = "캐시 노드", comment = "캐시를 삭제하는 애플리케이션 노드")
public class CacheNodeImpl implements CacheNode {

    @Id
    @IdGenerator(value = "CacheNode", columnName = "CACHE_NODE_ID")
    protected Long id;

    /**
     * No unique constraint is declared, so the same key can be registered more than once; the DAO
     * resolves a key to the row with the highest id.
     */
    @Column(name = "NODE_KEY")
    protected String nodeKey;

    @Column(name = "SITE_TYPE")
    protected String siteType;

    @Column(name = "IP_ADDRESS")
    protected String ipAddress;

    @Column(name = "MAC_ADDRESS")
    protected String macAddress;

    /**
     * Holds the ACTIVE or TERMINATED key. ACTIVE nodes are the ones given schedules, and
     * TERMINATED ones are deleted with their schedules and histories. A null setter argument
     * stores null, which neither query matches.
     */
    @Column(name = "STATUS")
    protected String cacheNodeStatusType;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getNodeKey() {
        return nodeKey;
    }

    @Override
    public void setNodeKey(String nodeKey) {
        this.nodeKey = nodeKey;
    }

    @Override
    public SiteType getSiteType() {
        return EnumTypeUtil.getEnumType(SiteType.class, siteType);
    }

    @Override
    public void setSiteType(SiteType siteType) {
        this.siteType = siteType == null ? null : siteType.getType();
    }

    @Override
    public String getIpAddress() {
        return ipAddress;
    }

    @Override
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public CacheNodeStatusType getCacheNodeStatusType() {
        return EnumTypeUtil.getEnumType(CacheNodeStatusType.class, cacheNodeStatusType);
    }

    @Override
    public void setCacheNodeStatusType(CacheNodeStatusType cacheNodeStatusType) {
        this.cacheNodeStatusType = cacheNodeStatusType == null ? null : cacheNodeStatusType.getType();
    }

}
