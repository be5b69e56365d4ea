/*
 * Exercises EnumTypeUtil on SiteType and on the local Ranked type: lookup by key with and without
 * a default, listing by order, and the equals and contains helpers that accept nulls.
 */
package io.lanrara.common.util;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.site.service.type.SiteType;

import org.junit.jupiter.api.Test;

class EnumTypeUtilTest {

    // declared so that neither declaration nor key order is the order: "B" (1) comes before "A" (2)
    static class Ranked extends EnumType<Ranked> {
        static final Ranked SECOND = new Ranked(2, "A", "a");
        static final Ranked FIRST = new Ranked(1, "B", "b");

        /**
         * Passes order, key and friendly name to EnumType; only the order decides where a constant
         * lands in getTypes.
         */
        Ranked(int order, String type, String friendlyType) {
            super(order, type, friendlyType);
        }
    }

    @Test
    void findsTypesByKeyWithDefaultAndListsThemInOrder() {
        assertThat(EnumTypeUtil.getEnumType(SiteType.class, "ADMIN", SiteType.FRONT)).isSameAs(SiteType.ADMIN);
        // An unknown key and a blank key both give back the default rather than null.
        assertThat(EnumTypeUtil.getEnumType(SiteType.class, "NONE", SiteType.FRONT)).isSameAs(SiteType.FRONT);
        assertThat(EnumTypeUtil.getEnumType(SiteType.class, " ", SiteType.FRONT)).isSameAs(SiteType.FRONT);
        // the class literal has not run Ranked's initializer yet: the lookup must still find its constants
        assertThat((Ranked) EnumTypeUtil.getEnumType(Ranked.class, "B")).isSameAs(Ranked.FIRST);
        // FIRST comes first because its order is 1, even though it is declared after SECOND.
        assertThat(EnumTypeUtil.<Ranked>getTypes(Ranked.class)).containsExactly(Ranked.FIRST, Ranked.SECOND);
    }

    @Test
    void equalsAndContainsTreatNullsAsValues() {
        assertThat(EnumTypeUtil.equals(SiteType.ADMIN, SiteType.ADMIN)).isTrue();
        // Two nulls count as equal, while a null against a constant, or two different constants,
        // do not.
        assertThat(EnumTypeUtil.equals(null, null)).isTrue();
        assertThat(EnumTypeUtil.equals(SiteType.ADMIN, null) || EnumTypeUtil.equals(null, SiteType.ADMIN)
                || EnumTypeUtil.equals(SiteType.ADMIN, SiteType.FRONT)).isFalse();
        assertThat(EnumTypeUtil.contains(SiteType.FRONT, SiteType.ADMIN, SiteType.FRONT)).isTrue();
        // The first argument is sought among the rest, so a null finds a null candidate.
        assertThat(EnumTypeUtil.contains(null, SiteType.ADMIN, null)).isTrue();
        // With no candidates at all, as in contains(null), nothing matches.
        assertThat(EnumTypeUtil.contains(SiteType.FRONT, SiteType.ADMIN) || EnumTypeUtil.contains(null)).isFalse();
    }
}
