/*
 * Resolves the site for a request, asking extension handlers first. The database is skipped only
 * when a handler reports HANDLED with a non-null site. Otherwise the DAO's match is stored in the
 * HTTP session under the attribute name the resolution data gives, provided a web request is bound
 * and the session may be used, and then returned.
 */
package org.dalnovan.common.site.service;

import io.lanrara.common.site.domain.dto.SiteResolutionDTO;
import io.lanrara.common.util.RequestUtil;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.site.dao.SiteDao;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.extension.SiteServiceExtensionManager;
import org.dalnovan.common.util.BLCRequestUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.WebRequest;

@Service("blSiteService")
public class SiteServiceImpl implements SiteService {

    @Resource(name = "blSiteDao")
    protected SiteDao siteDao;

    @Resource(name = "blSiteServiceExtensionManager")
    protected SiteServiceExtensionManager extensionManager;

    @Override
    public Site retrievePersistentSiteById(Long id) {
        // A null id returns null without calling the DAO.
        return id == null ? null : siteDao.retrieve(id);
    }

    @Override
    public Site retrieveSite(SiteResolutionDTO siteResolutionDTO) {
        if (siteResolutionDTO == null) {
            return null;
        }
        ExtensionResultHolder<Site> erh = new ExtensionResultHolder<>();
        // A handler that reports HANDLED but leaves the result null still falls through to the
        // database lookup, as does NOT_HANDLED.
        if (extensionManager.getProxy().getPreferNonPersistentSite(erh, siteResolutionDTO) == ExtensionResultStatusType.HANDLED
                && erh.getResult() != null) {
            return erh.getResult();
        }
        Site site = siteDao.retrieveSite(siteResolutionDTO);
        WebRequest request = RequestUtil.getRequest();
        // Outside a web request, or when nothing matched, nothing is stored, and the DAO result,
        // possibly null, is returned as is.
        if (site != null && request != null) {
            BLCRequestUtils.setSessionAttributeIfOk(request, siteResolutionDTO.getSessionAttributeName(), site);
        }
        return site;
    }
}
