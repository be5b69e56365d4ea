/*
 * Extensible enumeration of payment methods that adds a finalPayment flag to EnumType. The
 * constants fix their order, key and label, and callers use isFinalPayment to separate methods
 * that settle a whole order from ones that cover only part of it.
 */
package org.dalnovan.common.payment;

import io.lanrara.common.enumeration.EnumType;

/**
 * A way to pay. Final payments settle the order; the others (gift card, credit) only pay part of it.
 */
public class PaymentType extends EnumType<PaymentType> {

    /**
     * Defaults to true, so every constructor except the four-argument one yields a final payment
     * type.
     */
    protected boolean finalPayment = true;

    public PaymentType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public PaymentType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public PaymentType(String type, String friendlyType) {
        super(type, friendlyType);
    }

    public PaymentType(int order, String type, String friendlyType, boolean finalPayment) {
        super(order, type, friendlyType);
        this.finalPayment = finalPayment;
    }

    public static final PaymentType CREDIT_CARD = new PaymentType(1, "CREDIT_CARD", "Credit Card", true);
    public static final PaymentType BANK_ACCOUNT = new PaymentType(2, "BANK_ACCOUNT", "Bank Account", true);
    public static final PaymentType THIRD_PARTY_ACCOUNT = new PaymentType(3, "THIRD_PARTY_ACCOUNT", "3rd-Party Account", true);
    /**
     * Gift card and customer credit are the only non-final types declared here. Their order
     * values, 4 and 5, follow the three final types.
     */
    public static final PaymentType GIFT_CARD = new PaymentType(4, "GIFT_CARD", "Gift Card", false);
    public static final PaymentType CUSTOMER_CREDIT = new PaymentType(5, "CUSTOMER_CREDIT", "Customer Credit", false);

    public boolean isFinalPayment() {
        return finalPayment;
    }

}
