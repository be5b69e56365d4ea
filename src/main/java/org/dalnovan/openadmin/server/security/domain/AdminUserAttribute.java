package org.dalnovan.openadmin.server.security.domain;

import java.io.Serializable;

/**
 * An additional named value of an admin user.
 */
public interface AdminUserAttribute extends Serializable {

    String getName();

    String getValue();
}
