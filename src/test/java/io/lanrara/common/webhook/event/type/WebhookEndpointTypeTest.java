/*
 * Defines two WebhookEndpointType subclasses that reuse the key TFLOW_PAID and checks that the
 * static lookup by key returns the constant of the class initialized first, across subtypes, and
 * null for an unknown or null key.
 */
package io.lanrara.common.webhook.event.type;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class WebhookEndpointTypeTest {

    static class OrderEndpoint extends WebhookEndpointType {
        static final OrderEndpoint PAID = new OrderEndpoint("TFLOW_PAID", "status", "amount");
        static final OrderEndpoint SHIPPED = new OrderEndpoint("TFLOW_SHIPPED");

        OrderEndpoint(String type, String... ruleFields) {
            // Arguments are order, key, friendly name, two nulls, the entity class name and the
            // optional rule fields.
            super(1, type, type, null, null, "io.example.OrderImpl", ruleFields);
        }
    }

    static class MemberEndpoint extends WebhookEndpointType {
        static final MemberEndpoint PAID = new MemberEndpoint();

        MemberEndpoint() {
            super(2, "TFLOW_PAID", "Member paid", null, null, "io.example.MemberImpl");
        }
    }

    @Test
    void findsTheFirstRegisteredTypeOfAnySubtype() {
        // Touching OrderEndpoint here initializes it before MemberEndpoint, so its TFLOW_PAID is
        // registered first.
        assertThat(OrderEndpoint.PAID.getRuleFieldList()).containsExactly("status", "amount");
        // With no rule fields the list is null, not empty.
        assertThat(OrderEndpoint.SHIPPED.getRuleFieldList()).isNull();
        // This line only forces MemberEndpoint's constant to register, so the lookup below meets
        // the duplicate key.
        assertThat(MemberEndpoint.PAID).isNotNull();
        assertThat(WebhookEndpointType.getWebhookEndpointType("TFLOW_PAID")).isSameAs(OrderEndpoint.PAID);
        assertThat(WebhookEndpointType.getWebhookEndpointType("TFLOW_SHIPPED")).isSameAs(OrderEndpoint.SHIPPED);
        assertThat(WebhookEndpointType.getWebhookEndpointType("TFLOW_NONE")).isNull();
        assertThat(WebhookEndpointType.getWebhookEndpointType(null)).isNull();
    }
}
