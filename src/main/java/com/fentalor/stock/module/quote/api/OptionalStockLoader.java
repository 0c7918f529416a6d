/*
 * Wraps three watchlist endpoints: a paged hot-stock list, stock groups fetched by version, and a
 * group update uploaded as JSON. Each public method builds a call from the nested
 * OptionalStockService and passes it through the inherited observe. It then adds
 * subscribeOn(Schedulers.io()) so that subscription takes place on the IO scheduler.
 */
package com.fentalor.stock.module.quote.api;

import com.fentalor.stock.module.quote.api.request.UpdateOptGroupRequest;
import com.fentalor.stock.module.quote.api.response.HotStockResponse;
import com.fentalor.stock.module.quote.api.response.OptStockGroupResponse;
import com.fentalor.stock.module.quote.api.response.UpdateOptGroupResponse;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OptionalStockLoader extends BaseLoader<OptionalStockLoader.OptionalStockService> {


    public Observable<BaseResponse<HotStockResponse>> queryHotStock(int page) {
        // Only this method also chains observeOn with AndroidSchedulers.mainThread(). queryOptStock and
        // updateStock stop after subscribeOn with Schedulers.io().
        return observe(mBaseServices.fetchHotStock(page))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

    }

    public Observable<BaseResponse<OptStockGroupResponse>> queryOptStock(int version) {
        // version is an int query parameter, so it is always present in the URL.
        return observe(mBaseServices.fetchOptStockGroup(version))
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<UpdateOptGroupResponse>> updateStock(UpdateOptGroupRequest request) {
        // The shared Gson from SingleManager serializes the request here, and the JSON is wrapped
        // in a RequestBody. The service therefore receives a ready body that Retrofit's converter
        // does not serialize again. The charset in the media type makes the string be encoded as
        // UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                SingleManager.getGson().toJson(request));

        return observe(mBaseServices.updateOptGroup(body))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Two form-urlencoded GETs and one JSON POST, all under quotes-selfstock on the
     * quote_info_center domain.
     */
    interface OptionalStockService {
        @GET("/quotes-selfstock/api/v2/switch")
        @Headers({"Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<HotStockResponse>> fetchHotStock(
                @Query("page") int page
        );

        @GET("/quotes-selfstock/api/v2/getgroup")
        @Headers({"Content-Type: application/x-www-form-urlencoded",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<OptStockGroupResponse>> fetchOptStockGroup(
                @Query("version") int version
        );

        /**
         * Takes a prebuilt RequestBody, so the JSON built in updateStock is sent as is.
         */
        @POST("/quotes-selfstock/api/v2/setgroup")
        @Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        Observable<BaseResponse<UpdateOptGroupResponse>> updateOptGroup(
                @Body RequestBody body
        );


    }


}
