/*
 * JPA entity mapping one row of T_SITE_DOMAIN: a required site, a resolution type and the
 * identifier matched under that type. The resolution type is stored as its type string and
 * converted to and from SiteResolutionType by the typed accessors, while getResolutionType and
 * setResolutionType expose the raw string. Rows are cached in the blSiteElements region, which the
 * admin class annotation also names for eviction on merge.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.presentation.EvictCacheRegion;

import javax.persistence.CascadeType;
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
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.dalnovan.common.site.service.type.SiteResolutionType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_DOMAIN")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteDomainImpl_baseClass", 
		evictCacheRegionOnMerge=@EvictCacheRegion("blSiteElements"))
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SiteDomainImpl implements SiteDomain {

	@Id
	@Description(name = "ID", comment = "\uc2dc\ud000\uc2a4 ID")
	@IdGenerator(value = "SiteDomainId", columnName = "DOMAIN_ID")
	protected Long id;

	/**
	 * The site is mandatory, and refreshing a domain also refreshes its site through the REFRESH
	 * cascade.
	 */
	@ManyToOne(targetEntity = SiteImpl.class, optional=false, cascade=CascadeType.REFRESH)
    @JoinColumn(name = "SITE_ID")
    @IndexField(name="T_SITE_DOMAIN_SITE_ID_INDEX", columnNames = {"SITE_ID"})
    @AdminPresentation(excluded=true)
    protected Site site;
	
	/**
	 * Indexed with SITE_IDENTIFIER under T_SITE_DOMAIN_SEARCH_INDEX; the column is declared not
	 * nullable, so a type is expected before saving.
	 */
	@Column(name = "RESOLUTION_TYPE", nullable=false)
	@IndexField(name="T_SITE_DOMAIN_SEARCH_INDEX", columnNames={"RESOLUTION_TYPE, SITE_IDENTIFIER"})
	@AdminPresentation(friendlyName = "SiteImpl_ResolutionType", order = 2000, helpText = "SiteImpl_ResolutionType_HelpText", gridOrder = 2, prominent = true, broadleafEnumeration = "org.dalnovan.common.site.service.type.SiteResolutionType", requiredOverride = RequiredOverride.REQUIRED, fieldType=SupportedFieldType.BROADLEAF_ENUMERATION)
	protected String resolutionType;
	
	@Column(name = "SITE_IDENTIFIER", nullable=false)
	@AdminPresentation(friendlyName = "SiteImpl_SiteIdentifier", order = 3000, helpText = "SiteImpl_SiteIdentifier_HelpText", gridOrder = 3, prominent = true, requiredOverride = RequiredOverride.REQUIRED)
	protected String siteIdentifier;
	
	/**
	 * Looks up the SiteResolutionType instance whose type equals the stored string; an unset
	 * column gives null rather than a default.
	 */
	@Override
	public SiteResolutionType getSiteResolutionType() {
		return resolutionType == null ? null : SiteResolutionType.getInstance(SiteResolutionType.class, resolutionType);
	}

	@Override
	public void setSiteResolutionType(SiteResolutionType siteResolutionType) {
		// A null argument clears the stored string; otherwise the instance's getType() value is
		// stored, the same string getSiteResolutionType later looks up.
		if(siteResolutionType == null) {
			this.resolutionType = null;
		}else {
			this.resolutionType = siteResolutionType.getType();
		}
	}
	
	@Override
	public Long getId() {
		return id;
	}

	@Override
	public Site getSite() {
		return site;
	}

	public String getResolutionType() {
		return resolutionType;
	}

	@Override
	public String getSiteIdentifier() {
		return siteIdentifier;
	}

	@Override
	public void setId(final Long id) {
		this.id = id;
	}

	@Override
	public void setSite(final Site site) {
		this.site = site;
	}

	/**
	 * Writes the raw string; getSiteResolutionType resolves it later through getInstance.
	 */
	public void setResolutionType(final String resolutionType) {
		this.resolutionType = resolutionType;
	}

	@Override
	public void setSiteIdentifier(final String siteIdentifier) {
		this.siteIdentifier = siteIdentifier;
	}

}
