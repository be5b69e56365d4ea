package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.Priority;
import io.lanrara.common.jpa.domain.template.SiteAware;

/**
 * A site's value for a theme field, ordered by priority.
 */
public interface SiteThemeField extends EssentialEntity, SiteAware, Priority {

    String getName();

    void setName(String name);

    String getValue();

    void setValue(String value);
}
