/*
 * Immutable body holding one int couponType, fixed at construction.
 */
package com.yx.basic.model.http.api.user.request;

public class QuoteCouponRequestBody {
    private final int couponType;

    public QuoteCouponRequestBody(int couponType) {
        this.couponType = couponType;
    }
}
