/*
 * Maps a site-scoped, soft-deletable social login configuration to table T_SOCIAL_LOGIN_CONFIG and
 * sets how the admin screens show each field. The provider type is kept in its column as a type
 * string and turned back into a SocialLoginProviderType by its accessors. Rows use the
 * second-level cache region named by the interface constant with read-write concurrency, and any
 * subclass entity is stored in its own table joined to this one.
 */
package io.lanrara.common.social.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.presentation.client.ModifiableType;
import io.lanrara.common.social.service.type.SocialLoginProviderType;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Social login configuration
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SOCIAL_LOGIN_CONFIG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = SocialLoginConfig.CACHE_REGION_NAME)
@AdminPresentationClass(friendlyName = "SocialLoginConfigImpl", additionalCustomCriteria = {SocialLoginConfig.ADMIN_CRITERIA})
public class SocialLoginConfigImpl implements SocialLoginConfig {
    // The key comes from the generator named in @IdGenerator; no @GeneratedValue is declared here.
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SocialLoginConfigId", columnName = "SOCIAL_LOGIN_CFG_ID")
    protected Long id;

    // Name is REQUIRED and prominent; its order and gridOrder of 100 place it ahead of the other
    // fields, which use 200 to 500.
    @Column(name = "NAME")
    @AdminPresentation(friendlyName = "SocialLoginConfigImpl_Name", order = 100, prominent = true, gridOrder = 100, requiredOverride = RequiredOverride.REQUIRED)
    protected String name;

    // @Text together with largeEntry marks the description as long free text; unlike name, it
    // carries no requiredOverride.
    @Column(name = "DESCRIPTION")
    @Text
    @AdminPresentation(friendlyName = "SocialLoginConfigImpl_Description", order = 200, largeEntry = true)
    protected String description;

    // Holds the provider's type string rather than the object. The admin field lists values of the
    // SocialLoginProviderType class named here as a string literal, so renaming that class must
    // also change this attribute.
    @Column(name = "PROVIDER_TYPE")
    @AdminPresentation(friendlyName = "SocialLoginConfigImpl_SocialLoginProviderType", prominent = true, requiredOverride = RequiredOverride.REQUIRED,
            order = 300, gridOrder = 300, fieldType = SupportedFieldType.BROADLEAF_ENUMERATION, broadleafEnumeration = "io.lanrara.common.social.service.type.SocialLoginProviderType",
            modifiableType = ModifiableType.ADD_ONLY, group = @AdminPresentationGroup("Group_Advanced"))
    protected String socialLoginProviderType;

    // Client id and client secret share the MODIFY_ONLY, REQUIRED and Group_Advanced settings and
    // differ only in label, tooltip and order.
    @Column(name = "CLIENT_ID")
    @AdminPresentation(friendlyName = "SocialLoginConfigImpl_ClientId", tooltip = "SocialLoginConfigImpl_ClientId_Tooltip",
            order = 400, modifiableType = ModifiableType.MODIFY_ONLY, requiredOverride = RequiredOverride.REQUIRED, group = @AdminPresentationGroup("Group_Advanced"))
    protected String clientId;

    @Column(name = "CLIENT_SECRET")
    @AdminPresentation(friendlyName = "SocialLoginConfigImpl_ClientSecret", tooltip = "SocialLoginConfigImpl_ClientSecret_Tooltip",
            order = 500, modifiableType = ModifiableType.MODIFY_ONLY, requiredOverride = RequiredOverride.REQUIRED, group = @AdminPresentationGroup("Group_Advanced"))
    protected String clientSecret;

    // Soft-delete flag read and written through getArchived and setArchived; as a Boolean it can
    // be null as well as true or false.
    @Column(name = "ARCHIVED")
    protected Boolean archived;

    // targetEntity is needed because the field is typed as the Site interface, which JPA cannot
    // map by itself; SITE_ID holds the owning site.
    @ManyToOne(targetEntity = SiteImpl.class)
    @JoinColumn(name = "SITE_ID")
    protected Site site;

    @Override
    public SocialLoginProviderType getSocialLoginProviderType() {
        // A null column gives null; otherwise the stored string is passed to getInstance with the
        // provider class, so the getType() string saved by the setter reads back as that provider.
        return socialLoginProviderType == null ? null : SocialLoginProviderType.getInstance(SocialLoginProviderType.class, socialLoginProviderType);
    }

    @Override
    public void setSocialLoginProviderType(SocialLoginProviderType socialLoginProviderType) {
        // Null clears the column; otherwise only the provider's getType() string is kept, which is
        // the form the getter reads back.
        if(socialLoginProviderType == null){
            this.socialLoginProviderType = null;
        }else{
            this.socialLoginProviderType = socialLoginProviderType.getType();
        }
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void setClientSecret(final String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @Override
    public Boolean getArchived() {
        return archived;
    }

    @Override
    public void setArchived(final Boolean archived) {
        this.archived = archived;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public void setSite(final Site site) {
        this.site = site;
    }
}
