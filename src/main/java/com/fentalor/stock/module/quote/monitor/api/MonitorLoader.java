package com.fentalor.stock.module.quote.monitor.api;

import com.fentalor.stock.module.quote.monitor.api.request.MonitorPushSettingRequestBody;
import com.fentalor.stock.module.quote.monitor.api.request.MonitorSignalSettingRequestBody;
import com.fentalor.stock.module.quote.monitor.api.request.SignalListRequestBody;
import com.fentalor.stock.module.quote.monitor.api.response.IndexListResponse;
import com.fentalor.stock.module.quote.monitor.api.response.IndusTryListResponse;
import com.fentalor.stock.module.quote.monitor.api.response.PushSettingListResponse;
import com.fentalor.stock.module.quote.monitor.api.response.PushSignalSettingListResponse;
import com.fentalor.stock.module.quote.monitor.api.response.SignalListResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import mfg.zee.zee.zee.ygq_2;

import ygq.yug.mfg_2;
import ygq.yug.qt;
import ygq.yug.xlp;
import ygq.yug.zee;

public class MonitorLoader extends BaseLoader<MonitorLoader.MonitorService> {

    /**
     * Every endpoint sends the same two headers: a JSON UTF-8 content type and the Domain-Name
     * value quote_info_center. A new endpoint here needs both to match the others.
     */
    interface MonitorService {
        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @mfg_2("/quotes-smart/api/v2/push/settinglist")
        ygq_2<BaseResponse<PushSettingListResponse>> getPushSettingList2();

        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @mfg_2("/quotes-smart/api/v2/signal/settinglist")
        ygq_2<BaseResponse<PushSignalSettingListResponse>> getSignalSettingList2();

        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @mfg_2("/news-basicinfo/api/v1/indexstocknum")
        ygq_2<BaseResponse<IndexListResponse>> getIndexStockNum(@xlp("version") int version);

        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @mfg_2("/news-basicinfo/api/v1/industrycategory/stocknum")
        ygq_2<BaseResponse<IndusTryListResponse>> getIndustryStockNum(@xlp("version_a") int a, @xlp("version_hk") int hk, @xlp("version_us") int us);

        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @qt("/quotes-smart/api/v2/signal/list")
        ygq_2<BaseResponse<SignalListResponse>> getSignalList2(@zee SignalListRequestBody body);

        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @qt("/quotes-smart/api/v2/push/setting")
        ygq_2<BaseResponse> postPushSetting2(@zee MonitorPushSettingRequestBody requestBody);

        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8"
                , "Domain-Name: quote_info_center"})
        @qt("/quotes-smart/api/v2/signal/setting")
        ygq_2<BaseResponse> postSignalSetting2(@zee MonitorSignalSettingRequestBody requestBody);
    }

    /**
     * Each public method only passes its service call through observe from BaseLoader. Callers use
     * these rather than the "2"-named service methods.
     */
    public ygq_2<BaseResponse<PushSettingListResponse>> getPushSettingList() {
        return observe(mBaseServices.getPushSettingList2());
    }

    public ygq_2<BaseResponse<PushSignalSettingListResponse>> getSignalSettingList() {
        return observe(mBaseServices.getSignalSettingList2());
    }

    public ygq_2<BaseResponse<IndexListResponse>> getIndexList(int version) {
        return observe(mBaseServices.getIndexStockNum(version));
    }

    public ygq_2<BaseResponse<IndusTryListResponse>> getIndusTryList(int versionA, int versionHk, int versionUs) {
        return observe(mBaseServices.getIndustryStockNum(versionA, versionHk, versionUs));
    }

    public ygq_2<BaseResponse<SignalListResponse>> getSignalList(SignalListRequestBody requestBody) {
        return observe(mBaseServices.getSignalList2(requestBody));
    }

    public ygq_2<BaseResponse> postPushSetting(MonitorPushSettingRequestBody requestBody) {
        return observe(mBaseServices.postPushSetting2(requestBody));
    }

    public ygq_2<BaseResponse> postSignalSetting(MonitorSignalSettingRequestBody requestBody) {
        return observe(mBaseServices.postSignalSetting2(requestBody));
    }
}
