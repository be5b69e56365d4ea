/*
 * Checks that a stored system property reaches rendered page output through the config tag. The
 * test saves the property through the manage service, then renders a test page over MockMvc. It
 * expects the value both inside a paragraph and inside an italic element, and no unprocessed tag
 * left in the markup.
 */
package org.dalnovan.common.web.processor;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.config.service.SystemPropertyManageService;

import java.util.Optional;

import javax.annotation.Resource;

import org.dalnovan.common.config.domain.SystemProperty;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.MockMvc;

class ConfigVariableProcessorTest extends PlatformTestSupport {

    @Autowired MockMvc mvc;
    @Resource(name = "rcmSystemPropertyManageService") SystemPropertyManageService properties;

    @Test
    void configTagExposesTheStoredProperty() throws Exception {
        // Reusing the property found by name, else creating one, keeps repeated runs from adding a
        // second row with the same name.
        SystemProperty title = Optional.ofNullable(properties.findSystemPropertyByName("site.title")).orElseGet(properties::create);
        title.setName("site.title");
        title.setValue("Ttheme Shop");
        properties.save(title);

        assertThat(mvc.perform(get("/ttheme-test/config")).andReturn().getResponse().getContentAsString())
                .contains("<p>Ttheme Shop</p>", "<i>Ttheme Shop</i>").doesNotContain("blc:config");
    }
}
