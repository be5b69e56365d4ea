/*
 * Supplies the site for site resolution from the current web session. It is registered with the
 * site service extension manager at priority 100. When a request is present and the session
 * attribute named by the resolution DTO holds a Site, that site becomes the result and the status
 * is HANDLED; otherwise the status is NOT_HANDLED.
 */
package io.lanrara.common.site.service.extension;

import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.common.site.domain.dto.SiteResolutionDTO;
import io.lanrara.common.util.RequestUtil;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.extension.SiteServiceExtensionHandler;
import org.dalnovan.common.util.BLCRequestUtils;
import org.springframework.web.context.request.WebRequest;

@RegisterExtensionHandler(manager = "blSiteServiceExtensionManager", priority = 100)
public class RetrieveSiteFromSessionExtensionHandler implements SiteServiceExtensionHandler {

    @Override
    public ExtensionResultStatusType getPreferNonPersistentSite(ExtensionResultHolder<Site> erh, SiteResolutionDTO siteResolutionDTO) {
        // With no current request there is no session to read, and the method returns NOT_HANDLED.
        WebRequest request = RequestUtil.getRequest();

        if (request != null) {
            String sessionAttributeName = siteResolutionDTO.getSessionAttributeName();

            if (BLCRequestUtils.getSessionAttributeIfOk(request, sessionAttributeName) != null) {
                // If the stored value is not a Site, the cast fails and the exception is
                // swallowed, so the method falls through to NOT_HANDLED.
                try {
                    Site site = (Site)BLCRequestUtils.getSessionAttributeIfOk(request, sessionAttributeName);
                    erh.setResult(site);
                    return ExtensionResultStatusType.HANDLED;
                } catch (Exception e) {
                }
            }
        }

        return ExtensionResultStatusType.NOT_HANDLED;
    }
}
