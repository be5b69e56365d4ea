/*
 * Checks that the resource version is read from the cache region blResourceBundleElements when an
 * entry is there, is otherwise the theme version code and then stored in that region, and that
 * saving a theme moves the version on.
 */
package io.lanrara.common.web.processor.extension;

import static io.lanrara.common.web.processor.extension.ResourceVersionProvider.RESOURCE_VERSION_CACHE_KEY;
import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.common.site.dao.ThemeDao;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.dto.ThemeDTO;
import io.lanrara.common.site.service.ThemeService;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

class ResourceVersionStrategyImplTest extends PlatformTestSupport {

    static final String REGION = "blResourceBundleElements";

    @Resource(name = "rcmResourceVersionStrategy") ResourceVersionStrategy strategy;
    @Resource(name = "rcmThemeService") ThemeService themeService;
    @Resource(name = "rcmThemeDao") ThemeDao themeDao;
    @Resource(name = "rcmLocalCacheManager") LocalCacheManager cacheManager;

    @Test
    void versionIsTheKeptThemeVersionCode() {
        // Drops any cached version first, so the strategy has to work it out from the theme
        // service.
        cacheManager.getCacheManager().getCache(REGION).remove(RESOURCE_VERSION_CACHE_KEY);
        String version = strategy.getVersion(null);
        assertThat(version).isNotBlank().isEqualTo(themeService.getThemeVersionCode(null))
                .isEqualTo(cacheManager.get(REGION, RESOURCE_VERSION_CACHE_KEY));
        // A value put straight into the cache is returned as is, so the cache is read before the
        // theme service is asked.
        cacheManager.put(REGION, RESOURCE_VERSION_CACHE_KEY, "kept");
        assertThat(strategy.getVersion(null)).isEqualTo("kept");

        Theme theme = themeDao.create();
        theme.setAlias("ttheme-version");
        // Saving a theme through the service yields a new version code, which the strategy then
        // reports instead of the first one.
        themeService.updateTheme(theme, new ThemeDTO());
        assertThat(strategy.getVersion(null)).isEqualTo(themeService.getThemeVersionCode(null)).isNotEqualTo(version);
    }
}
