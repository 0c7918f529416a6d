package com.yx.basic.model.http.api.strategy;

import androidx.annotation.Keep;

import epe.zee.zee.qir.ymn_2;

@Keep
public class MergeStrategyReq {

    /**
     * Filled from the fuid argument of StrategyLoader.mergeSubscribeStrategy.
     */
    @ymn_2("from_uid")
    private String fUid;

    public String getfUid() {
        return fUid;
    }

    public void setfUid(String fUid) {
        this.fUid = fUid;
    }
}
