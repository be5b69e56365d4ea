/*
 * Passes the plain EntityManager calls to the injected em and adds helpers on top of it.
 * getEntityClass resolves an interface to a mapped class through the metamodel and caches the
 * result; create instantiates that class; save picks persist or merge by whether an identifier is
 * set. The version-code methods each run one or more JPQL queries for the rows in scope. hash
 * turns every row into a state string through state and read, sorts the strings and digests them.
 */
package io.lanrara.common.jpa;

import io.lanrara.common.jpa.query.dto.SubCollectionStructure;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.ManagedType;
import javax.persistence.metamodel.Metamodel;

import org.hibernate.Hibernate;
import org.springframework.stereotype.Repository;
import org.springframework.util.ReflectionUtils;

/**
 * PlatformEntityManager over the shared (transaction bound) JPA EntityManager. A version code is an MD5 over the mapped
 * state of the rows in scope: basic values, embedded values, and the ids of referenced entities.
 */
@Repository("platformEntityManager")
public class PlatformEntityManagerImpl implements PlatformEntityManager {

    /**
     * Every method here goes through this one shared EntityManager, so the calls join the caller's
     * persistence context.
     */
    @PersistenceContext
    protected EntityManager em;

    /**
     * Maps interface to resolved entity class; it is filled lazily and never cleared. A lookup
     * that throws stores nothing, so a failed lookup is retried on the next call.
     */
    protected final Map<Class<?>, Class<?>> entityClasses = new ConcurrentHashMap<>();

    @Override
    public <T> T find(Class<T> entityClass, Object primaryKey) {
        return em.find(entityClass, primaryKey);
    }

    @Override
    public <T> T getReference(Class<T> entityClass, Object primaryKey) {
        return em.getReference(entityClass, primaryKey);
    }

    @Override
    public void persist(Object entity) {
        em.persist(entity);
    }

    @Override
    public <T> T merge(T entity) {
        return em.merge(entity);
    }

    @Override
    public void remove(Object entity) {
        // JPA remove accepts only managed instances, so a detached entity is merged first and its
        // managed copy removed.
        em.remove(em.contains(entity) ? entity : em.merge(entity));
    }

    @Override
    public void refresh(Object entity) {
        em.refresh(entity);
    }

    @Override
    public void flush() {
        em.flush();
    }

    @Override
    public boolean contains(Object entity) {
        return em.contains(entity);
    }

    @Override
    public CriteriaBuilder getCriteriaBuilder() {
        return em.getCriteriaBuilder();
    }

    @Override
    public Metamodel getMetamodel() {
        return em.getMetamodel();
    }

    @Override
    public Query createQuery(String qlString) {
        return em.createQuery(qlString);
    }

    @Override
    public <T> TypedQuery<T> createQuery(String qlString, Class<T> resultClass) {
        return em.createQuery(qlString, resultClass);
    }

    @Override
    public <T> TypedQuery<T> createQuery(CriteriaQuery<T> criteriaQuery) {
        return em.createQuery(criteriaQuery);
    }

    @Override
    public Query createNamedQuery(String name) {
        return em.createNamedQuery(name);
    }

    @Override
    public <T> TypedQuery<T> createNamedQuery(String name, Class<T> resultClass) {
        return em.createNamedQuery(name, resultClass);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Class<? extends T> getEntityClass(Class<T> iface) {
        return (Class<? extends T>) entityClasses.computeIfAbsent(iface, type -> {
            Class<?> found = null;
            for (EntityType<?> entity : getMetamodel().getEntities()) {
                Class<?> c = entity.getJavaType();
                // Keeps concrete mapped classes assignable to the interface, preferring a
                // supertype of the current pick. With mapped PageImpl and its subclass
                // CustomPageImpl, either order ends on PageImpl. Between unrelated classes, the
                // first one in metamodel order stays. A concrete entity class passed in matches
                // itself.
                if (type.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()) && (found == null || c.isAssignableFrom(found))) {
                    found = c;
                }
            }
            if (found == null) {
                throw new IllegalArgumentException("No mapped entity implements " + type.getName());
            }
            return found;
        });
    }

    @Override
    public <T> T create(Class<T> iface) {
        try {
            // Needs an accessible no-argument constructor; any reflective failure becomes
            // IllegalStateException.
            return getEntityClass(iface).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to create an instance of " + iface.getName(), e);
        }
    }

    @Override
    public <T> T save(T entity, boolean flush) {
        T managed = entity;
        // A null identifier means a new row: persist makes the passed instance itself managed.
        // Otherwise merge copies the state onto a managed instance, so callers must use the
        // returned object, not their argument.
        if (em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(entity) == null) {
            em.persist(entity);
        } else {
            managed = em.merge(entity);
        }
        if (flush) {
            // Flushing sends the SQL now, so database errors surface in this call instead of at
            // commit.
            em.flush();
        }
        return managed;
    }

    @Override
    public String getVersionCode(Class<?> entityClass) {
        // Uses the JPQL entity name, not the class name; metamodel.entity rejects a class that is
        // not an entity. JPQL is polymorphic, so rows of mapped subclasses are included.
        EntityType<?> type = getMetamodel().entity(entityClass);
        return hash(em.createQuery("select e from " + type.getName() + " e", entityClass).getResultList());
    }

    @Override
    public String getMergedVersionCode(Class<?> entityClass, List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            // Skips the query, which would otherwise bind an empty in list. It gives the fixed
            // code of no rows, the same code a missing id gives below.
            return hash(Collections.emptyList());
        }
        EntityType<?> type = getMetamodel().entity(entityClass);
        return hash(em.createQuery("select e from " + type.getName() + " e where e." + idName(type) + " in :ids", entityClass)
                .setParameter("ids", ids).getResultList());
    }

    @Override
    public String getVersionCodeWithSubCollection(Class<?> entityClass, Long id, SubCollectionStructure... subCollections) {
        EntityType<?> type = getMetamodel().entity(entityClass);
        String from = " from " + type.getName() + " e ";
        String where = " where e." + idName(type) + " = :id";
        List<Object> rows = new ArrayList<>();
        if (id != null) {
            rows.addAll(em.createQuery("select e" + from + where, entityClass).setParameter("id", id).getResultList());
            for (SubCollectionStructure sub : subCollections) {
                // Joins the collection from the parent row and selects its elements. For example,
                // "items" on PageImpl becomes "select s from PageImpl e join e.items s where e.id
                // = :id". The name must be a collection attribute of entityClass. Parent and
                // element rows share one list; hash keeps them apart by class-name prefix.
                rows.addAll(em.createQuery("select s" + from + "join e." + sub.getCollectionName() + " s" + where, sub.getEntityClass())
                        .setParameter("id", id).getResultList());
            }
        }
        return hash(rows);
    }

    protected String idName(EntityType<?> type) {
        // Looks up the single id attribute by its Java type, e.g. @Id Long id gives "id".
        return type.getId(type.getIdType().getJavaType()).getName();
    }

    /** MD5 over the sorted states of the rows, so the order the database returns them in does not matter. */
    protected String hash(List<?> rows) {
        List<String> states = new ArrayList<>();
        for (Object row : rows) {
            // Unproxying lets the real class name go into the state, and the metamodel lookup then
            // uses that mapped class rather than a proxy class.
            Object entity = Hibernate.unproxy(row);
            states.add(entity.getClass().getName() + ":" + state(entity, getMetamodel().entity(entity.getClass())));
        }
        // Sorting makes the code independent of row order.
        Collections.sort(states);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            for (String state : states) {
                digest.update(state.getBytes(StandardCharsets.UTF_8));
                // The separator keeps state lists ["ab","c"] and ["a","bc"] from digesting the
                // same bytes.
                digest.update((byte) '\n');
            }
            StringBuilder code = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32
                // characters. A negative byte is formatted as unsigned, e.g. -1 gives "ff".
                code.append(String.format("%02x", b));
            }
            return code.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /** The mapped state of one entity or embedded value; collections are left out. */
    protected String state(Object value, ManagedType<?> type) {
        List<Attribute<?, ?>> attributes = new ArrayList<>(type.getAttributes());
        // The metamodel returns attributes as a set, so they are sorted by name to keep the string
        // stable. An example state is "{created={createdAt=null;};id=5;title=Home;}".
        attributes.sort(Comparator.comparing(Attribute::getName));
        StringBuilder state = new StringBuilder("{");
        for (Attribute<?, ?> attribute : attributes) {
            if (attribute.isCollection()) {
                // Collection contents never enter a row's state; they count only as separate rows
                // through getVersionCodeWithSubCollection.
                continue;
            }
            Object v = read(value, attribute.getJavaMember());
            String s;
            if (v == null) {
                s = "null";
            } else if (attribute.getPersistentAttributeType() == Attribute.PersistentAttributeType.EMBEDDED) {
                // An embedded value is expanded recursively into its own braces.
                s = state(v, getMetamodel().embeddable(attribute.getJavaType()));
            } else if (attribute.isAssociation()) {
                // Only the referenced entity's id is used, so edits inside the referenced row do
                // not change this code.
                s = String.valueOf(em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(v));
            } else if (v instanceof byte[]) {
                // An array's toString shows identity, not contents; Arrays.toString gives "[1, 2]"
                // for equal bytes every time.
                s = Arrays.toString((byte[]) v);
            } else {
                // Numbers, strings, enums and time values rely on their toString.
                s = String.valueOf(v);
            }
            state.append(attribute.getName()).append('=').append(s).append(';');
        }
        return state.append('}').toString();
    }

    protected Object read(Object target, Member member) {
        // The member is a Field under field access and a getter Method under property access.
        // makeAccessible covers non-public members, and ReflectionUtils rethrows reflection errors
        // unchecked.
        if (member instanceof Field) {
            ReflectionUtils.makeAccessible((Field) member);
            return ReflectionUtils.getField((Field) member, target);
        }
        ReflectionUtils.makeAccessible((Method) member);
        return ReflectionUtils.invokeMethod((Method) member, target);
    }

}
