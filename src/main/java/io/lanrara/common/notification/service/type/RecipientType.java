package io.lanrara.common.notification.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * How a recipient value is read: the address itself, or the name of an entity field holding it.
 */
public class RecipientType extends EnumType<RecipientType> {

    private static final long serialVersionUID = 1L;

    public RecipientType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public RecipientType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public RecipientType(String type, String friendlyType) {
        super(type, friendlyType);
    }

    public static final RecipientType SPECIFIED = new RecipientType(1, "SPECIFIED", "Specified");
    public static final RecipientType ENTITY_FIELD = new RecipientType(2, "ENTITY_FIELD", "Entity field");

}
