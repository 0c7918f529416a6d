/*
 * Immutable body whose single public final field, file_type, is set by the constructor.
 */
package com.yx.basic.model.http.api.user.request;

public class PhotoToStockRequest {
    public final String file_type;

    public PhotoToStockRequest(String file_type) {
        this.file_type = file_type;
    }
}
