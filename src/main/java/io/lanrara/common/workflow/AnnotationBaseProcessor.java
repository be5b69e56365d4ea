/*
 * Builds a sequence processor's activity list from the activity configs that ProcessorHolder keeps
 * under this processor's name, then hands off to the base processor. On context refresh it
 * resolves each config to a Spring bean and stamps it with the config's priority and this
 * processor's name. It installs the resulting list, then sets the context factory and error
 * handler before the superclass handler runs.
 */
package io.lanrara.common.workflow;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.workflow.Activity;
import org.dalnovan.common.workflow.BaseActivity;
import org.dalnovan.common.workflow.DefaultErrorHandler;
import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.common.workflow.ProcessContextFactory;
import org.dalnovan.common.workflow.SequenceProcessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.event.ContextRefreshedEvent;

public abstract class AnnotationBaseProcessor<U, T> extends SequenceProcessor<U, T> {

	private final static Logger log = LoggerFactory.getLogger(AnnotationBaseProcessor.class);
	/**
	 * Injected by bean name; getDefaultErrorHandler returns it, and onApplicationEvent passes it
	 * to the superclass.
	 */
	@Resource(name = "blDefaultErrorHandler")
	protected DefaultErrorHandler defaultErrorHandler;

	public abstract String getProcessorName();

	public abstract ProcessContextFactory<U, T> getProcessContextFactory();

	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		// Activities, factory and handler are all set before the superclass handler runs on the
		// same event, so that handler sees this configuration.
		setAnnotationBasedActivities(event.getApplicationContext());
		super.setProcessContextFactory(getProcessContextFactory());
		super.setDefaultErrorHandler(getDefaultErrorHandler());
		super.onApplicationEvent(event);
	}

	protected void setAnnotationBasedActivities(ApplicationContext applicationContext) {
		List<ActivityConfig> activities = ProcessorHolder.getActivities(getProcessorName());

		// With no configs for this name, setActivities is not called, so whatever activities the
		// superclass already holds stay in place.
		if(CollectionUtils.isNotEmpty(activities)) {
			List<Activity<ProcessContext<U>>> activityList = new ArrayList<>();
			// With several activities, each one gets its own bean instance
			boolean createBean = activities.size() > 1;
			for(ActivityConfig config : activities) {
				Object activity = getBeanObject(applicationContext, config, createBean);
				// A null bean is skipped silently rather than treated as an error.
				if(activity == null) continue;
				// A bean that is not a BaseActivity fails the cast here and is rethrown as
				// IllegalStateException naming both the activity and the processor.
				try {
					((BaseActivity)activity).setOrder(config.getPriority());
					((BaseActivity)activity).setProcessorName(getProcessorName());
					activityList.add((Activity)activity);
				} catch (Exception e) {
					throw new IllegalStateException("Activity " + config.getName() + " cannot join processor " + getProcessorName(), e);
				}
			}
			setActivities(activityList);
		}

	}

	/**
	 * Looks up the named bean. When createBean is true, it builds and returns a fresh autowired
	 * instance of that bean's class, so the registered bean is only used to find the class. For
	 * example, two configs give two new instances, while a single config uses the registered bean
	 * itself.
	 */
	private Object getBeanObject(ApplicationContext applicationContext, ActivityConfig config, boolean createBean) {
		Object bean = applicationContext.getBean(config.getName());
		if (createBean) {
			return applicationContext.getAutowireCapableBeanFactory().createBean(bean.getClass());
		} else {
			return bean;
		}
	}

	@Override
	public DefaultErrorHandler getDefaultErrorHandler() {
		return defaultErrorHandler;
	}
}
