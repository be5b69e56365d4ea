/*
 * Fixed set of webhook event status constants, ordered 10 to 50. Each status is flagged with
 * whether an event in that status can be recovered.
 */
package io.lanrara.common.webhook.event.type;

import io.lanrara.common.enumeration.EnumType;

public class WebhookEventStatusType extends EnumType<WebhookEventStatusType> {
    /**
     * ableRecovery is true for RAISED, IDENTIFIED and SUSPENDED, and false for EXECUTED and
     * FAILED.
     */
    public static final WebhookEventStatusType RAISED = new WebhookEventStatusType(10, "RAISED", "Webhook Event has raised.", "웹훅 이벤트 발생","global.type.webhook.event.status.type.raised", true);
    public static final WebhookEventStatusType IDENTIFIED = new WebhookEventStatusType(20, "IDENTIFIED", "Webhook Event has identified.", "대상 식별 완료","global.type.webhook.event.status.type.identified", true);
    public static final WebhookEventStatusType EXECUTED = new WebhookEventStatusType(30, "EXECUTED", "Webhook Service has executed.", "웹훅 처리 완료","global.type.webhook.event.status.type.executed", false);
    public static final WebhookEventStatusType FAILED = new WebhookEventStatusType(40, "FAILED", "Webhook Service has failed.", "웹훅 처리 실패","global.type.webhook.event.status.type.failed", false);
    /**
     * SUSPENDED has the same friendly text as FAILED, so only the type string, description and
     * message key tell the two apart.
     */
    public static final WebhookEventStatusType SUSPENDED = new WebhookEventStatusType(50, "SUSPENDED", "Webhook Service has failed.", "재실행 대기 중","global.type.webhook.event.status.type.suspended", true);

    /**
     * Package-private, set once in the constructor and read through isAbleRecovery.
     */
    boolean ableRecovery;

    public WebhookEventStatusType(int order, String type, String friendlyType, String description, String messageKey, boolean ableRecovery) {
        super(order, type, friendlyType, description, messageKey);
        this.ableRecovery = ableRecovery;
    }

    public boolean isAbleRecovery() {
        return ableRecovery;
    }
}
