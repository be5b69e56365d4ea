package io.lanrara.common.presentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Shows a field only while another property holds one of the given values.
 */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface DerivedVisibleValue {

    String[] value() default {};

    String derivedPropertyName() default "";
}
