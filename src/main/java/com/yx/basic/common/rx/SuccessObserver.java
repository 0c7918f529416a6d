package com.yx.basic.common.rx;

/**
 * Receives the one result of a one-shot request (BaseMaybeObserver).
 */
public abstract class SuccessObserver<T> extends BaseMaybeObserver<T> {
}
