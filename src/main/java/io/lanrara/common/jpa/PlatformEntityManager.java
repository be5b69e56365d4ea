package io.lanrara.common.jpa;

import io.lanrara.common.jpa.query.dto.SubCollectionStructure;

import java.util.List;

import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.metamodel.Metamodel;

/**
 * The DAOs' entity manager: the EntityManager calls they make, entity creation by interface, save, and version codes
 * (strings that change whenever a row in scope is added, removed or changed).
 */
public interface PlatformEntityManager {

    <T> T find(Class<T> entityClass, Object primaryKey);

    <T> T getReference(Class<T> entityClass, Object primaryKey);

    void persist(Object entity);

    <T> T merge(T entity);

    void remove(Object entity);

    void refresh(Object entity);

    void flush();

    boolean contains(Object entity);

    CriteriaBuilder getCriteriaBuilder();

    Metamodel getMetamodel();

    Query createQuery(String qlString);

    <T> TypedQuery<T> createQuery(String qlString, Class<T> resultClass);

    <T> TypedQuery<T> createQuery(CriteriaQuery<T> criteriaQuery);

    Query createNamedQuery(String name);

    <T> TypedQuery<T> createNamedQuery(String name, Class<T> resultClass);

    /** The mapped entity class that implements iface (the most general one), or iface when it is an entity. */
    <T> Class<? extends T> getEntityClass(Class<T> iface);

    /** A new, unsaved instance of the mapped entity class that implements iface. */
    <T> T create(Class<T> iface);

    /** Persists a new entity (no id yet), else merges it; returns the managed instance. */
    <T> T save(T entity, boolean flush);

    /** Changes whenever a row of entityClass is added, removed or changed. */
    String getVersionCode(Class<?> entityClass);

    /** Changes whenever one of the rows of entityClass with the given ids is added, removed or changed. */
    String getMergedVersionCode(Class<?> entityClass, List<Long> ids);

    /** Changes whenever the row with the given id, or an element of one of the named collections, changes. */
    String getVersionCodeWithSubCollection(Class<?> entityClass, Long id, SubCollectionStructure... subCollections);

}
