/*
 * Receives the failures that SequenceProcessor catches and logs them with their stack trace. It
 * always ends by throwing, so the processor stops at the first failed activity.
 */
package org.dalnovan.common.workflow;

import io.lanrara.common.workflow.WorkflowException;
import io.lanrara.common.workflow.exception.WorkflowErrorType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Turns an activity's failure into a WorkflowException (INTERNAL_SERVER_ERROR unless it already is one).
 */
@Component("blDefaultErrorHandler")
public class DefaultErrorHandler {

	private static final Logger log = LoggerFactory.getLogger(DefaultErrorHandler.class);

	public void handleError(ProcessContext<?> context, Throwable th) throws WorkflowException {
		log.error("An activity failed", th);
		// An existing WorkflowException is rethrown unchanged and keeps its error type. Any other
		// throwable, errors included, becomes the cause of a new WorkflowException.
		throw th instanceof WorkflowException ? (WorkflowException) th
				: new WorkflowException(WorkflowErrorType.INTERNAL_SERVER_ERROR, th);
	}
}
