package io.lanrara;

import org.dalnovan.common.web.boot.support.BroadleafBootServletContextInitializer;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.EnableLoadTimeWeaving;
import org.springframework.context.annotation.EnableLoadTimeWeaving.AspectJWeaving;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * Starts the platform, standalone (main) or deployed as a war. Needs the spring-instrument agent (-javaagent) for
 * load-time weaving.
 */
@SpringBootApplication(scanBasePackages = {"io.lanrara", "org.dalnovan"})
@EntityScan({"io.lanrara", "org.dalnovan"})
@EnableAsync
@EnableCaching
// AspectJ weaving off: spring-aspects (from data-jpa) ships a META-INF/aop.xml that AUTODETECT would pick up.
@EnableLoadTimeWeaving(aspectjWeaving = AspectJWeaving.DISABLED)
public class PlatformApplication extends BroadleafBootServletContextInitializer {

    public static void main(String[] args) {
        SpringApplication.run(PlatformApplication.class, args);
    }

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder builder) {
        return builder.sources(PlatformApplication.class);
    }

}
