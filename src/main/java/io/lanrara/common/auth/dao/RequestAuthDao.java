/*
 * Persistence contract for pending user authentications: create, save and remove rows, plus a
 * newest-first lookup by site type, auth type and user name.
 */
package io.lanrara.common.auth.dao;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;

public interface RequestAuthDao {
    RequestAuth create();
    RequestAuth save(RequestAuth requestAuth);

    /**
     * Newest touched first.
     */
    List<RequestAuth> findRequestAuths(SiteType siteType, AuthType authType, String userName);
    void remove(RequestAuth requestAuth);
}
