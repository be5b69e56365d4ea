/*
 * Serves per-site payment configurations from one cache shared across the process and keyed by
 * site id. On each call getSitePaymentConfigs loads the site's configs from the DAO and asks it
 * for a version code over their ids. A cached context is reused only while SitePaymentCacheContext
 * still accepts that code; otherwise it is rebuilt. A rebuild turns each config into one DTO per
 * supported payment type and files it as a final or extra payment by that type's own flag. Callers
 * get an immutable copy of the chosen map, or null when that map is empty.
 */
package io.lanrara.common.payment.service;

import com.google.common.collect.ImmutableMap;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.payment.dao.PaymentConfigDao;
import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.payment.service.dto.PaymentConfigDTO;
import io.lanrara.common.payment.service.dto.SitePaymentCacheContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmPaymentConfigService")
public class PaymentConfigServiceImpl implements PaymentConfigService {

    /**
     * Static, so every instance of this service shares it; 100 is only the starting capacity, not
     * a limit on entries.
     */
    private static final Map<Long, SitePaymentCacheContext> CACHED_PAYMENT_CONFIGS =
        new ConcurrentHashMap<>(100);

    @Resource(name = "blSiteService")
    protected SiteService siteService;

    @Resource(name = "rcmPaymentConfigDao")
    protected PaymentConfigDao paymentConfigDao;

    @Override
    public Map<String, PaymentConfigDTO> getSitePaymentConfigs(Long siteId, boolean isFinalPayment) {
        Site site = siteService.retrievePersistentSiteById(siteId);
        // An unknown site returns null before any config lookup or cache access.
        if (site == null) return null;

        List<PaymentConfig> configs = paymentConfigDao.getPaymentConfigBySiteId(siteId);
        // Worked out on every call, so the DAO is queried even on a cache hit; the cache only
        // saves rebuilding the DTO maps.
        String versionCode = getPaymentConfigVersionCode(configs);

        SitePaymentCacheContext context = CACHED_PAYMENT_CONFIGS.get(siteId);
        if (context != null) {
            if (context.isAvailable(versionCode)) {
                Map returnMap = isFinalPayment ?
                    context.getFinalPaymentConfigs() : context.getExtraPaymentConfigs();
                // The copy keeps callers from changing the cached map; an empty map becomes null,
                // so callers must handle null as well as a map.
                return MapUtils.isNotEmpty(returnMap) ? ImmutableMap.copyOf(returnMap) : null;
            } else {
                // The stale entry is dropped, and the rebuild below stores a new context for the
                // same site.
                CACHED_PAYMENT_CONFIGS.remove(siteId);
            }
        }

        Map returnMap = saveAndReturnCachedContext(siteId, versionCode, configs, isFinalPayment);
        return MapUtils.isNotEmpty(returnMap) ? ImmutableMap.copyOf(returnMap) : null;
    }

    @Override
    public List<PaymentConfig> getAcceptablePaymentConfig(Long siteId, PaymentType paymentType) {
        List<PaymentConfig> configs = paymentConfigDao.getPaymentConfigBySiteId(siteId);
        List<PaymentConfig> acceptables = new ArrayList<>();
        // A null DAO result is treated as empty, so the method always returns a new, possibly
        // empty, list.
        for (PaymentConfig config : CollectionUtils.emptyIfNull(configs)) {
            if (config.getSupportedPaymentTypes()
                .contains(paymentType)) {
                acceptables.add(config);
            }
        }
        return acceptables;
    }

    @Override
    @Transactional("rcmTransactionManager")
    public PaymentConfig save(PaymentConfig paymentConfig) {
        return paymentConfigDao.save(paymentConfig);
    }

    @Override
    public PaymentConfig create(PaymentGatewayType paymentGatewayType, List<PaymentType> paymentTypes) {
        PaymentConfig pc = paymentConfigDao.create();
        pc.setPaymentGatewayType(paymentGatewayType);
        pc.setSupportedPaymentTypes(paymentTypes);
        return pc;
    }

    /**
     * Builds both maps even though only one is returned, so a later call with the other flag is
     * served from the cache. Keys are type codes, so a later config overwrites an earlier one that
     * supports the same type: configs A then B both supporting type X leave B's DTO under X.
     */
    protected ConcurrentHashMap<String, PaymentConfigDTO> saveAndReturnCachedContext(
        Long siteId, String versionCode, List<PaymentConfig> configs, boolean isFinalPayment) {

        ConcurrentHashMap<String, PaymentConfigDTO> finalPaymentConfigs = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, PaymentConfigDTO> extraPaymentConfigs = new ConcurrentHashMap<>();

        for (PaymentConfig config : configs) {
            for (PaymentType type : CollectionUtils.emptyIfNull(config.getSupportedPaymentTypes())) {
                PaymentConfigDTO dto = new PaymentConfigDTO()
                    .withId(config.getId())
                    .withName(config.getName())
                    .withDescription(config.getDescription())
                    .withPaymentGatewayType(config.getPaymentGatewayType())
                    .withAccountNumber(config.getAccountNumber())
                    .withApiKey(config.getApiKey())
                    .withApiSecret(config.getApiSecret())
                    .withApiUrl(config.getApiUrl())
                    .withCallbackUrl(config.getCallbackUrl())
                    .withPaymentType(type);
                // The payment type decides the map, not the config, so one config can land in both
                // maps.
                if (type.isFinalPayment()) {
                    finalPaymentConfigs.put(type.getType(), dto);
                } else {
                    extraPaymentConfigs.put(type.getType(), dto);
                }
            }
        }

        // Replaces any context already stored for this site.
        CACHED_PAYMENT_CONFIGS.put(
            siteId,
            new SitePaymentCacheContext(siteId, versionCode, finalPaymentConfigs, extraPaymentConfigs));

        return isFinalPayment ? finalPaymentConfigs : extraPaymentConfigs;
    }

    private String getPaymentConfigVersionCode(List<PaymentConfig> configs) {
        // A null or empty list gives null without asking the DAO; a null code still matches a
        // cached null code in isAvailable.
        if (CollectionUtils.isEmpty(configs)) return null;

        List<Long> configIds = configs.stream().map(EssentialEntity::getId).collect(Collectors.toList());
        return paymentConfigDao.getVersionCode(configIds);
    }
}
