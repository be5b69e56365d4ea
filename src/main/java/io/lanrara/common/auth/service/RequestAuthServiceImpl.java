/*
 * Issues and looks up one-time passwords and other pending authentications. A new password first
 * removes every existing password row of the same user and site type, then saves a fresh random
 * numeric code, all in one transaction.
 */
package io.lanrara.common.auth.service;

import io.lanrara.common.auth.dao.RequestAuthDao;
import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.CollectionUtil;

import java.security.SecureRandom;
import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmRequestAuthService")
public class RequestAuthServiceImpl implements RequestAuthService {

    /**
     * A single shared SecureRandom, so every digit comes from a cryptographically strong
     * generator.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    @Resource(name = "rcmRequestAuthDao")
    protected RequestAuthDao requestAuthDao;

    /**
     * The number of digits comes from the property, or 4 by default; the field initializer keeps 4
     * when the class is built without Spring injecting the value.
     */
    @Value("${platform.config.common.otp.length:4}")
    protected int otpLength = 4;

    @Override
    @Transactional("rcmTransactionManager")
    public RequestAuth requestOneTimePassword(SiteType type, String userName, String siteName, NotificationType messageType) {
        for (RequestAuth old : requestAuthDao.findRequestAuths(type, AuthType.ONETIME_PASSWORD, userName)) {
            requestAuthDao.remove(old);
        }
        StringBuilder code = new StringBuilder();
        // Each digit is drawn from 0 to 9 on its own, so leading zeros stay. With length 4 a code
        // such as 0371 is possible, out of 10,000 codes, and a length of 0 or less yields an empty
        // code.
        for (int i = 0; i < otpLength; i++) {
            code.append(RANDOM.nextInt(10));
        }
        RequestAuth requestAuth = requestAuthDao.create();
        requestAuth.setSiteType(type);
        requestAuth.setAuthType(AuthType.ONETIME_PASSWORD);
        requestAuth.setUserName(userName);
        requestAuth.setOtpCode(code.toString());
        requestAuth.setTouchedDate(LocalDateTime.now());
        return requestAuthDao.save(requestAuth);
    }

    @Override
    public RequestAuth findRequestAuthByUserName(SiteType type, AuthType authType, String userName) {
        return CollectionUtil.getElement(requestAuthDao.findRequestAuths(type, authType, userName));
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void removeRequestAuth(RequestAuth requestAuth) {
        requestAuthDao.remove(requestAuth);
    }
}
