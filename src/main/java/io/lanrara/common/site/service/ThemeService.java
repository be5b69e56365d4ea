/*
 * Declares the theme operations the site layer relies on. These are lookups of themes, templates
 * and fields, reading template source with or without a file type, merging an update into a theme,
 * choosing a default theme, getting a version code per site, and creating new media
 * cross-reference and media replacement objects.
 */
package io.lanrara.common.site.service;

import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeField;
import io.lanrara.common.site.domain.ThemeMediaReplace;
import io.lanrara.common.site.domain.ThemeMediaXref;
import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.site.domain.dto.ThemeDTO;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

import java.util.List;

import org.dalnovan.common.site.domain.Site;
import org.springframework.cache.annotation.Cacheable;

public interface ThemeService {

    Theme findThemeById(Long id);

    Theme findThemeByAlias(String alias);

    ThemeTemplate findThemeTemplateById(Long id);

    String getThemeTemplateSource(Theme theme, String templatePath);

    List<ThemeField> getThemeFields(Long themeId);

    /**
     * The cache key joins theme id, path and file type, so one path with two file types is cached
     * as two entries; for example theme 5 and path header give a key that starts with 5_header.
     * and ends with the file type's string form.
     */
    @Cacheable(value = "blSiteElements",
            key = "#theme.id + '_' + #templatePath + '.' + #templateFileType")
    String getThemeTemplateSource(Theme theme, String templatePath, TemplateFileType templateFileType);

    Theme updateTheme(Theme theme, ThemeDTO themeDTO);

    ThemeTemplate getThemeTemplate(Theme theme, String templatePath, TemplateFileType templateFileType);

    Theme getDefaultTheme();

    String getThemeVersionCode(Site site);

    ThemeMediaXref createThemeMediaXref();

    ThemeMediaReplace createThemeMediaReplace();
}
