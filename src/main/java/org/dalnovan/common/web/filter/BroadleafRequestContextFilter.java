/*
 * Builds a BroadleafRequestContext for each request and publishes it as the current context. It
 * then resolves the site from the host name and the configured site type, picks the site's theme
 * or else the default theme, and runs the rest of the chain. The context is cleared in a finally
 * block, so the thread does not carry it into the next request, even when lookup or the chain
 * throws.
 */
package org.dalnovan.common.web.filter;

import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.dto.SiteResolutionDTO;
import io.lanrara.common.site.service.ThemeService;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.EnumTypeUtil;

import java.io.IOException;

import javax.annotation.Resource;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Fills the BroadleafRequestContext for each request (request, site resolved from host, host prefix,
 * context path, port and the configured site type, the site's theme else the default theme, locale)
 * and clears it afterwards. Runs after Spring's RequestContextFilter (-105) so the session is reachable.
 */
@Component("blRequestContextFilter")
public class BroadleafRequestContextFilter extends OncePerRequestFilter implements Ordered {

    @Resource(name = "blSiteService")
    protected SiteService siteService;

    @Resource(name = "rcmThemeService")
    protected ThemeService themeService;

    /**
     * Defaults to "admin" when the property is unset. getSiteResolution upper-cases the value
     * before mapping it to a SiteType.
     */
    @Value("${platform.config.application.site.type:admin}")
    protected String siteType;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        BroadleafRequestContext context = new BroadleafRequestContext();
        context.setRequest(request);
        context.setResponse(response);
        context.setLocale(request.getLocale());
        // Published before the site lookup, so anything reached from retrieveSite or the theme
        // service already finds a context holding the request, response and locale.
        BroadleafRequestContext.setBroadleafRequestContext(context);
        try {
            Site site = siteService.retrieveSite(getSiteResolution(request));
            context.setSite(site);
            // A null site (no match) and a site without a theme both fall back to the theme
            // service's default theme.
            Theme theme = site == null ? null : site.getTheme();
            context.setTheme(theme != null ? theme : themeService.getDefaultTheme());
            chain.doFilter(request, response);
        } finally {
            // Runs on success and on exceptions alike.
            BroadleafRequestContext.setBroadleafRequestContext(null);
        }
    }

    protected SiteResolutionDTO getSiteResolution(HttpServletRequest request) {
        String host = request.getServerName();
        // SiteType.FRONT is passed as the fallback value for a site type that does not map, and
        // the default "admin" is looked up as "ADMIN". domainPrefix is the text before the first
        // dot: host "a.b.c" gives "a", and a host without a dot gives the whole host.
        return SiteResolutionDTO.builder()
                .siteType(EnumTypeUtil.getEnumType(SiteType.class, StringUtils.upperCase(siteType), SiteType.FRONT))
                .domain(host)
                .domainPrefix(StringUtils.substringBefore(host, "."))
                .contextPath(request.getContextPath())
                .port(String.valueOf(request.getServerPort()))
                .build();
    }

    @Override
    public int getOrder() {
        // Spring runs filters with lower order values first.
        return -100;
    }
}
