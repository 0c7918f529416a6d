/*
 * Body of the merge-subscribe POST, holding the uid passed to mergeSubscribeStrategy. Gson sends
 * it as {"from_uid": ...}.
 */
package com.yx.basic.model.http.api.strategy;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MergeStrategyReq {

    @SerializedName("from_uid")
    private String fUid;

    public String getfUid() {
        return fUid;
    }

    public void setfUid(String fUid) {
        this.fUid = fUid;
    }
}
