/*
 * Runs a workflow. doActivities builds a context from the seed with the factory, then passes it
 * through each activity in list order, and each activity's returned context becomes the next
 * activity's input. The list is sorted by getOrder only when the application context refreshes, so
 * activities set after that run in the order given. Both the factory and the error handler must be
 * set before doActivities is called.
 */
package org.dalnovan.common.workflow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.lanrara.common.workflow.WorkflowException;

import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * Runs its activities in order over the context its factory makes from the seed; a failure goes to the error handler.
 */
public class SequenceProcessor<U, T> implements ApplicationListener<ContextRefreshedEvent> {

	private List<Activity<ProcessContext<U>>> activities = new ArrayList<>();
	private ProcessContextFactory<U, T> processContextFactory;
	private DefaultErrorHandler defaultErrorHandler;

	/**
	 * Once the context is refreshed, the activities are sorted by their order.
	 */
	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		// List.sort is stable, so activities with equal order keep the order in which they were
		// set.
		activities.sort(Comparator.comparingInt(Activity::getOrder));
	}

	public ProcessContext<U> doActivities(T seedData) throws WorkflowException {
		ProcessContext<U> context = getProcessContextFactory().createContext(seedData);
		for (Activity<ProcessContext<U>> activity : activities) {
			try {
				// The returned context replaces the current one; if an activity returns null, the
				// next activity receives null.
				context = activity.execute(context);
			} catch (Throwable th) {
				// handleError always throws, so the loop ends here. The context it receives is the
				// one the failing activity was given.
				getDefaultErrorHandler().handleError(context, th);
			}
		}
		return context;
	}

	public List<Activity<ProcessContext<U>>> getActivities() {
		return activities;
	}

	public void setActivities(List<Activity<ProcessContext<U>>> activities) {
		// Copies the list, so sorting it never reorders the caller's list.
		this.activities = new ArrayList<>(activities);
	}

	public ProcessContextFactory<U, T> getProcessContextFactory() {
		return processContextFactory;
	}

	public void setProcessContextFactory(ProcessContextFactory<U, T> processContextFactory) {
		this.processContextFactory = processContextFactory;
	}

	public DefaultErrorHandler getDefaultErrorHandler() {
		return defaultErrorHandler;
	}

	public void setDefaultErrorHandler(DefaultErrorHandler defaultErrorHandler) {
		this.defaultErrorHandler = defaultErrorHandler;
	}
}
