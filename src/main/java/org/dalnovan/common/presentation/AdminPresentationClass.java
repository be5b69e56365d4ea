/*
 * Runtime-retained, type-level annotation that holds admin settings for a whole entity class as
 * plain values.
 */
package org.dalnovan.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.lanrara.common.presentation.EvictCacheRegion;

/**
 * Admin metadata of an entity class (no behaviour here).
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface AdminPresentationClass {

    String friendlyName() default "";

    String[] additionalCustomCriteria() default {};

    // NOT_SPECIFIED by default; TRUE is the only other PopulateToOneFieldsEnum constant.
    PopulateToOneFieldsEnum populateToOneFields() default PopulateToOneFieldsEnum.NOT_SPECIFIED;

    // Empty by default, so no cache region is named for eviction on merge.
    EvictCacheRegion[] evictCacheRegionOnMerge() default {};
}
