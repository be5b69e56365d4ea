package io.lanrara.common.cache;

import javax.cache.Cache;
import javax.cache.CacheManager;
import javax.cache.Caching;
import javax.cache.configuration.MutableConfiguration;

import org.springframework.cache.jcache.JCacheCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

/**
 * The program's local JCache regions. Values are held by reference (callers change cached maps in place),
 * and Spring's @Cacheable uses the same regions through the "cacheManager" bean defined here.
 */
@Component("rcmLocalCacheManager")
public class LocalCacheManager {

    public static final String[] REGIONS = {"blSiteElements", "blResourceBundleElements"};

    protected final CacheManager cacheManager = Caching.getCachingProvider().getCacheManager();

    public LocalCacheManager() {
        for (String region : REGIONS) {
            Cache<Object, Object> cache = cacheManager.getCache(region);
            if (cache == null) {
                cacheManager.createCache(region, new MutableConfiguration<>().setStoreByValue(false));
            } else {
                // the provider's manager outlives an application context: start each context empty
                cache.clear();
            }
        }
    }

    @Bean("cacheManager")
    public JCacheCacheManager springCacheManager() {
        return new JCacheCacheManager(cacheManager);
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public Object get(String region, Object key) {
        return cacheManager.getCache(region).get(key);
    }

    public void put(String region, Object key, Object value) {
        cacheManager.getCache(region).put(key, value);
    }
}
