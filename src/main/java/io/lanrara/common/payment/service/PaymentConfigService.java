/*
 * Contract for reading a site's payment configurations and for making and saving them. Reads come
 * either grouped by payment type code for final or extra payments, or filtered to those accepting
 * one payment type.
 */
package io.lanrara.common.payment.service;

import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.payment.service.dto.PaymentConfigDTO;

import java.util.List;
import java.util.Map;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentType;

public interface PaymentConfigService {

    Map<String, PaymentConfigDTO> getSitePaymentConfigs(Long siteId, boolean isFinalPayment);

    List<PaymentConfig> getAcceptablePaymentConfig(Long siteId, PaymentType paymentType);

    PaymentConfig save(PaymentConfig paymentConfig);

    PaymentConfig create(PaymentGatewayType paymentGatewayType, List<PaymentType> paymentTypes);
}
