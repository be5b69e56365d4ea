package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.site.domain.Site;

/**
 * An entity that marks the site it is meant for; no marker means every site.
 */
public interface SiteMarker {

    Site getSiteMarker();

    void setSiteMarker(Site siteMarker);

}
