package com.yx.basic.common.callback;

public interface PairConsumer<T1, T2>  {
    /**
     * Performs this operation on the given arguments.
     *
     * @param t1 the first input argument
     * @param t2 the second input argument
     */
    void accept(T1 t1, T2 t2);
}
