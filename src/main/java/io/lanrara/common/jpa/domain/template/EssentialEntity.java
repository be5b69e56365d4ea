package io.lanrara.common.jpa.domain.template;

import java.io.Serializable;

/**
 * An entity with a generated numeric id.
 */
public interface EssentialEntity extends Serializable {

    Long getId();

    void setId(Long id);

}
