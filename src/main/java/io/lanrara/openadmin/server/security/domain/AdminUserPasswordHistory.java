package io.lanrara.openadmin.server.security.domain;

import java.io.Serializable;

/**
 * One former password of an admin user (type only).
 */
public interface AdminUserPasswordHistory extends Serializable {
}
