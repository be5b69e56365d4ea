/*
 * Records how a request was matched to a site: the site type, domain, domain prefix, context path
 * and port. getValue maps a fixed name to one of the four string fields so callers can compare by
 * name. The Lombok toString output also forms the session attribute key.
 */
package io.lanrara.common.site.domain.dto;

import io.lanrara.common.site.service.type.SiteType;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;

@Builder
@Getter
@AllArgsConstructor
@ToString
public class SiteResolutionDTO implements Serializable {

    private static final String SESSION_SITE_VAR = "SESSION_SITE_VAR";

    private SiteType siteType;
    private String domain;
    private String domainPrefix;
    private String contextPath;
    private String port;

    /**
     * A blank name or any name other than the four listed returns null. siteType cannot be read
     * this way.
     */
    public String getValue(String name) {
        if (StringUtils.isBlank(name)) {
            return null;
        }
        String value = null;
        switch (name) {
            case "DOMAIN":
                value = this.getDomain();
                break;
            case "DOMAIN_PREFIX":
                value = this.getDomainPrefix();
                break;
            case "CONTEXT_PATH":
                value = this.getContextPath();
                break;
            case "PORT":
                value = this.getPort();
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Because unknown names give null, equal("FOO", null) returns true.
     */
    public boolean equal(String name, String value) {
        return StringUtils.equals(this.getValue(name), value);
    }

    public SiteResolutionDTO stripDomainPrefix() {
        if (this.domain == null) {
            return null;
        }
        // Drops the prefix plus one separator character and changes this instance. For example,
        // domain "m.example.com" with prefix "m" becomes substring(2), "example.com".
        this.domain = this.domain.substring(this.domainPrefix.length() + 1);
        return this;
    }

    public String getSessionAttributeName() {
        // The key holds every field through toString, so DTOs with equal values share one
        // attribute name and changing any field gives a different key.
        return SESSION_SITE_VAR + "_" + this.toString();
    }
}
