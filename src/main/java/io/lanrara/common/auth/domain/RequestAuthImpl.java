/*
 * Maps a pending authentication to T_REQUEST_AUTH. Site and auth types are kept as their key
 * strings in plain columns and turned back into type objects on each get, so the DAO query can
 * compare these columns with getType() values. All other fields are stored as given.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.site.service.type.SiteType;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

/**
 * Types are stored as their keys.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_REQUEST_AUTH")
@Description(name = "인증 요청", comment = "OTP 및 사이트 간 이동 토큰")
public class RequestAuthImpl implements RequestAuth {

    private static final long serialVersionUID = 1L;

    /**
     * The id comes from the RequestAuth id generator and is stored in AUTH_ID; the DAO's remove
     * reloads rows by it, and the lookup uses it as the second sort key.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "RequestAuth", columnName = "AUTH_ID")
    protected Long id;

    /**
     * Holds SiteType.getType(); getSiteType maps it back with EnumType.getInstance, and a null
     * setter argument stores null.
     */
    @Column(name = "SITE_TYPE")
    protected String siteType;

    @Column(name = "AUTH_TYPE")
    protected String authType;

    @Column(name = "USER_NAME")
    protected String userName;

    @Column(name = "OTP_CODE")
    protected String otpCode;

    /**
     * Allows up to 2000 characters, wider than the other text columns, which take the provider's
     * default length.
     */
    @Column(name = "ENCODED_URL", length = 2000)
    protected String encodedUrl;

    /**
     * The DAO lookup orders newest first by this date, and the service sets it to the current time
     * when it issues a password.
     */
    @Column(name = "TOUCHED_DATE")
    protected LocalDateTime touchedDate;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public SiteType getSiteType() {
        return EnumType.getInstance(SiteType.class, siteType);
    }

    @Override
    public void setSiteType(SiteType siteType) {
        this.siteType = siteType == null ? null : siteType.getType();
    }

    @Override
    public AuthType getAuthType() {
        return EnumType.getInstance(AuthType.class, authType);
    }

    @Override
    public void setAuthType(AuthType authType) {
        this.authType = authType == null ? null : authType.getType();
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getOtpCode() {
        return otpCode;
    }

    @Override
    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    @Override
    public String getEncodedUrl() {
        return encodedUrl;
    }

    @Override
    public void setEncodedUrl(String encodedUrl) {
        this.encodedUrl = encodedUrl;
    }

    @Override
    public LocalDateTime getTouchedDate() {
        return touchedDate;
    }

    @Override
    public void setTouchedDate(LocalDateTime touchedDate) {
        this.touchedDate = touchedDate;
    }
}
