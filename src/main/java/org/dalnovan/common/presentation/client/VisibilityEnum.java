package org.dalnovan.common.presentation.client;

/**
 * Where the admin shows a field.
 */
public enum VisibilityEnum {
    VISIBLE_ALL, GRID_HIDDEN
}
