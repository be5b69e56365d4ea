package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SiteAware;

/**
 * A named value attached to a site.
 */
public interface SiteAttribute extends EssentialEntity, SiteAware {

    String getName();

    void setName(String name);

    String getValue();

    void setValue(String value);
}
