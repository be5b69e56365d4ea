/*
 * Interface for a queued outbound notification, covering sender, notification and recipient types,
 * endpoint type, target addresses, subject, body, extra attributes, retry count and the history
 * rows of its send attempts. It extends Serializable and AuditCreated, and NotificationDaoImpl
 * saves it and loads it through NotificationQueueImpl.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.template.AuditCreated;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.notification.service.type.RecipientType;

import java.io.Serializable;
import java.util.List;

public interface NotificationQueue extends Serializable, AuditCreated {

  Long getId();
  void setId(Long id);

  String getSender();
  void setSender(String sender);

  NotificationType getNotificationType();
  void setNotificationType(NotificationType notificationType);
  RecipientType getRecipientType();
  void setRecipientType(RecipientType recipientType);
  String getEndpointType();
  void setEndpointType(String endpointType);

  String getTarget();
  void setTarget(String target);

  /**
   * The carbon-copy and blind-copy targets are arrays, unlike the single main target.
   */
  String[] getCcTarget();
  void setCcTarget(String[] ccTarget);

  String[] getBccTarget();
  void setBccTarget(String[] bccTarget);

  String getSubject();
  void setSubject(String subject);

  String getMessageBody();
  void setMessageBody(String messageBody);

  String getAdditionalAttributes();
  void setAdditionalAttributes(String additionalAttributes);

  /**
   * No setter for success is declared in this interface.
   */
  Boolean isSuccess();

  Integer getRetryCount();
  void setRetryCount(Integer retryCount);

  List<NotificationQueueHistory> getNotificationQueueHistories();
  void setNotificationQueueHistories(List<NotificationQueueHistory> notificationQueueHistories);

}
