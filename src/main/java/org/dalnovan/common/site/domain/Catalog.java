package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.service.type.SharedType;

/**
 * A catalog, shared globally or dedicated to its sites.
 */
public interface Catalog extends EssentialEntity {

    String getName();

    void setName(String name);

    SharedType getSharedType();

    void setSharedType(SharedType sharedType);
}
