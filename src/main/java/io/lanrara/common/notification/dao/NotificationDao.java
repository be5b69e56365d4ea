/*
 * Contract for persisting notification queue entries and their history rows, and for looking up
 * templates by alias and automation records by id; NotificationDaoImpl implements it through the
 * platform entity manager.
 */
package io.lanrara.common.notification.dao;

import io.lanrara.common.notification.domain.NotificationAutomate;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueHistory;
import io.lanrara.common.notification.domain.NotificationTemplate;

public interface NotificationDao {
  NotificationQueue save(NotificationQueue notificationQueue);
  NotificationQueue findNotificationQueueById(Long qId);
  void save(NotificationQueueHistory history);

  NotificationTemplate findNotificationTemplateByAlias(String alias);
  NotificationAutomate findNotificationAutomateById(Long autoId);
}
