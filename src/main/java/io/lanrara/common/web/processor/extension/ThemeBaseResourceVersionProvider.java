/*
 * Supplies the theme version code as the resource version and keeps it in the local cache region
 * for resource bundle elements, so later calls skip the theme service. Order value 100 positions
 * it among the other providers.
 */
package io.lanrara.common.web.processor.extension;

import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.common.site.service.ThemeService;

import javax.annotation.Resource;

import org.dalnovan.common.web.processor.ResourceTagAttributes;
import org.springframework.stereotype.Service;

@Service
public class ThemeBaseResourceVersionProvider implements ResourceVersionProvider {

  @Resource(name = "rcmLocalCacheManager")
  protected LocalCacheManager cacheManager;
  @Resource(name = "rcmThemeService")
  protected ThemeService themeService;

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public String getVersion(ResourceTagAttributes tagAttributes) {
    // A null cached value counts as a miss, so the theme service is asked again.
    if (cacheManager.get("blResourceBundleElements", RESOURCE_VERSION_CACHE_KEY) != null) {
      return (String) cacheManager.get("blResourceBundleElements", RESOURCE_VERSION_CACHE_KEY);
    }

    String versionCode = themeService.getThemeVersionCode(null);
    cacheManager.put("blResourceBundleElements", RESOURCE_VERSION_CACHE_KEY, versionCode);
    return versionCode;
  }

  @Override
  public int getOrder() {
    return 100;
  }
}
