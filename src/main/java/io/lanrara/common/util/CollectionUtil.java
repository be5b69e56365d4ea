package io.lanrara.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collection helpers.
 */
public class CollectionUtil {

    /** The first element, or null when the list is null or empty. */
    public static <T> T getElement(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** A mutable list of the given items. */
    @SafeVarargs
    public static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
