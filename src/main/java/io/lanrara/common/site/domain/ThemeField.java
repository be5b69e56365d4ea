/*
 * Defines one input that a theme offers its sites: a key name, a label, a typed kind, a display
 * order, and length and required constraints. Every constraint getter returns a boxed type, so
 * each may be null when it is unset.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.site.service.type.ThemeFieldType;

/**
 * A field a theme offers its sites (the values live in SiteThemeField).
 */
public interface ThemeField extends EssentialEntity {

    Theme getTheme();

    void setTheme(Theme theme);

    String getName();

    void setName(String name);

    String getFriendlyName();

    void setFriendlyName(String friendlyName);

    ThemeFieldType getFieldType();

    void setFieldType(ThemeFieldType fieldType);

    Integer getFieldOrder();

    void setFieldOrder(Integer fieldOrder);

    Integer getMinLength();

    void setMinLength(Integer minLength);

    Integer getMaxLength();

    void setMaxLength(Integer maxLength);

    Boolean getRequired();

    void setRequired(Boolean required);
}
