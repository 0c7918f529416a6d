package com.yx.basic.model.http.engine.exception;

import java.io.IOException;

/**
 * Thrown by HeaderInterceptor before a request goes out while the device has no network.
 */
public class NetworkNotConnectedException extends IOException {
    public NetworkNotConnectedException() {
        super("Network not connected");
    }
}
