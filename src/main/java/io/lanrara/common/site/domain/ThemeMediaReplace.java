package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

/**
 * A media replacement defined for a theme.
 */
public interface ThemeMediaReplace extends EssentialEntity {

    Theme getTheme();

    void setTheme(Theme theme);
}
