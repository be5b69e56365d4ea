package io.lanrara.common.presentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The admin form group a field is shown in (value is a short form of name).
 */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface AdminPresentationGroup {

    String value() default "";

    String name() default "";

    int order() default 99999;
}
