/*
 * Spring bean for the ThemeService extension point; the inherited ExtensionManager keeps its
 * handlers sorted by priority and fans each proxy call out to them.
 */
package io.lanrara.common.site.service.extension;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Component;

/**
 * Extension point of ThemeService; handlers register with @RegisterExtensionHandler("rcmThemeServiceExtensionManager").
 */
@Component("rcmThemeServiceExtensionManager")
public class ThemeServiceExtensionManager extends ExtensionManager<ExtensionHandler> {

    public ThemeServiceExtensionManager() {
        super(ExtensionHandler.class);
    }
}
