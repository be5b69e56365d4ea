package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

/**
 * A media file linked to a theme.
 */
public interface ThemeMediaXref extends EssentialEntity {

    Theme getTheme();

    void setTheme(Theme theme);
}
