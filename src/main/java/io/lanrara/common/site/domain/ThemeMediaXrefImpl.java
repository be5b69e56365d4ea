/*
 * Persists a theme media link as a row of T_THEME_MEDIA_XREF; only the generated id and the
 * THEME_ID column are mapped.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_MEDIA_XREF")
public class ThemeMediaXrefImpl implements ThemeMediaXref {

    @Id
    @IdGenerator(value = "ThemeMediaXrefId", columnName = "MEDIA_XREF_ID")
    protected Long id;

    /**
     * Nullable many-to-one with no inverse collection on ThemeImpl, so finding a theme's rows
     * takes a query on this column.
     */
    @ManyToOne(targetEntity = ThemeImpl.class)
    @JoinColumn(name = "THEME_ID")
    protected Theme theme;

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
}
