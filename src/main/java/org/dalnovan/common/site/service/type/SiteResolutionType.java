/*
 * Extensible enumeration of site domain match modes built on EnumType. The three constructors hand
 * their arguments straight to EnumType's matching constructors, and the four constants fix their
 * order, key and label.
 */
package org.dalnovan.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * How a site domain entry matches a request: by host, first host label, context path or port.
 */
public class SiteResolutionType extends EnumType<SiteResolutionType> {

    public SiteResolutionType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public SiteResolutionType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public SiteResolutionType(String type, String friendlyType) {
        super(type, friendlyType);
    }

    /**
     * Orders 1 to 4 follow declaration order. The second argument is the key each constant is
     * known by, and the third is its display label.
     */
    public static final SiteResolutionType DOMAIN = new SiteResolutionType(1, "DOMAIN", "Domain");
    public static final SiteResolutionType DOMAIN_PREFIX = new SiteResolutionType(2, "DOMAIN_PREFIX", "Domain Prefix");
    public static final SiteResolutionType CONTEXT_PATH = new SiteResolutionType(3, "CONTEXT_PATH", "Context Path");
    public static final SiteResolutionType PORT = new SiteResolutionType(4, "PORT", "Port");
}
