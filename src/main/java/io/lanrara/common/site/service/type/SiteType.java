/*
 * Extensible enumeration of the kinds of site, built on EnumType, with ADMIN and FRONT as its
 * constants. More kinds can be made through the public constructors, which pass order, type key,
 * friendly name and optionally description and message key to EnumType.
 */
package io.lanrara.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * The kind of application a site serves.
 */
public class SiteType extends EnumType<SiteType> {

    private static final long serialVersionUID = 1L;

    /**
     * ADMIN is the site type under which CrossAppAuthServiceImpl looks up cross-app site tokens.
     */
    public static final SiteType ADMIN = new SiteType("ADMIN", "Admin");
    public static final SiteType FRONT = new SiteType("FRONT", "Front");

    public SiteType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public SiteType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public SiteType(String type, String friendlyType) {
        super(type, friendlyType);
    }
}
