package com.yx.basic.model.http.api.user.response;

/**
 * The temporary credentials of the object storage, decoded from the token the server returns.
 */
public class CosTokenResponse {
}
