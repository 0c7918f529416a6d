/*
 * Response type with no fields, so an instance carries no values.
 */
package com.yx.basic.model.http.api.user.response;

public class AlipaySignResponse {
}
