package io.lanrara.common.jpa.domain.template;

/**
 * An entity that is archived instead of deleted.
 */
public interface SoftDelete {

    Boolean getArchived();

    void setArchived(Boolean archived);

}
