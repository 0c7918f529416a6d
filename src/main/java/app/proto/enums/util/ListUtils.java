/*
 * Static facade whose four methods pass their arguments straight to the same-named methods of
 * ListUtilsImpl and return their results where there are any, adding no logic of their own.
 */
package app.proto.enums.util;

import java.util.List;

/**
 * Static entry points that delegate to ListUtilsImpl.
 */
public final class ListUtils {

    public static final <T> List<T> emptyList() {
        return ListUtilsImpl.emptyList();
    }

    public static final boolean equalsSafe(Object o1, Object o2) {
        return ListUtilsImpl.equalsSafe(o1, o2);
    }

    public static final <T> List<T> prepend(String str, List<? extends T> list) {
        return ListUtilsImpl.prepend(str, list);
    }

    public static final void freeze(List<?> list) {
        ListUtilsImpl.freeze(list);
    }
}
