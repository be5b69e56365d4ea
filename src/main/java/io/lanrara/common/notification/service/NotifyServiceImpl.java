/*
 * Turns a MessageDTO into a saved NotificationQueue and passes queue entries to notification
 * providers. Both notify methods run on the blThreadPoolNotifyTaskExecutor pool. For a message, a
 * matching template first replaces the subject with its title and the content with the theme's
 * source. The theme comes from the message's site, or the default theme. Both are then parsed with
 * the model map and attributes, the sender is read from a system property keyed by type, and the
 * entry is saved. The saved entry goes to the provider manager's proxy, and the outcome is
 * reported through an ExtensionResultHolder.
 */
package io.lanrara.common.notification.service;

import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueImpl;
import io.lanrara.common.notification.domain.NotificationTemplate;
import io.lanrara.common.notification.domain.dto.MessageDTO;
import io.lanrara.common.notification.service.provider.NotifyProviderManager;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.service.ThemeService;
import io.lanrara.common.web.template.service.TemplateParsingService;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.util.BLCSystemProperty;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Service;
import org.springframework.util.concurrent.ListenableFuture;

@Service("rcmNotifyService")
public class NotifyServiceImpl implements NotifyService {
    /**
     * Message key stored in history when no provider handles an entry.
     */
    private final String MESSAGE_PROVIDER_NOT_EXIST = "platform.message.common.message.provider.not.exist";

    @Autowired
    protected NotificationService notificationService;
    @Resource(name = "rcmNotifyProviderManager")
    protected NotifyProviderManager extensionManager;
    @Autowired
    protected TemplateParsingService templateParsingService;
    @Resource(name = "rcmThemeService")
    protected ThemeService themeService;
    @Resource(name = "blSiteService")
    protected SiteService siteService;

    @Async("blThreadPoolNotifyTaskExecutor")
    @Override
    public ListenableFuture<Boolean> notify(NotificationQueue notificationQueue) {
        // Starts as false, so the future yields false unless a provider sets a result.
        ExtensionResultHolder<Boolean> erh = new ExtensionResultHolder();
        erh.setResult(false);
        ExtensionResultStatusType result = extensionManager.getProxy().notify(erh, notificationQueue);
        // NOT_HANDLED saves a failed history entry with no provider name and returns false. Any
        // other status returns whatever the providers left in the holder.
        if (ExtensionResultStatusType.NOT_HANDLED.equals(result)) {
            notificationService.addHistory(notificationQueue, null, false, MESSAGE_PROVIDER_NOT_EXIST);
            return new AsyncResult<>(false);
        } else {
            return new AsyncResult<>(erh.getResult());
        }
    }

    @Override
    @Async("blThreadPoolNotifyTaskExecutor")
    public ListenableFuture<Boolean> notify(MessageDTO message) {
        // Must run before parsing, since it may replace the subject and content that are parsed
        // next.
        addNotificationTemplateSource(message);
        String subject = templateParsingService.parseTemplate(message.getSubject(), message.getModelMap(), message.getAttributes());
        String content = templateParsingService.parseTemplate(message.getContent(), message.getModelMap(), message.getAttributes());
        NotificationQueue q = new NotificationQueueImpl();
        q.setNotificationType(message.getNotificationType());
        q.setEndpointType(message.getEndpointType());
        // notificationType must not be null, because getSender calls getType() on it.
        q.setSender(getSender(message.getNotificationType()));
        q.setSubject(subject);
        q.setMessageBody(content);
        // The raw JSON is stored, not the parsed attributes map.
        q.setAdditionalAttributes(message.getAttributeJson());
        q.setRecipientType(message.getRecipientType());
        q.setTarget(message.getRecipient());
        q.setCcTarget(message.getCc());
        q.setBccTarget(message.getBcc());
        // Saving first means history rows point at a persisted entry. This inner call goes through
        // this rather than the Spring proxy, so it runs on the current pool thread instead of
        // being queued again.
        return notify(notificationService.save(q));
    }

    private void addNotificationTemplateSource(MessageDTO message) {
        // Without an alias, or with one that finds no template, the subject and content already on
        // the message are used as given.
        if (message.getTemplateAlias() != null) {
            NotificationTemplate template = notificationService.findNotificationTemplateByAlias(message.getTemplateAlias());
            if (template != null) {
                Theme theme = null;
                if (message.getSiteId() != null) {
                    // An id with no site falls back to the default theme, the same as having no
                    // id.
                    Site site = siteService.retrievePersistentSiteById(message.getSiteId());
                    theme = site != null ? site.getTheme() : themeService.getDefaultTheme();
                } else {
                    theme = themeService.getDefaultTheme();
                }
                String content = themeService.getThemeTemplateSource(theme, template.getTemplatePath());
                message.withSubject(template.getTitle()).withContent(content);
            }
        }
    }

    protected String getSender(NotificationType notificationType) {
        // The key ends in the type name in lower case: getType() returning "Email" resolves
        // "platform.config.common.notification.default.sender.email".
        return BLCSystemProperty.resolveSystemProperty("platform.config.common.notification.default.sender." +
                notificationType.getType().toLowerCase());
    }
}
