/*
 * Contract for creating, loading and saving sites and catalogs, and for reading or changing the
 * data tied to a site id: attributes, agreements, theme fields and payment config links.
 */
package org.dalnovan.common.site.dao;

import io.lanrara.common.site.domain.SiteAgreement;
import io.lanrara.common.site.domain.SiteAttribute;
import io.lanrara.common.site.domain.SitePaymentConfigXref;
import io.lanrara.common.site.domain.SiteThemeField;
import io.lanrara.common.site.domain.dto.SiteResolutionDTO;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;

import org.dalnovan.common.site.domain.Catalog;
import org.dalnovan.common.site.domain.Site;

/**
 * Data access for sites, catalogs, site attributes, theme fields and agreements.
 */
public interface SiteDao {

    Site create();

    /**
     * Takes a site id; SiteServiceImpl never passes null here, because it returns null itself
     * first.
     */
    Site retrieve(Long id);

    Catalog retrieveCatalog(Long id);

    List<Site> readAllActiveSites();

    /**
     * Finds the stored site that matches a request's resolution data. SiteServiceImpl calls it
     * only when no extension handler has supplied a site, and it stores a non-null result in the
     * session.
     */
    Site retrieveSite(SiteResolutionDTO siteResolutionDTO);

    Site save(Site site);

    Site retrieveDefaultSite();

    Catalog save(Catalog catalog);

    List<Catalog> retrieveAllCatalogs();

    List<Site> getSitesBySiteMarker(Site siteMarker);

    /**
     * Looks up the default site for one site type, whereas retrieveDefaultSite takes no type.
     */
    Site findDefaultSite(SiteType siteType);

    List<Long> getSharedCatalogIds();

    List<Site> getFrontSiteOnly();

    /**
     * Returns ids rather than entities for the sites shared with the given site.
     */
    List<Long> getSharedSites(Site site);

    String getSiteVersionCode();

    List<SiteAttribute> getSiteAttributes(Long siteId);

    List<SiteAgreement> getSiteAgreements(Long siteId);

    String getSiteAgreementVersionCode(Long siteId);

    SiteThemeField findSiteThemeField(Long siteId, String name);

    SiteThemeField createSiteThemeField();

    SiteThemeField saveSiteThemeField(SiteThemeField field);

    void removeSiteThemeField(SiteThemeField field);

    List<SiteThemeField> getSiteThemeFields(Long siteId);

    SitePaymentConfigXref createSitePaymentConfigXref();
}
