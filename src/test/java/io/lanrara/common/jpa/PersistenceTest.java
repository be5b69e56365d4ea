/*
 * Integration tests that check persistence behaviour against the shared platform context. Ids
 * handed out on save must rise from one save to the next. A long template source must survive a
 * save and reload unchanged. The site version code must change as a site is added, edited and
 * removed, and return to its first value once that site is gone. Collaborators are injected by
 * bean name from the context that the test support base class sets up.
 */
package io.lanrara.common.jpa;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.notification.domain.NotificationQueueImpl;
import io.lanrara.common.notification.service.NotificationService;
import io.lanrara.common.site.dao.ThemeDao;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.dto.ThemeDTO;
import io.lanrara.common.site.domain.dto.ThemeTemplateDTO;
import io.lanrara.common.site.service.ThemeService;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.dao.SiteDao;
import org.dalnovan.common.site.domain.Site;
import org.junit.jupiter.api.Test;
import org.springframework.transaction.annotation.Transactional;

class PersistenceTest extends PlatformTestSupport {

    @Resource(name = "rcmNotificationService")
    NotificationService notificationService;
    @Resource(name = "rcmThemeService")
    ThemeService themeService;
    @Resource(name = "rcmThemeDao")
    ThemeDao themeDao;
    @Resource(name = "blSiteDao")
    SiteDao siteDao;
    @Resource(name = "platformEntityManager")
    PlatformEntityManager em;

    @Test
    void savedEntitiesTakeIdsFromTheirGenerator() {
        // Each save returns the stored entity with the id its generator assigned; the second id
        // must be larger than the first, not merely different.
        Long first = notificationService.save(new NotificationQueueImpl()).getId();
        Long second = notificationService.save(new NotificationQueueImpl()).getId();
        assertThat(first).isNotNull();
        assertThat(second).isGreaterThan(first);
    }

    @Test
    void largeTemplateSourceSavesWhole() {
        Theme theme = themeDao.create();
        ThemeDTO dto = new ThemeDTO();
        dto.setName("tfound-large");
        // Ten characters repeated 10,000 times give a 100,000-character source, so any truncation
        // in storage shows up as an inequality below.
        String source = StringUtils.repeat("0123456789", 10_000);
        dto.getTemplates().add(new ThemeTemplateDTO("big", "tfound/big", "JS", source));
        theme = themeService.updateTheme(theme, dto);
        // The source is read through a fresh lookup by id rather than from the object updateTheme
        // returned.
        assertThat(themeService.getThemeTemplateSource(themeService.findThemeById(theme.getId()), "tfound/big", TemplateFileType.JS))
                .isEqualTo(source);
    }

    @Test
    @Transactional("rcmTransactionManager")
    void siteVersionCodeFollowsTheSites() {
        String code = siteDao.getSiteVersionCode();
        // Asking twice with no change must give the same code, so the code depends on the stored
        // sites and not on the call itself.
        assertThat(siteDao.getSiteVersionCode()).isEqualTo(code);
        Site site = siteDao.create();
        site.setName("tfound-version");
        site.setSiteType(SiteType.FRONT);
        site = siteDao.save(site);
        String added = siteDao.getSiteVersionCode();
        assertThat(added).isNotEqualTo(code);
        site.setName("tfound-version-2");
        String changed = siteDao.getSiteVersionCode();
        assertThat(changed).isNotEqualTo(added);
        em.remove(site);
        // After removal the code must equal the very first value, so it is computed from the
        // current sites rather than by counting changes.
        assertThat(siteDao.getSiteVersionCode()).isNotEqualTo(changed).isEqualTo(code);
    }
}
