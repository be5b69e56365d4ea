/*
 * Holds one resource bundle: its name, mapping prefix and source files are final, and its output
 * is given either as one bundle path or as a list of bundled file paths.
 */
package io.lanrara.common.web.processor;

import java.util.List;

import lombok.Getter;

/**
 * A bundle saved in BundleResourceCache: its name, mapping prefix, source files and bundled path(s).
 */
@Getter
public class BundleResourceCacheItem {

  private final String name;
  private final String mappingPrefix;
  private final List<String> files;
  private String bundlePath;
  private List<String> bundledFilePaths;

  /**
   * Single-output form: bundledFilePaths stays null.
   */
  public BundleResourceCacheItem(String name, String mappingPrefix, List<String> files, String bundlePath) {
    this.name = name;
    this.mappingPrefix = mappingPrefix;
    this.files = files;
    this.bundlePath = bundlePath;
  }

  /**
   * Multi-output form: bundlePath stays null, so readers must check which of the two is set.
   */
  public BundleResourceCacheItem(String name, String mappingPrefix, List<String> files, List<String> bundledFilePaths) {
    this.name = name;
    this.mappingPrefix = mappingPrefix;
    this.files = files;
    this.bundledFilePaths = bundledFilePaths;
  }
}
