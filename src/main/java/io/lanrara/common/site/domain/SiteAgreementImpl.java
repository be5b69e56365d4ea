/*
 * JPA entity storing one site agreement in T_SITE_AGREEMENT, with its taxonomy, required flag,
 * priority, alias, owning site marker, archive flag, title and text. Instances go in the
 * blSiteElements second-level cache, and the admin presentation annotations drive how the taxonomy
 * and required fields are edited and listed. Most accessors read or write a field directly;
 * isRequire and getMainEntityName are the ones that derive a value.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.admin.domain.AdminMainEntity;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationValueImpl;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationDataDrivenEnumeration;
import org.dalnovan.common.presentation.OptionFilterParam;
import org.dalnovan.common.presentation.OptionFilterParamType;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_AGREEMENT")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteAgreementImpl")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SiteAgreementImpl implements SiteAgreement, AdminMainEntity {

	/**
	 * Identifier of the SiteAgreementImpl
	 */
	@Id
	@Description(name = "ID", comment = "\uc2dc\ud000\uc2a4 ID")
	@IdGenerator(value = "SiteAgreement", columnName = "AGREE_ID")
	protected Long id;
	/**
	 * The taxonomy is picked from data-driven enumeration values whose type key is
	 * SITE_AGREEMENT_TAXONOMY; the value's key is stored here and its display text is shown.
	 */
	@Column(name = "TAXONOMY")
	@AdminPresentation(friendlyName = "SiteAgreementImpl_Taxonomy", order = 1000, prominent = true, gridOrder = 1000, fieldType = SupportedFieldType.DATA_DRIVEN_ENUMERATION, helpText = "SiteAgreementImpl_Taxonomy_HelpText")
	@AdminPresentationDataDrivenEnumeration(optionCanEditValues = true, optionListEntity = DataDrivenEnumerationValueImpl.class, optionFilterParams = @OptionFilterParam(param = "type.key", value = "SITE_AGREEMENT_TAXONOMY", paramType = OptionFilterParamType.STRING), optionDisplayFieldName = "display", optionValueFieldName = "key")
	protected String taxonomy;
	/**
	 * Stored as a nullable Boolean; readers that need a definite answer go through isRequire.
	 */
	@Column(name = "IS_REQUIRE")
	@AdminPresentation(friendlyName = "SiteAgreementImpl_Require", order = 300, prominent = true, helpText = "SiteAgreementImpl_Require_HelpText")
	protected Boolean require;
	@Column(name = "PRIORITY")
	protected Integer priority;
	@Column(name = "ALIAS")
	protected String alias;
	/**
	 * Many-to-one link to the site this agreement belongs to, held in the SITE_MARKER_ID column.
	 */
	@ManyToOne(targetEntity = SiteImpl.class)
	@JoinColumn(name = "SITE_MARKER_ID")
	protected Site siteMarker;
	@Column(name = "ARCHIVED")
	protected Boolean archived;
	@Column(name = "TITLE")
	protected String title;
	/**
	 * Agreement body, marked with the Text annotation.
	 */
	@Column(name = "CONTENTS")
	@Text
	protected String contents;

	/**
	 * Maps an unset flag to false, so a null require reads as not required.
	 */
	@Override
	public Boolean isRequire() {
		return require == null ? false : require;
	}

	/**
	 * The title serves as the entity's display name, so it is null whenever no title is set.
	 */
	@Override
	public String getMainEntityName() {
		return getTitle();
	}

	@Override
	public Long getId() {
		return this.id;
	}

	@Override
	public String getTaxonomy() {
		return this.taxonomy;
	}

	/**
	 * Accessor outside the interface that returns the stored value, so null stays null here,
	 * unlike isRequire.
	 */
	public Boolean getRequire() {
		return this.require;
	}

	@Override
	public void setId(final Long id) {
		this.id = id;
	}

	@Override
	public void setTaxonomy(final String taxonomy) {
		this.taxonomy = taxonomy;
	}

	@Override
	public void setRequire(final Boolean require) {
		this.require = require;
	}

	@Override
	public Integer getPriority() {
		return this.priority;
	}

	@Override
	public void setPriority(final Integer priority) {
		this.priority = priority;
	}

	@Override
	public String getAlias() {
		return this.alias;
	}

	@Override
	public void setAlias(final String alias) {
		this.alias = alias;
	}

	@Override
	public Site getSiteMarker() {
		return this.siteMarker;
	}

	@Override
	public void setSiteMarker(final Site siteMarker) {
		this.siteMarker = siteMarker;
	}

	/**
	 * Backs the soft-delete contract and returns the flag as stored, null included.
	 */
	@Override
	public Boolean getArchived() {
		return this.archived;
	}

	@Override
	public void setArchived(final Boolean archived) {
		this.archived = archived;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public void setTitle(final String title) {
		this.title = title;
	}

	@Override
	public String getContents() {
		return this.contents;
	}

	@Override
	public void setContents(final String contents) {
		this.contents = contents;
	}
}
