/*
 * JPA entity for T_SITE_AGREEMENT_XREF. Each row joins a site to a site agreement through the
 * SITE_ID and AGREE_ID columns and carries embedded creation audit data. It also declares the
 * BC_READ_SITE_AGREEMENTS named query, which reads agreements against the links of one site.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.jpa.domain.template.CreatedAudit;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_AGREEMENT_XREF")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteAgreementXrefImpl")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
@NamedQueries({
		// The left outer join keeps every agreement. Because the SITE_ID test sits in the ON
		// clause, it limits which links join rather than which agreements appear, and the selected
		// value is taken from the joined link.
		@NamedQuery(name = "BC_READ_SITE_AGREEMENTS", query = "SELECT xref.siteAgreement from  io.lanrara.common.site.domain.SiteAgreement agr "
				+ " left outer join io.lanrara.common.site.domain.SiteAgreementXref xref "
				+ " on agr.id = xref.siteAgreement.id "
				+ " and xref.site.id = :SITE_ID ") })
public class SiteAgreementXrefImpl implements SiteAgreementXref {
	@Id
	@Description(name = "ID", comment = "\uc2dc\ud000\uc2a4 ID")
	@IdGenerator(value = "SiteAgreementXref", columnName = "XREF_ID")
	protected Long id;
	// Both link columns carry IndexField and are hidden from the admin form.
	@ManyToOne(targetEntity = SiteImpl.class)
	@JoinColumn(name = "SITE_ID")
	@IndexField
	@AdminPresentation(excluded = true)
	protected Site site;
	@ManyToOne(targetEntity = SiteAgreementImpl.class)
	@JoinColumn(name = "AGREE_ID")
	@IndexField
	@AdminPresentation(excluded = true)
	protected SiteAgreement siteAgreement;
	// Set at construction so a new link has an audit holder before it is saved; setCreated can
	// still replace it, null included.
	@Embedded
	protected CreatedAudit created = new CreatedAudit();

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public Site getSite() {
		return site;
	}

	@Override
	public SiteAgreement getSiteAgreement() {
		return siteAgreement;
	}

	@Override
	public void setId(final Long id) {
		this.id = id;
	}

	@Override
	public void setSite(final Site site) {
		this.site = site;
	}

	@Override
	public void setSiteAgreement(final SiteAgreement siteAgreement) {
		this.siteAgreement = siteAgreement;
	}

	@Override
	public CreatedAudit getCreated() {
		return created;
	}

	@Override
	public void setCreated(final CreatedAudit created) {
		this.created = created;
	}
}
