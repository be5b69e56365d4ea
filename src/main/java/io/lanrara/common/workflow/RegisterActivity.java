/*
 * Runtime annotation on classes that also makes the class a Spring component named by value. It
 * lists each processor the class joins, together with a priority for that processor.
 */
package io.lanrara.common.workflow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.stereotype.Component;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface RegisterActivity {
	@AliasFor(annotation = Component.class)
	String value();

	Activity[] activities();

	@Target({ElementType.ANNOTATION_TYPE})
	@interface Activity {
		String processor();
		int priority();
	}
}
