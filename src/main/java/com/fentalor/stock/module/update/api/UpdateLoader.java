package com.fentalor.stock.module.update.api;

import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.engine.base.BaseUnSafeLoader;

import mfg.zee.zee.zee.ygq_2;

import ygq.yug.mfg_2;
import ygq.yug.xlp;

public class UpdateLoader extends BaseUnSafeLoader<UpdateLoader.UpdateService> {

    /**
     * Returns the update check wrapped in the base response envelope; channel is the only
     * parameter.
     */
    public ygq_2<BaseResponse<CheckUpdateResponse>> checkAppUpdate(String channel) {
        return observe(mBaseServices.fetchUpdate(channel));
    }

    interface UpdateService {
        @mfg_2("/config-manager/api/check-app-update/v1")
        @ygq.yug.ygq_2( {"Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center_inner"})
        ygq_2<BaseResponse<CheckUpdateResponse>> fetchUpdate(@xlp("channel") String channel);
    }
}
