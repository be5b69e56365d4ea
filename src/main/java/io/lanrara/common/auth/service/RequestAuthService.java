package io.lanrara.common.auth.service;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.site.service.type.SiteType;

/**
 * Stores and finds the pending authentications of users (one-time passwords, cross-app site tokens).
 */
public interface RequestAuthService {

    /**
     * Replaces any one-time password of that user and site type with a new random numeric code.
     */
    RequestAuth requestOneTimePassword(SiteType type, String userName, String siteName, NotificationType messageType);

    /**
     * The newest of that user, or null.
     */
    RequestAuth findRequestAuthByUserName(SiteType type, AuthType authType, String userName);

    void removeRequestAuth(RequestAuth requestAuth);
}
