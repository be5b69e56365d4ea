/*
 * Spring MVC resource resolver that serves a requested path from the current request's theme,
 * through ThemeService, before passing it down the resolver chain. For each theme it keeps two
 * maps in the blSiteElements cache region: one records whether a path is a theme file, the other
 * holds its source text. isCandidateThemeTemplate fills both maps; resolveResourceInternal then
 * wraps the source in a GeneratedResource, and resolveUrlPathInternal returns a theme file's path
 * unchanged. The theme is read from the thread's BroadleafRequestContext, so these calls need one
 * bound.
 */
package org.dalnovan.common.web.resource.resolver;

import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.service.ThemeService;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;
import javax.cache.Cache;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.resource.GeneratedResource;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.resource.AbstractResourceResolver;
import org.springframework.web.servlet.resource.ResourceResolverChain;

/**
 * Resolves static files that are stored on the current {@link Theme}.
 */
@Component("blThemeFileResourceResolver")
public class ThemeFileResourceResolver extends AbstractResourceResolver implements Ordered {

    @Resource(name = "rcmLocalCacheManager")
    protected LocalCacheManager cacheManager;

    @Resource(name = "rcmThemeService")
    protected ThemeService themeService;
    /**
     * Both maps are stored, per theme, as entries inside the blSiteElements cache region.
     */
    private static final String CACHE_REGION = "blSiteElements";
    private static final String CACHE_MAP_NAME = "THEME_FILE_NAMES";
    private static final String CACHE_MAP_CONTENTS = "THEME_FILE_CONTENTS";
    /**
     * Position among resource resolvers; setOrder can move it, and under Spring's Ordered lower
     * values run earlier.
     */
    private int order = BroadleafResourceResolverOrder.THEME_FILE_URL_RESOLVER;

    @Override
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    private Cache getCache() {
        return cacheManager.getCacheManager().getCache(CACHE_REGION);
    }

    /** One map per theme: a path may be a file of one theme and not of another. */
    private String themeMapKey(String mapName) {
        Theme theme = BroadleafRequestContext.getBroadleafRequestContext().getTheme();
        // Theme id 5 with THEME_FILE_NAMES gives THEME_FILE_NAMES_5; with no theme the key ends in
        // _null, so all theme-less requests share one map.
        return mapName + "_" + (theme == null ? null : theme.getId());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Boolean> getCacheFileNames() {
        String key = themeMapKey(CACHE_MAP_NAME);
        if (!getCache().containsKey(key)) {
            // putIfAbsent keeps whichever map a concurrent caller stored first, and the get below
            // returns that stored map, so all callers share it.
            getCache().putIfAbsent(key, new ConcurrentHashMap<String, Boolean>());
        }

        return (Map<String, Boolean>) getCache().get(key);
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> getCacheContents() {
        String key = themeMapKey(CACHE_MAP_CONTENTS);
        if (!getCache().containsKey(key)) {
            getCache().putIfAbsent(key, new ConcurrentHashMap<String, String>());
        }

        return (Map<String, String>) getCache().get(key);
    }

    /**
     * A path never seen, or seen and marked true, is looked up again in the theme and both maps
     * are refreshed; a path marked false returns false without asking ThemeService. For
     * css/site.css on a theme that has it, the first call stores true and the source, then returns
     * true.
     */
    public boolean isCandidateThemeTemplate(String requestPath) {
        Boolean isResource = getCacheFileNames().containsKey(requestPath);
        if (!isResource) {
            isResource = true;
        } else {
            isResource = getCacheFileNames().get(requestPath);
        }

        if (isResource) {
            String templateSource = getTemplateSourceFromTheme(requestPath);

            isResource = templateSource != null;

            // Misses are cached as false too, so later calls for that path on this theme skip the
            // lookup.
            getCacheFileNames().put(requestPath, isResource);

            if (isResource) {
                getCacheContents().put(requestPath, templateSource);
            }
        }

        return isResource;
    }

    private String getTemplateSourceFromTheme(String path) {
        Theme theme = BroadleafRequestContext.getBroadleafRequestContext().getTheme();
        if (theme != null) {
            TemplateFileType type = TemplateFileType.JS;

            // For a/b.css the name is a/b and the extension css, looked up as CSS; with no dot the
            // whole path is the name and the type stays JS.
            String fileName = StringUtils.substringBeforeLast(path, ".");
            String fileExt = StringUtils.substringAfterLast(path, ".");
            if (StringUtils.isNotBlank(fileExt)) {
                type = TemplateFileType.getInstance(TemplateFileType.class, fileExt.toUpperCase());
            }
            return themeService.getThemeTemplateSource(theme, fileName, type);
        }

        // With no theme there is nothing to serve, so callers fall through to the chain.
        return null;
    }

    protected org.springframework.core.io.Resource resolveResourceInternal(HttpServletRequest request,
            String requestPath, List<? extends org.springframework.core.io.Resource> locations,
            ResourceResolverChain chain) {
        if (isCandidateThemeTemplate(requestPath)) {
            // Check if we have already encountered the resource
            String templateSource = null;
            boolean cached = false;
            // A cached entry counts only when its source is non-null.
            if (getCacheContents().containsKey(requestPath)) {
                templateSource = getCacheContents().get(requestPath);
                cached = templateSource != null;
            }

            if (!cached) {
                templateSource = getTemplateSourceFromTheme(requestPath);
                if (templateSource != null) {
                    getCacheFileNames().put(requestPath, true);
                    getCacheContents().put(requestPath, templateSource);
                } else {
                    getCacheFileNames().put(requestPath, false);
                }
            }

            if (templateSource != null) {
                // getBytes uses the platform default charset.
                return new GeneratedResource(templateSource.getBytes(), requestPath);
            }
        }

        // Paths the theme does not have go on to the next resolver.
        return chain.resolveResource(request, requestPath, locations);
    }

    protected String resolveUrlPathInternal(String resourceUrlPath,
            List<? extends org.springframework.core.io.Resource> locations, ResourceResolverChain chain) {
        if (isCandidateThemeTemplate(resourceUrlPath)) {
            // A theme file is served under its own path, so no rewriting is needed.
            return resourceUrlPath;
        }

        return chain.resolveUrlPath(resourceUrlPath, locations);
    }

}
