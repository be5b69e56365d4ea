/*
 * Chooses the version string to attach to a resource tag.
 */
package io.lanrara.common.web.processor.extension;

import org.dalnovan.common.web.processor.ResourceTagAttributes;

public interface ResourceVersionStrategy {
  String getVersion(ResourceTagAttributes tagAttributes);
}
