/*
 * Maps one stored system property, a name and its value, to a row of T_SYSTEM_PROPERTY, with its
 * id taken from the SystemPropertyId generator.
 */
package org.dalnovan.common.config.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Stored system property.
 */
@Entity
@Table(name = "T_SYSTEM_PROPERTY")
public class SystemPropertyImpl implements SystemProperty {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SystemPropertyId", columnName = "SYSTEM_PROPERTY_ID")
    protected Long id;

    /**
     * Declared unique and non-null, which is what lets readSystemPropertyByName treat its first
     * match as the only one.
     */
    @Column(name = "PROPERTY_NAME", unique = true, nullable = false)
    protected String name;

    /**
     * Values are limited to 4000 characters by the column length.
     */
    @Column(name = "PROPERTY_VALUE", length = 4000)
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
