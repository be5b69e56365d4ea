/*
 * Persists a notification template to T_NOTIFICATION_TEMPLATE as a JPA entity with joined
 * inheritance, cached read-write in the same region as queue entries. The notification type is
 * kept as its string key and converted by the accessors. Name, title, type and description carry
 * admin presentation settings, while site, template path and alias are mapped but not annotated
 * for the admin form. The accessors for site, template path and alias implement methods that
 * NotificationTemplate inherits from its extended interfaces rather than declaring them itself.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.presentation.client.ModifiableType;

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
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_NOTIFICATION_TEMPLATE")
@Description(name = "메시지 템플릿",
    comment = "메시지를 발송할 때 사용하는 메시지 템플릿 정보. 실제 템플릿의 HTML 정보는 관리도구에서 Theme.template 을 선택해 지정한다.")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blNotificationElements")
@AdminPresentationClass(friendlyName = "NotificationTemplateImpl",
                        additionalCustomCriteria = NotificationTemplate.ADMIN_CRITERIA,
                        populateToOneFields = PopulateToOneFieldsEnum.TRUE)
public class NotificationTemplateImpl implements NotificationTemplate {

    /**
     * Primary key; its generation is configured through IdGenerator with the value
     * NotificationTemplate and the column TEMPLATE_ID.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "NotificationTemplate", columnName = "TEMPLATE_ID")
    protected Long id;

    @Column(name = "NOTIFICATION_NAME")
    @AdminPresentation(friendlyName = "NotificationTemplateImpl_Name", order = 100, prominent = true, gridOrder = 100, requiredOverride = RequiredOverride.REQUIRED)
    protected String name;

    @Column(name = "NOTIFICATION_TITLE")
    @AdminPresentation(friendlyName = "NotificationTemplateImpl_Title", order = 200, tooltip = "NotificationTemplateImpl_Title_Tooltip")
    protected String title;

    /**
     * Indexed key string from NotificationType.getType(); the admin form requires it and sets its
     * modifiable type to ADD_ONLY.
     */
    @Column(name = "NOTIFICATION_TYPE")
    @IndexField
    @AdminPresentation(friendlyName = "NotificationTemplateImpl_NotificationType", order = 1000,
        fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
        broadleafEnumeration = "io.lanrara.common.notification.service.type.NotificationType",
        gridOrder = 1000,
        prominent = true,
        requiredOverride = RequiredOverride.REQUIRED,
        tooltip = "NotificationTemplateImpl_NotificationType_Tooltip",
        modifiableType = ModifiableType.ADD_ONLY)
    protected String notificationType;

    @Column(name = "TEMPLATE_DESC")
    @AdminPresentation(friendlyName = "NotificationTemplateImpl_Description", order = 3000)
    protected String description;

    /**
     * Owning side of the link to a site through SITE_ID; with JPA defaults this many-to-one is
     * loaded eagerly and the column allows null.
     */
    @ManyToOne(targetEntity = SiteImpl.class)
    @JoinColumn(name = "SITE_ID")
    protected Site site;

    /**
     * Plain stored path with no conversion; it has no admin presentation annotation, so the form
     * fields above do not cover it.
     */
    @Column(name = "TEMPLATE_PATH")
    protected String templatePath;

    @Column(name = "ALIAS")
    protected String alias;

    @Override
    public NotificationType getNotificationType() {
        // Unlike the setter and the queue entity's getter, this has no null check, so for an empty
        // column the outcome is whatever getInstance returns for a null key.
        return NotificationType.getInstance(NotificationType.class, notificationType);
    }

    @Override
    public void setNotificationType(NotificationType notificationType) {
        // Stores only the key; null clears the column.
        this.notificationType = notificationType == null ? null : notificationType.getType();
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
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
    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public void setSite(final Site site) {
        this.site = site;
    }

    @Override
    public String getTemplatePath() {
        return templatePath;
    }

    @Override
    public void setTemplatePath(final String templatePath) {
        this.templatePath = templatePath;
    }

    /**
     * The alias is stored and returned as given; no uniqueness or format check happens here.
     */
    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void setAlias(final String alias) {
        this.alias = alias;
    }
}
