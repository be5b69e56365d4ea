package io.lanrara.common.notification.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * The channel a notification is sent over; the key is stored in the queue and template rows.
 */
public class NotificationType extends EnumType<NotificationType> {

    private static final long serialVersionUID = 1L;

    public NotificationType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public NotificationType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public NotificationType(String type, String friendlyType) {
        super(type, friendlyType);
    }

    public static final NotificationType EMAIL = new NotificationType(1, "EMAIL", "E-mail");

}
