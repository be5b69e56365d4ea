/*
 * Builds browser URLs for static assets by picking a base from system properties, or else from the
 * request's context path, and joining it to the asset path.
 */
package org.dalnovan.common.file.service;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.util.BLCSystemProperty;
import org.springframework.stereotype.Service;

@Service("blStaticAssetPathService")
public class StaticAssetPathServiceImpl implements StaticAssetPathService {

    public static final String ASSET_URL_PROPERTY = "platform.config.common.asset.server.url";
    public static final String SECURE_ASSET_URL_PROPERTY = "platform.config.common.asset.server.url.secure";

    @Override
    public String convertAssetPath(String assetPath, String contextPath, boolean secureRequest) {
        String base = secureRequest ? BLCSystemProperty.resolveSystemProperty(SECURE_ASSET_URL_PROPERTY) : null;
        // A blank secure URL, or any non-secure request, falls back to the plain asset URL
        // property.
        if (StringUtils.isBlank(base)) {
            base = BLCSystemProperty.resolveSystemProperty(ASSET_URL_PROPERTY);
        }
        if (StringUtils.isBlank(base)) {
            base = StringUtils.defaultString(contextPath);
        }
        // One trailing slash is dropped from the base, and a slash is added to the path if it is
        // missing, so base "/shop/" and path "img/a.png" give "/shop/img/a.png", and a null
        // context path gives "/img/a.png".
        return StringUtils.removeEnd(base, "/") + StringUtils.prependIfMissing(assetPath, "/");
    }
}
