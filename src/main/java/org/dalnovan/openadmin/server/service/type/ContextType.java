package org.dalnovan.openadmin.server.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * The context a piece of admin configuration applies to (constants are added where needed).
 */
public class ContextType extends EnumType<ContextType> {

    private static final long serialVersionUID = 1L;

    public ContextType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public ContextType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public ContextType(String type, String friendlyType) {
        super(type, friendlyType);
    }
}
