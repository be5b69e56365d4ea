/*
 * Extensible EnumType of social login providers that declares no constants, so every provider
 * value is made through one of the public constructors. These pass order, type key, friendly name
 * and optionally a description and message key up to EnumType.
 */
package io.lanrara.common.social.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * A social login provider (constants are added where providers exist).
 */
public class SocialLoginProviderType extends EnumType<SocialLoginProviderType> {

    private static final long serialVersionUID = 1L;

    public SocialLoginProviderType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public SocialLoginProviderType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public SocialLoginProviderType(String type, String friendlyType) {
        super(type, friendlyType);
    }
}
