/*
 * Checks AdminUserDTO's copy factory on a user built with the builder and Mockito mocks. The
 * one-argument form copies every plain field, keeps the same role objects and turns each
 * permission into an AdminPermissionDTO carrying its id, name and description. Passing false
 * copies the same plain fields but leaves both collections null.
 */
package org.dalnovan.openadmin.server.security.domain.dto;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.Map;
import java.util.Set;

import org.dalnovan.common.sandbox.domain.SandBox;
import org.dalnovan.openadmin.server.security.domain.AdminPermission;
import org.dalnovan.openadmin.server.security.domain.AdminRole;
import org.dalnovan.openadmin.server.security.domain.AdminUserAttribute;
import org.dalnovan.openadmin.server.service.type.ContextType;
import org.junit.jupiter.api.Test;

class AdminUserDTOTest {

    @Test
    void copiesTheUserAndWithHierarchyItsRolesAndPermissions() {
        SandBox sandBox = mock(SandBox.class);
        AdminRole role = mock(AdminRole.class);
        AdminUserAttribute attribute = mock(AdminUserAttribute.class);
        AdminPermission permission = mock(AdminPermission.class);
        // Only the three getters checked on the permission DTO are stubbed; the role and attribute
        // mocks are only compared by identity.
        when(permission.getId()).thenReturn(5L);
        when(permission.getName()).thenReturn("PERMISSION_ORDER");
        when(permission.getDescription()).thenReturn("Orders");
        ContextType contextType = new ContextType("TFLOW_SITE", "Site");
        AdminUserDTO user = AdminUserDTO.builder().id(7L).name("Kim").login("kim").email("kim@shop.test")
                .phoneNumber("010").contextType(contextType).contextKey("shop").overrideSandBox(sandBox)
                .additionalFields(Map.of("grade", attribute)).flatAdditionalFields(Map.of("grade", "A"))
                .lastUsedSandBoxId(3L).allRoles(Set.of(role)).allPermissions(Set.of(permission)).build();
        // The names and values line up by index, and extracting reads the properties in this
        // order, so containsExactly compares them pair by pair.
        String[] copied = {"id", "name", "login", "email", "phoneNumber", "contextType", "contextKey", "overrideSandBox",
                "additionalFields", "flatAdditionalFields", "lastUsedSandBoxId"};
        Object[] values = {7L, "Kim", "kim", "kim@shop.test", "010", contextType, "shop", sandBox,
                Map.of("grade", attribute), Map.of("grade", "A"), 3L};

        AdminUserDTO copy = AdminUserDTO.getAdminUserDTO(user);
        assertThat(copy).extracting(copied).containsExactly(values);
        // Roles come across as the same mock objects, whereas each permission is rebuilt as a DTO.
        assertThat(copy.getAllRoles()).containsExactly(role);
        assertThat(copy.getAllPermissions()).singleElement().isInstanceOf(AdminPermissionDTO.class)
                .extracting("id", "name", "description").containsExactly(5L, "PERMISSION_ORDER", "Orders");

        AdminUserDTO flat = AdminUserDTO.getAdminUserDTO(user, false);
        assertThat(flat).extracting(copied).containsExactly(values);
        // With false, allRoles and allPermissions both stay null instead of becoming empty sets.
        assertThat(flat).extracting("allRoles", "allPermissions").containsOnlyNulls();
    }
}
