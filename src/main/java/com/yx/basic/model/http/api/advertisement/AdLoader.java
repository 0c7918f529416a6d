package com.yx.basic.model.http.api.advertisement;

import com.yx.basic.model.http.api.advertisement.response.CouponReponse;
import com.yx.basic.model.http.api.advertisement.response.OtherAdResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;

import mfg.zee.zee.zee.ygq_2;

import ygq.yug.mfg_2;
import ygq.yug.xlp;

/**
 * 广告加载器
 */
public class AdLoader extends BaseLoader<AdLoader.AdService> {
    /**
     * The two calls send different Content-Type and Domain-Name headers. A new endpoint needs its
     * own header block, not a copy of its neighbour's.
     */
    interface AdService {

        @ygq.yug.ygq_2({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @mfg_2("/news-configserver/api/v1/query/other_advertisement")
        ygq_2<BaseResponse<OtherAdResponse>> queryOtherAdvertisement(
                @xlp("show_page") int page);

        @ygq.yug.ygq_2({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: trade_center"
        })
        @mfg_2("/product-server/api/get-coupon-banner/v1")
        ygq_2<BaseResponse<CouponReponse>> getCouponBanner();
    }

    /**
     * 第三方广告列表
     */
    public ygq_2<BaseResponse<OtherAdResponse>> getOtherAdvertisement(int page) {
        // page is sent under the key show_page.
        return observe(mBaseServices.queryOtherAdvertisement(page));
    }

    public ygq_2<BaseResponse<CouponReponse>> queryCoupon() {
        return observe(mBaseServices.getCouponBanner());
    }
}
