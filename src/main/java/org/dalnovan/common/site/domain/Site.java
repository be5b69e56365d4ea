package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SiteMarker;
import io.lanrara.common.site.domain.SiteDomain;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;

/**
 * A site: its type, theme, the domains that resolve to it and the sites shared with it.
 */
public interface Site extends EssentialEntity, SiteMarker {

    String getName();

    void setName(String name);

    SiteType getSiteType();

    void setSiteType(SiteType siteType);

    boolean isDefaultSite();

    void setDefaultSite(Boolean defaultSite);

    Theme getTheme();

    void setTheme(Theme theme);

    List<SiteDomain> getSiteDomains();

    void setSiteDomains(List<SiteDomain> siteDomains);

    List<Site> getSharedSites();

    void setSharedSites(List<Site> sharedSites);
}
