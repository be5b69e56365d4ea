/*
 * Four registration modes: none, immediate, suspended, or both.
 */
package io.lanrara.common.webhook.event.type;

public enum WebhookRegisterType {
    DO_NOT_REGISTER,
    IMMEDIATE,
    SUSPENDED,
    BOTH
     }
