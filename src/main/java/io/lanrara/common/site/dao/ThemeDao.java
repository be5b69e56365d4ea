/*
 * Data access contract for themes and their templates, attributes, fields and media links: lookups
 * by id, alias or path, saves, factory methods for new instances, and a version code query.
 */
package io.lanrara.common.site.dao;

import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeAttribute;
import io.lanrara.common.site.domain.ThemeField;
import io.lanrara.common.site.domain.ThemeMediaReplace;
import io.lanrara.common.site.domain.ThemeMediaXref;
import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

import java.util.List;

public interface ThemeDao {

	public Theme findThemeById(Long themeId);

	public Theme findThemeByAlias(String alias);

	public ThemeTemplate getThemeTemplate(Theme theme, String templatePath);

	/**
	 * The file type narrows a template lookup by path, and the two-argument form leaves it open.
	 */
	public ThemeTemplate getThemeTemplate(Theme theme, String templatePath, TemplateFileType templateFileType);

	public ThemeTemplate save(ThemeTemplate themeTemplate);

	public Theme save(Theme theme);

	public Theme create();

	public ThemeAttribute createThemeAttribute();

	public ThemeTemplate createThemeTemplate();

	/**
	 * The flag picks between the theme flagged as default and any theme.
	 */
	public Theme getTheme(boolean defaultTheme);

	public ThemeTemplate findThemeTemplateById(Long themeTemplateId);

	public String getThemeVersionCode(Theme theme);

	public ThemeMediaXref createThemeMediaXref();

	public ThemeMediaReplace createThemeMediaReplace();

	public List<ThemeField> getThemeFields(Long themeId);

}
