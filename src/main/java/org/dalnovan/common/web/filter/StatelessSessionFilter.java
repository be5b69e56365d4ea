package org.dalnovan.common.web.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dalnovan.common.util.BLCRequestUtils;
import org.springframework.web.context.request.ServletWebRequest;

/**
 * Apply this Filter to any of your URL patterns that do not require access to Broadleaf 
 * state information stored in the HttpSession. The request is passed on wrapped in a
 * {@link SessionlessHttpServletRequestWrapper}.
 */
public class StatelessSessionFilter extends AbstractIgnorableFilter {


    @Override
    public void doFilterUnlessIgnored(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        // The casts assume an HTTP request and response; any other type throws ClassCastException.
        // Marked not OK, so the session helpers skip the session the wrapper hides.
        BLCRequestUtils.setOKtoUseSession(new ServletWebRequest(((HttpServletRequest) request),
                                              (HttpServletResponse) response), Boolean.FALSE);
        
        // Everything later in the chain sees the wrapper, not the original request.
        chain.doFilter(new SessionlessHttpServletRequestWrapper((HttpServletRequest)request), response);
    }


    @Override
    public int getOrder() {
        // A very low value, so this filter sorts ahead of most others when filters are ordered.
        return -1000000;
    }

}
