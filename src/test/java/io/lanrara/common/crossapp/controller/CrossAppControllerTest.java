/*
 * Drives the /walk-through endpoint through MockMvc, using site tokens stored directly with the
 * request-auth DAO. The tests check that a valid token puts admin user 7 into the session and
 * follows a relative redirect, and that a token works only once. They also check where failed or
 * cross-host requests are sent: one level up the referer path when a referer is sent, otherwise
 * the root.
 */
package io.lanrara.common.crossapp.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.auth.dao.RequestAuthDao;
import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.site.service.type.SiteType;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.annotation.Resource;

import org.dalnovan.common.crossapp.service.CrossAppAuthService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

class CrossAppControllerTest extends PlatformTestSupport {

    @Autowired
    MockMvc mvc;
    @Resource(name = "rcmRequestAuthDao")
    RequestAuthDao requestAuthDao;
    @Resource(name = "rcmTransactionManager")
    PlatformTransactionManager tm;

    /** Stores a new site token for admin user 7 and returns it. */
    String token() {
        // A random UUID keeps each token unique across tests that share the database.
        String token = UUID.randomUUID().toString();
        // Saved in its own transaction, which commits before the request is handled.
        new TransactionTemplate(tm).execute(s -> {
            RequestAuth auth = requestAuthDao.create();
            auth.setSiteType(SiteType.ADMIN);
            auth.setAuthType(AuthType.SITE_TOKEN);
            // The user name holds the admin user id as text, matching adminUserId=7 in walk.
            auth.setUserName("7");
            auth.setOtpCode(token);
            auth.setTouchedDate(LocalDateTime.now());
            return requestAuthDao.save(auth);
        });
        return token;
    }

    MvcResult walk(String query, String referer) throws Exception {
        // Every request names admin user 7; query adds the token and the URL-encoded redirectUrl.
        MockHttpServletRequestBuilder request = get("/walk-through?adminUserId=7&" + query);
        // The referer header is added only when one is given.
        return mvc.perform(referer == null ? request : request.header("referer", referer)).andReturn();
    }

    String redirect(String query, String referer) throws Exception {
        return walk(query, referer).getResponse().getRedirectedUrl();
    }

    @Test
    void walksThroughWithAStoredTokenOnce() throws Exception {
        String token = token();
        MvcResult result = walk("token=" + token + "&redirectUrl=%2Fcart", null);
        assertThat(result.getResponse().getRedirectedUrl()).isEqualTo("/cart");
        // A successful walk-through stores the user id as the Long 7 under the service's session
        // attribute.
        assertThat(((MockHttpServletRequest) result.getRequest()).getSession().getAttribute(CrossAppAuthService.ADMIN_USER_ID_SESSION_ATTRIBUTE))
                .isEqualTo(7L);
        // Reusing the same token fails, and with no referer the redirect goes to the root.
        assertThat(redirect("token=" + token + "&redirectUrl=%2Fcart", null)).isEqualTo("/");
    }

    @Test
    void failuresAndRedirectTargets() throws Exception {
        token();
        // With a wrong token and referer /a/b/c, the redirect goes to /a/b, which is the referer
        // without its last segment.
        assertThat(redirect("token=wrong&redirectUrl=%2Fcart", "/a/b/c")).isEqualTo("/a/b");
        assertThat(redirect("token=wrong&redirectUrl=%2Fcart", null)).isEqualTo("/");
        // Even with a fresh valid token, an absolute URL on another host ends at the root.
        assertThat(redirect("token=" + token() + "&redirectUrl=https%3A%2F%2Fevil.test%2Fx", null)).isEqualTo("/");
        // A protocol-relative URL starting with "//" names another host too and also ends at the
        // root.
        assertThat(redirect("token=" + token() + "&redirectUrl=%2F%2Fevil.test", null)).isEqualTo("/");
        // MockMvc requests use localhost as the server name by default, so an absolute URL on that
        // host is followed unchanged.
        assertThat(redirect("token=" + token() + "&redirectUrl=http%3A%2F%2Flocalhost%2Fx", null)).isEqualTo("http://localhost/x");
    }
}
