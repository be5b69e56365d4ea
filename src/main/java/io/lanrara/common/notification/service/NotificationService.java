package io.lanrara.common.notification.service;

import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueHistory;
import io.lanrara.common.notification.domain.NotificationTemplate;

/**
 *  Service layer helper class for persisting notifications.
 */
public interface NotificationService {
    /**
     * Saves a {@link NotificationQueue} instance
     *
     * @param notificationQueue the mailMessage to save
     * @return the updated mailMessage
     */
    NotificationQueue save(NotificationQueue notificationQueue);

    /**
     * Retrieve a {@link NotificationQueue} instance
     *
     * @param id the id of the mailMessage to retrieve
     * @return the retrieved mailMessage
     */
    NotificationQueue findNotificationQueueById(Long id);

    /**
     * Saves the {@link NotificationQueueHistory} instance
     *
     * @param history the history instance to save
     */
    void saveHistory(NotificationQueueHistory history);

    /**
     * @param notificationQueue the message object
     * @param providerName the provider name
     * @param result the result success or error
     * @param resultMessage the result message
     */
    void addHistory(NotificationQueue notificationQueue, String providerName, Boolean result, String resultMessage);

    /**
     * Retrieve the {@link NotificationTemplate} by its unique alias
     *
     * @param templateAlias the unique alias for the template
     * @return the matchted entity
     */
    NotificationTemplate findNotificationTemplateByAlias(String templateAlias);
}
