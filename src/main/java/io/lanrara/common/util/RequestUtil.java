/*
 * Static helpers that reach the current servlet request through Spring's thread-bound
 * RequestContextHolder, and that judge whether a request came over HTTPS.
 */
package io.lanrara.common.util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.context.request.WebRequest;

/**
 * Access to the current web request.
 */
public class RequestUtil {

    /** The request of the current thread, or null outside a request. */
    public static WebRequest getRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // Only servlet-backed attributes carry a request and response to wrap; a thread with no
        // bound request, or other kinds of attributes, gets null.
        if (attributes instanceof ServletRequestAttributes) {
            ServletRequestAttributes servlet = (ServletRequestAttributes) attributes;
            return new ServletWebRequest(servlet.getRequest(), servlet.getResponse());
        }
        return null;
    }

    public static boolean isRequestSecure(HttpServletRequest request) {
        // A null request counts as not secure; the scheme test also accepts a request whose
        // isSecure is false but whose scheme reads https.
        return request != null && (request.isSecure() || "https".equalsIgnoreCase(request.getScheme()));
    }
}
