/*
 * Empty marker interface; it declares no methods and carries no state.
 */
package com.yx.basic.base.callback;

public interface SignalMarker {
}
