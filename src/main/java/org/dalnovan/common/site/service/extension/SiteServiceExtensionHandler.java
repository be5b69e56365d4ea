package org.dalnovan.common.site.service.extension;

import io.lanrara.common.site.domain.dto.SiteResolutionDTO;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.site.domain.Site;

/**
 * Lets handlers answer the site of a request before the database is asked.
 */
public interface SiteServiceExtensionHandler extends ExtensionHandler {

    ExtensionResultStatusType getPreferNonPersistentSite(ExtensionResultHolder<Site> erh, SiteResolutionDTO siteResolutionDTO);
}
