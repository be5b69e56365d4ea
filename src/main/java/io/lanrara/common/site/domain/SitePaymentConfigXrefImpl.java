/*
 * Stores each site-to-payment-config link as a row of T_SITE_PAYMENT_CFG_XREF, holding the two
 * foreign keys SITE_ID and PAYMENT_CFG_ID beside its own generated id. Unlike the site attribute
 * and site theme field entities, it has no cache annotation, so its rows are not kept in the
 * blSiteElements region.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.payment.domain.PaymentConfigImpl;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;

/**
 * Site to payment config link entity.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_PAYMENT_CFG_XREF")
public class SitePaymentConfigXrefImpl implements SitePaymentConfigXref {

    @Id
    @IdGenerator(value = "SitePaymentConfigXrefId", columnName = "XREF_ID")
    protected Long id;

    /**
     * Many rows may share a site, so one site can link to several payment configs; nothing here
     * makes a pair unique.
     */
    @ManyToOne(targetEntity = SiteImpl.class)
    @JoinColumn(name = "SITE_ID")
    protected Site site;

    @ManyToOne(targetEntity = PaymentConfigImpl.class)
    @JoinColumn(name = "PAYMENT_CFG_ID")
    protected PaymentConfig paymentConfig;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public void setSite(Site site) {
        this.site = site;
    }

    @Override
    public PaymentConfig getPaymentConfig() {
        return paymentConfig;
    }

    @Override
    public void setPaymentConfig(PaymentConfig paymentConfig) {
        this.paymentConfig = paymentConfig;
    }
}
