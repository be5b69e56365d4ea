/*
 * Persists a theme field as a row of T_THEME_FIELD, tied to its theme by THEME_ID. Most properties
 * map straight to columns. The field type is stored as its string key and turned back into a
 * ThemeFieldType on each read. Length limits, order and the required flag are nullable boxed
 * values, and this class stores them without checking them.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.site.service.type.ThemeFieldType;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_FIELD")
public class ThemeFieldImpl implements ThemeField {

    @Id
    @IdGenerator(value = "ThemeFieldId", columnName = "FIELD_ID")
    protected Long id;

    /**
     * This link is required. ThemeImpl's themeFields list is mapped by this field, so the theme
     * must be set here for the row to be saved, and removing the field from that list deletes the
     * row.
     */
    @ManyToOne(targetEntity = ThemeImpl.class, optional = false)
    @JoinColumn(name = "THEME_ID")
    protected Theme theme;

    @Column(name = "FIELD_NAME")
    protected String name;

    @Column(name = "FRIENDLY_NAME")
    protected String friendlyName;

    /**
     * Holds the ThemeFieldType key.
     */
    @Column(name = "FIELD_TYPE")
    protected String fieldType;

    @Column(name = "FIELD_ORDER")
    protected Integer fieldOrder;

    @Column(name = "MIN_LENGTH")
    protected Integer minLength;

    @Column(name = "MAX_LENGTH")
    protected Integer maxLength;

    @Column(name = "IS_REQUIRED")
    protected Boolean required;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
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
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getFriendlyName() {
        return friendlyName;
    }

    @Override
    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    @Override
    public ThemeFieldType getFieldType() {
        // Converts the stored key back into a ThemeFieldType through getInstance on every read, so
        // the object is never cached in the entity.
        return ThemeFieldType.getInstance(ThemeFieldType.class, fieldType);
    }

    @Override
    public void setFieldType(ThemeFieldType fieldType) {
        // Null clears the column; otherwise only the type's key is kept.
        this.fieldType = fieldType == null ? null : fieldType.getType();
    }

    @Override
    public Integer getFieldOrder() {
        return fieldOrder;
    }

    @Override
    public void setFieldOrder(Integer fieldOrder) {
        this.fieldOrder = fieldOrder;
    }

    @Override
    public Integer getMinLength() {
        return minLength;
    }

    @Override
    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    @Override
    public Integer getMaxLength() {
        return maxLength;
    }

    @Override
    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public Boolean getRequired() {
        return required;
    }

    @Override
    public void setRequired(Boolean required) {
        this.required = required;
    }
}
