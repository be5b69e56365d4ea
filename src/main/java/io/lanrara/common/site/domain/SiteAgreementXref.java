/*
 * Contract for a record linking one site to one site agreement, with an id and creation audit data
 * from AuditCreated.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.AuditCreated;

import java.io.Serializable;

import org.dalnovan.common.site.domain.Site;

public interface SiteAgreementXref extends Serializable, AuditCreated {
	public Long getId();

	public void setId(Long id);

	public Site getSite();

	public void setSite(Site site);

	public SiteAgreement getSiteAgreement();

	public void setSiteAgreement(SiteAgreement siteAgreement);
}
