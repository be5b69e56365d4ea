package org.dalnovan.common.workflow;

/**
 * One step of a processor; it returns the context the next step gets.
 */
public interface Activity<T extends ProcessContext<?>> {

	T execute(T context) throws Exception;

	int getOrder();
}
