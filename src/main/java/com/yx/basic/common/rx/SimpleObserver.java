package com.yx.basic.common.rx;

/**
 * An Observer whose callbacks do nothing by default; errors are logged (NextObserver).
 */
public abstract class SimpleObserver<T> extends NextObserver<T> {
}
