/*
 * JPA entity for a catalog stored in T_CATALOG and cached in the blSiteElements region, with
 * joined-table inheritance so that subclasses add their own tables. The shared type is kept as its
 * string key and converted to and from SharedType in the accessors.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.service.type.SharedType;
import io.lanrara.common.util.EnumTypeUtil;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Catalog entity; the shared type is stored as its key.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_CATALOG")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class CatalogImpl implements Catalog {

    @Id
    @IdGenerator(value = "CatalogId", columnName = "CATALOG_ID")
    protected Long id;

    @Column(name = "NAME")
    protected String name;

    /**
     * Holds the SharedType key, not the object, so the column stores a plain string.
     */
    @Column(name = "SHARED_TYPE")
    protected String sharedType;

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
    public SharedType getSharedType() {
        // EnumTypeUtil maps the stored key back to a SharedType, with null passed as its third
        // argument.
        return EnumTypeUtil.getEnumType(SharedType.class, sharedType, null);
    }

    @Override
    public void setSharedType(SharedType sharedType) {
        // Null clears the column; otherwise only the key is kept, so a later getSharedType depends
        // on that key resolving back to a SharedType.
        this.sharedType = sharedType == null ? null : sharedType.getType();
    }
}
