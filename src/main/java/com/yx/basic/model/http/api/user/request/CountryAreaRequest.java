/*
 * Immutable body holding one int version, fixed at construction.
 */
package com.yx.basic.model.http.api.user.request;

public class CountryAreaRequest {
    private final int version;

    public CountryAreaRequest(int version) {
        this.version = version;
    }
}
