/*
 * JPA entity for table T_NOTIFICATION_AUTOMATE that pairs one notification template with a
 * recipient setting; its Korean description calls it message automation, the sending information
 * that lets a webhook send messages. It is cached read-write in the blNotificationElements region
 * and uses joined inheritance, so subclasses add their own tables keyed to this one. The
 * @AdminPresentation annotations set the field order in the admin form and grid, and
 * NotificationDaoImpl loads the entity by id.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.notification.service.type.RecipientType;
import io.lanrara.common.presentation.DerivedVisibleValue;
import io.lanrara.common.presentation.client.ModifiableType;
import io.lanrara.common.util.EnumTypeUtil;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_NOTIFICATION_AUTOMATE")
@Description(name = "메시지 자동화", comment = "Webhook 에서 메시지를 발송할 수 있도록 하는 메시지 발송 정보")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blNotificationElements")
@AdminPresentationClass(friendlyName = "NotificationAutomateImpl")
public class NotificationAutomateImpl implements NotificationAutomate {

  @Id
  @Description(name = "ID", comment = "시퀀스 ID")
  @IdGenerator(value = "NotificationAutomate", columnName = "AUTO_ID")
  protected Long id;

  @Column(name = "NAME")
  @AdminPresentation(
    friendlyName = "NotificationAutomateImpl_Name",
    order = 100,
    prominent = true,
    gridOrder = 100
  )
  protected String name;

  @Column(name = "DESCR")
  @Text
  @AdminPresentation(
    friendlyName = "NotificationAutomateImpl_Description",
    order = 200,
    largeEntry = true
  )
  protected String description;

  /**
   * Many-to-one with JPA's default eager fetch, so loading an automation also loads its template;
   * the admin marks it required and shows the template's name in the lookup.
   */
  @ManyToOne(targetEntity = NotificationTemplateImpl.class)
  @JoinColumn(name = "TEMPLATE_ID")
  @AdminPresentation(
    friendlyName = "NotificationAutomateImpl_NotificationTemplate",
    order = 300,
    prominent = true,
    gridOrder = 300,
    requiredOverride = RequiredOverride.REQUIRED
  )
  @AdminPresentationToOneLookup(lookupDisplayProperty = "name")
  protected NotificationTemplate notificationTemplate;

  /**
   * Kept as the enumeration's string code rather than the enum, so the column stores the code and
   * the typed accessors below convert it. The derivedVisible entry lists SPECIFIED and
   * ENTITY_FIELD against the recipient property, tying recipient's visibility to those type
   * values.
   */
  @Column(name = "RECIPIENT_TYPE")
  @AdminPresentation(
    friendlyName = "NotificationAutomateImpl_RecipientType",
    order = 2000,
    tooltip = "NotificationAutomateImpl_RecipientType_Tooltip",
    broadleafEnumeration = "io.lanrara.common.notification.service.type.RecipientType",
    fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
    modifiableType = ModifiableType.ADD_ONLY,
    derivedVisible = @DerivedVisibleValue(
      value = { "SPECIFIED", "ENTITY_FIELD" },
      derivedPropertyName = "recipient"
    )
  )
  protected String recipientType;

  /**
   * Free-form recipient text; nothing in this class checks it against the recipient type.
   */
  @Column(name = "RECIPIENT")
  @AdminPresentation(
    friendlyName = "NotificationAutomateImpl_Recipient",
    order = 3000,
    modifiableType = ModifiableType.MODIFY_ONLY
  )
  protected String recipient;

  @Override
  public RecipientType getRecipientType() {
    // Maps the stored code back to a RecipientType through EnumTypeUtil, the reverse of
    // setRecipientType.
    return EnumTypeUtil.getEnumType(RecipientType.class, recipientType);
  }

  @Override
  public void setRecipientType(RecipientType recipientType) {
    // Null clears the column; otherwise the type's getType() code is stored, so a type whose code
    // is "SPECIFIED" writes "SPECIFIED", one of the values derivedVisible lists.
    if (recipientType == null) {
      this.recipientType = null;
    } else {
      this.recipientType = recipientType.getType();
    }
  }

  @Override
  public Long getId() {
    return this.id;
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public String getDescription() {
    return this.description;
  }

  @Override
  public NotificationTemplate getNotificationTemplate() {
    return this.notificationTemplate;
  }

  @Override
  public String getRecipient() {
    return this.recipient;
  }

  @Override
  public void setId(final Long id) {
    this.id = id;
  }

  @Override
  public void setName(final String name) {
    this.name = name;
  }

  @Override
  public void setDescription(final String description) {
    this.description = description;
  }

  @Override
  public void setNotificationTemplate(final NotificationTemplate notificationTemplate) {
    this.notificationTemplate = notificationTemplate;
  }

  @Override
  public void setRecipient(final String recipient) {
    this.recipient = recipient;
  }
}
