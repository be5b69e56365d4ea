package org.dalnovan.common.payment.dto;

import java.io.Serializable;

/**
 * What a checkout hands to a payment gateway (no fields yet).
 */
public class PaymentGatewayRequestDTO implements Serializable {
}
