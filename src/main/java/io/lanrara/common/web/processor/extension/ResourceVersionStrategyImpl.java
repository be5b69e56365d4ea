/*
 * Resolves a resource version by asking each enabled provider in ascending getOrder sequence and
 * returning the first non-blank answer. When no provider supplies one, it falls back to the theme
 * service's version code.
 */
package io.lanrara.common.web.processor.extension;

import io.lanrara.common.site.service.ThemeService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.web.processor.ResourceTagAttributes;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Service;

@Service("rcmResourceVersionStrategy")
public class ResourceVersionStrategyImpl implements ResourceVersionStrategy {

  @Autowired
  protected List<ResourceVersionProvider> providers;
  @Resource(name = "rcmThemeService")
  protected ThemeService themeService;

  private boolean providerSorted = false;


  /**
   * Sorts the injected list in place once, on the first call that finds it non-empty; the method
   * is synchronized so the sort and the flag update happen together.
   */
  protected synchronized List<ResourceVersionProvider> getProviders() {
    if (!this.providerSorted && CollectionUtils.isNotEmpty(this.providers)) {
      Collections.sort(this.providers, Comparator.comparing(Ordered::getOrder));
      this.providerSorted = true;
    }
    return providers;
  }

  @Override
  public String getVersion(ResourceTagAttributes tagAttributes) {
    for (ResourceVersionProvider provider : CollectionUtils.emptyIfNull(getProviders())) {
      if (!provider.isEnabled()) {
        continue;
      }

      String version = provider.getVersion(tagAttributes);
      if (StringUtils.isNotBlank(version)) {
        return version;
      }
    }

    // Reached when there are no providers, all of them are disabled, or every one returns a blank
    // version.
    return this.themeService.getThemeVersionCode(null);
  }
}
