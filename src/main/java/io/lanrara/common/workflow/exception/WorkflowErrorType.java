package io.lanrara.common.workflow.exception;

import io.lanrara.common.exception.error.ErrorType;

/**
 * The errors a workflow raises, each with its HTTP status.
 */
public class WorkflowErrorType extends ErrorType<WorkflowErrorType> {

	private static final long serialVersionUID = 1L;

	public WorkflowErrorType(String type, String friendlyType, int status) {
		super(type, friendlyType, status);
	}

	public static final WorkflowErrorType INTERNAL_SERVER_ERROR = new WorkflowErrorType("INTERNAL_SERVER_ERROR", "Internal server error", 500);
}
