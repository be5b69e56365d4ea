package io.lanrara.common.notification.domain;

import io.lanrara.common.notification.service.type.RecipientType;

import java.io.Serializable;

/**
 * A notification template tied to a recipient rule, so that a webhook can send it.
 */
public interface NotificationAutomate extends Serializable {

    Long getId();
    void setId(Long id);

    String getName();
    void setName(String name);

    String getDescription();
    void setDescription(String description);

    NotificationTemplate getNotificationTemplate();
    void setNotificationTemplate(NotificationTemplate notificationTemplate);

    RecipientType getRecipientType();
    void setRecipientType(RecipientType recipientType);

    String getRecipient();
    void setRecipient(String recipient);

}
