/*
 * Snapshot of one site's payment configurations, split into final and extra maps keyed by payment
 * type code, and stamped with the DAO version code and its creation time. isAvailable decides
 * reuse by checking age first, then an exact version match.
 */
package io.lanrara.common.payment.service.dto;

import io.lanrara.common.util.LocalDateTimeUtil;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

public class SitePaymentCacheContext implements Serializable {

  protected Long siteId;
  protected String versionCode;
  protected Map<String, PaymentConfigDTO> extraPaymentConfigs;
  protected Map<String, PaymentConfigDTO> finalPaymentConfigs;
  protected LocalDateTime cachedAt;

  /**
   * Takes the final map before the extra map; both have the same type, so swapped arguments would
   * compile and silently mix the two groups.
   */
  public SitePaymentCacheContext(
      Long siteId, String versionCode,
      ConcurrentHashMap<String, PaymentConfigDTO> finalPaymentConfigs,
      ConcurrentHashMap<String, PaymentConfigDTO> extraPaymentConfigs) {
    this.siteId = siteId;
    this.versionCode = versionCode;
    this.finalPaymentConfigs = finalPaymentConfigs;
    this.extraPaymentConfigs = extraPaymentConfigs;
    // The age check in isAvailable counts from this moment.
    this.cachedAt = LocalDateTime.now();
  }

  public boolean isAvailable(String versionCode) {
    // Age is checked before the version, so an old entry is refused even when its version still
    // matches.
    if (LocalDateTimeUtil.hasElapsed(cachedAt, 1440)) {
      return false;
    }
    // StringUtils.equals matches null with null, so a site with no configs keeps its empty cached
    // maps until they age out.
    return StringUtils.equals(this.versionCode, versionCode);
  }

  public Long getSiteId() {
    return siteId;
  }

  public String getVersionCode() {
    return versionCode;
  }

  public Map<String, PaymentConfigDTO> getExtraPaymentConfigs() {
    return extraPaymentConfigs;
  }

  public Map<String, PaymentConfigDTO> getFinalPaymentConfigs() {
    return finalPaymentConfigs;
  }

  public LocalDateTime getCachedAt() {
    return cachedAt;
  }
}
