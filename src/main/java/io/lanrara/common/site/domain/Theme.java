/*
 * Describes a site theme as an aliased entity with a name, a description and a default flag, plus
 * three owned collections. Attributes come as a map keyed by attribute name, so one theme holds at
 * most one attribute per name; templates and fields are plain lists.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.EssentialEntity;

import java.util.List;
import java.util.Map;

/**
 * A site theme: its attributes (keyed by name), template files and field definitions.
 */
public interface Theme extends EssentialEntity, Alias {

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    Boolean getDefaultTheme();

    void setDefaultTheme(Boolean defaultTheme);

    Map<String, ThemeAttribute> getThemeAttributes();

    void setThemeAttributes(Map<String, ThemeAttribute> themeAttributes);

    List<ThemeTemplate> getThemeTemplates();

    void setThemeTemplates(List<ThemeTemplate> themeTemplates);

    List<ThemeField> getThemeFields();

    void setThemeFields(List<ThemeField> themeFields);
}
