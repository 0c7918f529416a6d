package common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * A new list of the elements that pass, in order; a null list gives an empty one.
     */
    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (predicate.test(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
