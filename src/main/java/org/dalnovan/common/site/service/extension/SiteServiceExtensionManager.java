/*
 * Extension manager whose proxy SiteServiceImpl calls, so that site service handlers can supply a
 * site before the database is asked.
 */
package org.dalnovan.common.site.service.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Component;

@Component("blSiteServiceExtensionManager")
public class SiteServiceExtensionManager extends ExtensionManager<SiteServiceExtensionHandler> {

    public SiteServiceExtensionManager() {
        super(SiteServiceExtensionHandler.class);
    }
}
