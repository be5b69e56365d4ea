/*
 * JPA entity for a site stored in T_SITE and cached in the blSiteElements region, with
 * joined-table inheritance. The site type is stored as a string key and converted in the
 * accessors, and the default flag is a nullable Boolean read as false when null. A site links to a
 * site marker (another site), a theme, its domains and the sites shared with it through
 * T_SITE_SHARE_XREF. Its domains are fetched eagerly and cascade every operation. The named query
 * reads the ids of those shared sites for one site id.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.site.domain.SiteDomain;
import io.lanrara.common.site.domain.SiteDomainImpl;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeImpl;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.EnumTypeUtil;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Site entity; the site type is stored as its key. Domains are fetched eagerly since the site is
 * used outside the session it was read in (request context, HTTP session).
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
@NamedQuery(name = "BC_READ_SITE_SHARE_SITE_XREF_BY_SITE",
        query = "SELECT shared.id FROM SiteImpl s JOIN s.sharedSites shared WHERE s.id = :siteId")
public class SiteImpl implements Site {

    @Id
    @IdGenerator(value = "SiteId", columnName = "SITE_ID")
    protected Long id;

    @Column(name = "NAME")
    protected String name;

    /**
     * Holds the SiteType key; getSiteType and setSiteType convert between the key and the object.
     */
    @Column(name = "SITE_TYPE")
    protected String siteType;

    /**
     * Nullable column: a site saved without a flag reads as not default.
     */
    @Column(name = "IS_DEFAULT")
    protected Boolean defaultSite;

    /**
     * Self-reference to another site row through SITE_MARKER_ID, exposed as the SiteMarker
     * accessors.
     */
    @ManyToOne(targetEntity = SiteImpl.class)
    @JoinColumn(name = "SITE_MARKER_ID")
    protected Site siteMarker;

    @ManyToOne(targetEntity = ThemeImpl.class)
    @JoinColumn(name = "THEME_ID")
    protected Theme theme;

    /**
     * Owned by the site field of SiteDomainImpl, so the domain rows hold the foreign key. Cascade
     * ALL means persisting, merging or removing a site does the same to its domains.
     */
    @OneToMany(mappedBy = "site", targetEntity = SiteDomainImpl.class, fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    protected List<SiteDomain> siteDomains = new ArrayList<>();

    /**
     * Unidirectional join: SITE_ID is this site and SHARE_SITE_ID is each shared site. The named
     * query above walks the same join to select only the shared ids.
     */
    @ManyToMany(targetEntity = SiteImpl.class)
    @JoinTable(name = "T_SITE_SHARE_XREF", joinColumns = @JoinColumn(name = "SITE_ID"),
            inverseJoinColumns = @JoinColumn(name = "SHARE_SITE_ID"))
    protected List<Site> sharedSites = new ArrayList<>();

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public SiteType getSiteType() {
        return EnumTypeUtil.getEnumType(SiteType.class, siteType, null);
    }

    @Override
    public void setSiteType(SiteType siteType) {
        // Null stores null; otherwise only the type key is written to the column.
        this.siteType = siteType == null ? null : siteType.getType();
    }

    @Override
    public boolean isDefaultSite() {
        // Null and FALSE both give false; only a stored TRUE gives true.
        return Boolean.TRUE.equals(defaultSite);
    }

    @Override
    public void setDefaultSite(Boolean defaultSite) {
        this.defaultSite = defaultSite;
    }

    @Override
    public Site getSiteMarker() {
        return siteMarker;
    }

    @Override
    public void setSiteMarker(Site siteMarker) {
        this.siteMarker = siteMarker;
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    @Override
    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    @Override
    public List<SiteDomain> getSiteDomains() {
        return siteDomains;
    }

    @Override
    public void setSiteDomains(List<SiteDomain> siteDomains) {
        this.siteDomains = siteDomains;
    }

    @Override
    public List<Site> getSharedSites() {
        return sharedSites;
    }

    @Override
    public void setSharedSites(List<Site> sharedSites) {
        this.sharedSites = sharedSites;
    }
}
