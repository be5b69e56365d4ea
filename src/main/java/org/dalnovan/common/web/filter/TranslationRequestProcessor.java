/*
 * Swaps the request context's locale for the handler's locale around request handling. process
 * saves the current locale as a request attribute and installs the resolved one, and postProcess
 * restores the saved locale and removes the attribute. The two calls belong together on the same
 * request, and both need a BroadleafRequestContext already set for the thread.
 */
package org.dalnovan.common.web.filter;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Puts the request's locale (the MVC locale resolver's when there is one) into the request context
 * for the handler, and restores the context's previous locale afterwards.
 */
@Component("blTranslationRequestProcessor")
public class TranslationRequestProcessor {

    protected static final String PREVIOUS_LOCALE = "blTranslationPreviousLocale";

    public void process(WebRequest request) {
        BroadleafRequestContext context = BroadleafRequestContext.getBroadleafRequestContext();
        // Only a native servlet request can be passed to the MVC locale resolver; otherwise the
        // WebRequest's own locale is used.
        HttpServletRequest servletRequest = request instanceof NativeWebRequest
                ? ((NativeWebRequest) request).getNativeRequest(HttpServletRequest.class) : null;
        Locale locale = servletRequest == null ? request.getLocale() : RequestContextUtils.getLocale(servletRequest);
        // When the context has no locale, nothing is saved, so postProcess later sets the locale
        // back to null.
        if (context.getLocale() != null) {
            request.setAttribute(PREVIOUS_LOCALE, context.getLocale(), WebRequest.SCOPE_REQUEST);
        }
        context.setLocale(locale);
    }

    public void postProcess(WebRequest request) {
        BroadleafRequestContext.getBroadleafRequestContext()
                .setLocale((Locale) request.getAttribute(PREVIOUS_LOCALE, WebRequest.SCOPE_REQUEST));
        request.removeAttribute(PREVIOUS_LOCALE, WebRequest.SCOPE_REQUEST);
    }
}
