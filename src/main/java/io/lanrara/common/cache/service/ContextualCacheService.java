package io.lanrara.common.cache.service;

import java.util.Map;

/**
 * T is the request type and V is the cached value. Keys come from the request plus the context
 * map, so equal requests with different context can map to different entries.
 */
public interface ContextualCacheService <T, V>{

	/**
	 * 
	 * Return cache name
	 * 
	 * @return
	 */
	public String getCacheName();
	
	
	/**
	 * 
	 * Return a key value for specified request.
	 * 
	 * @param request
	 * @return
	 */
	public String getCacheKey(T request, Map context);
	
    
    /**
     * evict all cache set
     */
    public boolean evictAll();
    
	/**
	 * 
	 * Retrieve a cache item for the specified request.
	 * 
	 * @param request
	 * @return
	 */
	public V get(T request, Map context);
	
    /**
     * Add the given value with the given key to the cache
     * 
     * @param cacheKey
     * @param cacheValue
     */
	public void put(String cacheKey, V cacheValue);
	
	
	/**
	 * Evict a cache item for specified key
	 * 
	 * @param cacheKey
	 */
	public boolean evict(String cacheKey);

	/**
	 * 
	 * Cache bake item.
	 * 
	 * @param request
	 * @return
	 */
	public V bakeCacheItem(T request, Map context);

	/**
	 * 
	 * Return true if specified key exists in current cache
	 * 
	 * @param cacheKey
	 * @return
	 */
	public boolean contains(String cacheKey);
	
	
}
