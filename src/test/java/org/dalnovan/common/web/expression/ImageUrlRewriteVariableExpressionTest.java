/*
 * Renders a theme page with an image through MockMvc under the context path /shop and checks its
 * src: first with no asset server properties, then with a plain asset URL, then with a secure one
 * as well. The asset URLs are stored system properties.
 */
package org.dalnovan.common.web.expression;

import static org.assertj.core.api.Assertions.assertThat;
import static org.dalnovan.common.file.service.StaticAssetPathServiceImpl.ASSET_URL_PROPERTY;
import static org.dalnovan.common.file.service.StaticAssetPathServiceImpl.SECURE_ASSET_URL_PROPERTY;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.config.service.SystemPropertyManageService;

import java.util.Optional;

import javax.annotation.Resource;

import org.dalnovan.common.config.domain.SystemProperty;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.MockMvc;

class ImageUrlRewriteVariableExpressionTest extends PlatformTestSupport {

    @Autowired MockMvc mvc;
    @Resource(name = "rcmSystemPropertyManageService") SystemPropertyManageService properties;

    @Test
    void imageUrlUnderContextPathOrAssetServer() throws Exception {
        // With no asset URL set, the image path is prefixed by the context path.
        assertThat(page(false)).contains("src=\"/shop/img/a.png\"");
        try {
            set(ASSET_URL_PROPERTY, "http://cdn.test/");
            // While no secure URL is set, a secure request falls back to the plain asset URL, and
            // its trailing slash is not doubled.
            assertThat(page(true)).contains("src=\"http://cdn.test/img/a.png\"");
            set(SECURE_ASSET_URL_PROPERTY, "https://cdn.test");
            assertThat(page(false)).contains("src=\"http://cdn.test/img/a.png\"");
            // The secure URL, given without a trailing slash, serves secure requests only, while
            // plain requests keep the http server.
            assertThat(page(true)).contains("src=\"https://cdn.test/img/a.png\"");
        } finally {
            set(ASSET_URL_PROPERTY, "");
            set(SECURE_ASSET_URL_PROPERTY, "");
        }
    }

    String page(boolean secure) throws Exception {
        return mvc.perform(get("/shop/ttheme-test/img").contextPath("/shop").secure(secure)).andReturn().getResponse().getContentAsString();
    }

    /**
     * Updates the stored property of that name if there is one, and otherwise creates it.
     */
    void set(String name, String value) {
        SystemProperty property = Optional.ofNullable(properties.findSystemPropertyByName(name)).orElseGet(properties::create);
        property.setName(name);
        property.setValue(value);
        properties.save(property);
    }
}
