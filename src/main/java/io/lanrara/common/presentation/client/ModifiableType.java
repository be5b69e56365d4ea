package io.lanrara.common.presentation.client;

/**
 * When the admin lets a field be edited.
 */
public enum ModifiableType {
    ALL, ADD_ONLY, MODIFY_ONLY
}
