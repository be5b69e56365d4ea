/*
 * Looks up webhook event statuses by their own keys through EnumTypeUtil and checks that SUSPENDED
 * allows recovery.
 */
package io.lanrara.common.webhook.event.type;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.common.util.EnumTypeUtil;

import org.junit.jupiter.api.Test;

class WebhookEventStatusTypeTest {

    @Test
    void findsEachStatusByItsOwnKey() {
        // With a null default, an unknown key would give null here instead of a status.
        WebhookEventStatusType suspended = EnumTypeUtil.getEnumType(WebhookEventStatusType.class, "SUSPENDED", null);
        assertThat(suspended).isSameAs(WebhookEventStatusType.SUSPENDED);
        assertThat(suspended.isAbleRecovery()).isTrue();
        assertThat((WebhookEventStatusType) EnumTypeUtil.getEnumType(WebhookEventStatusType.class, "FAILED", null))
                .isSameAs(WebhookEventStatusType.FAILED);
    }
}
