package org.dalnovan.common.file.service;

/**
 * Turns an asset path into the URL the browser loads.
 */
public interface StaticAssetPathService {

    /**
     * The configured asset base URL (the secure one for a secure request, when set) followed by the path,
     * else the context path followed by the path.
     */
    String convertAssetPath(String assetPath, String contextPath, boolean secureRequest);
}
