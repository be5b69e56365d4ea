/*
 * Issues and checks one-time passwords that are kept as RequestAuth records through the
 * request-auth service. Issuing first deletes any earlier OTP record for the same site type and
 * user. It then asks the service to create a new record and copies that record's code, link and
 * code length into the returned DTO. Confirming looks up the stored record and compares the codes
 * with MessageDigest.isEqual. It rejects the record once its touched date plus the validity
 * minutes has passed, and deletes the record when the code is accepted.
 */
package io.lanrara.common.otp.service;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.RequestAuthService;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.otp.dto.OneTimePassword;
import io.lanrara.common.otp.exception.OneTimePasswordErrorType;
import io.lanrara.common.otp.exception.OneTimePasswordException;
import io.lanrara.common.site.service.type.SiteType;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmOneTimePasswordService")
public class OneTimePasswordServiceImpl implements OneTimePasswordService {
	@Resource(name = "rcmRequestAuthService")
	protected RequestAuthService requestAuthService;

	/**
	 * Code length from platform.config.common.otp.length, default 4; this class only reports it
	 * through getOtpLength and never uses it when building a code.
	 */
	@Value("${platform.config.common.otp.length:4}")
	protected int otpLength = 4;

	/**
	 * Minutes a code stays valid after the record's touched date, from
	 * platform.config.common.otp.until.time, default 10; with 10, a record touched at 12:00 fails
	 * confirmation after 12:10.
	 */
	@Value("${platform.config.common.otp.until.time:10}")
	protected int otpUntilTime = 10;

	/**
	 * Deleting the old record and creating the new one run inside one transaction on
	 * rcmTransactionManager.
	 */
	@Override
	@Transactional(value = "rcmTransactionManager")
	public OneTimePassword requestOneTimePassword(
			SiteType type,
			String userName,
			String siteName,
			NotificationType messageType
	) throws OneTimePasswordException {

		//이전에 요청된 OTP 삭제
		removeOtpAuth(type, userName, null);

		RequestAuth requestAuth = requestAuthService.requestOneTimePassword(
				type,
				userName,
				siteName,
				messageType
		);

		// A null record from the service becomes NO_REQUEST_AUTH instead of a DTO with no code.
		if (requestAuth == null) {
			throw new OneTimePasswordException(OneTimePasswordErrorType.NO_REQUEST_AUTH);
		}

		OneTimePassword otp = new OneTimePassword();
		otp.setUserType(type.getType());
		otp.setUserName(userName);
		otp.setMessageType(messageType.getType());
		otp.setOtp(requestAuth.getOtpCode());
		otp.setEncodedUrl(requestAuth.getEncodedUrl());
		// The reported length comes from the real code, not from otpLength, so the stored code
		// must be non-null by this point.
		otp.setOtpLength(requestAuth.getOtpCode().length());

		return otp;
	}

	/**
	 * Checks run in this order: lookup, code match, then expiry; a missing record and a wrong code
	 * both raise WRONG_OTP, so a caller sees the same error for both.
	 */
	@Override
	public Boolean confirmOneTimePassword(SiteType type, String userName, String otpCode) throws OneTimePasswordException {
		RequestAuth requestAuth = requestAuthService.findRequestAuthByUserName(
				type,
				AuthType.ONETIME_PASSWORD,
				userName
		);

		if (requestAuth == null) {
			throw new OneTimePasswordException(OneTimePasswordErrorType.WRONG_OTP);
		}

		// A null stored code or a null submitted code counts as a mismatch.
		if (!otpCodeMatches(requestAuth.getOtpCode(), otpCode)) {
			throw new OneTimePasswordException(OneTimePasswordErrorType.WRONG_OTP);
		}

		//유효시간 체크
		if (requestAuth.getTouchedDate().plusMinutes(getOtpUntilTime()).isBefore(LocalDateTime.now())) {
			// Expiry is reported only after the code matched, and the record is left in place; a
			// later request removes it before creating a new one.
			throw new OneTimePasswordException(OneTimePasswordErrorType.OPT_UNTILTIME);
		}

		//지정된 부분 삭제
		removeOtpAuth(type, userName, requestAuth);

		return true;
	}

	/**
	 * Compares the UTF-8 bytes of both strings; arrays of different lengths never match, so "1234"
	 * against "123" is false.
	 */
	private boolean otpCodeMatches(String expected, String actual) {
		if (expected == null || actual == null) {
			return false;
		}
		return MessageDigest.isEqual(
				expected.getBytes(StandardCharsets.UTF_8),
				actual.getBytes(StandardCharsets.UTF_8)
		);
	}

	/**
	 * Deletes the user's OTP record, looking it up by site type and user name when none is passed
	 * in; if no record exists, nothing happens.
	 */
	private void removeOtpAuth(SiteType type, String userName, RequestAuth requestAuth) {
		try {
			if (requestAuth == null) {
				requestAuth = requestAuthService.findRequestAuthByUserName(
						type,
						AuthType.ONETIME_PASSWORD,
						userName
				);
			}
			if (requestAuth != null) {
				requestAuthService.removeRequestAuth(requestAuth);
			}
		}catch (Exception e){
			// Any failure in lookup or removal is only printed, so request and confirm carry on
			// even when the old record was not deleted.
			e.printStackTrace();
		}

	}


	@Override
	public int getOtpLength() {
		return otpLength;
	}

	@Override
	public int getOtpUntilTime() {
		return otpUntilTime;
	}

}
