package io.lanrara.common.util;

import java.lang.reflect.Array;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Array helpers.
 */
public class ArrayUtil {

    /** The list as an array of the given component type. */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Class<T> type, List<? extends T> list) {
        return list.toArray((T[]) Array.newInstance(type, list.size()));
    }

    /** A new array holding array's items followed by items; either may be null. */
    @SafeVarargs
    public static <T> T[] addArray(T[] array, T... items) {
        return ArrayUtils.addAll(array, items);
    }
}
