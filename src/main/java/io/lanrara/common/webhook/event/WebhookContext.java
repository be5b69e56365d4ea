package io.lanrara.common.webhook.event;

/**
 * A webhook event for endpoint type T with payload Q (type only: WebhookEventService has no implementation here).
 */
public interface WebhookContext<T, Q> {
}
