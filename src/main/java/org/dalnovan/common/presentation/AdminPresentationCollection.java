/*
 * Runtime-retained annotation on collection fields or getters that carries admin settings as plain
 * values, such as label, tab placement and read-only state.
 */
package org.dalnovan.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Admin metadata of a collection field (no behaviour here).
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AdminPresentationCollection {

    String friendlyName() default "";

    String tab() default "";

    // Unless it is set, each collection gets tab order 100.
    int tabOrder() default 100;

    boolean readOnly() default false;

    boolean excluded() default false;
}
