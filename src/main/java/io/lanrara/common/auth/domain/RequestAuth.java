package io.lanrara.common.auth.domain;

import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.site.service.type.SiteType;

import java.time.LocalDateTime;

/**
 * A pending authentication of a user: a one-time password or a cross-app site token, valid from its touched date.
 */
public interface RequestAuth extends EssentialEntity {

    SiteType getSiteType();
    void setSiteType(SiteType siteType);

    AuthType getAuthType();
    void setAuthType(AuthType authType);

    String getUserName();
    void setUserName(String userName);

    String getOtpCode();
    void setOtpCode(String otpCode);

    String getEncodedUrl();
    void setEncodedUrl(String encodedUrl);

    LocalDateTime getTouchedDate();
    void setTouchedDate(LocalDateTime touchedDate);

}
