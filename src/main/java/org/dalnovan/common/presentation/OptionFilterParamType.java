package org.dalnovan.common.presentation;

/**
 * Value type of an OptionFilterParam.
 */
public enum OptionFilterParamType {
    STRING
}
