/*
 * Runtime-retained annotation on fields or getters that names the entity supplying a field's
 * options, the fields giving each option's value and label, and filters on those rows.
 */
package org.dalnovan.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationValueImpl;

/**
 * Admin metadata of a field whose options come from entity rows (no behaviour here).
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AdminPresentationDataDrivenEnumeration {

    // Defaults to DataDrivenEnumerationValueImpl when no option entity is named.
    Class<?> optionListEntity() default DataDrivenEnumerationValueImpl.class;

    // Each OptionFilterParam has a param, a value and a type, and STRING is the only type
    // OptionFilterParamType declares.
    OptionFilterParam[] optionFilterParams() default {};

    String optionValueFieldName() default "";

    String optionDisplayFieldName() default "";

    boolean optionCanEditValues() default false;
}
