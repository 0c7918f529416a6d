/*
 * Immutable pair of region and phone, both fixed by the constructor.
 */
package com.yx.basic.model.http.api.user.request;

public class UserBindRequestBody {
    private final String region;
    private final String phone;

    public UserBindRequestBody(String region, String phone) {
        this.region = region;
        this.phone = phone;
    }
}
