/*
 * Declares the error constants for issuing and checking a one-time password, each pairing a key
 * and message with an HTTP status.
 */
package io.lanrara.common.otp.exception;

import io.lanrara.common.exception.error.ErrorType;

/**
 * The errors of issuing and confirming a one-time password, each with its HTTP status.
 */
public class OneTimePasswordErrorType extends ErrorType<OneTimePasswordErrorType> {

	private static final long serialVersionUID = 1L;

	public OneTimePasswordErrorType(String type, String friendlyType, int status) {
		super(type, friendlyType, status);
	}

	/**
	 * Status 500 marks a server-side failure, unlike the two constants below, which use 400.
	 */
	public static final OneTimePasswordErrorType NO_REQUEST_AUTH = new OneTimePasswordErrorType("NO_REQUEST_AUTH", "No request auth was created", 500);
	public static final OneTimePasswordErrorType WRONG_OTP = new OneTimePasswordErrorType("WRONG_OTP", "Wrong one-time password", 400);
	public static final OneTimePasswordErrorType OPT_UNTILTIME = new OneTimePasswordErrorType("OPT_UNTILTIME", "One-time password expired", 400);
}
