/*
 * Exercises two request filters and a translation interceptor against Spring mock servlet objects,
 * with no container. The first test runs a filter that gives the request a session, then a second
 * filter whose chain sees a request where every session lookup returns null; the session helpers
 * there skip writes and return null on reads. The second test puts a locale in the static request
 * context and runs the interceptor's pre and post hooks around a request that prefers another
 * locale. A finally block clears the static context so no other test finds it.
 */
package org.dalnovan.common.web.filter;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.dalnovan.common.util.BLCRequestUtils;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.request.ServletWebRequest;

class RequestFiltersTest {

    @Test
    void establishSessionGivesASessionAndStatelessHidesIt() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // An empty MockFilterChain is enough, since only the session left on the request is
        // checked.
        new EstablishSessionFilter().doFilter(request, new MockHttpServletResponse(), new MockFilterChain());
        assertThat(request.getSession(false)).isNotNull();

        MockHttpServletRequest stateless = new MockHttpServletRequest();
        // The lambda runs as the chain inside the filter, so its assertions see the request as the
        // filter passes it on.
        new StatelessSessionFilter().doFilter(stateless, new MockHttpServletResponse(), (req, res) -> {
            HttpServletRequest seen = (HttpServletRequest) req;
            assertThat(seen.getSession()).isNull();
            // getSession(true) also returns null, so the request refuses to create a session as
            // well as to look one up.
            assertThat(seen.getSession(true)).isNull();
            // the session helpers leave the session alone instead of failing on it
            ServletWebRequest web = new ServletWebRequest(seen);
            assertThat(BLCRequestUtils.setSessionAttributeIfOk(web, "tsite", 1)).isFalse();
            assertThat(BLCRequestUtils.getSessionAttributeIfOk(web, "tsite")).isNull();
        });
        // The outer mock request still has no session after the filter returns, so nothing created
        // one on it underneath.
        assertThat(stateless.getSession(false)).isNull();
    }

    @Test
    void translationInterceptorPutsTheRequestLocaleInTheContextForTheHandler() throws Exception {
        TranslationInterceptor interceptor = new TranslationInterceptor();
        // The processor is set on the field by hand because no Spring context wires this
        // interceptor here.
        interceptor.translationRequestProcessor = new TranslationRequestProcessor();
        BroadleafRequestContext context = new BroadleafRequestContext();
        context.setLocale(Locale.FRANCE);
        BroadleafRequestContext.setBroadleafRequestContext(context);
        MockHttpServletRequest request = new MockHttpServletRequest();
        // KOREA differs from the FRANCE already in the context, so the next check can only pass if
        // preHandle read the request's locale.
        request.addPreferredLocale(Locale.KOREA);
        ServletWebRequest web = new ServletWebRequest(request);
        try {
            interceptor.preHandle(web);
            assertThat(BroadleafRequestContext.getBroadleafRequestContext().getLocale()).isEqualTo(Locale.KOREA);
            interceptor.postHandle(web, null);
            // postHandle puts back the locale the context held before preHandle, FRANCE here.
            assertThat(BroadleafRequestContext.getBroadleafRequestContext().getLocale()).isEqualTo(Locale.FRANCE);
        } finally {
            BroadleafRequestContext.setBroadleafRequestContext(null);
        }
    }
}
