/*
 * Null-safe emptiness and equality checks, where null text or a null collection counts as empty.
 */
package com.yx.basic.util;

import java.util.Collection;

/**
 * 进行常见参数校验, 空值校验或判空逻辑
 */
public class CheckUtils {

    public static boolean hasText(final CharSequence cs) {
        return !isTextEmpty(cs);
    }

    /**
     * 是否不为空, 与isNull相反
     */
    public static boolean isNotNull(final Object obj) {
        return !isNull(obj);
    }

    public static boolean isCollectionNotEmpty(final Collection<?> c) {
        return !isCollectionEmpty(c);
    }

    /**
     * 集合是否为空
     */
    public static boolean isCollectionEmpty(final Collection<?> c) {
        // The null check runs first, so isEmpty is never called on null.
        return isNull(c) || c.isEmpty();
    }

    /**
     * 判等
     */
    public static boolean equalsSafe(Object o1, Object o2) {
        // Two nulls are equal through ==, and a single null is unequal without equals being
        // called.
        return o1 == o2 || null != o1 && null != o2 && o1.equals(o2);
    }

    public static boolean isTextEmpty(final CharSequence cs) {
        return isNull(cs) || 0 == cs.length();
    }

    public static boolean isNull(final Object obj) {
        return null == obj;
    }
}
