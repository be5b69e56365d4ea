/*
 * Runs SiteDao against the database: reading sites by id, default flag, type and marker; shared
 * catalogs, shared sites, attributes and agreements with their version code; theme fields in
 * priority order; and picking the best domain match among candidate sites.
 */
package org.dalnovan.common.site.dao;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.common.service.type.SharedType;
import io.lanrara.common.site.domain.SiteAgreement;
import io.lanrara.common.site.domain.SiteAgreementXref;
import io.lanrara.common.site.domain.SiteAttribute;
import io.lanrara.common.site.domain.SitePaymentConfigXref;
import io.lanrara.common.site.domain.SiteThemeField;
import io.lanrara.common.site.domain.dto.SiteResolutionDTO;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;

import org.dalnovan.common.site.SiteTestSupport;
import org.dalnovan.common.site.domain.Catalog;
import org.dalnovan.common.site.domain.Site;
import org.junit.jupiter.api.Test;

class SiteDaoTest extends SiteTestSupport {

    @Test
    void readsSitesByIdDefaultFlagTypeAndMarker() {
        // Saved once with its domain, then saved again with the default flag cleared; the returned
        // instance replaces the old one each time.
        Site plain = save(site("tsite plain", SiteType.FRONT, null, "DOMAIN=plain.tsite.test"));
        plain.setDefaultSite(false);
        plain = save(plain);
        Site flagged = site("tsite default", SiteType.FRONT, null);
        flagged.setDefaultSite(true);
        flagged = save(flagged);
        Site admin = save(site("tsite admin only", SiteType.ADMIN, null));
        Site marked = site("tsite marked", SiteType.FRONT, null);
        // marked points at plain and otherMarked at marked, making a chain of two links.
        marked.setSiteMarker(plain);
        marked = save(marked);
        Site otherMarked = site("tsite other marker", SiteType.FRONT, null);
        otherMarked.setSiteMarker(marked);
        otherMarked = save(otherMarked);

        Site read = siteDao.retrieve(plain.getId());
        assertThat(read.getName()).isEqualTo("tsite plain");
        assertThat(read.getSiteDomains()).extracting(d -> d.getSiteIdentifier()).containsExactly("plain.tsite.test");
        // Both lookups must give a FRONT site with the default flag set; the assertions do not
        // require it to be the one saved above.
        for (Site site : new Site[] {siteDao.retrieveDefaultSite(), siteDao.findDefaultSite(SiteType.FRONT)}) {
            assertThat(site.isDefaultSite()).isTrue();
            assertThat(site.getSiteType()).isEqualTo(SiteType.FRONT);
        }
        // no ADMIN site is flagged here: the first one stands in
        assertThat(siteDao.findDefaultSite(SiteType.ADMIN).getSiteType()).isEqualTo(SiteType.ADMIN);
        // contains, rather than an exact list, lets other stored sites be present.
        assertThat(siteDao.getFrontSiteOnly()).extracting(Site::getId).contains(flagged.getId()).doesNotContain(admin.getId());
        // A marker lookup returns the marker site itself and the sites pointing straight at it,
        // but not those one link further on.
        assertThat(siteDao.getSitesBySiteMarker(plain)).extracting(Site::getId)
                .contains(plain.getId(), marked.getId()).doesNotContain(otherMarked.getId());
    }

    @Test
    void readsSharedCatalogsSharedSitesAttributesAndAgreements() {
        // One GLOBAL and one DEDICATE catalog are saved through siteDao.save like sites, and only
        // the GLOBAL one counts as shared.
        Catalog shared = em.create(Catalog.class);
        shared.setSharedType(SharedType.GLOBAL);
        Catalog dedicated = em.create(Catalog.class);
        dedicated.setSharedType(SharedType.DEDICATE);
        List<Long> catalogs = List.of(tx(() -> siteDao.save(shared)).getId(), tx(() -> siteDao.save(dedicated)).getId());
        assertThat(siteDao.getSharedCatalogIds()).contains(catalogs.get(0)).doesNotContain(catalogs.get(1));

        Site other = save(site("tsite shared", SiteType.FRONT, null));
        Site site = site("tsite sharing", SiteType.FRONT, null);
        site.getSharedSites().add(other);
        Site saved = save(site);
        // The sharing site yields just the id of the one site added to its list.
        assertThat(siteDao.getSharedSites(saved)).containsExactly(other.getId());

        SiteAttribute attribute = em.create(SiteAttribute.class);
        attribute.setSite(saved);
        attribute.setName("tsite.color");
        tx(() -> em.save(attribute, true));
        assertThat(siteDao.getSiteAttributes(saved.getId())).extracting(SiteAttribute::getName).containsExactly("tsite.color");

        // The version code is read before any agreement is linked, so the last assertion shows
        // that linking one changes it.
        String version = siteDao.getSiteAgreementVersionCode(saved.getId());
        SiteAgreement linked = agreement("tsite-linked", saved);
        // An agreement linked to the other site must not show up for this one.
        agreement("tsite-elsewhere", other);
        assertThat(siteDao.getSiteAgreements(saved.getId())).extracting(SiteAgreement::getId).containsExactly(linked.getId());
        assertThat(siteDao.getSiteAgreementVersionCode(saved.getId())).isNotEqualTo(version);
    }

    @Test
    void keepsSiteThemeFieldsInPriorityOrder() {
        Site site = save(site("tsite fields", SiteType.FRONT, null));
        // "second" is saved before "first", so the order found below comes from the priorities 1
        // and 2, not from insertion.
        for (String name : new String[] {"second", "first"}) {
            SiteThemeField field = siteDao.createSiteThemeField();
            field.setSite(site);
            field.setName(name);
            field.setValue(name + "-value");
            field.setPriority(name.equals("first") ? 1 : 2);
            tx(() -> siteDao.saveSiteThemeField(field));
        }
        assertThat(siteDao.getSiteThemeFields(site.getId())).extracting(SiteThemeField::getName).containsExactly("first", "second");
        assertThat(siteDao.findSiteThemeField(site.getId(), "second").getValue()).isEqualTo("second-value");
        // removeSiteThemeField returns nothing, so the supplier returns null; the field is looked
        // up again inside this same transaction before removal.
        tx(() -> {
            siteDao.removeSiteThemeField(siteDao.findSiteThemeField(site.getId(), "second"));
            return null;
        });
        assertThat(siteDao.findSiteThemeField(site.getId(), "second")).isNull();

        // A payment config link made by the DAO's factory gets an id once saved.
        SitePaymentConfigXref xref = siteDao.createSitePaymentConfigXref();
        xref.setSite(site);
        assertThat(tx(() -> em.save(xref, true)).getId()).isNotNull();
    }

    @Test
    void highestMatchCountWinsAndTheEarliestKeepsATie() {
        // The request carries a domain, a prefix and a port; the candidate sites below are never
        // saved, and the match works only on the list passed in.
        SiteResolutionDTO request = SiteResolutionDTO.builder()
                .domain("shop.example.test").domainPrefix("shop").port("8080").build();
        List<Site> sites = List.of(site("one", SiteType.FRONT, null, "DOMAIN=shop.example.test"),
                site("two", SiteType.FRONT, null, "DOMAIN=shop.example.test", "PORT=8080"),
                site("three", SiteType.FRONT, null, "DOMAIN_PREFIX=shop", "PORT=8080", "PORT=9090"));
        // Match counts are: one has 1 (domain), two has 2 (domain and port 8080), three has 2
        // (prefix and port 8080; 9090 does not match). two and three tie, and two, earlier in the
        // list, wins; the method is reached through SiteDaoImpl.
        assertThat(((SiteDaoImpl) siteDao).getHighMatchedSite(request, sites)).isSameAs(sites.get(1));
        // A request that matches nothing gives every site 0, so the first site is returned rather
        // than null.
        assertThat(((SiteDaoImpl) siteDao).getHighMatchedSite(SiteResolutionDTO.builder().domain("none").build(), sites))
                .isSameAs(sites.get(0));
    }

    /**
     * Creates an agreement and its link to the site, saves both in one transaction with the
     * agreement first, and returns the agreement as held by the saved link.
     */
    SiteAgreement agreement(String alias, Site site) {
        SiteAgreement agreement = em.create(SiteAgreement.class);
        agreement.setAlias(alias);
        SiteAgreementXref xref = em.create(SiteAgreementXref.class);
        xref.setSite(site);
        xref.setSiteAgreement(agreement);
        return tx(() -> {
            em.save(agreement, false);
            return em.save(xref, true).getSiteAgreement();
        });
    }
}
