/*
 * Sends requests through MockMvc and checks which site each one resolves to: the FRONT site with
 * the most matching domains, kept in the HTTP session afterwards, or none when nothing matches.
 * Each site's theme serves a small JS template naming the site, so the response body tells which
 * site answered.
 */
package org.dalnovan.common.site.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.site.service.type.SiteType;

import java.util.Collections;

import javax.servlet.http.HttpSession;

import org.dalnovan.common.site.SiteTestSupport;
import org.dalnovan.common.site.domain.Site;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

class SiteServiceTest extends SiteTestSupport {

    @Autowired
    MockMvc mvc;

    @Test
    void requestGetsTheFrontSiteWithMostMatchingDomainsThenKeepsItInTheSession() throws Exception {
        Site a = save(site("tsite A", SiteType.FRONT, theme("A"), "DOMAIN=shop.example.test"));
        Site b = save(site("tsite B", SiteType.FRONT, theme("B"), "DOMAIN=shop.example.test", "PORT=8080"));
        save(site("tsite admin", SiteType.ADMIN, theme("admin"), "DOMAIN=shop.example.test", "PORT=8080", "DOMAIN_PREFIX=shop"));

        // A matches once, B twice; the ADMIN site matches three times but is of the wrong type
        MockHttpSession session = (MockHttpSession) mvc.perform(get("http://shop.example.test:8080/js/tsite-site.js"))
                .andExpect(content().string("var site = 'B';")).andReturn().getRequest().getSession(false);
        // The session the request created holds B as its site attribute.
        assertThat(siteIn(session).getId()).isEqualTo(b.getId());

        // the stored B no longer matches: the same session still gets B, without asking the DAO (it would answer A)
        b.setSiteType(SiteType.ADMIN);
        save(b);
        mvc.perform(get("http://shop.example.test:8080/tsite").session(session));
        assertThat(siteIn(session).getId()).isEqualTo(b.getId());
        // A request without that session resolves anew and gets A, now the only FRONT site that
        // matches.
        assertThat(siteIn(mvc.perform(get("http://shop.example.test:8080/tsite")).andReturn().getRequest().getSession())
                .getId()).isEqualTo(a.getId());

        // no site matches: no site, but a session all the same (EstablishSessionFilter)
        HttpSession none = mvc.perform(get("http://nomatch.tsite.test:9999/tsite")).andReturn().getRequest().getSession(false);
        assertThat(none).isNotNull();
        assertThat(siteIn(none)).isNull();
    }

    /**
     * Builds and saves a theme whose single JS template at js/tsite-site prints the given name;
     * the template is linked to the theme both ways and is not saved separately.
     */
    Theme theme(String site) {
        Theme theme = em.create(Theme.class);
        ThemeTemplate file = em.create(ThemeTemplate.class);
        file.setTheme(theme);
        file.setTemplatePath("js/tsite-site");
        file.setTemplateFileType("JS");
        file.setSourceCode("var site = '" + site + "';");
        theme.getThemeTemplates().add(file);
        return tx(() -> em.save(theme, true));
    }

    /**
     * Finds the site by value, not by attribute name: the first session attribute that is a Site,
     * or null if there is none.
     */
    static Site siteIn(HttpSession session) {
        return Collections.list(session.getAttributeNames()).stream().map(session::getAttribute)
                .filter(Site.class::isInstance).map(Site.class::cast).findFirst().orElse(null);
    }
}
