package org.dalnovan.common.web.resource;

import javax.annotation.Resource;

import org.dalnovan.common.web.resource.resolver.ThemeFileResourceResolver;
import org.springframework.boot.autoconfigure.web.WebProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Serves "/**" from the current theme's files first, then from the static locations. Ordered before
 * Spring Boot's configurer, which then leaves "/**" alone. The chain is not cached: the file depends
 * on the request's theme.
 */
@Configuration
@Order(Ordered.HIGHEST_PRECEDENCE)
public class ThemeResourceHandlerConfiguration implements WebMvcConfigurer {

    @Resource(name = "blThemeFileResourceResolver")
    protected ThemeFileResourceResolver themeFileResourceResolver;

    @Resource
    protected WebProperties webProperties;

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler("/**")
                .addResourceLocations(webProperties.getResources().getStaticLocations())
                .resourceChain(false)
                .addResolver(themeFileResourceResolver);
    }
}
