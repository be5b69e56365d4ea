/*
 * Builds a standalone AdminPermission value from any AdminPermission. It copies id, name and
 * description, and optionally the direct children. Lombok generates the accessors, equals and
 * hashCode, the builder and both constructors.
 */
package org.dalnovan.openadmin.server.security.domain.dto;

import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.dalnovan.openadmin.server.security.domain.AdminPermission;

/**
 * A detached copy of a permission.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AdminPermissionDTO implements AdminPermission {

    private Long id;
    private String name;
    private String description;
    /**
     * Stays null unless the hierarchy is requested and the source has a non-null set of children.
     */
    private Set<AdminPermission> allChildPermissions;

    /**
     * With includeHierarchy, the child permissions are copied too (one level, without theirs).
     */
    public static AdminPermissionDTO getAdminPermissionDTO(AdminPermission permission, boolean includeHierarchy) {
        AdminPermissionDTO dto = AdminPermissionDTO.builder()
                .id(permission.getId())
                .name(permission.getName())
                .description(permission.getDescription())
                .build();
        if (includeHierarchy && permission.getAllChildPermissions() != null) {
            // Children are copied with includeHierarchy false, so grandchildren are dropped.
            // Because the result is a Set, children that are equal by Lombok's equals over id,
            // name, description and children collapse into one.
            dto.setAllChildPermissions(permission.getAllChildPermissions().stream()
                    .map(child -> getAdminPermissionDTO(child, false)).collect(Collectors.toSet()));
        }
        return dto;
    }
}
