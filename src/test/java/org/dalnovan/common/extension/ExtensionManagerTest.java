/*
 * Registers notification providers of different priorities and checks the order of calls, once
 * through the shared manager behind NotifyService and once on a fresh ExtensionManager, where
 * calling stops at the first HANDLED.
 */
package org.dalnovan.common.extension;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueImpl;
import io.lanrara.common.notification.service.NotifyService;
import io.lanrara.common.notification.service.provider.NotifyProvider;
import io.lanrara.common.notification.service.provider.NotifyProviderManager;
import io.lanrara.common.notification.service.type.NotificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

class ExtensionManagerTest extends PlatformTestSupport {

    static final NotificationType TFOUND = new NotificationType("TFOUND", "tfound");

    @Resource(name = "rcmNotifyProviderManager")
    NotifyProviderManager manager;
    @Resource(name = "rcmNotifyService")
    NotifyService notifyService;

    /**
     * Holds the priorities in the order the providers ran; it is cleared before the second half.
     */
    final List<Integer> ran = new ArrayList<>();

    /**
     * Each provider records its priority, sets the result to true and reports HANDLED.
     */
    NotifyProvider provider(int priority) {
        return new NotifyProvider() {
            @Override
            public int getPriority() {
                return priority;
            }

            @Override
            public ExtensionResultStatusType notify(ExtensionResultHolder<Boolean> holder, NotificationQueue queue) {
                ran.add(priority);
                holder.setResult(true);
                return ExtensionResultStatusType.HANDLED;
            }
        };
    }

    @Test
    void proxyCallsHandlersByPriorityUntilHandled() throws Exception {
        NotificationQueue queue = new NotificationQueueImpl();
        queue.setNotificationType(TFOUND);
        // The later one is registered first, so calls can only come out as 10 then 20 if they
        // follow priority rather than registration.
        NotifyProvider late = provider(20), early = provider(10);
        manager.registerHandler(late);
        manager.registerHandler(early);
        try {
            // notify returns a Future; get waits up to 10 seconds, and its value must be true.
            assertThat(notifyService.notify(queue).get(10, TimeUnit.SECONDS)).isTrue();
        } finally {
            // The manager is a shared bean, so the providers are taken out again even if the call
            // fails.
            manager.getHandlers().removeAll(List.of(late, early));
        }
        // Through the service both providers ran, lowest priority number first.
        assertThat(ran).containsExactly(10, 20);

        ran.clear();
        ExtensionManager<NotifyProvider> stopping = new ExtensionManager<>(NotifyProvider.class);
        // With no handlers, the proxy answers NOT_HANDLED.
        assertThat(stopping.getProxy().notify(new ExtensionResultHolder<>(), queue)).isEqualTo(ExtensionResultStatusType.NOT_HANDLED);
        stopping.registerHandler(provider(20));
        stopping.registerHandler(provider(10));
        assertThat(stopping.getProxy().notify(new ExtensionResultHolder<>(), queue)).isEqualTo(ExtensionResultStatusType.HANDLED);
        // Only the priority 10 provider ran, because its HANDLED stopped the chain before 20.
        assertThat(ran).containsExactly(10);
    }
}
