/*
 * Reads and writes sites, catalogs, site theme fields, attributes, agreements and related
 * cross-reference rows through the injected PlatformEntityManager, mostly with JPA criteria
 * queries and some named queries. Many site reads pass Hibernate hints so their results go into
 * the shared query cache region "blSiteElementsQuery". Resolving a site for a request runs in two
 * steps: retrieveSite fetches every site of the requested type that has a domain row matching any
 * of four resolution rules, and getMatchedSite then narrows that list to one site. The isAdmin
 * setting decides which site type counts as the default for retrieveDefaultSite.
 */
package org.dalnovan.common.site.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.service.type.SharedType;
import io.lanrara.common.site.domain.SiteAgreement;
import io.lanrara.common.site.domain.SiteAgreementXrefImpl;
import io.lanrara.common.site.domain.SiteAttribute;
import io.lanrara.common.site.domain.SiteDomain;
import io.lanrara.common.site.domain.SitePaymentConfigXref;
import io.lanrara.common.site.domain.SiteThemeField;
import io.lanrara.common.site.domain.SiteThemeFieldImpl;
import io.lanrara.common.site.domain.dto.SiteResolutionDTO;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.ArrayUtil;
import io.lanrara.common.util.CollectionUtil;
import io.lanrara.common.util.dto.VersionDTO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.persistence.EntityConfiguration;
import org.dalnovan.common.site.domain.Catalog;
import org.dalnovan.common.site.domain.CatalogImpl;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.dalnovan.common.site.service.type.SiteResolutionType;
import org.dalnovan.common.util.dao.TypedQueryBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this as the repository bean "blSiteDao". Every query and write goes through em,
 * and new Site instances come from entityConfiguration.
 */
@Repository("blSiteDao")
public class SiteDaoImpl implements SiteDao {

    private static final Logger log = LoggerFactory.getLogger(SiteDaoImpl.class);

    /**
     * Falls back to false when the property is not set. retrieveDefaultSite unboxes it to choose
     * between the ADMIN and FRONT site types.
     */
    @Value("${platform.config.common.site.isadmin:false}")
    protected Boolean isAdmin;

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Resource(name = "blEntityConfiguration")
    protected EntityConfiguration entityConfiguration;

    @Override
    public Site create() {
        // The concrete class comes from the entity configuration mapping for the Site interface
        // name. The returned instance is not persisted until it is passed to save.
        return (Site)entityConfiguration.createEntityInstance(Site.class.getName());
    }

    @Override
    public Site retrieve(Long id) {
        // Looks up by primary key on the concrete SiteImpl entity. Under JPA find semantics, an id
        // with no row gives null.
        return em.find(SiteImpl.class, id);
    }

    @Override
    public Catalog retrieveCatalog(Long id) {
        return em.find(CatalogImpl.class, id);
    }

    @Override
    public List<Site> readAllActiveSites() {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Site> criteria = builder.createQuery(Site.class);

        // The query has no where clause, so it returns every SiteImpl row.
        Root<SiteImpl> site = criteria.from(SiteImpl.class);
        criteria.select(site);

        TypedQuery<Site> query = em.createQuery(criteria);
        // These Hibernate hints make the result cacheable in the region that the other cached site
        // reads here also use. A cached list can therefore be served instead of a fresh database
        // read.
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");
        return query.getResultList();
    }

    @Override
    public Site retrieveSite(final SiteResolutionDTO siteResolutionDTO) {
        // A null DTO returns null before any query is built. Any non-null DTO must supply a site
        // type, because getSiteType() is dereferenced on the next statement.
        if (siteResolutionDTO == null)
            return null;

        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Site> criteria = builder.createQuery(Site.class);

        Root<SiteImpl> site = criteria.from(SiteImpl.class);
        criteria.select(site);
        List<Predicate> predicates = new ArrayList<>();
        predicates.add(
                builder.equal(site.get("siteType"), siteResolutionDTO.getSiteType().getType())
        );

        // A LEFT join yields one row per domain of each site, and no distinct is set. A site
        // reached through more than one matching domain row can therefore appear more than once in
        // the results, which sends the choice to getHighMatchedSite.
        Join siteDomain = site.join("siteDomains", JoinType.LEFT);

        // A domain row qualifies when its resolution type and its identifier pair up with the same
        // part of the request: DOMAIN with the domain, DOMAIN_PREFIX with the prefix, CONTEXT_PATH
        // with the context path, or PORT with the port. The outer and wraps a single or, so it
        // adds no condition.
        predicates.add(
                builder.and(
                        builder.or(
                                builder.and(builder.equal(siteDomain.get("resolutionType"), SiteResolutionType.DOMAIN.getType()), builder.equal(siteDomain.get("siteIdentifier"), siteResolutionDTO.getDomain())),
                                builder.and(builder.equal(siteDomain.get("resolutionType"), SiteResolutionType.DOMAIN_PREFIX.getType()), builder.equal(siteDomain.get("siteIdentifier"), siteResolutionDTO.getDomainPrefix())),
                                builder.and(builder.equal(siteDomain.get("resolutionType"), SiteResolutionType.CONTEXT_PATH.getType()), builder.equal(siteDomain.get("siteIdentifier"), siteResolutionDTO.getContextPath())),
                                builder.and(builder.equal(siteDomain.get("resolutionType"), SiteResolutionType.PORT.getType()), builder.equal(siteDomain.get("siteIdentifier"), siteResolutionDTO.getPort()))
                        )
                )
        );
        // where() combines the site-type predicate and the domain predicate with AND.
        criteria.where(ArrayUtil.toArray(Predicate.class, predicates));
        TypedQuery<Site> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");
        List<Site> results = query.getResultList();

        return getMatchedSite(siteResolutionDTO, results);
    }

    /**
     * Returns null for a null or empty list and the only element for a single-element list. Only a
     * list of two or more goes to scoring.
     */
    public Site getMatchedSite(SiteResolutionDTO siteResolutionDTO, List<Site> results) {
        if (CollectionUtils.isEmpty(results))
            return null;

        if (results.size() == 1)
            return results.get(0);

        return getHighMatchedSite(siteResolutionDTO, results);
    }

    /**
     * Scores each site by counting how many of its domains satisfy siteResolutionDTO.equal, then
     * returns the site with the highest count. For example, with results [A, B] where A matches 1
     * domain and B matches 2, index 1 (B) is returned. Because the comparison is a strict
     * greater-than, a tie keeps the earlier site. If no site matches anything, index 0 is
     * returned.
     */
    public Site getHighMatchedSite(SiteResolutionDTO siteResolutionDTO, List<Site> results) {
        int maxMatched = 0;
        int index = 0;
        int highMatchedIndex = 0;
        for (Site s : results) {
            int matched = 0;
            List<SiteDomain> siteDomains = s.getSiteDomains();
            if (CollectionUtils.isNotEmpty(siteDomains)) {
                for (SiteDomain domain : siteDomains) {
                    // Each domain must carry a resolution type, since getSiteResolutionType() is
                    // dereferenced without a check.
                    String resolutionType = domain.getSiteResolutionType().getType();
                    String identifier = domain.getSiteIdentifier();
                    if (siteResolutionDTO.equal(resolutionType, identifier)) {
                        matched += 1;
                    }
                }
            }
            if (matched > maxMatched) {
                maxMatched = matched;
                highMatchedIndex = index;
            }
            index += 1;
        }

        return results.get(highMatchedIndex);
    }

    @Override
    public Site save(Site site) {
        // Under JPA merge semantics, the returned managed instance is the one to keep using. The
        // argument itself does not become managed.
        return em.merge(site);
    }

    @Override
    public Site retrieveDefaultSite() {
        SiteType siteType;
        // Auto-unboxing of the Boolean setting happens here.
        if (isAdmin) {
            siteType = SiteType.ADMIN;
        } else {
            siteType = SiteType.FRONT;
        }

        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Site> criteria = builder.createQuery(Site.class);

        Root<SiteImpl> site = criteria.from(SiteImpl.class);
        criteria.select(site);
        // Both conditions must hold: the configured site type and defaultSite set to true.
        // CollectionUtil.getElement turns the result list into a single site.
        criteria.where(
                builder.and(
                        builder.equal(site.get("siteType"), siteType.getType()),
                        builder.equal(site.get("defaultSite"), true)
                )
        );

        TypedQuery<Site> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");
        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public Catalog save(Catalog catalog) {
        return em.merge(catalog);
    }

    @Override
    public List<Catalog> retrieveAllCatalogs() {
        // No restrictions are added to the builder before toQuery, so the query covers every
        // Catalog under alias "c".
        return new TypedQueryBuilder<>(Catalog.class, "c").toQuery(em).getResultList();
    }

    @Override
    public List<Site> getSitesBySiteMarker(Site siteMarker) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Site> criteria = builder.createQuery(Site.class);

        Root<SiteImpl> root = criteria.from(SiteImpl.class);
        criteria.select(root);
        // Keeps sites that have no marker at all and sites whose marker equals the given one. The
        // outer and has a single argument and adds nothing.
        criteria.where(
                builder.and(
                        builder.or(
                                builder.isNull(root.get("siteMarker")),
                                builder.equal(root.get("siteMarker"), siteMarker)
                        )
                )
        );

        TypedQuery<Site> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");
        return query.getResultList();
    }

    @Override
    public Site findDefaultSite(SiteType siteType) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Site> criteria = builder.createQuery(Site.class);

        Root<SiteImpl> root = criteria.from(SiteImpl.class);
        criteria.select(root);
        criteria.where(
                builder.and(
                        builder.equal(root.get("siteType"), siteType.getType())
                )
        );

        // Sorting defaultSite descending is meant to put default sites first. The loop below
        // checks isDefaultSite itself, though, so the result does not depend on how the database
        // orders boolean values.
        criteria.orderBy(
                builder.desc(root.get("defaultSite"))
        );

        TypedQuery<Site> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");
        List<Site> sites = query.getResultList();
        if (CollectionUtils.isNotEmpty(sites)) {
            if (sites.size() == 1)
                return sites.get(0);

            // With [X (not default), Y (default)], Y is returned even if the database sorted X
            // first. When no site is flagged as default, the first row is returned, and an empty
            // result gives null.
            for (Site site : sites) {
                if (site.isDefaultSite())
                    return site;
            }

            return sites.get(0);
        }

        return null;
    }

    /**
     * Returns the distinct ids of all catalogs whose shared type is global.
     */
    @Override
    public List<Long> getSharedCatalogIds() {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Long> criteria = builder.createQuery(Long.class);
        Root<CatalogImpl> catalogRoot = criteria.from(CatalogImpl.class);

        criteria.select(catalogRoot.get("id").as(Long.class));
        criteria.distinct(true);

        List<Predicate> restrictions = new ArrayList<>();
        restrictions.add(builder.equal(catalogRoot.get("sharedType"), SharedType.GLOBAL.getType()));

        criteria.where(restrictions.toArray(new Predicate[] {}));

        List<Long> result = em.createQuery(criteria).getResultList();
        // A null or empty result is replaced by a new ArrayList, so callers get a mutable,
        // non-null list.
        return CollectionUtils.isEmpty(result) ? new ArrayList<>() : result;
    }

    @Override
    public List<Site> getFrontSiteOnly() {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Site> criteria = builder.createQuery(Site.class);
        Root<SiteImpl> root = criteria.from(SiteImpl.class);

        criteria.select(root);
        // Restricts to FRONT sites with distinct set. This query sets no cache hints, so it always
        // reads from the database.
        criteria.distinct(true);
        criteria.where(
                builder.and(
                        builder.equal(root.get("siteType"), SiteType.FRONT.getType())
                )
        );

        return em.createQuery(criteria).getResultList();
    }

    @Override
    public List<Long> getSharedSites(Site site) {
        // The named query is bound through a parameter named siteId, and a null site throws on
        // getId(). The raw result list is returned as ids without any conversion.
        Query query = em.createNamedQuery("BC_READ_SITE_SHARE_SITE_XREF_BY_SITE");
        query.setParameter("siteId", site.getId());
        return query.getResultList();
    }

    @Override
    public String getSiteVersionCode() {
        return em.getVersionCode(SiteImpl.class);
    }

    @Override
    public List<SiteAttribute> getSiteAttributes(Long siteId) {
        // This named query uses the parameter name SITE_ID rather than siteId. Each name has to
        // match the query it binds to.
        Query query = em.createNamedQuery("BC_READ_SITE_ATTRIBUTES");
        query.setParameter("SITE_ID", siteId);
        return query.getResultList();
    }

    @Override
    public List<SiteAgreement> getSiteAgreements(Long siteId) {
        Query query = em.createNamedQuery("BC_READ_SITE_AGREEMENTS");
        query.setParameter("SITE_ID", siteId);
        return query.getResultList();
    }

    @Override
    public String getSiteAgreementVersionCode(Long siteId) {
        // Builds a VersionDTO from two aggregates over the site's agreement xrefs: the row count
        // and the latest createdAt. Because an aggregate query without group by returns exactly
        // one row, getSingleResult also succeeds when the site has no agreements (count 0, max
        // null). The version code is that DTO's toString.
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<VersionDTO> criteria = builder.createQuery(VersionDTO.class);

        // The raw Root type lets the nested created.createdAt path be navigated without generic
        // type arguments.
        Root root = criteria.from(SiteAgreementXrefImpl.class);
        criteria.multiselect(new Selection[]{
                builder.count(root.get("id")).as(Long.class),
                builder.max(root.get("created").get("createdAt"))
        });

        criteria.where(builder.equal(root.get("site").get("id"), siteId));
        return em.createQuery(criteria).getSingleResult().toString();
    }

    @Override
    public SiteThemeField findSiteThemeField(Long siteId, String name) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<SiteThemeField> criteria = builder.createQuery(SiteThemeField.class);
        Root<SiteThemeFieldImpl> root = criteria.from(SiteThemeFieldImpl.class);

        List<Predicate> predicates = new ArrayList<>();
        // Requires a site link whose id equals siteId. The field name must also match exactly, and
        // the cached result list is reduced to one field through CollectionUtil.getElement.
        predicates.add(
                builder.and(
                        builder.isNotNull(root.get("site")),
                        builder.equal(root.get("site").get("id"), siteId)
                )
        );
        predicates.add(
                builder.equal(root.get("name"), name)
        );

        criteria.select(root);
        criteria.where(predicates.toArray(new Predicate[] {}));

        TypedQuery<SiteThemeField> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");
        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public SiteThemeField createSiteThemeField() {
        return em.create(SiteThemeField.class);
    }

    @Override
    public SiteThemeField saveSiteThemeField(SiteThemeField field) {
        return em.save(field, true);
    }

    @Override
    public void removeSiteThemeField(SiteThemeField field) {
        em.remove(field);
    }

    @Override
    public List<SiteThemeField> getSiteThemeFields(Long siteId) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<SiteThemeField> criteria = builder.createQuery(SiteThemeField.class);
        Root<SiteThemeFieldImpl> root = criteria.from(SiteThemeFieldImpl.class);
        criteria.select(root);
        // The fields are returned in ascending priority order. No cache hints are set, so newly
        // saved fields show up in the next call.
        criteria.where(builder.and(
                builder.equal(root.get("site").get("id"), siteId)
        ));
        criteria.orderBy(
                builder.asc(root.get("priority"))
        );

        return em.createQuery(criteria).getResultList();
    }

    /**
     * Creates a new site payment config xref.
     */
    @Override
    public SitePaymentConfigXref createSitePaymentConfigXref() {
        return em.create(SitePaymentConfigXref.class);
    }
}
