/*
 * Unit test of the agreement holder. Agreements are kept by alias and ordered by priority, with a
 * null priority placed last. They can be filtered by taxonomy, and a null taxonomy matches the
 * agreements that have none.
 */
package io.lanrara.common.site.domain.dto;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class SiteAgreementDTOTest {

    static SiteAgreementContentDTO agreement(String alias, String taxonomy, Integer priority) {
        return SiteAgreementContentDTO.builder().alias(alias).taxonomy(taxonomy).priority(priority).build();
    }

    @Test
    void keepsAgreementsByPriorityAndFiltersByTaxonomy() {
        SiteAgreementDTO dto = new SiteAgreementDTO("v1").addAgreement(agreement("privacy", "JOIN", 2))
                .addAgreement(agreement("marketing", null, null)).addAgreement(agreement("terms", "JOIN", 1))
                .addAgreement(agreement("age", "ORDER", 3));
        // Priorities 1, 2 and 3 come first, in order, and the entry with a null priority follows
        // them.
        assertThat(dto.getAgreements().keySet()).containsExactly("terms", "privacy", "age", "marketing");
        // a repeated alias keeps the entry that sorts last, at its own place
        dto.addAgreement(agreement("terms", "JOIN", 4));
        // Adding terms again with priority 4 moves it after age, at priority 3, and before the
        // null-priority entry.
        assertThat(dto.getAgreements().keySet()).containsExactly("privacy", "age", "terms", "marketing");
        assertThat(dto.getAgreement("terms").getPriority()).isEqualTo(4);

        assertThat(dto.getAgreementsByTaxonomy("JOIN").keySet()).containsExactly("privacy", "terms");
        assertThat(dto.getAgreementsByTaxonomy(null).keySet()).containsExactly("marketing");
        assertThat(dto.getAgreementsByTaxonomy("NONE")).isEmpty();
        // Version matching compares against the version that was given to the constructor.
        assertThat(dto.isMatchedVersion("v1") && !dto.isMatchedVersion("v2")).isTrue();
    }
}
