/*
 * Static string checks, where null and zero-length strings both count as empty.
 */
package com.evdazo.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
