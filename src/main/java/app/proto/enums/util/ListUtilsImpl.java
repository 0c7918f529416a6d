package app.proto.enums.util;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers of the message runtime, behind ListUtils.
 */
final class ListUtilsImpl {
    private ListUtilsImpl() {
    }

    static <T> List<T> emptyList() {
        return new ArrayList<>();
    }

    static boolean equalsSafe(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    /**
     * A mutable copy of a field's list; name is the field, for the message of a null list.
     */
    static <T> List<T> prepend(String name, List<? extends T> list) {
        if (list == null) {
            throw new NullPointerException(name + " == null");
        }
        return new ArrayList<>(list);
    }

    /**
     * Rejects a list that holds null.
     */
    static void freeze(List<?> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                throw new NullPointerException("Element at index " + i + " is null");
            }
        }
    }
}
