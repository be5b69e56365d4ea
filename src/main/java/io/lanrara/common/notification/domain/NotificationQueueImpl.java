/*
 * Maps one queued notification, a message to be sent asynchronously, to T_NOTIFICATION_QUEUE as a
 * JPA entity with joined inheritance. It is cached read-write in the same second-level cache
 * region the template entity uses. Notification and recipient types are persisted as their string
 * keys, and the getters turn them back into type objects; the other fields are plain pass-through
 * accessors. Delivery attempts live in the eagerly loaded history list, which isSuccess scans, and
 * getSubject substitutes a localized default for a blank subject. The admin annotations set form
 * and grid order and split the fields into a target group and a contents group.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.jpa.domain.template.CreatedAudit;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.notification.service.type.RecipientType;
import io.lanrara.common.presentation.AdminPresentationGroup;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.presentation.client.VisibilityEnum;
import org.dalnovan.common.util.BLCMessageUtils;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_NOTIFICATION_QUEUE")
@Description(name = "메시지 큐",
                comment = "메시지 발송을 비동기로 처리하는 경우 비동기 처리할 메시지에 대한 정보")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blNotificationElements")
@AdminPresentationClass(friendlyName = "NotificationQueueImpl",
        additionalCustomCriteria = "ADMIN_CRITERIA_NOTIFICATION",
        populateToOneFields = PopulateToOneFieldsEnum.TRUE)
public class NotificationQueueImpl implements NotificationQueue {

    private static final long serialVersionUID = 1L;

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "NotificationQueue", columnName = "QUEUE_ID")
    protected Long id;

    /**
     * Holds the key string from NotificationType.getType(), not the type object; the typed getter
     * and setter are its only accessors, and the admin form marks it required.
     */
    @Column(name = "NOTIFICATION_TYPE")
    @AdminPresentation(friendlyName = "NotificationTemplateImpl_NotificationType", order = 1000,
            gridOrder = 1000,
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            broadleafEnumeration = "io.lanrara.common.notification.service.type.NotificationType",
            prominent = true,
            requiredOverride = RequiredOverride.REQUIRED,
            tooltip = "NotificationTemplateImpl_NotificationType_Tooltip")
    protected String notificationType;

    /**
     * Free-form string with no conversion or validation here, unlike the two type fields.
     */
    @Column(name = "ENDPOINT_TYPE")
    @AdminPresentation(friendlyName = "NotificationQueueImpl_EndpointType", order = 1200,
            tooltip = "NotificationQueueImpl_EndpointType_Tooltip")
    protected String endpointType;

    /**
     * Nullable Integer with no default, so it reads null until a caller sets it; nothing in this
     * class changes it.
     */
    @Column(name = "RETRY_COUNT")
    @AdminPresentation(friendlyName = "NotificationQueueImpl_RetryCount", order = 1500,
            tooltip = "NotificationQueueImpl_RetryCount_Tooltip")
    protected Integer retryCount;

    @Column(name = "SENDER")
    @AdminPresentation(friendlyName = "NotificationQueueImpl_Sender", order = 2000,
            gridOrder = 1000,
            prominent = true,
            requiredOverride = RequiredOverride.REQUIRED,
            tooltip = "NotificationQueueImpl_Sender_Tooltip")
    protected String sender;

    @Column(name = "RECIPIENT_TYPE")
    @AdminPresentation(friendlyName = "NotificationQueueImpl_RecipientType", order = 2500,
            tooltip = "NotificationQueueImpl_RecipientType_Tooltip",
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            broadleafEnumeration = "io.lanrara.common.notification.service.type.RecipientType")
    protected String recipientType;

    /**
     * The target, CC and BCC fields share the target group, which is ordered ahead of the contents
     * group (100000 before 200000); only the main target is required in the admin form.
     */
    @Column(name = "TARGET")
    @AdminPresentation(friendlyName = "NotificationQueueImpl_Target", order = 3000,
            gridOrder = 2000,
            group = @AdminPresentationGroup(name = "NotificationQueueImpl_Target_Group", order = 100000),
            prominent = true,
            requiredOverride = RequiredOverride.REQUIRED)
    protected String target;

    /**
     * The whole address array maps to one column declared with length 2000 rather than to a
     * separate table. The getter and setter pass the array reference through, so changing an
     * element of a returned array changes this entity's state.
     */
    @Column(name = "CC_TARGET", length = 2000)
    @AdminPresentation(friendlyName = "NotificationQueueImpl_CCTarget", order = 4000,
            gridOrder = 3000,
            group = @AdminPresentationGroup(name = "NotificationQueueImpl_Target_Group", order = 100000),
            prominent = true,
            tooltip = "NotificationQueueImpl_CCTarget_Tooltip")
    protected String[] ccTarget;

    /**
     * Mapped and passed through the same way as ccTarget.
     */
    @Column(name = "BCC_TARGET", length = 2000)
    @AdminPresentation(friendlyName = "NotificationQueueImpl_BCCTarget", order = 5000,
            gridOrder = 4000,
            group = @AdminPresentationGroup(name = "NotificationQueueImpl_Target_Group", order = 100000),
            prominent = true,
            tooltip = "NotificationQueueImpl_BCCTarget_Tooltip")
    protected String[] bccTarget;

    /**
     * Hidden from the admin grid despite having a grid order; read it through getSubject, which
     * replaces a blank value.
     */
    @Column(name = "SUBJECT")
    @AdminPresentation(friendlyName = "NotificationQueueImpl_Subject", order = 6000,
            gridOrder = 5000,
            group = @AdminPresentationGroup(name = "NotificationQueueImpl_Contents_Group", order = 200000),
            prominent = true,
            visibility = VisibilityEnum.GRID_HIDDEN)
    protected String subject;

    @Text
    @Column(name = "MESSAGE_BODY")
    @AdminPresentation(friendlyName = "NotificationQueueImpl_MessageBody", order = 7000,
            gridOrder = 6000,
            group = @AdminPresentationGroup(name = "NotificationQueueImpl_Contents_Group", order = 200000),
            fieldType = SupportedFieldType.HTML_BASIC,
            tooltip = "NotificationQueueImpl_MessageBody_Tooltip")
    protected String messageBody;

    @Text
    @Column(name = "ADD_ATTRIBUTES")
    protected String additionalAttributes;

    /**
     * The history side owns the foreign key through its notificationQueue field. With
     * CascadeType.ALL and orphanRemoval, removing an entry from this list deletes that history row
     * when the queue is flushed. Histories are fetched eagerly (isSuccess() reads them, also on a queue found outside a
     * transaction), in batches of up to 50 queues per query.
     */
    @OneToMany(mappedBy = "notificationQueue",
                    targetEntity = NotificationQueueHistoryImpl.class, fetch = FetchType.EAGER,
                    cascade = {CascadeType.ALL},
                    orphanRemoval = true)
    @BatchSize(size = 50)
    @AdminPresentationCollection(friendlyName = "NotificationQueueHistory_NotificationQueueHistories", readOnly = true,
            tab = "NotificationQueueHistory_Tab_MessageQueueHistories",
            tabOrder = 20000)
    protected List<NotificationQueueHistory> notificationQueueHistories = new ArrayList<>();

    /**
     * Initialised to an empty CreatedAudit, so getCreated does not return null on a new instance
     * unless setCreated(null) is called.
     */
    @Embedded
    protected CreatedAudit created = new CreatedAudit();

    @Override
    public NotificationType getNotificationType() {
        // A null column gives a null type; otherwise the stored key is looked up. So
        // setNotificationType(t) followed by this getter returns the instance registered under
        // t.getType().
        return notificationType == null ? null : NotificationType.getInstance(NotificationType.class, notificationType);
    }

    @Override
    public void setNotificationType(NotificationType notificationType) {
        // Stores only the key; passing null clears the column.
        this.notificationType = notificationType == null ? null : notificationType.getType();
    }

    @Override
    public RecipientType getRecipientType() {
        // Same null-guarded key lookup as getNotificationType, against RecipientType.
        return recipientType == null ? null : RecipientType.getInstance(RecipientType.class, recipientType);
    }

    @Override
    public void setRecipientType(RecipientType recipientType) {
        this.recipientType = recipientType == null ? null : recipientType.getType();
    }

    @Override
    public Boolean isSuccess() {
        // Returns true as soon as any history entry reports success. emptyIfNull turns a null list
        // into an empty one, so null or empty histories give false, never null. For histories
        // [failed, failed, succeeded] the result is true even though two attempts failed.
        return CollectionUtils.emptyIfNull(notificationQueueHistories).stream().anyMatch(NotificationQueueHistory::isSuccess);
    }

    @Override
    public String getSubject() {
        // Blank means null, empty or only whitespace. In those cases the localized text for the
        // given message key is returned while the field itself stays blank, so setSubject(" ")
        // followed by getSubject yields that default text.
        return StringUtils.isBlank(subject) ? BLCMessageUtils.getMessage("global.message.notification.queue.no.subject") : subject;
    }


    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getEndpointType() {
        return endpointType;
    }

    @Override
    public Integer getRetryCount() {
        return retryCount;
    }

    @Override
    public String getSender() {
        return sender;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public String[] getCcTarget() {
        return ccTarget;
    }

    @Override
    public String[] getBccTarget() {
        return bccTarget;
    }

    @Override
    public String getMessageBody() {
        return messageBody;
    }

    @Override
    public String getAdditionalAttributes() {
        return additionalAttributes;
    }

    @Override
    public List<NotificationQueueHistory> getNotificationQueueHistories() {
        // Returns the mapped list itself, not a copy. Because the history side owns the foreign
        // key, an entry added here also needs its notificationQueue set to this queue, or the link
        // is not written.
        return notificationQueueHistories;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setEndpointType(final String endpointType) {
        this.endpointType = endpointType;
    }

    @Override
    public void setRetryCount(final Integer retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void setSender(final String sender) {
        this.sender = sender;
    }

    @Override
    public void setTarget(final String target) {
        this.target = target;
    }

    @Override
    public void setCcTarget(final String[] ccTarget) {
        this.ccTarget = ccTarget;
    }

    @Override
    public void setBccTarget(final String[] bccTarget) {
        this.bccTarget = bccTarget;
    }

    @Override
    public void setSubject(final String subject) {
        this.subject = subject;
    }

    @Override
    public void setMessageBody(final String messageBody) {
        this.messageBody = messageBody;
    }

    @Override
    public void setAdditionalAttributes(final String additionalAttributes) {
        this.additionalAttributes = additionalAttributes;
    }

    @Override
    public void setNotificationQueueHistories(final List<NotificationQueueHistory> notificationQueueHistories) {
        // Replaces the list reference; a null list is tolerated by isSuccess, which then reports
        // false.
        this.notificationQueueHistories = notificationQueueHistories;
    }

    @Override
    public CreatedAudit getCreated() {
        return created;
    }

    @Override
    public void setCreated(final CreatedAudit created) {
        this.created = created;
    }
}
