package io.lanrara.common.social.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SelectableField;
import io.lanrara.common.jpa.domain.template.SiteAware;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.common.social.service.type.SocialLoginProviderType;

/**
 * Social login configuration entity
 */
public interface SocialLoginConfig extends EssentialEntity, SoftDelete, SiteAware, SelectableField {
    String CACHE_REGION_NAME = "blStandardElements";
    String CACHE_QUERY_REGION_NAME = "query.";
    /**
     * Supplied to the admin class as additionalCustomCriteria, so changing the value changes which
     * admin criteria apply to this entity.
     */
    String ADMIN_CRITERIA = "ADMIN_CRITERIA_SOCIAL_LOGIN_CONFIG";

    /**
     * Get name
     * @return
     */
    String getName();

    /**
     * Set name
     * @param name
     */
    void setName(String name);

    /**
     * Get description
     * @return
     */
    String getDescription();

    /**
     * Set description
     * @param description
     */
    void setDescription(String description);

    /**
     * Get a social authorization provider type
     * @return
     */
    SocialLoginProviderType getSocialLoginProviderType();

    /**
     * Set a social authorization provider type
     * @param socialLoginProviderType
     */
    void setSocialLoginProviderType(SocialLoginProviderType socialLoginProviderType);

    /**
     * Get a client id
     * @return
     */
    String getClientId();

    /**
     * Set a client id
     * @param clientId
     */
    void setClientId(String clientId);

    /**
     * Get a client secret
     * @return
     */
    String getClientSecret();

    /**
     * Set a client secret
     * @param clientSecret
     */
    void setClientSecret(String clientSecret);
}
