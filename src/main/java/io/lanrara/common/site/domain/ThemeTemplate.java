package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

/**
 * A template file of a theme (HTML, JS or CSS source kept in the database).
 */
public interface ThemeTemplate extends EssentialEntity {

    Theme getTheme();

    void setTheme(Theme theme);

    String getName();

    void setName(String name);

    String getSourceCode();

    void setSourceCode(String sourceCode);

    String getTemplatePath();

    void setTemplatePath(String templatePath);

    TemplateFileType getTemplateFileType();

    void setTemplateFileType(String templateFileType);
}
