/*
 * Declares the webhook event contract. Callers pass a WebhookContext typed by an endpoint type and
 * a serializable payload, either to handle an event or to record an exception. They can also read
 * a version string and webhook DTOs grouped by endpoint type, in separate immediate and suspended
 * maps.
 */
package io.lanrara.common.webhook.event.service;

import io.lanrara.common.webhook.event.WebhookContext;
import io.lanrara.common.webhook.event.dto.WebhookDTO;
import io.lanrara.common.webhook.event.type.WebhookEndpointType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface WebhookEventService {
    public <T extends WebhookEndpointType, Q extends Serializable> void listenWebhookEvent(WebhookContext<T,Q> webhookContext);
    public <T extends WebhookEndpointType, Q extends Serializable> void logException(WebhookContext<T,Q> webhookContext, Exception ex);
    public String getLatestVersion();
    public Map<WebhookEndpointType, List<WebhookDTO>> getImmediateWebhooks();
    public Map<WebhookEndpointType, List<WebhookDTO>> getSuspendedWebhooks();
}
