/*
 * Integration tests of asynchronous notification sending, with a GreenMail SMTP server started
 * before each test and stopped after it. The send helper waits on the future that the notify
 * service returns. queueTo finds the stored queue row by its target and reloads it through the
 * notification service, and received picks a delivered message by its To header. The tests check
 * that a send leaves one history row for its attempt and that a template alias pulls the subject
 * and body from theme templates. They also check that an unhandled type or an unreachable server
 * is recorded as a failure.
 */
package io.lanrara.common.notification.service;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueHistory;
import io.lanrara.common.notification.domain.NotificationQueueHistoryImpl;
import io.lanrara.common.notification.domain.NotificationQueueImpl;
import io.lanrara.common.notification.domain.NotificationTemplateImpl;
import io.lanrara.common.notification.domain.dto.MessageDTO;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeImpl;
import io.lanrara.common.site.domain.ThemeTemplateImpl;
import io.lanrara.common.site.service.ThemeService;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.mail.internet.MimeMessage;

import org.dalnovan.common.site.domain.SiteImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

class NotifyServiceImplTest extends PlatformTestSupport {

    @Resource(name = "rcmNotifyService")
    NotifyService notifyService;
    @Resource(name = "rcmNotificationService")
    NotificationService notificationService;
    @Resource(name = "rcmThemeService")
    ThemeService themeService;
    @Resource(name = "platformEntityManager")
    PlatformEntityManager em;
    @Resource(name = "rcmTransactionManager")
    PlatformTransactionManager tm;

    /**
     * Local SMTP server on port 3925; the mail sender under test has to point at this host and
     * port for the deliveries to be seen here.
     */
    GreenMail mail = new GreenMail(new ServerSetup(3925, "127.0.0.1", "smtp"));

    @BeforeEach
    void start() {
        mail.start();
    }

    @AfterEach
    void stop() {
        mail.stop();
    }

    <T> T save(T entity) {
        // Saves in its own transaction and commits before returning, so the row is visible to the
        // notify service, which does its work through a future.
        return new TransactionTemplate(tm).execute(s -> em.save(entity, true));
    }

    boolean send(MessageDTO message) throws Exception {
        // Blocks for up to 20 seconds on the asynchronous result; a timeout throws rather than
        // returning false, so a hang fails the test.
        return notifyService.notify(message).get(20, TimeUnit.SECONDS);
    }

    NotificationQueue queueTo(String target) {
        // getSingleResult needs exactly one queue row per target, which is why each send in these
        // tests goes to its own address.
        Long id = em.createQuery("SELECT q.id FROM NotificationQueueImpl q WHERE q.target = :t", Long.class)
                .setParameter("t", target).getSingleResult();
        return notificationService.findNotificationQueueById(id);
    }

    MimeMessage received(String to) throws Exception {
        // GreenMail lists each delivery separately, so a message with a Cc appears once per
        // recipient; both copies carry the same headers, and the first match is returned.
        for (MimeMessage m : mail.getReceivedMessages()) {
            if (to.equals(m.getHeader("To", null))) {
                return m;
            }
        }
        throw new AssertionError("no mail to " + to);
    }

    @Test
    void sendsEmailAndRecordsSuccess() throws Exception {
        // The subject uses an inline expression and the content uses a tag attribute expression,
        // and both read name from the model map.
        assertThat(send(new MessageDTO(NotificationType.EMAIL, null).withRecipient("kim@shop.test").withSubject("Hi [[${name}]]")
                .withContent("<p th:text=\"${name}\">x</p>").addModelMap("name", "Kim").addCc("cc@shop.test"))).isTrue();

        assertThat(mail.getReceivedMessages()).hasSize(2); // one message, delivered to its To and its Cc
        MimeMessage m = received("kim@shop.test");
        // The message sets no sender, so this address comes from the service's default.
        assertThat(m.getFrom()[0].toString()).isEqualTo("no-reply@localhost");
        assertThat(GreenMailUtil.getAddressList(m.getRecipients(MimeMessage.RecipientType.CC))).isEqualTo("cc@shop.test");
        assertThat(m.getSubject()).isEqualTo("Hi Kim");
        assertThat(GreenMailUtil.getBody(m)).contains("Kim");

        NotificationQueue queue = queueTo("kim@shop.test");
        // Exactly one history row is expected, for one successful attempt through the SMTP
        // provider.
        assertThat(queue.getNotificationQueueHistories()).singleElement().satisfies(h -> {
            assertThat(h.getProviderName()).isEqualTo("SMTP");
            assertThat(h.isSuccess()).isTrue();
            assertThat(h.getResultMessage()).isEqualTo("Message has been sent successfully");
        });
        assertThat(queue.isSuccess()).isTrue();
    }

    @Test
    void recordsQueueHistoriesAndFindsTemplates() {
        NotificationQueue queue = new NotificationQueueImpl();
        queue.setTarget("records@shop.test");
        queue = notificationService.save(queue);
        // addHistory records a failed attempt together with a result message, while saveHistory
        // below stores a prebuilt history that has no message.
        notificationService.addHistory(queue, "P1", false, "down");
        NotificationQueueHistory history = new NotificationQueueHistoryImpl();
        history.setNotificationQueue(queue);
        history.setProviderName("P2");
        history.setSuccess(true);
        notificationService.saveHistory(history);

        NotificationQueue found = notificationService.findNotificationQueueById(queue.getId());
        assertThat(found.getNotificationQueueHistories()).extracting(NotificationQueueHistory::getProviderName, NotificationQueueHistory::getResultMessage)
                .containsExactlyInAnyOrder(org.assertj.core.groups.Tuple.tuple("P1", "down"), org.assertj.core.groups.Tuple.tuple("P2", null));
        // The queue counts as successful with both the failed P1 attempt and the successful P2
        // attempt recorded.
        assertThat(found.isSuccess()).isTrue();
        // the found queue is detached: saving it again updates its row
        found.setRetryCount(2);
        notificationService.save(found);
        assertThat(notificationService.findNotificationQueueById(queue.getId()).getRetryCount()).isEqualTo(2);

        NotificationTemplateImpl template = new NotificationTemplateImpl();
        template.setAlias("records-alias");
        template.setTitle("T");
        // Saved in a committed transaction so that the alias lookup which follows can find it.
        save(template);
        assertThat(notificationService.findNotificationTemplateByAlias("records-alias").getTitle()).isEqualTo("T");
        // An unknown alias gives null rather than an exception.
        assertThat(notificationService.findNotificationTemplateByAlias("records-none")).isNull();
    }

    /**
     * Stores a template at mail/welcome for the given theme, first creating and saving a new theme
     * when none is passed; it returns the theme so a site can point at it.
     */
    Theme theme(Theme theme, String source) {
        if (theme == null) {
            theme = new ThemeImpl();
            theme.setName("notify-other");
            theme = save(theme);
        }
        ThemeTemplateImpl template = new ThemeTemplateImpl();
        template.setTheme(theme);
        template.setTemplatePath("mail/welcome");
        template.setSourceCode(source);
        save(template);
        return theme;
    }

    @Test
    void templatesUnknownTypesAndServerDown() throws Exception {
        Theme defaultTheme = themeService.getDefaultTheme();
        // Reuses an existing default theme when there is one; otherwise it makes one, so the send
        // without a site has a theme to read from.
        if (defaultTheme == null) {
            ThemeImpl created = new ThemeImpl();
            created.setDefaultTheme(true);
            defaultTheme = save(created);
        }
        theme(defaultTheme, "<b th:text=\"${name}\">x</b> default");
        SiteImpl site = new SiteImpl();
        site.setName("notify-site");
        // The site gets its own theme with different body text, so the sends below show which
        // theme supplied the body.
        site.setTheme(theme(null, "<b th:text=\"${name}\">x</b> other"));
        Long siteId = save(site).getId();
        NotificationTemplateImpl template = new NotificationTemplateImpl();
        template.setAlias("welcome");
        template.setTitle("Welcome [[${name}]]");
        // This path has a leading slash and the theme templates' path does not, yet the sends
        // below show that they still match.
        template.setTemplatePath("/mail/welcome");
        save(template);

        // a template alias: subject and body from the template, in the default theme or in the site's theme
        assertThat(send(new MessageDTO(NotificationType.EMAIL, null).withRecipient("t1@shop.test").withTemplateAlias("welcome")
                .withSubject("own").withContent("own").addModelMap("name", "Lee"))).isTrue();
        // The template's title is used in place of the message's own subject "own".
        assertThat(received("t1@shop.test").getSubject()).isEqualTo("Welcome Lee");
        assertThat(GreenMailUtil.getBody(received("t1@shop.test"))).contains("<b>Lee</b> default");
        assertThat(send(new MessageDTO(NotificationType.EMAIL, siteId).withRecipient("t2@shop.test").withTemplateAlias("welcome")
                .addModelMap("name", "Lee"))).isTrue();
        // A site id on the message switches the template lookup to that site's theme.
        assertThat(GreenMailUtil.getBody(received("t2@shop.test"))).contains("<b>Lee</b> other");
        // an unknown alias keeps the message's own subject and content
        assertThat(send(new MessageDTO(NotificationType.EMAIL, null).withRecipient("t3@shop.test").withTemplateAlias("none")
                .withSubject("Own").withContent("own body"))).isTrue();
        // With no template found for the alias, the message's own subject and content are sent
        // unchanged.
        assertThat(received("t3@shop.test").getSubject()).isEqualTo("Own");
        assertThat(GreenMailUtil.getBody(received("t3@shop.test"))).contains("own body");

        // a type no provider handles
        NotificationQueue queue = new NotificationQueueImpl();
        // A type created here, which none of the registered providers handles.
        queue.setNotificationType(new NotificationType("PIGEON", "Pigeon"));
        queue.setTarget("t4@shop.test");
        // The queue is saved first and passed in directly; the future completes with false instead
        // of failing.
        assertThat(notifyService.notify(notificationService.save(queue)).get(20, TimeUnit.SECONDS)).isFalse();
        assertThat(queueTo("t4@shop.test").getNotificationQueueHistories()).singleElement().satisfies(h -> {
            assertThat(h.getProviderName()).isNull();
            assertThat(h.isSuccess()).isFalse();
            // The result is stored as a message key, and the provider name stays null because no
            // provider was chosen.
            assertThat(h.getResultMessage()).isEqualTo("platform.message.common.message.provider.not.exist");
        });

        // the SMTP server down
        mail.stop();
        // With the server stopped the send returns false, and the connection error text is kept as
        // the history's result message.
        assertThat(send(new MessageDTO(NotificationType.EMAIL, null).withRecipient("t5@shop.test").withSubject("s").withContent("c"))).isFalse();
        assertThat(queueTo("t5@shop.test").getNotificationQueueHistories()).singleElement().satisfies(h -> {
            assertThat(h.getProviderName()).isEqualTo("SMTP");
            assertThat(h.isSuccess()).isFalse();
            assertThat(h.getResultMessage()).containsIgnoringCase("connect");
        });
    }
}
