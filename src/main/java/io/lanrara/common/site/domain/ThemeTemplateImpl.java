/*
 * Persists one template of a theme as a JPA entity: its name, source text, path and file type,
 * plus an owned list of template fields. The file type is stored as a plain string column and
 * turned into a TemplateFileType only when read. Instances are kept in the
 * "rcmThemeTemplateElements" second-level cache, and an admin merge also evicts the
 * "blResourceBundleElements" region. The entity is the parent of a joined inheritance tree, so
 * subclasses add their own tables joined to T_THEME_TEMPLATE.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.presentation.EvictCacheRegion;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * With JOINED inheritance, loading a subclass instance joins this table with the subclass table on
 * the shared id.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_TEMPLATE")
@AdminPresentationClass(
        populateToOneFields = PopulateToOneFieldsEnum.TRUE,
        friendlyName = "ThemeTemplateImpl_baseClass",
        evictCacheRegionOnMerge = @EvictCacheRegion("blResourceBundleElements")
)
@Cache(region = "rcmThemeTemplateElements", usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class ThemeTemplateImpl implements ThemeTemplate {

    /**
     * The key is produced by the "ThemeTemplateId" generator into the TEMPLATE_ID column, not set
     * by callers on insert.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ThemeTemplateId", columnName = "TEMPLATE_ID")
    protected Long id;

    /**
     * Every template must have a theme (optional = false). Only REFRESH cascades, so saving or
     * deleting a template never saves or deletes its theme.
     */
    @ManyToOne(targetEntity = ThemeImpl.class, optional = false, cascade = CascadeType.REFRESH)
    @JoinColumn(name = "THEME_ID")
    @AdminPresentation(excluded = true)
    protected Theme theme;

    @Column(name = "TEM_NAME")
    @AdminPresentation(friendlyName ="ThemeTemplateImpl_Name", order = 100, prominent = true)
    protected String name;

    @Column(name = "TEM_SOURCE")
    @Text
    @AdminPresentation(friendlyName ="ThemeTemplateImpl_SourceCode", order = 200, largeEntry = true)
    protected String sourceCode;

    @Column(name = "TEM_PATH")
    @AdminPresentation(friendlyName ="ThemeTemplateImpl_Path", order = 300, prominent = true)
    protected String templatePath;

    /**
     * Holds the raw type key. The admin screen offers the values of TemplateFileType, but the
     * setter accepts any string.
     */
    @Column(name = "TEM_FILE_TYPE")
    @AdminPresentation(friendlyName ="ThemeTemplateImpl_TemplateFileType", order = 400, prominent = true, fieldType = SupportedFieldType.BROADLEAF_ENUMERATION, broadleafEnumeration = "io.lanrara.common.sitemap.service.type.TemplateFileType")
    protected String templateFileType;

    /**
     * The fields own the link through their themeTemplate property. CascadeType.ALL plus
     * orphanRemoval means removing an element from this list deletes its row on flush. BatchSize
     * 20 lets Hibernate load the field lists of up to 20 templates in one query.
     */
    @OneToMany(mappedBy = "themeTemplate", targetEntity = ThemeTemplateFieldImpl.class, cascade = CascadeType.ALL, orphanRemoval = true)
    @Cache(region = "blSiteElements", usage = CacheConcurrencyStrategy.READ_WRITE)
    @BatchSize(size = 20)
    @AdminPresentationCollection(friendlyName = "ThemeImpl_ThemeTemplate", tab = "Tab_Advanced", tabOrder = 1100, excluded = true)
    protected List<ThemeTemplateField> themeFields = new ArrayList<>();

    @Override
    public TemplateFileType getTemplateFileType() {
        // A null column gives null without a lookup; otherwise the stored string is resolved
        // through TemplateFileType.getInstance.
        return templateFileType == null ? null : TemplateFileType.getInstance(TemplateFileType.class, this.templateFileType);
    }

    @Override
    public void setTemplateFileType(String templateFileType) {
        this.templateFileType = templateFileType;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSourceCode() {
        return sourceCode;
    }

    @Override
    public String getTemplatePath() {
        return templatePath;
    }

    /**
     * Returns the managed list itself, so adding or removing elements here is what gets persisted
     * through the cascade.
     */
    public List<ThemeTemplateField> getThemeFields() {
        return themeFields;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    @Override
    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    /**
     * Swaps the whole list reference that the orphanRemoval mapping tracks.
     */
    public void setThemeFields(List<ThemeTemplateField> themeFields) {
        this.themeFields = themeFields;
    }
}
