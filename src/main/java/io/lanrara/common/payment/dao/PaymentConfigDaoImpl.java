/*
 * Gives payment-configuration access on top of the platform entity manager, always targeting the
 * PaymentConfigImpl entity. The site lookup builds a criteria query and marks it cacheable in the
 * payment query region. The create and save methods hand off to the entity manager, and the
 * version code is merged by the entity manager over the given ids.
 */
package io.lanrara.common.payment.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.payment.domain.PaymentConfigImpl;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Repository;

@Repository("rcmPaymentConfigDao")
public class PaymentConfigDaoImpl implements PaymentConfigDao {
    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public String getVersionCode(List<Long> configIds) {
        return em.getMergedVersionCode(PaymentConfigImpl.class, configIds);
    }

    /**
     * Returns rows bound to siteId together with rows whose site is null, in one query with a
     * single OR restriction.
     */
    @Override
    public List<PaymentConfig> getPaymentConfigBySiteId(Long siteId) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<PaymentConfig> criteria = builder.createQuery(PaymentConfig.class);
        Root<PaymentConfigImpl> root = criteria.from(PaymentConfigImpl.class);
        criteria.select(root);

        List<Predicate> restrictions = new ArrayList<>();
        restrictions.add(
                builder.or(
                        builder.isNull(root.get("site")),
                        builder.equal(root.get("site").get("id"), siteId)
                )
        );

        criteria.where(restrictions.toArray(new Predicate[restrictions.size()]));

        TypedQuery<PaymentConfig> query = em.createQuery(criteria);
        // Cache hints let Hibernate serve repeated lookups from its query cache, in the region
        // named by CACHE_QUERY_REGION_NAME.
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", PaymentConfig.CACHE_QUERY_REGION_NAME);

        return query.getResultList();
    }

    @Override
    public PaymentConfig create() {
        return em.create(PaymentConfig.class);
    }

    @Override
    public PaymentConfig save(PaymentConfig paymentConfig) {
        // JPA merge returns the managed instance, so callers must keep using the returned object
        // rather than the argument.
        return em.merge(paymentConfig);
    }
}
