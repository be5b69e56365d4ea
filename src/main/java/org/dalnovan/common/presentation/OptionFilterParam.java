package org.dalnovan.common.presentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A filter on the option rows of a data-driven enumeration.
 */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface OptionFilterParam {

    String param() default "";

    String value() default "";

    OptionFilterParamType paramType() default OptionFilterParamType.STRING;
}
