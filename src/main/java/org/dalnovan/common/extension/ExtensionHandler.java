package org.dalnovan.common.extension;

import io.lanrara.common.extension.RegisterExtensionHandler;

import org.springframework.core.annotation.AnnotationUtils;

/**
 * A handler an ExtensionManager calls; its priority defaults to that of its @RegisterExtensionHandler.
 */
public interface ExtensionHandler {

    default int getPriority() {
        RegisterExtensionHandler reg = AnnotationUtils.findAnnotation(getClass(), RegisterExtensionHandler.class);
        return reg == null ? 0 : reg.priority();
    }

    default boolean isEnabled() {
        return true;
    }
}
