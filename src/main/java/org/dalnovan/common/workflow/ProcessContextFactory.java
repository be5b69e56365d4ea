package org.dalnovan.common.workflow;

/**
 * Builds the context a processor runs over from the seed given to SequenceProcessor.doActivities.
 */
public interface ProcessContextFactory<U, T> {

	ProcessContext<U> createContext(T seedData);
}
