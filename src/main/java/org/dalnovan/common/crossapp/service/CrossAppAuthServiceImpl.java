/*
 * Checks a one-use cross-app token for an admin user. The stored RequestAuth is found by the user
 * id as text, compared with the token, deleted, checked for age, and only then is the session
 * marked. A matching token is therefore consumed even when stale, while a wrong one leaves the
 * stored token in place.
 */
package org.dalnovan.common.crossapp.service;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.RequestAuthService;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.otp.exception.OneTimePasswordErrorType;
import io.lanrara.common.otp.exception.OneTimePasswordException;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.LocalDateTimeUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * The token is a RequestAuth of site type ADMIN and auth type SITE_TOKEN whose user name is the admin user id.
 */
@Service("rcmCrossAppAuthService")
public class CrossAppAuthServiceImpl implements CrossAppAuthService {

    @Resource(name = "rcmRequestAuthService")
    protected RequestAuthService requestAuthService;

    /**
     * Minutes a token stays valid after its touched date; 5 when the property is unset.
     */
    @Value("${platform.config.common.crossapp.token.until.time:5}")
    protected int tokenUntilTime = 5;

    @Override
    public void useSiteAuthToken(Long adminUserId, String token) {
        RequestAuth auth = requestAuthService.findRequestAuthByUserName(SiteType.ADMIN, AuthType.SITE_TOKEN, String.valueOf(adminUserId));
        // A missing record or code, a null token or differing UTF-8 bytes all raise WRONG_OTP;
        // MessageDigest.isEqual compares every byte rather than stopping at the first difference.
        if (auth == null || auth.getOtpCode() == null || token == null
                || !MessageDigest.isEqual(auth.getOtpCode().getBytes(StandardCharsets.UTF_8), token.getBytes(StandardCharsets.UTF_8))) {
            throw new OneTimePasswordException(OneTimePasswordErrorType.WRONG_OTP);
        }
        // Used once, even when it turns out expired.
        requestAuthService.removeRequestAuth(auth);
        // A null touched date counts as elapsed; with the default 5, a token touched at 10:00 is
        // rejected from just after 10:05.
        if (LocalDateTimeUtil.hasElapsed(auth.getTouchedDate(), tokenUntilTime)) {
            throw new OneTimePasswordException(OneTimePasswordErrorType.OPT_UNTILTIME);
        }
        // currentRequestAttributes throws IllegalStateException when no request is bound, so this
        // needs a web request; SCOPE_SESSION stores the id in the HTTP session.
        RequestContextHolder.currentRequestAttributes()
                .setAttribute(ADMIN_USER_ID_SESSION_ATTRIBUTE, adminUserId, RequestAttributes.SCOPE_SESSION);
    }
}
