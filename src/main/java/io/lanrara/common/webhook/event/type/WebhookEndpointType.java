/*
 * Base class for extensible endpoint-type constants. Each constructed instance of any subclass
 * adds itself to one shared static list, and a lookup by type string scans that list in insertion
 * order. Each instance also carries an entity class name and optional rule field names, which are
 * passed as trailing varargs.
 */
package io.lanrara.common.webhook.event.type;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public abstract class WebhookEndpointType extends EnumType<WebhookEndpointType> {

    /**
     * Filled only by the constructor and never cleared here, so an instance is findable only after
     * its subclass has constructed it.
     */
    public static final List<EnumType<? extends WebhookEndpointType>> CHILD_TYPES = new ArrayList<>();

    protected String entityClassName;

    protected String[] ruleFields;

    /**
     * Returns null rather than an empty list when rule fields are null or empty.
     */
    public List<String> getRuleFieldList() {
        if (ArrayUtils.isNotEmpty(getRuleFields())) {
            return CollectionUtil.list(getRuleFields());
        }
        return null;
    }

    public WebhookEndpointType(int order, String type, String friendlyType, String description, String messageKey, String entityClassName, String... ruleFields) {
        super(order, type, friendlyType, description, messageKey);
        this.entityClassName = entityClassName;
        this.ruleFields = ruleFields;
        CHILD_TYPES.add(this);
    }

    /**
     * Linear scan where the first match wins if two instances share a type string; returns null
     * when nothing matches.
     */
    public static WebhookEndpointType getWebhookEndpointType(final String type) {
        for (EnumType<? extends WebhookEndpointType> enumType : CHILD_TYPES) {
            if (enumType.getType().equals(type)) {
                return (WebhookEndpointType) enumType;
            }
        }
        return null;
    }

    public String getEntityClassName() {
        return entityClassName;
    }

    public String[] getRuleFields() {
        return ruleFields;
    }
}
