/*
 * Request type with no fields, so an instance carries no values.
 */
package com.yx.basic.model.http.api.user.request;

public class SwitchTraderStatusRequestBody {
}
