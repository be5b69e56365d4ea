/*
 * Checks which theme serves a static file for a request host. Inside one transaction the test
 * clears the default flag on every theme, creates a default theme holding js/app, and a second
 * theme holding js/app and js/none. That second theme is bound to a site resolved by the domain
 * ttheme-b.test. MockMvc requests to ttheme-a.test, which no site domain matches, get the default
 * theme's files. Requests to ttheme-b.test get the second theme's files. The theme helper builds
 * every template of a theme from one JS body. The finally block rolls everything back.
 */
package org.dalnovan.common.web.resource.resolver;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.site.dao.ThemeDao;
import io.lanrara.common.site.domain.SiteDomain;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.dto.ThemeDTO;
import io.lanrara.common.site.domain.dto.ThemeTemplateDTO;
import io.lanrara.common.site.service.ThemeService;
import io.lanrara.common.site.service.type.SiteType;

import javax.annotation.Resource;

import org.dalnovan.common.site.dao.SiteDao;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.type.SiteResolutionType;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;

class ThemeFileResourceResolverTest extends PlatformTestSupport {

    @Autowired MockMvc mvc;
    @Autowired PlatformTransactionManager tm;
    @Resource(name = "rcmThemeService") ThemeService themeService;
    @Resource(name = "rcmThemeDao") ThemeDao themeDao;
    @Resource(name = "blSiteDao") SiteDao siteDao;
    @Resource(name = "platformEntityManager") PlatformEntityManager em;

    @Test
    void servesTheRequestThemesFile() throws Exception {
        // rolled back at the end: for its length, this test's theme is the only default one
        TransactionStatus tx = tm.getTransaction(null);
        try {
            // A bulk JPQL update clears the flag on every existing theme, so only the theme
            // created next is the default.
            em.createQuery("update ThemeImpl set defaultTheme = false").executeUpdate();
            theme("ttheme-file-default", true, "var a = 1;", "js/app");
            Site site = siteDao.create();
            site.setName("ttheme-file-b");
            site.setSiteType(SiteType.FRONT);
            site.setTheme(theme("ttheme-file-b", false, "var b = 2;", "js/app", "js/none"));
            SiteDomain domain = em.create(SiteDomain.class);
            domain.setSite(site);
            domain.setSiteResolutionType(SiteResolutionType.DOMAIN);
            domain.setSiteIdentifier("ttheme-b.test");
            site.getSiteDomains().add(domain);
            siteDao.save(site);
            // Flushing writes the pending rows so that queries run while handling the requests
            // below find them.
            em.flush();

            // No site domain matches ttheme-a.test, so the default theme answers, and the
            // response's content type must mention javascript.
            mvc.perform(get("http://ttheme-a.test/js/app.js")).andExpect(status().isOk())
                    .andExpect(content().string("var a = 1;"))
                    .andExpect(header().string("Content-Type", containsString("javascript")));
            // Only the second theme holds js/none, so the default theme has no such file and the
            // response is 404.
            mvc.perform(get("http://ttheme-a.test/js/none.js")).andExpect(status().isNotFound());
            // the other theme's files, also a path the default theme lacks
            mvc.perform(get("http://ttheme-b.test/js/app.js")).andExpect(content().string("var b = 2;"));
            // js/none exists only in the second theme, and every template of that theme has the
            // same body, so the response is that body.
            mvc.perform(get("http://ttheme-b.test/js/none.js")).andExpect(content().string("var b = 2;"));
        } finally {
            tm.rollback(tx);
        }
    }

    /**
     * Each path becomes a JS template whose two path arguments are the same path and whose body is
     * the shared js; updateTheme applies the DTO to the new theme and returns the theme it gives
     * back.
     */
    Theme theme(String alias, boolean isDefault, String js, String... paths) {
        Theme theme = themeDao.create();
        theme.setAlias(alias);
        ThemeDTO dto = new ThemeDTO();
        dto.setDefaultTheme(isDefault);
        for (String path : paths) {
            dto.getTemplates().add(new ThemeTemplateDTO(path, path, "JS", js));
        }
        return themeService.updateTheme(theme, dto);
    }
}
