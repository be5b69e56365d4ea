package org.dalnovan.common.extension;

/**
 * What an extension handler did with a call.
 */
public enum ExtensionResultStatusType {
    HANDLED, NOT_HANDLED
}
