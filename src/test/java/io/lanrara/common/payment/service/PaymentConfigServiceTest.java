/*
 * Integration test of payment configs per site. The config helper builds a config through the
 * service from a gateway type and a list of payment types, fills in fields derived from the name
 * and saves it. The site helper creates a site in its own committed transaction, and assertDto
 * checks a DTO against the name-derived values. The test checks that a site's config map is keyed
 * by payment type name and holds only the final or only the non-final types, as asked. The map
 * also includes site-less configs, leaves out other sites' configs and shows a later rename.
 */
package io.lanrara.common.payment.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.payment.service.dto.PaymentConfigDTO;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.common.site.dao.SiteDao;
import org.dalnovan.common.site.domain.Site;
import org.junit.jupiter.api.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

class PaymentConfigServiceTest extends PlatformTestSupport {

    // types only this test uses, so site-less configs of other tests cannot take their keys
    static final PaymentType FINAL1 = new PaymentType(91, "TPAY_FINAL1", "Tpay final 1", true);
    /**
     * The boolean argument sorts types into the two maps: FINAL1 and FINAL2 pass true and come
     * back when the lookup asks for true, and EXTRA passes false.
     */
    static final PaymentType EXTRA = new PaymentType(92, "TPAY_EXTRA", "Tpay extra", false);
    static final PaymentType FINAL2 = new PaymentType(93, "TPAY_FINAL2", "Tpay final 2", true);

    @Resource(name = "rcmPaymentConfigService")
    PaymentConfigService service;

    @Resource(name = "blSiteDao")
    SiteDao siteDao;

    @Resource(name = "rcmTransactionManager")
    PlatformTransactionManager transactionManager;

    @Test
    void sitePaymentConfigsByTypeFollowTheirConfigs() {
        Site site = site("tpay-S");
        PaymentConfig c1 = config(site, "tpay-C1", FINAL1, EXTRA);
        PaymentConfig c2 = config(null, "tpay-C2", FINAL2);
        // A config on a different site with the same type, which has to stay out of this site's
        // results.
        config(site("tpay-other"), "tpay-C3", FINAL1);

        // With true, the keys are the names of the final types: TPAY_FINAL1 from the site's own
        // config and TPAY_FINAL2 from the site-less one.
        Map<String, PaymentConfigDTO> finals = service.getSitePaymentConfigs(site.getId(), true);
        assertThat(finals).doesNotContainKey("TPAY_EXTRA");
        assertDto(finals.get("TPAY_FINAL1"), c1, "tpay-C1", FINAL1);
        assertDto(finals.get("TPAY_FINAL2"), c2, "tpay-C2", FINAL2);
        Map<String, PaymentConfigDTO> extras = service.getSitePaymentConfigs(site.getId(), false);
        assertThat(extras).doesNotContainKeys("TPAY_FINAL1", "TPAY_FINAL2");
        assertDto(extras.get("TPAY_EXTRA"), c1, "tpay-C1", EXTRA);
        // An unknown site id gives null rather than an empty map.
        assertThat(service.getSitePaymentConfigs(-1L, true)).isNull();

        c1.setName("tpay-C1b");
        // The next lookup must show the saved name, so the map reflects saves made after it was
        // first read.
        service.save(c1);
        assertThat(service.getSitePaymentConfigs(site.getId(), true).get("TPAY_FINAL1").getName()).isEqualTo("tpay-C1b");

        // read back from the database: gateway type and types; the other site's config is not acceptable
        List<PaymentConfig> acceptable = service.getAcceptablePaymentConfig(site.getId(), FINAL1);
        assertThat(acceptable).extracting(PaymentConfig::getName).doesNotContain("tpay-C2", "tpay-C3");
        // The supported types come back in the order they were given, FINAL1 then EXTRA.
        assertThat(acceptable).extracting(PaymentConfig::getName, PaymentConfig::getPaymentGatewayType,
                PaymentConfig::getSupportedPaymentTypes).contains(tuple("tpay-C1b", PaymentGatewayType.PASSTHROUGH, List.of(FINAL1, EXTRA)));
        // FINAL2 is acceptable only through the site-less config, because the site's own config
        // does not list it.
        assertThat(service.getAcceptablePaymentConfig(site.getId(), FINAL2)).extracting(PaymentConfig::getName)
                .contains("tpay-C2").doesNotContain("tpay-C1b");
    }

    /**
     * Compares nine DTO properties, in a fixed order, against the saved config's id and the values
     * that config derives from the name.
     */
    void assertDto(PaymentConfigDTO dto, PaymentConfig config, String name, PaymentType type) {
        assertThat(dto).extracting(PaymentConfigDTO::getId, PaymentConfigDTO::getName, PaymentConfigDTO::getPaymentType,
                PaymentConfigDTO::getPaymentGatewayType, PaymentConfigDTO::getAccountNumber, PaymentConfigDTO::getApiKey,
                PaymentConfigDTO::getApiSecret, PaymentConfigDTO::getApiUrl, PaymentConfigDTO::getCallbackUrl)
                .containsExactly(config.getId(), name, type, PaymentGatewayType.PASSTHROUGH, name + "-acct", name + "-key",
                        name + "-secret", "https://pg.test/" + name, "https://shop.test/" + name);
    }

    PaymentConfig config(Site site, String name, PaymentType... types) {
        // create returns an unsaved config with no id yet, already holding the gateway type and
        // the payment types in the given order.
        PaymentConfig config = service.create(PaymentGatewayType.PASSTHROUGH, List.of(types));
        assertThat(config.getId()).isNull();
        assertThat(config.getPaymentGatewayType()).isEqualTo(PaymentGatewayType.PASSTHROUGH);
        assertThat(config.getSupportedPaymentTypes()).containsExactly(types);
        // A null site makes the config site-less, and the lookups for this site still include it.
        config.setSite(site);
        config.setName(name);
        config.setAccountNumber(name + "-acct");
        config.setApiKey(name + "-key");
        config.setApiSecret(name + "-secret");
        config.setApiUrl("https://pg.test/" + name);
        config.setCallbackUrl("https://shop.test/" + name);
        PaymentConfig saved = service.save(config);
        assertThat(saved.getId()).isNotNull();
        return saved;
    }

    Site site(String name) {
        // Commits in its own transaction so the site row exists before configs are saved in later,
        // separate calls.
        return new TransactionTemplate(transactionManager).execute(status -> {
            Site site = siteDao.create();
            site.setName(name);
            site.setSiteType(SiteType.FRONT);
            return siteDao.save(site);
        });
    }

}
