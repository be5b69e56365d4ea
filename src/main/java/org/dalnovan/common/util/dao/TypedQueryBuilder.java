/*
 * Builds a JPQL query that returns every row of the entity mapped for a root type. The entity name
 * comes from the metamodel, so the root type need not be the entity class itself.
 */
package org.dalnovan.common.util.dao;

import io.lanrara.common.jpa.PlatformEntityManager;

import javax.persistence.TypedQuery;

/**
 * Builds "select alias from (mapped entity of T) alias".
 */
public class TypedQueryBuilder<T> {

    protected Class<T> rootClass;
    protected String rootAlias;

    public TypedQueryBuilder(Class<T> rootClass, String rootAlias) {
        this.rootClass = rootClass;
        this.rootAlias = rootAlias;
    }

    public TypedQuery<T> toQuery(PlatformEntityManager em) {
        // The root type is first mapped to an entity class, and the metamodel's name for that
        // class goes into the FROM clause; an entity named X with alias "s" gives "select s from X
        // s".
        String entityName = em.getMetamodel().entity(em.getEntityClass(rootClass)).getName();
        return em.createQuery("select " + rootAlias + " from " + entityName + " " + rootAlias, rootClass);
    }

}
