/*
 * JPA entity for history rows in table T_NOTIFICATION_QUEUE_HISTORY, each pointing at the queue
 * entry it records; its Korean description says it stores the processing record when messages are
 * sent asynchronously. It is cached read-write in blNotificationElements, and the admin screen is
 * told to populate to-one fields, so the linked queue can appear with the row. NotificationDaoImpl
 * persists it without merging.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_NOTIFICATION_QUEUE_HISTORY")
@Description(
  name = "메시지 큐 히스토리",
  comment = "메시지 발송을 비동기로 처리하는 경우 비동기 처리 내역을 저장한다"
)
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blNotificationElements")
@AdminPresentationClass(
  friendlyName = "NotificationQueueHistoryImpl",
  populateToOneFields = PopulateToOneFieldsEnum.TRUE
)
public class NotificationQueueHistoryImpl implements NotificationQueueHistory {

  @Id
  @Description(name = "ID", comment = "시퀀스 ID")
  @IdGenerator(value = "NotificationQueueHistory", columnName = "HISTORY_ID")
  protected Long id;

  @Column(name = "PROVIDER_NAME")
  @AdminPresentation(
    friendlyName = "NotificationQueueHistoryImpl_ProviderName",
    order = 1000,
    gridOrder = 1000,
    prominent = true
  )
  protected String providerName;

  /**
   * The column is nullable: isSuccess reports null as false, while getSuccess returns the raw
   * value.
   */
  @Column(name = "IS_SUCCESS")
  @AdminPresentation(
    friendlyName = "NotificationQueueHistoryImpl_Success",
    order = 2000,
    gridOrder = 2000,
    prominent = true
  )
  protected Boolean success;

  @Text
  @Column(name = "RESULT_MESSAGE")
  @AdminPresentation(
    friendlyName = "NotificationQueueHistoryImpl_Result",
    order = 3000,
    gridOrder = 3000,
    prominent = true
  )
  protected String resultMessage;

  /**
   * The queue is fetched lazily, so it loads on first access. Cascade covers only REFRESH, so
   * persisting a history does not persist its queue. A new queue must be saved first, and
   * NotificationDaoImpl.save does this with a flush, so the queue has its id in place.
   */
  @ManyToOne(targetEntity = NotificationQueueImpl.class, fetch = FetchType.LAZY, cascade = { CascadeType.REFRESH })
  @JoinColumn(name = "QUEUE_ID")
  @AdminPresentation(
    friendlyName = "NotificationQueueHistoryImpl_NotificationQueue",
    prominent = true,
    order = 1000
  )
  @AdminPresentationToOneLookup
  @Description(name = "NotificationQueue ID", comment = "매핑된 NotificationQueue.id")
  protected NotificationQueue notificationQueue;

  @Override
  public Boolean isSuccess() {
    // Treats a missing value as false: for a row whose IS_SUCCESS is null this returns false, not
    // null.
    return this.success == null ? false : this.success;
  }

  @Override
  public Long getId() {
    return this.id;
  }

  @Override
  public String getProviderName() {
    return this.providerName;
  }

  /**
   * This method is not part of the interface and returns the field unchanged, null included.
   * Because the type is Boolean rather than boolean, JavaBeans introspection treats only this get
   * form, not isSuccess, as the property's reader.
   */
  public Boolean getSuccess() {
    return this.success;
  }

  @Override
  public String getResultMessage() {
    return this.resultMessage;
  }

  @Override
  public NotificationQueue getNotificationQueue() {
    return this.notificationQueue;
  }

  @Override
  public void setId(final Long id) {
    this.id = id;
  }

  @Override
  public void setProviderName(final String providerName) {
    this.providerName = providerName;
  }

  @Override
  public void setSuccess(final Boolean success) {
    this.success = success;
  }

  @Override
  public void setResultMessage(final String resultMessage) {
    this.resultMessage = resultMessage;
  }

  @Override
  public void setNotificationQueue(final NotificationQueue notificationQueue) {
    this.notificationQueue = notificationQueue;
  }
}
