package io.lanrara.common.workflow;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A @RegisterActivity bean's name and its priority in one processor.
 */
@Getter
@AllArgsConstructor
public class ActivityConfig {
	private final String name;
	private final int priority;
}
