/*
 * Gson response reading collectflag into a boolean, which stays false when the key is missing.
 */
package com.fentalor.stock.module.information.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class StarStatusResponse {
    @SerializedName("collectflag")
    private boolean mStar;

    public boolean isStar() {
        return mStar;
    }
}
