/*
 * Extensible enumeration of how a site can be restricted: locked by password, all sites locked, or
 * unrestricted. The three constants use orders 1 to 3 and the three-argument constructor, so they
 * carry no description or message key; the five-argument constructor lets other code add values
 * that have them.
 */
package io.lanrara.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

public class SiteRestrictionType extends EnumType<SiteRestrictionType> {

    public static final SiteRestrictionType PASSWORD_LOCK = new SiteRestrictionType(1, "PASSWORD_LOCK", "비밀번호로 잠금");
    public static final SiteRestrictionType RESTRICTED_ALL = new SiteRestrictionType(2, "RESTRICTED_ALL", "모든 사이트를 잠금");
    public static final SiteRestrictionType NOT_RESTRICTED = new SiteRestrictionType(3, "NOT_RESTRICTED", "사이트 잠금 해제");

    public SiteRestrictionType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public SiteRestrictionType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }
}
