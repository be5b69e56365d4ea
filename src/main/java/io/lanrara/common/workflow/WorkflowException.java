/*
 * Workflow error that carries an optional WorkflowErrorType and an optional entity, which is
 * attached fluently with withEntity.
 */
package io.lanrara.common.workflow;

import io.lanrara.common.exception.ErrorTypeException;
import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.workflow.exception.WorkflowErrorType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkflowException extends ErrorTypeException {

	private final static Logger log = LoggerFactory.getLogger(WorkflowException.class);
	private static final long serialVersionUID = 1L;
	private Object entity;

	protected WorkflowErrorType errorType;

	/**
	 * Constructors without a WorkflowErrorType parameter leave errorType null, so getErrorType and
	 * getWorkflowErrorType can return null.
	 */
	public WorkflowException(String message, Throwable cause) {
		super(message, cause);
	}

	public WorkflowException(WorkflowErrorType errorType) {
		super(errorType);
		this.errorType = errorType;
	}

	public WorkflowException(String message, ErrorDTO error) {
		super(message, error);
	}

	public WorkflowException(WorkflowErrorType errorType, Throwable cause) {
		super(errorType, cause);
		this.errorType = errorType;
	}

	/**
	 * Uses the DTO's message as the exception message and stores the DTO in the inherited error
	 * field.
	 */
	public WorkflowException(ErrorDTO error) {
		super(error.getMessage());
		this.error = error;
	}

	public WorkflowException(Throwable cause) {
		super(WorkflowErrorType.INTERNAL_SERVER_ERROR, cause);
	}

	public WorkflowException(String message) {
		super(message);
	}

	public WorkflowException(WorkflowErrorType workflowErrorType, String addedMessage) {
		super(workflowErrorType, addedMessage);
		this.errorType = workflowErrorType;
	}

	/**
	 * Returns this so it can be chained at the throw site, as in throw new
	 * WorkflowException(type).withEntity(entity).
	 */
	public WorkflowException withEntity(Object entity) {
		this.entity = entity;
		return this;
	}

	/**
	 * Reads the same field as getErrorType.
	 */
	public WorkflowErrorType getWorkflowErrorType() {
		return errorType;
	}
	public Object getEntity() {
		return entity;
	}

	public WorkflowErrorType getErrorType() {
		return errorType;
	}
}
