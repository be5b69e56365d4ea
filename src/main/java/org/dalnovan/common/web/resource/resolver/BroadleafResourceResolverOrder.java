package org.dalnovan.common.web.resource.resolver;

public class BroadleafResourceResolverOrder {

    /**
     * Theme files are looked up before the resolvers that read static locations.
     */
    public static int THEME_FILE_URL_RESOLVER = 1000;
}
