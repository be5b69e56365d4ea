/*
 * Checks the theme field kinds listed by EnumTypeUtil: eleven kinds led by STRING, orders stepping
 * by 100 with list position, and a field type that depends on whether a kind names an entity
 * class; exactly five kinds do, MENU_LOOKUP among them.
 */
package io.lanrara.common.site.service.type;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.common.util.EnumTypeUtil;

import java.util.List;

import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.junit.jupiter.api.Test;

class ThemeFieldTypeTest {

    @Test
    void listsKindsByOrderEachWithItsFieldType() {
        List<ThemeFieldType> types = EnumTypeUtil.getTypes(ThemeFieldType.class);
        assertThat(types).hasSize(11).first().isSameAs(ThemeFieldType.STRING);
        for (int i = 0; i < types.size(); i++) {
            ThemeFieldType type = types.get(i);
            // Position i must hold order 100 × (i + 1), so the first kind is 100 and the eleventh
            // 1100, which means the list comes back sorted by order.
            assertThat(type.getOrder()).isEqualTo(100 * (i + 1));
            // plain kinds map to the field type of their name; lookups to a foreign key on their entity class
            assertThat(type.getFieldType()).isEqualTo(type.getImplClassName() == null
                    ? SupportedFieldType.valueOf(type.getType()) : SupportedFieldType.ADDITIONAL_FOREIGN_KEY);
        }
        assertThat(types).filteredOn(t -> t.getImplClassName() != null).hasSize(5).contains(ThemeFieldType.MENU_LOOKUP);
    }
}
