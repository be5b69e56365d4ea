package org.dalnovan.common.enumeration.domain;

/**
 * Names the option rows of a data-driven enumeration in admin metadata (a class literal only, not an entity).
 */
public class DataDrivenEnumerationValueImpl {
}
