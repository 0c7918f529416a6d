/*
 * Loads strategy-page data through the Retrofit interface StrategyApi, reached via mBaseServices
 * from BaseLoader. The other request methods wrap their call in observe(). listStrategyHomeV4
 * instead builds its own chain, which saves each successful home-page result as JSON to a cache
 * file. It falls back to that file when the server reports failure or the request errors. The
 * cache write, the read in listStrategyCache and the replacement in fallbackToCache, which
 * FallbackResponseMapper calls, all share one file path.
 */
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

import com.google.gson.Gson;

import java.io.File;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;

public class StrategyLoader extends BaseLoader<StrategyLoader.StrategyApi> {

    public static final String CACHE_STRATEGY = "CACHE_STRATEGY.json";
    private static final String TAG = "StrategyLoader";
    /**
     * Built once per instance from GlobalConfig.cacheDir at construction, so a later change to
     * cacheDir does not move this path. Every instance uses the same file name under that
     * directory.
     */
    private String mStrategyCachePath = GlobalConfig.cacheDir + File.separator + CACHE_STRATEGY;

    /**
     * 获取专栏列表
     */
    public Observable<BaseResponse<ColumnResponse>> getColumnList() {
        return observe(mBaseServices.getColumnList2());
    }

    /**
     * 获取收益率列表
     */
    public Observable<BaseResponse<ReturnRateResponse>> getReturnRatelist(int stategyId, int strategyType) {
        // The point count is fixed at 50, so getReturnRatelist(3, 1) requests strategy_id=3,
        // strategy_type=1 and point_count=50.
        return observe(mBaseServices.getReturnRates(stategyId, strategyType, 50));
    }

    /**
     * 获取已关注的策略列表
     */
    public Observable<BaseResponse<StrategySubscribeResponse>> getSubscribeStrategy() {
        return observe(mBaseServices.getSubscribedStrategies());
    }

    /**
     * 是否设置了投资计划
     */
    public Observable<BaseResponse<Boolean>> hasFinancePlan() {
        return observe(mBaseServices.hasFinancePlan2());
    }

    /**
     * 获取策略模块Cell列表
     */
    public Observable<BaseResponse<StrategyCarouselResponse>> listStrategyCarousel(int user) {
        return observe(mBaseServices.getCarousel(user));
    }


    /**
     * 获取策略模块
     */
    public Observable<BaseResponse<StrategyHomeResponse>> listStrategyHomeV4(int user) {
        // Calls mBaseServices directly rather than through observe(). The order of steps matters.
        // The cache write runs before the fallback map, so a response already replaced from the
        // cache is never written back. onErrorReturn comes after both, so an exception thrown
        // while writing the file or inside the mapper also ends in the cache fallback rather than
        // an error.
        return mBaseServices.getHomePage(user).doOnNext(response -> {
                    if (response.isSuccess()) {
                        StrategyHomeResponse data = response.getData();
                        // Serializes only the payload, not the BaseResponse wrapper, which matches
                        // listStrategyCache parsing the file straight into StrategyHomeResponse.
                        String json = new Gson().toJson(data);
                        FileDeleter.writeFile(json, mStrategyCachePath);
                    }
                })
                .map(new FallbackResponseMapper(this))
                .onErrorReturn(throwable -> {
                    // On the stream-error path the throwable is dropped and a new BaseResponse is
                    // emitted. If the file parses, it has code 0 and the cached data marked as
                    // fromCache. If there is no usable cache, it has code -1 and no data.
                    StrategyHomeResponse cache = listStrategyCache(StrategyHomeResponse.class);
                    BaseResponse baseResponse = new BaseResponse();
                    if (cache != null) {
                        cache.setFromCache(true);
                        baseResponse.setCode(0);
                        baseResponse.setData(cache);
                    } else {
                        baseResponse.setCode(-1);
                    }
                    return baseResponse;
                }).compose(ThreadTransformer.applySchedulers());
    }

    /**
     * 合并策略列表
     */
    public Observable<BaseResponse<Object>> mergeSubscribeStrategy(String fuid) {
        MergeStrategyReq req = new MergeStrategyReq();
        req.setfUid(fuid);
        // Gson turns req into the JSON body {"from_uid": fuid} for the POST.
        return observe(mBaseServices.mergeSubscribe(req));
    }

    /**
     * Reads the single cache file, whatever clazz is given. Null or empty content yields null, and
     * any read or parse exception is logged and also yields null, so callers only need a null
     * check. The CacheableResponse bound is what gives callers setFromCache.
     */
    private <T extends CacheableResponse> T listStrategyCache(Class<T> clazz) {
        T data = null;
        try {
            String json = FileDeleter.readFile(mStrategyCachePath);
            if (!TextUtils.isEmpty(json)) {
                data = new Gson().fromJson(json, clazz);
            }
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
        return data;
    }


    /**
     * Leaves a successful response untouched. For a failed one it swaps in the cached home data
     * with code 0 if the cache can be read; otherwise it returns the failed response unchanged. It
     * mutates and returns the same object, which FallbackResponseMapper relies on.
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
     * Retrofit endpoints, each sending a Domain-Name header of quote_info_center. All except
     * mergeSubscribe are GETs with a form Content-Type header, while mergeSubscribe POSTs a JSON
     * body.
     */
    interface StrategyApi {
        /**
         * 获取专栏列表接口
         */
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @GET("/news-strategyserver/api/v3/query/columnlist")
        Observable<BaseResponse<ColumnResponse>> getColumnList2();


        /**
         * 获取收益率列表
         */
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @GET("/zt-strategy-apiserver/api/v1/comm/returnratelist")
        Observable<BaseResponse<ReturnRateResponse>> getReturnRates(@Query("strategy_id") int strategy,
                                                               @Query("strategy_type") int strategyType,
                                                               @Query("point_count") int pointCount);


        /**
         * 获取我订阅的策略列表
         */
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @GET("/news-strategyserver/api/v3/query/mysubscribe")
        Observable<BaseResponse<StrategySubscribeResponse>> getSubscribedStrategies();

        /**
         * 是否设置了投资计划
         */
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @GET("/zt-strategy-apiserver/api/v1/personal-finance/has-finance-plan")
        Observable<BaseResponse<Boolean>> hasFinancePlan2();


        /**
         * 获取策略模块Cell列表
         */
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @GET("/news-strategyserver/api/v1/query/carousel")
        Observable<BaseResponse<StrategyCarouselResponse>> getCarousel(@Query("user_auth") int auth);

        /**
         * 获取策略主页列表
         */
        @retrofit2.http.Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        @GET("/zt-strategy-apiserver/api/v1/home/homepage_unite")
        Observable<BaseResponse<StrategyHomeResponse>> getHomePage(@Query("user_auth") int auth);

        /**
         * 合并订阅的策略
         */
        @retrofit2.http.Headers({
                "Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        @POST("/zt-strategy-apiserver/api/v1/comm/merge-subscribe")
        Observable<BaseResponse<Object>> mergeSubscribe(@Body MergeStrategyReq req);
    }
}
