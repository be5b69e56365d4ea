/*
 * Persists a theme attribute as a row of T_THEME_ATTRIBUTE whose THEME_ID column points to the
 * owning theme. ThemeImpl maps these rows by the name field, so ATTR_NAME supplies the map key.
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
import javax.persistence.Table;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_ATTRIBUTE")
public class ThemeAttributeImpl implements ThemeAttribute {

    @Id
    @IdGenerator(value = "ThemeAttributeId", columnName = "ATTRIBUTE_ID")
    protected Long id;

    /**
     * optional = false means an attribute cannot be saved without a theme. ThemeImpl's map is
     * mapped by this field, so setTheme must be called for the link to be stored; putting the
     * attribute in the map alone does not store it.
     */
    @ManyToOne(targetEntity = ThemeImpl.class, optional = false)
    @JoinColumn(name = "THEME_ID")
    protected Theme theme;

    @Column(name = "ATTR_NAME")
    protected String name;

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
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }
}
