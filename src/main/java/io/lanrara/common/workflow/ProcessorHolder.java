package io.lanrara.common.workflow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Keeps the application context so processors can find, by static call, the @RegisterActivity beans registered for them.
 */
@Component("rcmProcessorHolder")
public class ProcessorHolder implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) {
		applicationContext = context;
	}

	/**
	 * The activities registered for the processor, lowest priority first.
	 */
	public static List<ActivityConfig> getActivities(String processorName) {
		List<ActivityConfig> configs = new ArrayList<>();
		if (applicationContext == null) return configs;
		for (String name : applicationContext.getBeanNamesForAnnotation(RegisterActivity.class)) {
			RegisterActivity register = applicationContext.findAnnotationOnBean(name, RegisterActivity.class);
			for (RegisterActivity.Activity activity : register.activities()) {
				if (activity.processor().equals(processorName)) {
					configs.add(new ActivityConfig(name, activity.priority()));
				}
			}
		}
		configs.sort(Comparator.comparingInt(ActivityConfig::getPriority));
		return configs;
	}
}
