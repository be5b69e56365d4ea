package io.lanrara.common.webhook.event.dto;

import java.io.Serializable;

/**
 * A registered webhook (type only: WebhookEventService has no implementation here).
 */
public class WebhookDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
