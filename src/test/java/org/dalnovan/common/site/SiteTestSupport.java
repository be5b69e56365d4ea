/*
 * Builds sites in memory, each domain parsed from a "TYPE=identifier" string, and saves them via
 * the site DAO inside a TransactionTemplate; tests build with site(), persist with save() and
 * carry on with the returned instance.
 */
package org.dalnovan.common.site;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.site.domain.SiteDomain;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.service.type.SiteType;

import java.util.function.Supplier;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.dao.SiteDao;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.type.SiteResolutionType;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/** Rows for the site tests: sites with domains given as "TYPE=identifier", saved in a committed transaction. */
public abstract class SiteTestSupport extends PlatformTestSupport {

    @Resource(name = "blSiteDao")
    protected SiteDao siteDao;

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Resource(name = "rcmTransactionManager")
    protected PlatformTransactionManager txManager;

    /**
     * Runs the work through a TransactionTemplate on the injected transaction manager and returns
     * what the work returns; a runtime exception from the work rolls the transaction back.
     */
    protected <T> T tx(Supplier<T> work) {
        return new TransactionTemplate(txManager).execute(status -> work.get());
    }

    /**
     * Returns the site unsaved; each domain is linked both ways, pointing at the site and held in
     * its list.
     */
    protected Site site(String name, SiteType type, Theme theme, String... domains) {
        Site site = siteDao.create();
        site.setName(name);
        site.setSiteType(type);
        site.setTheme(theme);
        for (String domain : domains) {
            SiteDomain d = em.create(SiteDomain.class);
            d.setSite(site);
            // The text splits at the first "=": "PORT=8080" gives type PORT and identifier "8080";
            // without any "=" the whole text is the type and the identifier is empty.
            d.setSiteResolutionType(SiteResolutionType.getInstance(SiteResolutionType.class, StringUtils.substringBefore(domain, "=")));
            d.setSiteIdentifier(StringUtils.substringAfter(domain, "="));
            site.getSiteDomains().add(d);
        }
        return site;
    }

    /**
     * Returns what the DAO's save returns, and callers go on with that instance, as in plain =
     * save(plain).
     */
    protected Site save(Site site) {
        return tx(() -> siteDao.save(site));
    }
}
