/*
 * Maps a site's name/value attribute to the T_SITE_ATTRIBUTE table, with a many-to-one link to its
 * site and plain accessors for each column. Rows are cached in the blSiteElements region with
 * non-strict read-write caching, so a cached value can briefly lag behind an update. The named
 * query BC_READ_SITE_ATTRIBUTES loads every attribute of one site, matching on the site's id bound
 * to the SITE_ID parameter.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Site attribute entity.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_ATTRIBUTE")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
@NamedQuery(name = "BC_READ_SITE_ATTRIBUTES", query = "SELECT a FROM SiteAttributeImpl a WHERE a.site.id = :SITE_ID")
public class SiteAttributeImpl implements SiteAttribute {

    @Id
    @IdGenerator(value = "SiteAttributeId", columnName = "SITE_ATTR_ID")
    protected Long id;

    /**
     * The SITE_ID foreign key; the named query filters on this link's id.
     */
    @ManyToOne(targetEntity = SiteImpl.class)
    @JoinColumn(name = "SITE_ID")
    protected Site site;

    @Column(name = "NAME")
    protected String name;

    /**
     * Free text; nothing here checks or converts it.
     */
    @Column(name = "ATTR_VALUE")
    protected String value;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public void setSite(Site site) {
        this.site = site;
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
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }
}
