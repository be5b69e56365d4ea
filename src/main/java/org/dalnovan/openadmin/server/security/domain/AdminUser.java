/*
 * Describes an admin user account: login and password, contact data, the context type and key the
 * user belongs to, roles and permissions, sandbox choice, extra named attributes, and login and
 * password history. Several values can only be read through this interface.
 */
package org.dalnovan.openadmin.server.security.domain;

import io.lanrara.openadmin.server.security.domain.AdminUserLoginHistory;
import io.lanrara.openadmin.server.security.domain.AdminUserPasswordHistory;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dalnovan.common.sandbox.domain.SandBox;
import org.dalnovan.openadmin.server.service.type.ContextType;

/**
 * An admin user: identity, context, roles and permissions, and login/password bookkeeping.
 */
public interface AdminUser extends Serializable {

    Long getId();

    void setId(Long id);

    String getName();

    void setName(String name);

    String getLogin();

    void setLogin(String login);

    String getPassword();

    void setPassword(String password);

    /**
     * Has its own getter and setter, separate from getPassword.
     */
    String getUnencodedPassword();

    void setUnencodedPassword(String unencodedPassword);

    String getEmail();

    void setEmail(String email);

    String getPhoneNumber();

    void setPhoneNumber(String phoneNumber);

    ContextType getContextType();

    void setContextType(ContextType contextType);

    String getContextKey();

    void setContextKey(String contextKey);

    /**
     * Roles and permissions are held as separate sets, and each AdminPermission can carry its own
     * child permissions.
     */
    Set<AdminRole> getAllRoles();

    void setAllRoles(Set<AdminRole> allRoles);

    Set<AdminPermission> getAllPermissions();

    void setAllPermissions(Set<AdminPermission> allPermissions);

    SandBox getOverrideSandBox();

    void setOverrideSandBox(SandBox overrideSandBox);

    Long getLastUsedSandBoxId();

    void setLastUsedSandBoxId(Long lastUsedSandBoxId);

    /**
     * A String-to-String map next to getAdditionalFields, which maps names to AdminUserAttribute
     * objects. The interface declares no setter for this map.
     */
    Map<String, String> getFlatAdditionalFields();

    Map<String, AdminUserAttribute> getAdditionalFields();

    void setAdditionalFields(Map<String, AdminUserAttribute> additionalFields);

    List<AdminUserLoginHistory> getAdminUserLoginHistories();

    void setAdminUserLoginHistories(List<AdminUserLoginHistory> adminUserLoginHistories);

    List<AdminUserPasswordHistory> getAdminUserPasswordHistories();

    void setAdminUserPasswordHistories(List<AdminUserPasswordHistory> adminUserPasswordHistories);

    /**
     * The interface declares no setter for either date.
     */
    LocalDateTime getLastPasswordChangedDate();

    LocalDateTime getLastLoginDate();

    /**
     * Allowed addresses come in two forms: a single string with a setter, and a list with no
     * setter.
     */
    String getAllowedIpAddress();

    void setAllowedIpAddress(String allowedIpAddress);

    List<String> getAllowedIpAddresses();

    /**
     * The interface declares no setter for this count.
     */
    Integer getLoginFailedCount();
}
