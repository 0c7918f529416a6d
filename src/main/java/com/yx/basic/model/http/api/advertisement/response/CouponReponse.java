/*
 * An empty response type: it declares no fields or methods.
 */
package com.yx.basic.model.http.api.advertisement.response;

public class CouponReponse {
}
