package org.dalnovan.common.presentation;

/**
 * Whether the admin populates to-one fields.
 */
public enum PopulateToOneFieldsEnum {
    TRUE, NOT_SPECIFIED
}
