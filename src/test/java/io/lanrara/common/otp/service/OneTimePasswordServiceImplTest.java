/*
 * Integration tests of issuing and confirming one-time passwords for a site type and user name. A
 * request returns a four-digit code along with the user type, user name and message type it was
 * issued for. The code is stored as a request-auth row whose touched date limits how long it stays
 * valid. Confirmation succeeds once with the latest code. It fails with WRONG_OTP for a wrong
 * code, an unknown user, a replaced code or a code already used, and with OPT_UNTILTIME once the
 * row is older than the allowed minutes.
 */
package io.lanrara.common.otp.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.auth.dao.RequestAuthDao;
import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.RequestAuthService;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.otp.dto.OneTimePassword;
import io.lanrara.common.otp.exception.OneTimePasswordErrorType;
import io.lanrara.common.otp.exception.OneTimePasswordException;
import io.lanrara.common.site.service.type.SiteType;

import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.jupiter.api.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

class OneTimePasswordServiceImplTest extends PlatformTestSupport {

    @Resource(name = "rcmOneTimePasswordService")
    OneTimePasswordService otpService;
    @Resource(name = "rcmRequestAuthService")
    RequestAuthService requestAuthService;
    @Resource(name = "rcmRequestAuthDao")
    RequestAuthDao requestAuthDao;
    @Resource(name = "rcmTransactionManager")
    PlatformTransactionManager tm;

    /**
     * Asserts that the call throws the OTP exception and that its error type matches, so any other
     * kind of failure fails the test.
     */
    static void fails(ThrowingCallable call, OneTimePasswordErrorType type) {
        assertThatThrownBy(call).isInstanceOfSatisfying(OneTimePasswordException.class, e -> assertThat(e.getErrorType()).isEqualTo(type));
    }

    @Test
    void requestReplacesTheEarlierCode() {
        OneTimePassword first = otpService.requestOneTimePassword(SiteType.FRONT, "kim", "shop", NotificationType.EMAIL);
        assertThat(first.getOtp()).matches("[0-9]{4}");
        assertThat(first.getUserType()).isEqualTo("FRONT");
        assertThat(first.getUserName()).isEqualTo("kim");
        assertThat(first.getMessageType()).isEqualTo("EMAIL");
        assertThat(first.getOtpLength()).isEqualTo(4);

        OneTimePassword second = otpService.requestOneTimePassword(SiteType.FRONT, "kim", "shop", NotificationType.EMAIL);
        // Two random four-digit codes can be equal, and then the first code is also the current
        // one, so the wrong-code check is skipped.
        if (!second.getOtp().equals(first.getOtp())) {
            fails(() -> otpService.confirmOneTimePassword(SiteType.FRONT, "kim", first.getOtp()), OneTimePasswordErrorType.WRONG_OTP);
        }
        assertThat(otpService.confirmOneTimePassword(SiteType.FRONT, "kim", second.getOtp())).isTrue();
    }

    @Test
    void confirmBranches() {
        String code = otpService.requestOneTimePassword(SiteType.FRONT, "otp-lee", "shop", NotificationType.EMAIL).getOtp();
        // Picks a code that is certain to differ from the issued one.
        String wrong = code.equals("0000") ? "1111" : "0000";
        fails(() -> otpService.confirmOneTimePassword(SiteType.FRONT, "otp-lee", wrong), OneTimePasswordErrorType.WRONG_OTP);
        // A user with no stored code fails with the same WRONG_OTP type as a wrong code.
        fails(() -> otpService.confirmOneTimePassword(SiteType.FRONT, "otp-nobody", code), OneTimePasswordErrorType.WRONG_OTP);

        // the stored row aged past the allowed minutes
        RequestAuth auth = requestAuthService.findRequestAuthByUserName(SiteType.FRONT, AuthType.ONETIME_PASSWORD, "otp-lee");
        // Moves the touched date one minute past the allowed window; for example, an allowed
        // window of 3 minutes puts it 4 minutes back.
        auth.setTouchedDate(LocalDateTime.now().minusMinutes(otpService.getOtpUntilTime() + 1));
        // Saved in its own committed transaction so that the confirm call reads the aged date.
        new TransactionTemplate(tm).execute(s -> requestAuthDao.save(auth));
        fails(() -> otpService.confirmOneTimePassword(SiteType.FRONT, "otp-lee", code), OneTimePasswordErrorType.OPT_UNTILTIME);

        // A new request replaces the expired code, so confirmation works again afterwards.
        String fresh = otpService.requestOneTimePassword(SiteType.FRONT, "otp-lee", "shop", NotificationType.EMAIL).getOtp();
        assertThat(otpService.confirmOneTimePassword(SiteType.FRONT, "otp-lee", fresh)).isTrue();
        // Confirming the same code a second time fails, so a successful confirm uses the code up.
        fails(() -> otpService.confirmOneTimePassword(SiteType.FRONT, "otp-lee", fresh), OneTimePasswordErrorType.WRONG_OTP);
    }
}
