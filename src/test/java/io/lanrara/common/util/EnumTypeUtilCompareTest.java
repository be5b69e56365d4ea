package io.lanrara.common.util;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.common.site.service.type.SiteType;

import org.junit.jupiter.api.Test;

class EnumTypeUtilCompareTest {

    @Test
    void equalsAndContainsTreatNullsAsValues() {
        assertThat(EnumTypeUtil.equals(SiteType.ADMIN, SiteType.ADMIN)).isTrue();
        assertThat(EnumTypeUtil.equals(null, null)).isTrue();
        assertThat(EnumTypeUtil.equals(SiteType.ADMIN, null) || EnumTypeUtil.equals(null, SiteType.ADMIN)
                || EnumTypeUtil.equals(SiteType.ADMIN, SiteType.FRONT)).isFalse();
        assertThat(EnumTypeUtil.contains(SiteType.FRONT, SiteType.ADMIN, SiteType.FRONT)).isTrue();
        assertThat(EnumTypeUtil.contains(null, SiteType.ADMIN, null)).isTrue();
        assertThat(EnumTypeUtil.contains(SiteType.FRONT, SiteType.ADMIN) || EnumTypeUtil.contains(null)).isFalse();
    }
}
