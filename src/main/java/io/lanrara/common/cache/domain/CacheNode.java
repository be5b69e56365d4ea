/*
 * Entity contract for a cache node. Its key is how schedules and histories are found, and its
 * status decides whether it is scheduled or purged.
 */
package io.lanrara.common.cache.domain;

import io.lanrara.common.cache.domain.type.CacheNodeStatusType;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.site.service.type.SiteType;

/**
 * One running application instance that evicts its local caches.
 */
public interface CacheNode extends EssentialEntity {

    /**
     * Not unique by itself: lookups by key take the row with the highest id.
     */
    String getNodeKey();

    void setNodeKey(String nodeKey);

    SiteType getSiteType();

    void setSiteType(SiteType siteType);

    String getIpAddress();

    void setIpAddress(String ipAddress);

    String getMacAddress();

    void setMacAddress(String macAddress);

    CacheNodeStatusType getCacheNodeStatusType();

    void setCacheNodeStatusType(CacheNodeStatusType cacheNodeStatusType);

}
