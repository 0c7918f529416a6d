package com.yx.basic.base.qwe;

/**
 * Marker interface with no members; implementing it adds no methods.
 */
public interface SignalMarker {
}
