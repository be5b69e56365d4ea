/*
 * Pluggable source of a version string for a resource tag, ordered through Spring's Ordered and
 * switched on or off by isEnabled.
 */
package io.lanrara.common.web.processor.extension;

import org.dalnovan.common.web.processor.ResourceTagAttributes;
import org.springframework.core.Ordered;

public interface ResourceVersionProvider extends Ordered {

  String RESOURCE_VERSION_CACHE_KEY = "RESOURCE_VERSION_CACHE_KEY";

  boolean isEnabled();

  String getVersion(ResourceTagAttributes tagAttributes);
}
