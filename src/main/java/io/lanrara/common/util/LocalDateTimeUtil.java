package io.lanrara.common.util;

import java.time.LocalDateTime;

/**
 * Date-time helpers.
 */
public class LocalDateTimeUtil {

    /** Whether more than the given minutes have passed since time (a null time counts as elapsed). */
    public static boolean hasElapsed(LocalDateTime time, long minutes) {
        return time == null || LocalDateTime.now().isAfter(time.plusMinutes(minutes));
    }
}
