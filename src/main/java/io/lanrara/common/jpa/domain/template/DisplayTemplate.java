package io.lanrara.common.jpa.domain.template;

/**
 * An entity shown through a template of the theme.
 */
public interface DisplayTemplate {

    String getTemplatePath();

    void setTemplatePath(String templatePath);

}
