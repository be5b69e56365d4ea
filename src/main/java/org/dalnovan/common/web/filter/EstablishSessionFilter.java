/*
 * Registered as the blEstablishSessionFilter bean, so later filters and handlers can rely on a
 * session being in place.
 */
package org.dalnovan.common.web.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

/**
 * Filter that makes sure an HTTP session exists for HTTP requests
 * before passing them down the chain.
 */
@Component("blEstablishSessionFilter")
public class EstablishSessionFilter extends GenericFilterBean {

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain)
            throws IOException, ServletException {
        // Checks the runtime class, as instanceof would; getSession() with no argument creates a
        // session when none exists, and non-HTTP requests pass through unchanged.
        if (HttpServletRequest.class.isAssignableFrom(request.getClass())) {
            ((HttpServletRequest) request).getSession();
        }

        // The chain continues for every request, whether or not a session was made.
        filterChain.doFilter(request, response);
    }

}
