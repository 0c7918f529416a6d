package com.yx.basic.common.ratels.api;

import com.yx.basic.common.ratels.api.response.WebVersionResp;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import java.util.List;

import mfg.zee.zee.zee.ygq_2;

import ygq.Call;
import ygq.yug.Headers;
import ygq.yug.Url;
import ygq.yug.mfg_2;
import ygq.yug.mj;
import ygq.yug.qt;

import zhx.ResponseBody;

public class VersionLoader extends BaseLoader<VersionLoader.WebVersionService>{

    /**
     * 获取H5版本列表
     */
    public ygq_2<BaseResponse<List<WebVersionResp>>> checkUpdate() {
        return mBaseServices.fetchWebVersions()
                .qqk(mfg.zee.zee.nyc.zee.ymn());
    }

    public Call<ResponseBody> downloadFile(String url) {
        return mBaseServices.downloadFile(url);
    }

    interface WebVersionService {
        /**
         * 获取H5版本列表
         */
        @qt("/config-manager/api/web-resource-select/v1")
        @Headers("Domain-Name: trade_center_inner")
        ygq_2<BaseResponse<List<WebVersionResp>>> fetchWebVersions();
        @mfg_2
        @mj
        Call<ResponseBody> downloadFile(@Url String url);
    }
}
