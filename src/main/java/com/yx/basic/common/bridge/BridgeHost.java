/*
 * Host contract exposing a Marker config, a RequestApi bridge and release().
 */
package com.yx.basic.common.bridge;

public interface BridgeHost {
    Marker getConfig();

    RequestApi getBridge();

    void release();
}
