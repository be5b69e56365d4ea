package org.dalnovan.common.crossapp.service;

/**
 * Lets an admin user walk through to this app with a one-use site token issued for them.
 */
public interface CrossAppAuthService {

    /**
     * Session attribute holding the id of the admin user who walked through.
     */
    String ADMIN_USER_ID_SESSION_ATTRIBUTE = "rcmCrossAppAdminUserId";

    /**
     * Consumes the admin user's stored site token and marks the session with the admin user id;
     * throws OneTimePasswordException when the token does not match or has expired.
     */
    void useSiteAuthToken(Long adminUserId, String token);
}
