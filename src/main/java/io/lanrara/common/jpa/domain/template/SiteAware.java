package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.site.domain.Site;

/**
 * An entity that belongs to one site (many-to-one SiteImpl).
 */
public interface SiteAware {

    Site getSite();

    void setSite(Site site);

}
