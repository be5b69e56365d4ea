package org.dalnovan.common.util;

import org.springframework.web.context.request.WebRequest;

/**
 * Session access that a request can turn off (see StatelessSessionFilter).
 */
public class BLCRequestUtils {

    public static final String OK_TO_USE_SESSION = "blOkToUseSession";

    public static void setOKtoUseSession(WebRequest request, Boolean value) {
        request.setAttribute(OK_TO_USE_SESSION, value, WebRequest.SCOPE_REQUEST);
    }

    /** True unless the request was marked not to use the session. */
    public static boolean isOKtoUseSession(WebRequest request) {
        return !Boolean.FALSE.equals(request.getAttribute(OK_TO_USE_SESSION, WebRequest.SCOPE_REQUEST));
    }

    /** The session attribute, or null when there is no session or the session may not be used. */
    public static Object getSessionAttributeIfOk(WebRequest request, String name) {
        return isOKtoUseSession(request) ? request.getAttribute(name, WebRequest.SCOPE_SESSION) : null;
    }

    /** Stores the attribute in the session (creating it) unless the session may not be used. */
    public static boolean setSessionAttributeIfOk(WebRequest request, String name, Object value) {
        if (!isOKtoUseSession(request)) {
            return false;
        }
        request.setAttribute(name, value, WebRequest.SCOPE_SESSION);
        return true;
    }
}
