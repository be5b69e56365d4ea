/*
 * Holds everything needed to send one notification: its type, site, recipient, subject and body
 * text, model values and string attributes for template parsing, and cc and bcc lists. Each with-
 * and add- method changes this same instance and returns it, so calls chain. Getters read the
 * values back. NotifyServiceImpl may swap the subject and content for a stored template before
 * parsing both. Attribute JSON is kept as raw text for key lookups and, when not blank, also
 * parsed into the attributes map.
 */
package io.lanrara.common.notification.domain.dto;

import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.notification.service.type.RecipientType;
import io.lanrara.common.util.ArrayUtil;
import io.lanrara.common.util.JsonUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MessageDTO implements Serializable {
    private NotificationType notificationType;
    private RecipientType recipientType;

    private String recipient;

    private String subject;
    private String content;

    /**
     * Null until withModelMap or the first addModelMap call.
     */
    private Map<String, Object> modelMap;
    private Map<String, String> attributes;
    /**
     * Raw form of the attributes map. Each is set only through withAttributeJson, so the map is
     * derived from this text.
     */
    private String attributeJson;
    private String templateAlias;

    /**
     * Both stay null until a with- or add- method sets them.
     */
    private String[] cc;
    private String[] bcc;

    private Long siteId;
    private String endpointType;

    /**
     * Only the type and site are set here, and siteId has no setter. A null siteId makes
     * NotifyServiceImpl use the default theme.
     */
    public MessageDTO(NotificationType notificationType, Long siteId) {
        this.notificationType = notificationType;
        this.siteId = siteId;
    }

    public MessageDTO withNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;
        return this;
    }

    public MessageDTO withRecipient(String recipient) {
        this.recipient = recipient;
        return this;
    }

    public MessageDTO withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public MessageDTO withContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Stores the given map itself, so later addModelMap calls write into the caller's map.
     */
    public MessageDTO withModelMap(Map<String, Object> modelMap) {
        this.modelMap = modelMap;
        return this;
    }

    /**
     * Creates a HashMap on first use. Putting the same key again overwrites it: ("name", "A") then
     * ("name", "B") leaves "B".
     */
    public MessageDTO addModelMap(String key, Object value) {
        if (modelMap == null) {
            modelMap = new HashMap<>();
        }
        modelMap.put(key, value);
        return this;
    }

    /**
     * A blank or null value is still stored as the raw text, but the attributes map parsed from an
     * earlier call is left in place.
     */
    public MessageDTO withAttributeJson(String attributeJson) {
        this.attributeJson = attributeJson;
        if (StringUtils.isNotBlank(attributeJson)) {
            this.attributes = JsonUtil.getAttributes(attributeJson);
        }
        return this;
    }

    /**
     * Reads from the raw JSON on every call, not from the parsed map. Returns null for blank JSON
     * or when parsing throws an IOException, after printing the stack trace.
     */
    public String getAttributeJsonValue(String key) {
        if (StringUtils.isBlank(this.attributeJson)) {
            return null;
        }
        try {
            return JsonUtil.getJsonValue(this.attributeJson, key);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public MessageDTO withTemplateAlias(String templateAlias) {
        this.templateAlias = templateAlias;
        return this;
    }

    public MessageDTO withEndpointType(String endpointType) {
        this.endpointType = endpointType;
        return this;
    }

    public MessageDTO withRecipientType(RecipientType recipientType) {
        this.recipientType = recipientType;
        return this;
    }

    /**
     * Adds the given addresses to any already held, through ArrayUtil.addArray; addBcc does the
     * same for bcc.
     */
    public MessageDTO addCc(String... cc) {
        this.cc = ArrayUtil.addArray(this.cc, cc);
        return this;
    }

    public MessageDTO addBcc(String... bcc) {
        this.bcc = ArrayUtil.addArray(this.bcc, bcc);
        return this;
    }

    /**
     * Replaces the whole array, dropping addresses collected by addCc; withBcc does the same for
     * bcc.
     */
    public MessageDTO withCc(String[] cc) {
        this.cc = cc;
        return this;
    }

    public MessageDTO withBcc(String[] bcc) {
        this.bcc = bcc;
        return this;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public RecipientType getRecipientType() {
        return recipientType;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public Map<String, Object> getModelMap() {
        return modelMap;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getAttributeJson() {
        return attributeJson;
    }

    public String getTemplateAlias() {
        return templateAlias;
    }

    public String[] getCc() {
        return cc;
    }

    public String[] getBcc() {
        return bcc;
    }

    public Long getSiteId() {
        return siteId;
    }

    public String getEndpointType() {
        return endpointType;
    }
}
