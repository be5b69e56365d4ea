package org.dalnovan.openadmin.server.security.domain;

import java.io.Serializable;

/**
 * A role granted to admin users.
 */
public interface AdminRole extends Serializable {

    Long getId();

    String getName();
}
