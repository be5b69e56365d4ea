/*
 * Fixed set of webhook service kinds, ordered 1 to 3. Each kind is flagged with whether it needs a
 * registered customer.
 */
package io.lanrara.common.webhook.event.type;

import io.lanrara.common.enumeration.EnumType;

public class WebhookServiceType extends EnumType<WebhookServiceType> {
    public static final WebhookServiceType EXTERNAL_API = new WebhookServiceType(1, "EXTERNAL_API", "Call external api", "외부 API 호출","global.type.webhook.service.type.external.api", false);
    /**
     * REWARD is the only one of the three constants with customerRegisterRequired set to true.
     */
    public static final WebhookServiceType REWARD = new WebhookServiceType(2, "REWARD", "Call Reward Service", "고객 보상 처리","global.type.webhook.service.type.reward", true);
    public static final WebhookServiceType NOTIFICATION = new WebhookServiceType(3, "NOTIFICATION", "Send notification", "메시지 발송","global.type.webhook.service.type.notification", false);

    /**
     * Set once in the constructor and exposed read-only through isCustomerRegisterRequired.
     */
    private boolean customerRegisterRequired;

    public WebhookServiceType(int order, String type, String friendlyType, String description, String messageKey, boolean customerRegisterRequired) {
        super(order, type, friendlyType, description, messageKey);
        this.customerRegisterRequired = customerRegisterRequired;
    }

    public boolean isCustomerRegisterRequired() {
        return customerRegisterRequired;
    }
}
