/*
 * Holds a detached copy of an admin user that any AdminUser implementation can be turned into. The
 * static factory copies the scalar fields and, when asked, the role and permission sets;
 * permissions are routed through withAdminPermission so each one is stored in DTO form. Roles and
 * permissions can also be added one at a time with the chaining with-methods, which create their
 * sets on first use. Login history, login and password-change dates, allowed IP addresses and
 * failed-login count are not held at all: those getters return null and the matching setters
 * discard their argument.
 */
package org.dalnovan.openadmin.server.security.domain.dto;

import io.lanrara.openadmin.server.security.domain.AdminUserLoginHistory;
import io.lanrara.openadmin.server.security.domain.AdminUserPasswordHistory;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.dalnovan.common.sandbox.domain.SandBox;
import org.dalnovan.openadmin.server.security.domain.AdminPermission;
import org.dalnovan.openadmin.server.security.domain.AdminRole;
import org.dalnovan.openadmin.server.security.domain.AdminUser;
import org.dalnovan.openadmin.server.security.domain.AdminUserAttribute;
import org.dalnovan.openadmin.server.service.type.ContextType;

/**
 * Lombok builds equals and hashCode from every instance field, including the role and permission
 * sets, so adding a role or permission changes the hash code. The builder fills fields through the
 * all-args constructor, and any field not given to it stays null.
 */
@EqualsAndHashCode
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AdminUserDTO implements AdminUser {
    /**
     * Creates the role set on first use and returns this for chaining. Unlike permissions, the
     * role is stored as passed, so duplicates are judged by the AdminRole implementation's own
     * equality.
     */
    public AdminUserDTO withAdminRole(AdminRole adminRole) {
        if (allRoles == null) {
            allRoles = new HashSet<>();
        }
        allRoles.add(adminRole);
        return this;
    }

    /**
     * Adds a permission. The permission is converted to its DTO form before storing, so duplicates
     * are judged by the DTO's equality.
     */
    public AdminUserDTO withAdminPermission(AdminPermission adminPermission) {
        if (allPermissions == null) {
            allPermissions = new HashSet<>();
        }
        allPermissions.add(AdminPermissionDTO.getAdminPermissionDTO(adminPermission, false));
        return this;
    }


    /**
     * Same as the two-argument form with includeHierarchy set to true, so roles and permissions
     * are copied.
     */
    public static AdminUserDTO getAdminUserDTO(AdminUser adminUser) {
        return getAdminUserDTO(adminUser, true);
    }

    /**
     * The two additional-field maps and the override sandbox are handed to the builder by
     * reference, not copied. Password, unencodedPassword, activeStatusFlag and the password
     * histories are not read from the source and stay null. A null adminUser throws
     * NullPointerException at the first getter call.
     */
    public static AdminUserDTO getAdminUserDTO(AdminUser adminUser, boolean includeHierarchy) {
        AdminUserDTO dto = AdminUserDTO.builder()
                .id(adminUser.getId())
                .name(adminUser.getName())
                .login(adminUser.getLogin())
                .email(adminUser.getEmail())
                .phoneNumber(adminUser.getPhoneNumber())
                .contextType(adminUser.getContextType())
                .contextKey(adminUser.getContextKey())
                .overrideSandBox(adminUser.getOverrideSandBox())
                .additionalFields(adminUser.getAdditionalFields())
                .flatAdditionalFields(adminUser.getFlatAdditionalFields())
                .lastUsedSandBoxId(adminUser.getLastUsedSandBoxId())
                .build();
        // When includeHierarchy is false, both allRoles and allPermissions stay null. Roles go
        // into a new HashSet, so adding to the DTO's set leaves the source's set unchanged, though
        // the role objects themselves are shared. The two sets differ on empty input: a source
        // with an empty role set yields an empty set, but a source with an empty permission set
        // makes no withAdminPermission call, so allPermissions stays null.
        if (includeHierarchy) {
            if (adminUser.getAllRoles() != null) {
                dto.setAllRoles(new HashSet<>(adminUser.getAllRoles()));
            }
            if (adminUser.getAllPermissions() != null) {
                adminUser.getAllPermissions().forEach(permission -> dto.withAdminPermission(permission));
            }
        }
        return dto;

    }

    /**
     * This and the following login-history, date, IP-address and failed-count accessors hold no
     * state: getters always return null and setters ignore their argument.
     */
    @Override
    public List<AdminUserLoginHistory> getAdminUserLoginHistories() {
        return null;
    }

    @Override
    public void setAdminUserLoginHistories(List<AdminUserLoginHistory> adminUserLoginHistories) {
    }

    @Override
    public LocalDateTime getLastPasswordChangedDate() {
        return null;
    }


    @Override
    public LocalDateTime getLastLoginDate() {
        return null;
    }


    @Override
    public String getAllowedIpAddress() {
        return null;
    }


    @Override
    public void setAllowedIpAddress(String allowedIpAddress) {
    }

    @Override
    public List<String> getAllowedIpAddresses() {
        return null;
    }

    @Override
    public Integer getLoginFailedCount() {
        return null;
    }


    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getLogin() {
        return this.login;
    }

    /**
     * Both the password and the unencoded password are kept in separate fields and are set only
     * through the builder or the setters.
     */
    @Override
    public String getPassword() {
        return this.password;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public ContextType getContextType() {
        return this.contextType;
    }

    @Override
    public String getContextKey() {
        return this.contextKey;
    }

    @Override
    public Set<AdminRole> getAllRoles() {

        return this.allRoles;
    }

    @Override
    public String getUnencodedPassword() {
        return this.unencodedPassword;
    }

    @Override
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Not part of the AdminUser interface; the flag is reachable only through this class, its
     * builder or its setter.
     */
    public Boolean getActiveStatusFlag() {
        return this.activeStatusFlag;
    }

    @Override
    public SandBox getOverrideSandBox() {
        return this.overrideSandBox;
    }

    @Override
    public Set<AdminPermission> getAllPermissions() {
        return this.allPermissions;
    }

    @Override
    public Map<String, String> getFlatAdditionalFields() {
        return this.flatAdditionalFields;
    }

    @Override
    public Map<String, AdminUserAttribute> getAdditionalFields() {
        return this.additionalFields;
    }

    /**
     * Unlike login histories, password histories are stored, though the factory never fills them.
     */
    @Override
    public List<AdminUserPasswordHistory> getAdminUserPasswordHistories() {
        return this.adminUserPasswordHistories;
    }

    @Override
    public Long getLastUsedSandBoxId() {
        return this.lastUsedSandBoxId;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setLogin(String login) {
        this.login = login;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setContextType(ContextType contextType) {
        this.contextType = contextType;
    }

    @Override
    public void setContextKey(String contextKey) {
        this.contextKey = contextKey;
    }

    /**
     * Stores the given set itself, so a later withAdminRole adds into the caller's set.
     */
    @Override
    public void setAllRoles(Set<AdminRole> allRoles) {
        this.allRoles = allRoles;
    }

    @Override
    public void setUnencodedPassword(String unencodedPassword) {
        this.unencodedPassword = unencodedPassword;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setActiveStatusFlag(Boolean activeStatusFlag) {
        this.activeStatusFlag = activeStatusFlag;
    }

    @Override
    public void setOverrideSandBox(SandBox overrideSandBox) {
        this.overrideSandBox = overrideSandBox;
    }

    /**
     * Stores the set as given, without the DTO conversion that withAdminPermission applies, so
     * elements added here may be of any AdminPermission type.
     */
    @Override
    public void setAllPermissions(Set<AdminPermission> allPermissions) {
        this.allPermissions = allPermissions;
    }

    public void setFlatAdditionalFields(Map<String, String> flatAdditionalFields) {
        this.flatAdditionalFields = flatAdditionalFields;
    }

    @Override
    public void setAdditionalFields(Map<String, AdminUserAttribute> additionalFields) {
        this.additionalFields = additionalFields;
    }

    @Override
    public void setAdminUserPasswordHistories(List<AdminUserPasswordHistory> adminUserPasswordHistories) {
        this.adminUserPasswordHistories = adminUserPasswordHistories;
    }

    @Override
    public void setLastUsedSandBoxId(Long lastUsedSandBoxId) {
        this.lastUsedSandBoxId = lastUsedSandBoxId;
    }


    /**
     * Field names match the builder methods used by getAdminUserDTO.
     */
    private Long id;
    private String name;
    private String login;
    private String password;
    private String email;
    private ContextType contextType;
    private String contextKey;
    private Set<AdminRole> allRoles;
    private String unencodedPassword;
    private String phoneNumber;
    private Boolean activeStatusFlag;
    private SandBox overrideSandBox;
    private Set<AdminPermission> allPermissions;
    private Map<String, String> flatAdditionalFields;
    private Map<String, AdminUserAttribute> additionalFields;
    private List<AdminUserPasswordHistory> adminUserPasswordHistories;
    private Long lastUsedSandBoxId;
}
