/*
 * A name and value owned by one theme; Theme's attribute map keys these by that name.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

/**
 * A named value of a theme.
 */
public interface ThemeAttribute extends EssentialEntity {

    Theme getTheme();

    void setTheme(Theme theme);

    String getName();

    void setName(String name);

    String getValue();

    void setValue(String value);
}
