/*
 * Persists a theme in T_THEME and owns three child collections, each mapped from the child's theme
 * field, so the child rows hold the foreign key. Every operation on a theme cascades to its
 * attributes, templates and fields. Attributes and fields removed from their collection are also
 * deleted, but a template is not deleted by removal from its list alone. The collections start
 * empty so that a new theme can be filled before its first save.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Theme entity; its attributes, templates and fields are owned through their theme side.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME")
public class ThemeImpl implements Theme {

    @Id
    @IdGenerator(value = "ThemeId", columnName = "THEME_ID")
    protected Long id;

    @Column(name = "ALIAS")
    protected String alias;

    @Column(name = "THEME_NAME")
    protected String name;

    @Column(name = "DESCRIPTION")
    protected String description;

    /**
     * Boxed flag, so it may be null; nothing here limits how many themes are marked default.
     */
    @Column(name = "IS_DEFAULT")
    protected Boolean defaultTheme;

    /**
     * Keyed by each attribute's name field. When the map is reloaded, the ATTR_NAME column decides
     * the key, not the key the attribute was put under.
     */
    @OneToMany(mappedBy = "theme", targetEntity = ThemeAttributeImpl.class, cascade = CascadeType.ALL, orphanRemoval = true)
    @MapKey(name = "name")
    protected Map<String, ThemeAttribute> themeAttributes = new HashMap<>();

    @OneToMany(mappedBy = "theme", targetEntity = ThemeTemplateImpl.class, cascade = CascadeType.ALL)
    protected List<ThemeTemplate> themeTemplates = new ArrayList<>();

    @OneToMany(mappedBy = "theme", targetEntity = ThemeFieldImpl.class, cascade = CascadeType.ALL, orphanRemoval = true)
    protected List<ThemeField> themeFields = new ArrayList<>();

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void setAlias(String alias) {
        this.alias = alias;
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
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Boolean getDefaultTheme() {
        return defaultTheme;
    }

    @Override
    public void setDefaultTheme(Boolean defaultTheme) {
        this.defaultTheme = defaultTheme;
    }

    @Override
    public Map<String, ThemeAttribute> getThemeAttributes() {
        return themeAttributes;
    }

    /**
     * With orphan removal on, the persistence provider tracks the loaded map instance itself; on a
     * persistent theme, changing the map returned by the getter keeps that tracking intact, while
     * swapping in a new map does not.
     */
    @Override
    public void setThemeAttributes(Map<String, ThemeAttribute> themeAttributes) {
        this.themeAttributes = themeAttributes;
    }

    @Override
    public List<ThemeTemplate> getThemeTemplates() {
        return themeTemplates;
    }

    @Override
    public void setThemeTemplates(List<ThemeTemplate> themeTemplates) {
        this.themeTemplates = themeTemplates;
    }

    @Override
    public List<ThemeField> getThemeFields() {
        return themeFields;
    }

    @Override
    public void setThemeFields(List<ThemeField> themeFields) {
        this.themeFields = themeFields;
    }
}
