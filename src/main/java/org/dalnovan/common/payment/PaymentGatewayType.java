/*
 * Extensible enumeration of payment gateways built on EnumType, whose three constructors hand
 * their arguments straight to EnumType's matching constructors.
 */
package org.dalnovan.common.payment;

import io.lanrara.common.enumeration.EnumType;

/**
 * The gateway a payment config talks to.
 */
public class PaymentGatewayType extends EnumType<PaymentGatewayType> {

    public PaymentGatewayType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public PaymentGatewayType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public PaymentGatewayType(String type, String friendlyType) {
        super(type, friendlyType);
    }

    /**
     * Built without an order, so it takes whatever order EnumType's two-argument constructor
     * assigns.
     */
    public static final PaymentGatewayType PASSTHROUGH = new PaymentGatewayType("PASSTHROUGH", "Passthrough");

}
