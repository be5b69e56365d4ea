package io.lanrara.common.notification.service.provider;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Component;

@Component("rcmNotifyProviderManager")
public class NotifyProviderManager extends ExtensionManager<NotifyProvider> {
    public NotifyProviderManager() {
        super(NotifyProvider.class);
    }

    /**
     * Several providers may therefore act on the same queue entry and write into the same result
     * holder.
     */
    @Override
    public boolean continueOnHandled() {
        // keep calling the remaining providers after one has handled the message
        return true;
    }
}
