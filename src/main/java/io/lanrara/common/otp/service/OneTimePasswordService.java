/*
 * Declares the one-time-password contract: issue a code to a user of a site type by a notification
 * type, confirm a submitted code, and report the configured code length and validity time.
 */
package io.lanrara.common.otp.service;

import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.otp.dto.OneTimePassword;
import io.lanrara.common.otp.exception.OneTimePasswordException;
import io.lanrara.common.site.service.type.SiteType;

public interface OneTimePasswordService {
	OneTimePassword requestOneTimePassword(SiteType type, String userName, String siteName,
			NotificationType messageType) throws OneTimePasswordException;

	Boolean confirmOneTimePassword(SiteType type, String userName, String otpCode) throws OneTimePasswordException;

	int getOtpLength();

	int getOtpUntilTime();

}
