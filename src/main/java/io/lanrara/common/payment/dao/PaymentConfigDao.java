/*
 * Data-access contract for payment configurations: lookup by site, merged version code, creating
 * and saving.
 */
package io.lanrara.common.payment.dao;

import io.lanrara.common.payment.domain.PaymentConfig;

import java.util.List;

public interface PaymentConfigDao {
	String getVersionCode(List<Long> configIds);

	List<PaymentConfig> getPaymentConfigBySiteId(Long siteId);

	PaymentConfig create();

	PaymentConfig save(PaymentConfig paymentConfig);
}
