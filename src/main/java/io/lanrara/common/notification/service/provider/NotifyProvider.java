/*
 * Contract each provider implements: deliver the queue entry, write the outcome into the holder,
 * and return a status that NotifyServiceImpl checks for NOT_HANDLED.
 */
package io.lanrara.common.notification.service.provider;

import io.lanrara.common.notification.domain.NotificationQueue;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;

public interface NotifyProvider extends ExtensionHandler {
    ExtensionResultStatusType notify(ExtensionResultHolder<Boolean> resultHolder, NotificationQueue notificationQueue);
}
