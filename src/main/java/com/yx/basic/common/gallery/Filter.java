package com.yx.basic.common.gallery;

/**
 * <p>Only the file satisfies the specified condition will be disabled in the album selector.</p>
 *
 */
public interface Filter<T> {

    /**
     * @param data The value of the object being tested under this filter.
     * @return {@code true} if the value matches the filter;
     * {@code false} otherwise.
     */
    boolean test(T data);

}
