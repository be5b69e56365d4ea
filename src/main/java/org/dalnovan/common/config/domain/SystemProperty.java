package org.dalnovan.common.config.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

/**
 * A stored configuration property (name, value): it wins over the application's properties of the same name.
 */
public interface SystemProperty extends EssentialEntity {

    String getName();

    void setName(String name);

    String getValue();

    void setValue(String value);

}
