/*
 * Gson request body carrying a live item's id and its new status code, both fixed in the
 * constructor.
 */
package com.fentalor.stock.module.information.api.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UpdateLiveStatusRequestBody {
    @SerializedName("id")
    private final long id;
    @SerializedName("status")
    private final int status;

    public UpdateLiveStatusRequestBody(long id, int status) {
        this.id = id;
        this.status = status;
    }
}
