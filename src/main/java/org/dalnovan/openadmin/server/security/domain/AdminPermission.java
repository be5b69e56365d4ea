package org.dalnovan.openadmin.server.security.domain;

import java.io.Serializable;
import java.util.Set;

/**
 * A permission; its hierarchy is the child permissions it grants.
 */
public interface AdminPermission extends Serializable {

    Long getId();

    void setId(Long id);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    Set<AdminPermission> getAllChildPermissions();

    void setAllChildPermissions(Set<AdminPermission> allChildPermissions);
}
