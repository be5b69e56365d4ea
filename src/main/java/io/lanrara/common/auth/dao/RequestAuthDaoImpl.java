/*
 * Stores RequestAuth rows through the platform entity manager. The lookup binds both types as
 * their stored key strings and sorts newest first, and removal reloads the row by id before
 * deleting it, doing nothing when no row has that id.
 */
package io.lanrara.common.auth.dao;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.domain.RequestAuthImpl;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository("rcmRequestAuthDao")
public class RequestAuthDaoImpl implements RequestAuthDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public RequestAuth create() {
        return em.create(RequestAuth.class);
    }

    @Override
    public RequestAuth save(RequestAuth requestAuth) {
        return em.save(requestAuth, true);
    }

    @Override
    public List<RequestAuth> findRequestAuths(SiteType siteType, AuthType authType, String userName) {
        // Ties on touchedDate fall back to the higher id, so rows touched at the same instant
        // still come back in a fixed order. A null type binds NULL, which an SQL equality never
        // matches, so nothing is found.
        return em.createQuery("SELECT r FROM RequestAuthImpl r WHERE r.siteType = :siteType AND r.authType = :authType"
                        + " AND r.userName = :userName ORDER BY r.touchedDate DESC, r.id DESC", RequestAuth.class)
                .setParameter("siteType", siteType == null ? null : siteType.getType())
                .setParameter("authType", authType == null ? null : authType.getType())
                .setParameter("userName", userName)
                .getResultList();
    }

    @Override
    public void remove(RequestAuth requestAuth) {
        // The given row may be detached (found outside this transaction).
        RequestAuth managed = em.find(RequestAuthImpl.class, requestAuth.getId());
        if (managed != null) {
            em.remove(managed);
        }
    }
}
