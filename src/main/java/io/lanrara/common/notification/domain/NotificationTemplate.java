/*
 * Declares the notification template contract: id, name, title, notification type and description.
 * Site, display-template and alias behaviour are inherited from the extended interfaces.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.DisplayTemplate;
import io.lanrara.common.jpa.domain.template.SiteAware;
import io.lanrara.common.notification.service.type.NotificationType;

import java.io.Serializable;

public interface NotificationTemplate extends Serializable, SiteAware, DisplayTemplate, Alias {

    /**
     * Both region names hold the same value as the cache region on the queue and template
     * entities; ADMIN_CRITERIA is the criteria key the template entity passes to its admin
     * annotation.
     */
    String CONFIG_CACHE_REGION_NAME = "blNotificationElements";
    String CACHE_REGION_NAME = "blNotificationElements";
    String CACHE_QUERY_REGION_NAME = "query.Notification";
    String ADMIN_CRITERIA = "ADMIN_CRITERIA_NOTIFICATION";

    Long getId();

    void setId(Long id);

    String getName();

    void setName(String name);

    String getTitle();

    void setTitle(String title);

    NotificationType getNotificationType();

    void setNotificationType(NotificationType notificationType);

    String getDescription();

    void setDescription(String description);

}
