/*
 * Interface for one recorded send attempt of a NotificationQueue, holding the provider that
 * handled it, whether it succeeded and the result message; getId and setId are redeclared from
 * Historical.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.template.Historical;

import java.io.Serializable;

public interface NotificationQueueHistory extends Serializable, Historical {

  @Override
  Long getId();
  @Override
  void setId(Long id);

  String getProviderName();
  void setProviderName(String providerName);

  Boolean isSuccess();
  void setSuccess(Boolean success);

  String getResultMessage();
  void setResultMessage(String resultMessage);

  NotificationQueue getNotificationQueue();
  void setNotificationQueue(NotificationQueue notificationQueue);

}
