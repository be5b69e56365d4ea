package io.lanrara.common.auth.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * What a RequestAuth row is for: a one-time password, or a token for walking through to another app.
 */
public class AuthType extends EnumType<AuthType> {

    private static final long serialVersionUID = 1L;

    public AuthType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public AuthType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public AuthType(String type, String friendlyType) {
        super(type, friendlyType);
    }

    public static final AuthType ONETIME_PASSWORD = new AuthType(1, "ONETIME_PASSWORD", "One-time password");
    public static final AuthType SITE_TOKEN = new AuthType(2, "SITE_TOKEN", "Cross-app site token");

}
