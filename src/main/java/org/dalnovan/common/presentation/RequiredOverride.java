package org.dalnovan.common.presentation;

/**
 * Overrides whether the admin requires a field.
 */
public enum RequiredOverride {
    REQUIRED, IGNORED
}
