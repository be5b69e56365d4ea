/*
 * Serves themes by passing most calls straight to ThemeDao and adding a little behaviour around
 * them. Template source lookups fall back to a default theme, trim a leading slash from the path,
 * and are cached in blSiteElements. updateTheme copies the DTO's plain fields and merges its
 * attributes into the theme. It then saves the theme and creates or overwrites each template the
 * DTO lists. Finally it clears every entry in both caches, so cached sources and alias lookups are
 * read again afterwards.
 */
package io.lanrara.common.site.service;

import io.lanrara.common.site.dao.ThemeDao;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeAttribute;
import io.lanrara.common.site.domain.ThemeField;
import io.lanrara.common.site.domain.ThemeMediaReplace;
import io.lanrara.common.site.domain.ThemeMediaXref;
import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.site.domain.dto.ThemeDTO;
import io.lanrara.common.site.domain.dto.ThemeTemplateDTO;
import io.lanrara.common.site.service.extension.ThemeServiceExtensionManager;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.domain.Site;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmThemeService")
public class ThemeServiceImpl implements ThemeService {

    /**
     * Every persistence call in this class goes through this DAO.
     */
    @Resource(name = "rcmThemeDao")
    protected ThemeDao themeDao;

    @Resource(name = "rcmThemeServiceExtensionManager")
    protected ThemeServiceExtensionManager extensionManager;

    @Override
    public Theme findThemeById(Long id) {
        return themeDao.findThemeById(id);
    }

    @Override
    @Cacheable(value = "blSiteElements", key = "#alias")
    public Theme findThemeByAlias(String alias) {
        return themeDao.findThemeByAlias(alias);
    }

    @Override
    public ThemeTemplate findThemeTemplateById(Long id) {
        return themeDao.findThemeTemplateById(id);
    }

    @Override
    public String getThemeTemplateSource(Theme theme, String templatePath) {
        // A null theme is replaced by getDefaultTheme, which can itself be null.
        if (theme == null) {
            theme = getDefaultTheme();
        }
        // Only one leading slash is removed: "/css/main.css" becomes "css/main.css", while "//x"
        // becomes "/x".
        templatePath = StringUtils.startsWith(templatePath, "/") ? StringUtils.substringAfter(templatePath, "/") : templatePath;
        ThemeTemplate themeTemplate = themeDao.getThemeTemplate(theme, templatePath);
        // Returns null when no template matches, and an empty string when the template exists but
        // its source is null.
        return themeTemplate == null ? null : StringUtils.defaultString(themeTemplate.getSourceCode());
    }

    @Override
    public Theme getDefaultTheme() {
        // Asks the DAO with true first and tries false only when that returns null, so the result
        // is null only if both lookups fail.
        Theme defaultTheme = themeDao.getTheme(true);

        if (defaultTheme == null) {
            defaultTheme = themeDao.getTheme(false);
        }

        return defaultTheme;
    }

    @Override
    public String getThemeVersionCode(Site site) {
        // A null site passes a null theme to the DAO rather than failing here.
        return themeDao.getThemeVersionCode(site == null ? null : site.getTheme());
    }

    @Override
    public ThemeMediaXref createThemeMediaXref() {
        return themeDao.createThemeMediaXref();
    }

    @Override
    public ThemeMediaReplace createThemeMediaReplace() {
        return themeDao.createThemeMediaReplace();
    }

    @Override
    public List<ThemeField> getThemeFields(Long themeId) {
        return themeDao.getThemeFields(themeId);
    }

    @Override
    @Cacheable(value = "blSiteElements", key = "#theme.id + '_' + #templatePath + '.' + #templateFileType")
    public String getThemeTemplateSource(Theme theme, String templatePath, TemplateFileType templateFileType) {
        ThemeTemplate themeTemplate = themeDao.getThemeTemplate(theme, templatePath, templateFileType);
        return themeTemplate == null ? null : StringUtils.defaultString(themeTemplate.getSourceCode());
    }

    @Override
    @Transactional
    // cached theme sources, theme file lookups and the resource version would otherwise outlive the update
    @CacheEvict(cacheNames = {"blSiteElements", "blResourceBundleElements"}, allEntries = true)
    public Theme updateTheme(Theme theme, ThemeDTO themeDTO) {
        // Name, description and default flag are overwritten from the DTO as given, including
        // nulls.
        theme.setDefaultTheme(themeDTO.getDefaultTheme());
        theme.setDescription(themeDTO.getDescription());
        theme.setName(themeDTO.getName());

        // Existing attributes whose names appear in the DTO get the new value, and that key is
        // then removed from the DTO's map, which changes the caller's DTO. Example: the theme has
        // color and font, and the DTO sends color=red and logo=x. Color is updated and leaves the
        // map, logo is left for the next loop, and font stays as it was because attributes are
        // never deleted here.
        if (MapUtils.isNotEmpty(themeDTO.getAttributes())) {
            for (Map.Entry<String, ThemeAttribute> entry : theme.getThemeAttributes().entrySet()) {
                if (themeDTO.getAttributes().containsKey(entry.getKey())) {
                    ThemeAttribute attribute = entry.getValue();
                    attribute.setValue(themeDTO.getAttributes().get(entry.getKey()));
                    themeDTO.getAttributes().remove(entry.getKey());
                }
            }
        }

        // Only names the theme did not already have remain, and each becomes a new attribute
        // linked to the theme and stored under its name.
        if (MapUtils.isNotEmpty(themeDTO.getAttributes())) {
            for (Map.Entry<String, String> entry : themeDTO.getAttributes().entrySet()) {
                ThemeAttribute attribute = themeDao.createThemeAttribute();
                attribute.setTheme(theme);
                attribute.setName(entry.getKey());
                attribute.setValue(entry.getValue());
                theme.getThemeAttributes().put(attribute.getName(), attribute);
            }
        }

        // The theme is saved before any template is looked up or created against it.
        themeDao.save(theme);

        if (CollectionUtils.isNotEmpty(themeDTO.getTemplates())) {
            for (ThemeTemplateDTO tmplDTO : themeDTO.getTemplates()) {
                // A template is matched by path and by the file type parsed from its string; a
                // null type string is passed on as null.
                ThemeTemplate template = getThemeTemplate(theme, tmplDTO.getTemplatePath(), getValidTemplateFileType(tmplDTO.getTemplateFileType()));
                if (template == null) {
                    // A new template keeps the DTO's raw file type string, while the lookup above
                    // used the parsed type.
                    template = themeDao.createThemeTemplate();
                    template.setTheme(theme);
                    template.setTemplatePath(tmplDTO.getTemplatePath());
                    template.setTemplateFileType(tmplDTO.getTemplateFileType());
                }
                // Name and source are written for both found and new templates, so a null source
                // in the DTO clears the stored one.
                template.setName(tmplDTO.getName());
                template.setSourceCode(tmplDTO.getSourceCode());
                saveThemeTemplate(template);
            }
        }

        return theme;
    }

    @Transactional
    public void saveThemeTemplate(ThemeTemplate template) {
        themeDao.save(template);
    }

    @Override
    public ThemeTemplate getThemeTemplate(Theme theme, String templatePath, TemplateFileType templateFileType) {
        return themeDao.getThemeTemplate(theme, templatePath, templateFileType);
    }

    private TemplateFileType getValidTemplateFileType(String templateFileType) {
        // A null input gives null; any other input is looked up with getInstance.
        return templateFileType == null ? null : TemplateFileType.getInstance(templateFileType);
    }
}
