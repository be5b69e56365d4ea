/*
 * Lets subclasses skip their own work for requests whose URI ends with one of a configurable set
 * of suffixes. doFilter asks isIgnored and then either passes the request down the chain untouched
 * or calls the subclass's doFilterUnlessIgnored, which receives the chain to continue itself. The
 * suffix set starts empty, so no request is ignored until setIgnoreSuffixes supplies suffixes.
 */
package org.dalnovan.common.web.filter;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.Ordered;
import org.springframework.web.filter.GenericFilterBean;

/**
 * An ordered filter that passes requests whose URI ends with an ignored suffix (e.g. ".css") straight
 * on, and hands every other request to doFilterUnlessIgnored.
 */
public abstract class AbstractIgnorableFilter extends GenericFilterBean implements Ordered {

    /**
     * Empty by default; setIgnoreSuffixes replaces this set object instead of adding to it.
     */
    protected Set<String> ignoreSuffixes = new HashSet<>();

    public abstract void doFilterUnlessIgnored(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException;

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        if (isIgnored(request)) {
            chain.doFilter(request, response);
        } else {
            doFilterUnlessIgnored(request, response, chain);
        }
    }

    protected boolean isIgnored(ServletRequest request) {
        // A request that is not HTTP has no request URI to test, so it is never ignored.
        if (!(request instanceof HttpServletRequest)) {
            return false;
        }
        String uri = ((HttpServletRequest) request).getRequestURI();
        // The match ignores case: with suffix ".css", the URI "/static/Site.CSS" is ignored. One
        // matching suffix is enough.
        return ignoreSuffixes.stream().anyMatch(suffix -> StringUtils.endsWithIgnoreCase(uri, suffix));
    }

    public void setIgnoreSuffixes(Set<String> ignoreSuffixes) {
        this.ignoreSuffixes = ignoreSuffixes;
    }
}
