/*
 * Order numbers for the cache and minify resource transformers.
 */
package org.dalnovan.common.web.resource.resolver;

public class BroadleafResourceTransformerOrder {

    public static int BLC_CACHE_RESOURCE_TRANSFORMER = 1000;
    public static int BLC_MINIFY_RESOURCE_TRANSFORMER = 10000;
}
