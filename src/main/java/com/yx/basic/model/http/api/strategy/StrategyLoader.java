package com.yx.basic.model.http.api.strategy;

import android.text.TextUtils;

import com.yx.basic.common.GlobalConfig;
import com.yx.basic.model.http.api.strategy.response.CacheableResponse;
import com.yx.basic.model.http.api.strategy.response.ColumnResponse;
import com.yx.basic.model.http.api.strategy.response.ReturnRateResponse;
import com.yx.basic.model.http.api.strategy.response.StrategyCarouselResponse;
import com.yx.basic.model.http.api.strategy.response.StrategyHomeResponse;
import com.yx.basic.model.http.api.strategy.response.StrategySubscribeResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.engine.base.ThreadTransformer;
import com.yx.basic.util.FileDeleter;
import com.yx.basic.utils.log.AppLog;

import epe.zee.zee.ngy_2;

import java.io.File;

import mfg.zee.zee.zee.ygq_2;

import ygq.yug.mfg_2;
import ygq.yug.qt;
import ygq.yug.xlp;
import ygq.yug.zee;

public class StrategyLoader extends BaseLoader<StrategyLoader.StrategyApi> {

    public static final String CACHE_STRATEGY = "CACHE_STRATEGY.json";
    private static final String TAG = "StrategyLoader";
    /**
     * Built once per instance from GlobalConfig.cacheDir, so a later change to that directory is
     * not seen. listStrategyHomeV4 writes this file and listStrategyCache reads it.
     */
    private String mStrategyCachePath = GlobalConfig.cacheDir + File.separator + CACHE_STRATEGY;

    /**
     * 获取专栏列表
     */
    public ygq_2<BaseResponse<ColumnResponse>> getColumnList() {
        return observe(mBaseServices.getColumnList2());
    }

    /**
     * 获取收益率列表
     */
    public ygq_2<BaseResponse<ReturnRateResponse>> getReturnRatelist(int stategyId, int strategyType) {
        // Always asks for 50 points. Callers cannot change the count.
        return observe(mBaseServices.getReturnRates(stategyId, strategyType, 50));
    }

    /**
     * 获取已关注的策略列表
     */
    public ygq_2<BaseResponse<StrategySubscribeResponse>> getSubscribeStrategy() {
        return observe(mBaseServices.getSubscribedStrategies());
    }

    /**
     * 是否设置了投资计划
     */
    public ygq_2<BaseResponse<Boolean>> hasFinancePlan() {
        return observe(mBaseServices.hasFinancePlan2());
    }

    /**
     * 获取策略模块Cell列表
     */
    public ygq_2<BaseResponse<StrategyCarouselResponse>> listStrategyCarousel(int user) {
        return observe(mBaseServices.getCarousel(user));
    }


    /**
     * 获取策略模块
     */
    public ygq_2<BaseResponse<StrategyHomeResponse>> listStrategyHomeV4(int user) {
        // Three stages run in order. A successful response is saved to the cache file. An
        // unsuccessful one is swapped for the cache through FallbackResponseMapper. The throwable
        // lambda builds a response from the cache.
        return mBaseServices.getHomePage(user).yij(response -> {
                    // Only successes are written, so the file keeps the last good home page and a
                    // failure never overwrites it.
                    if (response.isSuccess()) {
                        StrategyHomeResponse data = response.getData();
                        String json = new ngy_2().lik(data);
                        FileDeleter.writeFile(json, mStrategyCachePath);
                    }
                })
                .jjx(new FallbackResponseMapper(this))
                .qfx(throwable -> {
                    // This path gets a throwable instead of a response and falls back to the same
                    // file. It gives code -1 with no data when nothing is cached. Otherwise it
                    // gives code 0, the same code fallbackToCache sets.
                    StrategyHomeResponse cache = listStrategyCache(StrategyHomeResponse.class);
                    BaseResponse baseResponse = new BaseResponse();
                    if (cache != null) {
                        // This flag lets callers tell stored data from fresh data.
                        cache.setFromCache(true);
                        baseResponse.setCode(0);
                        baseResponse.setData(cache);
                    } else {
                        baseResponse.setCode(-1);
                    }
                    return baseResponse;
                }).xws(ThreadTransformer.applySchedulers());
    }

    /**
     * 合并策略列表
     */
    public ygq_2<BaseResponse<Object>> mergeSubscribeStrategy(String fuid) {
        MergeStrategyReq req = new MergeStrategyReq();
        req.setfUid(fuid);
        return observe(mBaseServices.mergeSubscribe(req));
    }

    /**
     * Returns null when the text read is empty or any exception occurs. Exceptions are logged,
     * never rethrown. Only StrategyHomeResponse is written to this path, so any other class is
     * parsed from that same JSON.
     */
    private <T extends CacheableResponse> T listStrategyCache(Class<T> clazz) {
        T data = null;
        try {
            String json = FileDeleter.readFile(mStrategyCachePath);
            if (!TextUtils.isEmpty(json)) {
                data = new ngy_2().nyc(json, clazz);
            }
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
        return data;
    }


    /**
     * Changes the given response in place and returns it. Successful responses come back
     * untouched, and so do failures with no cache. Unlike the throwable path, it never sets code
     * -1.
     */
    public BaseResponse fallbackToCache(BaseResponse response) {
        if (!response.isSuccess()) {
            StrategyHomeResponse cache = listStrategyCache(StrategyHomeResponse.class);
            if (cache != null) {
                // 用缓存数据替代失败的响应
                cache.setFromCache(true);
                response.setCode(0);
                response.setData(cache);
            }
        }
        return response;
    }

    /**
     * Every method lists the same Domain-Name value. Only mergeSubscribe declares a JSON content
     * type and takes a request object.
     */
    interface StrategyApi {
        /**
         * 获取专栏列表接口
         */
        @ygq.yug.ygq_2({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @mfg_2("/news-strategyserver/api/v3/query/columnlist")
        ygq_2<BaseResponse<ColumnResponse>> getColumnList2();


        /**
         * 获取收益率列表
         */
        @ygq.yug.ygq_2({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @mfg_2("/zt-strategy-apiserver/api/v1/comm/returnratelist")
        ygq_2<BaseResponse<ReturnRateResponse>> getReturnRates(@xlp("strategy_id") int strategy,
                                                               @xlp("strategy_type") int strategyType,
                                                               @xlp("point_count") int pointCount);


        /**
         * 获取我订阅的策略列表
         */
        @ygq.yug.ygq_2({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @mfg_2("/news-strategyserver/api/v3/query/mysubscribe")
        ygq_2<BaseResponse<StrategySubscribeResponse>> getSubscribedStrategies();

        /**
         * 是否设置了投资计划
         */
        @ygq.yug.ygq_2({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @mfg_2("/zt-strategy-apiserver/api/v1/personal-finance/has-finance-plan")
        ygq_2<BaseResponse<Boolean>> hasFinancePlan2();


        /**
         * 获取策略模块Cell列表
         */
        @ygq.yug.ygq_2({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @mfg_2("/news-strategyserver/api/v1/query/carousel")
        ygq_2<BaseResponse<StrategyCarouselResponse>> getCarousel(@xlp("user_auth") int auth);

        /**
         * 获取策略主页列表
         */
        @ygq.yug.ygq_2({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @mfg_2("/zt-strategy-apiserver/api/v1/home/homepage_unite")
        ygq_2<BaseResponse<StrategyHomeResponse>> getHomePage(@xlp("user_auth") int auth);

        /**
         * 合并订阅的策略
         */
        @ygq.yug.ygq_2({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        @qt("/zt-strategy-apiserver/api/v1/comm/merge-subscribe")
        ygq_2<BaseResponse<Object>> mergeSubscribe(@zee MergeStrategyReq req);
    }
}
