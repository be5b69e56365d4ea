package org.dalnovan.common.admin.domain;

/**
 * An entity the admin labels by a main name.
 */
public interface AdminMainEntity {

    String getMainEntityName();
}
