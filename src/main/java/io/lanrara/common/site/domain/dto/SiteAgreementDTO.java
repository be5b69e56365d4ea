/*
 * Holds the agreement texts of one version code, keyed by alias. The keys are kept in the order
 * given by SiteAgreementContentDTO's compareTo. Lookups by taxonomy filter that map and memoize
 * each result in a synchronized map, so a repeated taxonomy returns the stored map.
 */
package io.lanrara.common.site.domain.dto;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

@EqualsAndHashCode
@ToString
public class SiteAgreementDTO implements Serializable {

    @Getter
    private String versionCode;
    @Getter
    private Map<String, SiteAgreementContentDTO> agreements = new LinkedHashMap<>();
    /**
     * Filled lazily by getAgreementsByTaxonomy, one alias map per taxonomy requested.
     */
    private Map<String, Map<String, SiteAgreementContentDTO>> agreementsByTaxonomy = Collections.synchronizedMap(new HashMap<>(100));

    public SiteAgreementDTO(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Copies the current values, appends the new one, sorts them and rebuilds the map. If two
     * contents share an alias, the one later in sorted order keeps the key.
     */
    public SiteAgreementDTO addAgreement(SiteAgreementContentDTO value) {
        if (this.agreements == null) {
            this.agreements = new LinkedHashMap<>();
        }
        List<SiteAgreementContentDTO> list = this.agreements.values().stream().collect(Collectors.toList());
        list.add(value);
        // A single element needs no sorting.
        if (list.size() > 1) {
            Collections.sort(list, SiteAgreementContentDTO::compareTo);
        }
        // re-insert in sorted order; existing keys would otherwise keep their old position
        this.agreements.clear();
        for (SiteAgreementContentDTO dto : list) {
            this.agreements.remove(dto.getAlias());
            this.agreements.put(dto.getAlias(), dto);
        }
        return this;
    }

    public Map<String, SiteAgreementContentDTO> getAgreementsByTaxonomy(String taxonomy) {
        if (this.agreements == null) {
            return null;
        }
        // Returns the memoized map for a taxonomy that was asked for before.
        if (MapUtils.isNotEmpty(this.agreementsByTaxonomy) && this.agreementsByTaxonomy.containsKey(taxonomy)) {
            return this.agreementsByTaxonomy.get(taxonomy);
        }
        Map<String, SiteAgreementContentDTO> agreementByTaxonomy = new LinkedHashMap<>();
        for (SiteAgreementContentDTO dto : this.agreements.values()) {
            // The null-safe comparison lets a null taxonomy match contents whose taxonomy is null.
            if (StringUtils.equals(dto.getTaxonomy(), taxonomy)) {
                agreementByTaxonomy.put(dto.getAlias(), dto);
            }
        }
        this.agreementsByTaxonomy.put(taxonomy, agreementByTaxonomy);
        return agreementByTaxonomy;
    }

    public SiteAgreementContentDTO getAgreement(String alias) {
        if (this.agreements == null) {
            return null;
        }
        // An unknown alias yields null.
        return this.agreements.getOrDefault(alias, null);
    }

    /**
     * The check is null-safe: two null codes count as a match.
     */
    public boolean isMatchedVersion(String versionCode) {
        return StringUtils.equals(versionCode, this.versionCode);
    }

}
