/*
 * Sends one queued notification as an HTML e-mail through Spring's JavaMailSender and logs each
 * handled attempt to the notification history. Only EMAIL entries are claimed, and any other type
 * returns NOT_HANDLED untouched. For an EMAIL entry it builds a UTF-8 MIME message from the queue
 * row and sends it. It then stores true or false in the result holder, records a result message,
 * and reports HANDLED whether or not the send worked.
 */
package io.lanrara.common.notification.service.provider;

import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.service.type.NotificationType;

import java.nio.charset.StandardCharsets;

import javax.mail.internet.MimeMessage;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.util.BLCSystemProperty;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * Sends EMAIL queue entries as HTML mail over SMTP and records the outcome; other types are left NOT_HANDLED.
 */
@RegisterExtensionHandler(manager = "rcmNotifyProviderManager", priority = 1000)
public class EmailNotifyProvider extends AbstractNotifyProvider {

    /**
     * This is a property key, not an address; it is resolved at send time to the fallback From
     * address.
     */
    protected static final String DEFAULT_SENDER = "platform.config.common.notification.default.sender.email";

    @Autowired
    protected JavaMailSender mailSender;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.EMAIL;
    }

    @Override
    public String getProviderName() {
        return "SMTP";
    }

    @Override
    public ExtensionResultStatusType notify(ExtensionResultHolder<Boolean> resultHolder, NotificationQueue notificationQueue) {
        if (!getNotificationType().equals(notificationQueue.getNotificationType())) {
            return ExtensionResultStatusType.NOT_HANDLED;
        }
        boolean success = false;
        String resultMessage;
        try {
            MimeMessage mime = mailSender.createMimeMessage();
            MimeMessageHelper helper = new MimeMessageHelper(mime, StandardCharsets.UTF_8.name());
            // A null or blank sender on the entry falls back to the configured default address.
            helper.setFrom(StringUtils.defaultIfBlank(notificationQueue.getSender(), BLCSystemProperty.resolveSystemProperty(DEFAULT_SENDER)));
            helper.setTo(notificationQueue.getTarget());
            // Cc and Bcc are optional and are set only when non-null.
            if (notificationQueue.getCcTarget() != null) {
                helper.setCc(notificationQueue.getCcTarget());
            }
            if (notificationQueue.getBccTarget() != null) {
                helper.setBcc(notificationQueue.getBccTarget());
            }
            helper.setSubject(notificationQueue.getSubject());
            // A null body becomes an empty string, and true marks the text as HTML.
            helper.setText(StringUtils.defaultString(notificationQueue.getMessageBody()), true);
            mailSender.send(mime);
            success = true;
            resultMessage = DEFAULT_SUCCESS_RESULT_MESSAGE;
        } catch (Exception e) {
            resultMessage = e.toString();
        }
        resultHolder.setResult(success);
        notificationService.addHistory(notificationQueue, getProviderName(), success, resultMessage);
        // HANDLED even after a failure: the outcome travels in the result holder and the history,
        // not in this status.
        return ExtensionResultStatusType.HANDLED;
    }
}
