/*
 * Base for notification providers. It injects the provider manager and notification service for
 * subclasses and reports itself enabled unless overridden. Each subclass supplies its own
 * notification type and provider name.
 */
package io.lanrara.common.notification.service.provider;

import io.lanrara.common.notification.service.NotificationService;
import io.lanrara.common.notification.service.type.NotificationType;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractNotifyProvider implements NotifyProvider {
    @Autowired
    protected NotifyProviderManager extensionManager;
    @Autowired
    protected NotificationService notificationService;
    protected static final String DEFAULT_SUCCESS_RESULT_MESSAGE = "Message has been sent successfully";

    @Override
    public boolean isEnabled() {
       return true;
    }

    public abstract NotificationType getNotificationType();
    public abstract String getProviderName();
}
