/*
 * Maps one named field of a theme template to a row of T_THEME_TEMPLATE_FIELD, with its id taken
 * from the IdGenerator named ThemeTemplateFieldId. Each field points at its owning
 * ThemeTemplateImpl through the TEMPLATE_ID column.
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
@Table(name = "T_THEME_TEMPLATE_FIELD")
public class ThemeTemplateFieldImpl implements ThemeTemplateField {

    @Id
    @IdGenerator(value = "ThemeTemplateFieldId", columnName = "TEMPLATE_FIELD_ID")
    protected Long id;

    /**
     * optional = false declares the template required to the persistence provider, and the target
     * is the concrete ThemeTemplateImpl because the field is typed by the interface.
     */
    @ManyToOne(targetEntity = ThemeTemplateImpl.class, optional = false)
    @JoinColumn(name = "TEMPLATE_ID")
    protected ThemeTemplate themeTemplate;

    @Column(name = "FIELD_NAME")
    protected String name;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public ThemeTemplate getThemeTemplate() {
        return themeTemplate;
    }

    @Override
    public void setThemeTemplate(ThemeTemplate themeTemplate) {
        this.themeTemplate = themeTemplate;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
}
