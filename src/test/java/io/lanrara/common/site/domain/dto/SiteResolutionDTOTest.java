/*
 * Unit test of site resolution values. getValue maps a resolution name to the matching field and
 * gives null for a name it does not map or for blank input. equal compares such a value with a
 * string.
 */
package io.lanrara.common.site.domain.dto;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.common.site.service.type.SiteType;

import org.junit.jupiter.api.Test;

class SiteResolutionDTOTest {

    @Test
    void readsValuesByResolutionNameAndStripsTheDomainPrefix() {
        SiteResolutionDTO dto = SiteResolutionDTO.builder().siteType(SiteType.FRONT).domain("shop.example.test")
                .domainPrefix("shop").contextPath("/kr").port("8080").build();
        assertThat(dto.getValue("DOMAIN")).isEqualTo("shop.example.test");
        assertThat(dto.getValue("DOMAIN_PREFIX")).isEqualTo("shop");
        assertThat(dto.getValue("CONTEXT_PATH")).isEqualTo("/kr");
        assertThat(dto.getValue("PORT")).isEqualTo("8080");
        // SITE_TYPE is set on the builder, yet getValue still gives null for that name.
        assertThat(dto.getValue("SITE_TYPE")).isNull();
        assertThat(dto.getValue(" ")).isNull();
        assertThat(dto.equal("PORT", "8080")).isTrue();
        // Both comparisons are false: the port differs, and a domain matches only in full, not by
        // its ending.
        assertThat(dto.equal("PORT", "80") || dto.equal("DOMAIN", "example.test")).isFalse();

        // Stripping returns the same object and removes the prefix together with the dot that
        // follows it from the domain.
        assertThat(dto.stripDomainPrefix()).isSameAs(dto);
        assertThat(dto.getDomain()).isEqualTo("example.test");
        // Without a domain there is nothing to strip, and the method returns null.
        assertThat(SiteResolutionDTO.builder().domainPrefix("shop").build().stripDomainPrefix()).isNull();
    }
}
