/*
 * Serializable value object for one site agreement, built with Lombok, whose natural order sorts
 * agreements by priority.
 */
package io.lanrara.common.site.domain.dto;

import java.io.Serializable;
import java.util.Comparator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One agreement of a SiteAgreementDTO; ordered by priority, lower first, a null priority last.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class SiteAgreementContentDTO implements Serializable, Comparable<SiteAgreementContentDTO> {

    private String alias;
    private String taxonomy;
    private String title;
    private String contents;
    private Integer priority;
    private boolean require;

    @Override
    public int compareTo(SiteAgreementContentDTO o) {
        // Only priority is compared, nulls last: priorities 2, null, 1 sort as 1, 2, null, and two
        // agreements with equal or null priority compare as 0 whatever their other fields.
        return Comparator.nullsLast(Comparator.<Integer>naturalOrder()).compare(priority, o.priority);
    }
}
