package org.dalnovan.common.site.service;

import io.lanrara.common.site.domain.dto.SiteResolutionDTO;

import org.dalnovan.common.site.domain.Site;

public interface SiteService {

    Site retrievePersistentSiteById(Long id);

    /**
     * The site of a request: an extension handler's answer (e.g. the site kept in the session),
     * else the stored site that matches, which is then kept in the session. Null when none matches.
     */
    Site retrieveSite(SiteResolutionDTO siteResolutionDTO);
}
