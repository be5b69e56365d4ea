package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

/**
 * A named field of a theme template.
 */
public interface ThemeTemplateField extends EssentialEntity {

    ThemeTemplate getThemeTemplate();

    void setThemeTemplate(ThemeTemplate themeTemplate);

    String getName();

    void setName(String name);
}
