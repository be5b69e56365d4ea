/*
 * Wraps a request so that code further down the chain sees no session. Both getSession forms
 * return null even when asked to create a session, the requested session id never counts as valid,
 * and changing the session id throws.
 */
package org.dalnovan.common.web.filter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

/**
 * A request that has no session and cannot create one.
 */
public class SessionlessHttpServletRequestWrapper extends HttpServletRequestWrapper {

    public SessionlessHttpServletRequestWrapper(HttpServletRequest request) {
        super(request);
    }

    @Override
    public HttpSession getSession() {
        return null;
    }

    @Override
    public HttpSession getSession(boolean create) {
        return null;
    }

    @Override
    public String changeSessionId() {
        // There is no session whose id could change, so this throws instead of returning an id.
        throw new IllegalStateException("No session for this request");
    }

    @Override
    public boolean isRequestedSessionIdValid() {
        return false;
    }
}
