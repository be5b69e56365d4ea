/*
 * Runtime-retained annotation on entity fields or getters that carries admin form and grid
 * settings as plain values. Runtime retention lets these values be read by reflection.
 */
package org.dalnovan.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.presentation.DerivedVisibleValue;
import io.lanrara.common.presentation.client.ModifiableType;

import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.presentation.client.VisibilityEnum;

/**
 * Admin form and grid metadata of a field (no behaviour here).
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AdminPresentation {

    String friendlyName() default "";

    String tooltip() default "";

    String helpText() default "";

    // The form order default of 99999 is a separate setting from the grid order default of 9999.
    int order() default 99999;

    int gridOrder() default 9999;

    boolean prominent() default false;

    boolean largeEntry() default false;

    boolean excluded() default false;

    String defaultValue() default "";

    SupportedFieldType fieldType() default SupportedFieldType.UNKNOWN;

    String broadleafEnumeration() default "";

    // IGNORED by default; REQUIRED is the only other RequiredOverride constant.
    RequiredOverride requiredOverride() default RequiredOverride.IGNORED;

    // VISIBLE_ALL by default; GRID_HIDDEN is the only other VisibilityEnum constant.
    VisibilityEnum visibility() default VisibilityEnum.VISIBLE_ALL;

    ModifiableType modifiableType() default ModifiableType.ALL;

    // Defaults to an AdminPresentationGroup that carries all of its own default values.
    AdminPresentationGroup group() default @AdminPresentationGroup;

    // Empty by default, so no derived visibility rule is given unless one is listed.
    DerivedVisibleValue[] derivedVisible() default {};
}
