package io.lanrara.openadmin.server.security.domain;

import java.io.Serializable;

/**
 * One login of an admin user (type only).
 */
public interface AdminUserLoginHistory extends Serializable {
}
