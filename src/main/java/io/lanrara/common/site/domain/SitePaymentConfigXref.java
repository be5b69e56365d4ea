/*
 * Joins one site to one payment config; the site link comes from SiteAware and the id from
 * EssentialEntity.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SiteAware;
import io.lanrara.common.payment.domain.PaymentConfig;

/**
 * Links a site to a payment config.
 */
public interface SitePaymentConfigXref extends EssentialEntity, SiteAware {

    PaymentConfig getPaymentConfig();

    void setPaymentConfig(PaymentConfig paymentConfig);
}
