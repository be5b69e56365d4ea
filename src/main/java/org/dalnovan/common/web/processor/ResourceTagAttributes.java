package org.dalnovan.common.web.processor;

/**
 * The attributes of a resource tag a version is asked for.
 */
public class ResourceTagAttributes {
}
