/*
 * Per-thread holder of the current request, response, site, theme and locale. The ThreadLocal
 * builds an empty context on the first read in a thread, and setting null removes the thread's
 * entry, so the next read starts fresh. Its fields are plain and unsynchronized.
 */
package org.dalnovan.common.web;

import io.lanrara.common.site.domain.Theme;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dalnovan.common.site.domain.Site;

/**
 * What the current request is about (request, site, theme, locale), held per thread; filled and
 * cleared by BroadleafRequestContextFilter. Never null: an empty context outside a request.
 */
public class BroadleafRequestContext {

    /**
     * withInitial makes any read on a thread without a context, including after a removal, yield a
     * new empty instance rather than null.
     */
    private static final ThreadLocal<BroadleafRequestContext> CONTEXT = ThreadLocal.withInitial(BroadleafRequestContext::new);

    protected HttpServletRequest request;
    protected HttpServletResponse response;
    protected Site site;
    protected Theme theme;
    protected Locale locale;

    public static BroadleafRequestContext getBroadleafRequestContext() {
        return CONTEXT.get();
    }

    /** Null removes the current context. */
    public static void setBroadleafRequestContext(BroadleafRequestContext context) {
        if (context == null) {
            // Removing the entry rather than storing null keeps the never-null rule, because the
            // next get builds a new empty context.
            CONTEXT.remove();
        } else {
            // Replaces the thread's context outright; nothing is merged from the previous one.
            CONTEXT.set(context);
        }
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    public void setResponse(HttpServletResponse response) {
        this.response = response;
    }

    /**
     * Null until something sets it, as it is on any fresh context.
     */
    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
