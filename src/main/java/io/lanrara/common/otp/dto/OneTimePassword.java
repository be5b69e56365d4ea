package io.lanrara.common.otp.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An issued one-time password: for whom (user type and name), over which message type, the code and its length.
 */
@Getter @Setter
public class OneTimePassword implements Serializable {

	private String userType;
	private String userName;
	private String messageType;
	private String otp;
	private String encodedUrl;
	private int otpLength;

}
