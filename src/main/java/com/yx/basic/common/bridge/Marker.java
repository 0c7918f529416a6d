/*
 * Empty interface with no methods; BridgeHost.getConfig returns this type as its config.
 */
package com.yx.basic.common.bridge;

public interface Marker {

}
