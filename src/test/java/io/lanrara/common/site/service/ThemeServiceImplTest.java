/*
 * Integration tests of theme lookup and update. The first test runs in one manually opened
 * transaction that is always rolled back, and it clears every default flag before its own theme
 * takes that role. The second test works outside any transaction, so the entities it changes are
 * detached. Together they check that updates merge attributes and templates in place and that
 * templates are found by path and file type. They also check that the site version code changes on
 * update and that lookups return the same theme object that is kept in the cache.
 */
package io.lanrara.common.site.service;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.site.dao.ThemeDao;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeAttribute;
import io.lanrara.common.site.domain.ThemeField;
import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.site.domain.dto.ThemeDTO;
import io.lanrara.common.site.domain.dto.ThemeTemplateDTO;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.dalnovan.common.site.dao.SiteDao;
import org.dalnovan.common.site.domain.Site;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionTemplate;

class ThemeServiceImplTest extends PlatformTestSupport {

    @Autowired PlatformTransactionManager tm;
    @Resource(name = "rcmThemeService") ThemeService themeService;
    @Resource(name = "rcmThemeDao") ThemeDao themeDao;
    @Resource(name = "blSiteDao") SiteDao siteDao;
    @Resource(name = "rcmLocalCacheManager") LocalCacheManager cacheManager;
    @Resource(name = "platformEntityManager") PlatformEntityManager em;

    @Test
    void themesAreFoundUpdatedAndVersioned() {
        // rolled back at the end, so the default flags of other tests' themes come back
        TransactionStatus tx = tm.getTransaction(null);
        try {
            // The bulk update bypasses the persistence context, so it runs before any theme is
            // loaded in this transaction.
            em.createQuery("update ThemeImpl set defaultTheme = false").executeUpdate();
            Theme theme = themeDao.create();
            theme.setAlias("ttheme-svc");
            // First update: not default, with one attribute and one JS template.
            themeService.updateTheme(theme, dto(false, Map.of("color", "red"), "var a = 1;"));
            // A theme is returned here even though every default flag was just cleared and this
            // theme is not flagged.
            assertThat(themeService.getDefaultTheme()).isNotNull();
            ThemeField field = em.create(ThemeField.class);
            field.setTheme(theme);
            field.setName("logo");
            em.persist(field);
            // Flushes so the field row exists before getThemeFields queries for it.
            em.flush();
            Site site = siteDao.create();
            site.setTheme(theme);
            // The version code before the update, which is compared with the one after it below.
            String version = themeService.getThemeVersionCode(site);
            // Kept to check that the update changes this same attribute object rather than
            // replacing it.
            ThemeAttribute color = theme.getThemeAttributes().get("color");
            Long appId = themeService.getThemeTemplate(theme, "js/app", TemplateFileType.JS).getId();
            assertThat(themeService.getThemeTemplateSource(theme, "js/app", TemplateFileType.JS)).isEqualTo("var a = 1;");

            ThemeDTO update = dto(true, Map.of("color", "blue", "size", "L"), "var a = 2;");
            update.getTemplates().add(new ThemeTemplateDTO("site", "css/site", "CSS", "b{}"));
            // The second update changes color, adds size and a CSS template, replaces the JS
            // source and marks the theme as default.
            themeService.updateTheme(theme, update);
            em.flush();
            assertThat(theme.getThemeAttributes()).containsOnlyKeys("color", "size");
            assertThat(theme.getThemeAttributes().get("color")).isSameAs(color).extracting(ThemeAttribute::getValue).isEqualTo("blue");
            // The JS template keeps its id, so the update edits the existing row that matches by
            // path and type.
            assertThat(themeService.getThemeTemplate(theme, "js/app", TemplateFileType.JS).getId()).isEqualTo(appId);
            assertThat(themeService.getThemeTemplateSource(theme, "js/app", TemplateFileType.JS)).isEqualTo("var a = 2;");
            // The same path with the other file type finds nothing.
            assertThat(themeService.getThemeTemplateSource(theme, "js/app", TemplateFileType.CSS)).isNull();
            assertThat(themeService.getThemeTemplateSource(theme, "css/site", TemplateFileType.CSS)).isEqualTo("b{}");
            assertThat(themeService.getThemeVersionCode(site)).isNotEqualTo(version);
            assertThat(themeService.getDefaultTheme()).isSameAs(theme);
            // With a null theme the source comes from the default theme, and a leading slash on
            // the path still matches js/app.
            assertThat(themeService.getThemeTemplateSource(null, "/js/app")).isEqualTo("var a = 2;");

            assertThat(themeService.findThemeById(theme.getId())).isSameAs(theme);
            assertThat(themeService.findThemeByAlias("ttheme-svc")).isSameAs(theme);
            // The alias lookup leaves the theme in the local cache under its alias.
            assertThat(cacheManager.get("blSiteElements", "ttheme-svc")).isSameAs(theme);
            assertThat(themeService.getThemeFields(theme.getId())).extracting(ThemeField::getName).containsExactly("logo");
            // Both create methods return new objects that have not been saved.
            assertThat(themeService.createThemeMediaXref().getId()).isNull();
            assertThat(themeService.createThemeMediaReplace().getId()).isNull();
        } finally {
            // Rolls back even when an assertion fails, so the cleared default flags and the new
            // theme never reach other tests.
            tm.rollback(tx);
        }
    }

    @Test
    void detachedThemesAndTemplatesAreUpdated() {
        Theme created = themeDao.create();
        created.setAlias("ttheme-detached");
        Long themeId = themeService.updateTheme(created, dto(false, Map.of(), "var a = 1;")).getId();

        // loaded outside a transaction, so both are detached when they are saved
        Theme theme = themeService.findThemeById(themeId);
        ThemeDTO update = dto(false, Map.of(), "var a = 2;");
        update.setName("ttheme-detached-renamed");
        // Updating a detached theme still writes the new name, as the fresh lookup by id shows.
        themeService.updateTheme(theme, update);
        assertThat(themeService.findThemeById(themeId).getName()).isEqualTo("ttheme-detached-renamed");

        // The template looked up through the detached theme already carries the source from the
        // second update.
        ThemeTemplate template = themeService.getThemeTemplate(theme, "js/app", TemplateFileType.JS);
        assertThat(template.getSourceCode()).isEqualTo("var a = 2;");
        template.setSourceCode("var a = 3;");
        // Saved through the theme dao inside a committed transaction, so the lookup by id then
        // reads the new source.
        new TransactionTemplate(tm).execute(s -> themeDao.save(template));
        assertThat(themeService.findThemeTemplateById(template.getId()).getSourceCode()).isEqualTo("var a = 3;");
    }

    /**
     * Every update built here has the same name and a single JS template at js/app, so repeated
     * updates reach the same template.
     */
    ThemeDTO dto(boolean isDefault, Map<String, String> attributes, String js) {
        ThemeDTO dto = new ThemeDTO();
        dto.setName("ttheme-svc");
        dto.setDefaultTheme(isDefault);
        dto.setAttributes(attributes);
        dto.getTemplates().add(new ThemeTemplateDTO("app", "js/app", "JS", js));
        return dto;
    }
}
