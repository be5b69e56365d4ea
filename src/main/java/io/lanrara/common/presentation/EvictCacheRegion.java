package io.lanrara.common.presentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A cache region to evict when the admin merges an entity.
 */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface EvictCacheRegion {

    String value() default "";
}
