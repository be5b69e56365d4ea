/*
 * Registers the TranslationInterceptor bean as a web request interceptor that applies to every MVC
 * handler.
 */
package org.dalnovan.common.web.filter;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers TranslationInterceptor for every handler.
 */
@Configuration
public class TranslationWebConfiguration implements WebMvcConfigurer {

    @Bean("blTranslationInterceptor")
    public TranslationInterceptor translationInterceptor() {
        return new TranslationInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Calls the @Bean method; in a proxied @Configuration class this returns the container's
        // single blTranslationInterceptor instead of creating a new instance.
        registry.addWebRequestInterceptor(translationInterceptor());
    }
}
