/*
 * Asynchronous sending: either an already queued entry, or a message that is first built into an
 * entry, each yielding a future Boolean outcome.
 */
package io.lanrara.common.notification.service;

import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.dto.MessageDTO;

import org.springframework.util.concurrent.ListenableFuture;

public interface NotifyService {
    ListenableFuture<Boolean> notify(NotificationQueue notificationQueue);
    ListenableFuture<Boolean> notify(MessageDTO message);

}
