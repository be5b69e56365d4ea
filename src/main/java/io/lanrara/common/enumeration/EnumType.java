/*
 * Keeps one registry, keyed first by concrete subclass and then by type key, and every constructed
 * instance adds itself to it. Lookups by class first force that class's static initializer, so its
 * constants exist before the registry is read. getInstance returns the instance registered for a
 * key, and getTypes returns all of a class's instances sorted by order. Equality goes by concrete
 * class plus type key, not by identity.
 */
package io.lanrara.common.enumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.dalnovan.common.util.BLCMessageUtils;

/**
 * Base of the extensible enumerations: each instance registers itself under its concrete class and type key.
 */
public abstract class EnumType<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The outer map is filled lazily, one entry per class; both levels are concurrent because
     * classes may be initialized on different threads.
     */
    private static final Map<Class<?>, Map<String, EnumType>> TYPES = new ConcurrentHashMap<>();

    protected int order;
    protected String type;
    protected String friendlyType;
    protected String description;
    protected String messageKey;

    public EnumType(int order, String type, String friendlyType, String description, String messageKey) {
        this.order = order;
        this.type = type;
        this.friendlyType = friendlyType;
        this.description = description;
        this.messageKey = messageKey;
        // putIfAbsent keeps the first instance registered under a key. A later instance of the
        // same class with the same key equals the first but is never returned by getInstance.
        TYPES.computeIfAbsent(getClass(), c -> new ConcurrentHashMap<>()).putIfAbsent(type, this);
    }

    public EnumType(int order, String type, String friendlyType) {
        this(order, type, friendlyType, null, null);
    }

    public EnumType(String type, String friendlyType) {
        this(0, type, friendlyType);
    }

    public static <T> T getInstance(Class c, String type) {
        initialize(c);
        Map<String, EnumType> types = TYPES.get(c);
        // A class with no registered instances, a null key or an unknown key all give null.
        return types == null || type == null ? null : (T) types.get(type);
    }

    public static List<EnumType> getTypes(Class c) {
        initialize(c);
        List<EnumType> list = new ArrayList<>(TYPES.getOrDefault(c, Map.of()).values());
        // Instances with equal order keep no defined relative order, since they come out of a hash
        // map.
        list.sort(Comparator.comparingInt(EnumType::getOrder));
        return list;
    }

    /**
     * A class literal does not run the class's static initializer, where its constants register.
     */
    private static void initialize(Class c) {
        try {
            Class.forName(c.getName(), true, c.getClassLoader());
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown unchecked; c's own loader should find the class c
            // was loaded from.
            throw new IllegalStateException(e);
        }
    }

    public int getOrder() {
        return order;
    }

    public String getType() {
        return type;
    }

    public String getTranslatedType() {
        // Falls back to friendlyType when there is no message key or the lookup gives null.
        String message = messageKey == null ? null : BLCMessageUtils.getMessage(messageKey);
        return message == null ? friendlyType : message;
    }

    @Override
    public boolean equals(Object o) {
        // A subclass instance never equals a parent-class instance with the same key, because the
        // concrete classes must match.
        return o != null && o.getClass() == getClass() && Objects.equals(type, ((EnumType) o).type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), type);
    }

    @Override
    public String toString() {
        return type;
    }

}
