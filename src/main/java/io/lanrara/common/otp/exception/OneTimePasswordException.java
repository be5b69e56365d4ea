package io.lanrara.common.otp.exception;

import io.lanrara.common.exception.ErrorTypeException;

/**
 * Raised when a one-time password (or a cross-app token) cannot be issued or confirmed.
 */
public class OneTimePasswordException extends ErrorTypeException {

	private static final long serialVersionUID = 1L;

	protected final OneTimePasswordErrorType errorType;

	public OneTimePasswordException(OneTimePasswordErrorType errorType) {
		super(errorType);
		this.errorType = errorType;
	}

	public OneTimePasswordErrorType getErrorType() {
		return errorType;
	}
}
