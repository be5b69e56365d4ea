package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.type.SiteResolutionType;

/**
 * A resolution type plus identifier (host, host prefix, context path or port) that resolves to a site.
 */
public interface SiteDomain extends EssentialEntity {

    Site getSite();

    void setSite(Site site);

    SiteResolutionType getSiteResolutionType();

    void setSiteResolutionType(SiteResolutionType siteResolutionType);

    String getSiteIdentifier();

    void setSiteIdentifier(String siteIdentifier);
}
