/*
 * Remembers the resource bundles already built during one web request, so that a later lookup with
 * the same name, mapping prefix and file list can reuse the stored entry instead of building it
 * again.
 */
package io.lanrara.common.web.processor;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.context.annotation.RequestScope;

@RequestScope
@Component("blResourcesRequest")
public class BundleResourceCache {

  protected List<BundleResourceCacheItem> bundleResources = new ArrayList<>();

  public BundleResourceCache() {
  }

  /**
   * Returns the first stored entry, in insertion order, whose name matches exactly. A null
   * mappingPrefix matches any prefix; otherwise the prefix must match ignoring case. A null or
   * empty files list matches any list; otherwise both lists must hold the same elements with the
   * same counts, in any order. Returns null when nothing matches.
   */
  public BundleResourceCacheItem getBundle(@Nonnull String name, String mappingPrefix, List<String> files) {
    for (BundleResourceCacheItem bundleResourceCacheItem : bundleResources) {
      if (name.equals(bundleResourceCacheItem.getName()) &&
        (mappingPrefix == null || StringUtils.equalsIgnoreCase(mappingPrefix, bundleResourceCacheItem.getMappingPrefix()))) {

        List<String> bundleFiles = bundleResourceCacheItem.getFiles();
        if (CollectionUtils.isEmpty(files) || CollectionUtils.isEqualCollection(files, bundleFiles)) {
          return bundleResourceCacheItem;
        }
      }
    }

    return null;

  }

  public void saveBundle(String name, String mappingPrefix, List<String> files, String bundlePath) {
    bundleResources.add(new BundleResourceCacheItem(name, mappingPrefix, files, bundlePath));
  }

  public void saveBundle(String name, String mappingPrefix, List<String> files, List<String> bundledFilePaths) {
    bundleResources.add(new BundleResourceCacheItem(name, mappingPrefix, files, bundledFilePaths));
  }
}
