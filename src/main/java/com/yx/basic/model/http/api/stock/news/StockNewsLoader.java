/*
 * Fetches a limited list of news items tied to one stock. It maps the three arguments onto GET
 * query parameters and returns the observable through the inherited observe step.
 */
package com.yx.basic.model.http.api.stock.news;

import com.yx.basic.model.http.api.stock.news.response.StockMarqueeNewsResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class StockNewsLoader extends BaseLoader<StockNewsLoader.StockNewsService> {

    public Observable<BaseResponse<StockMarqueeNewsResponse>> getStockMarqueeNews(final int limit, final String stockId, final int recommendType) {
        // stockId goes out under the query name stock. limit and recommendType are primitives, so
        // they are always sent, as 0 if the caller passes 0.
        Observable<BaseResponse<StockMarqueeNewsResponse>> response = mBaseServices.queryMarqueeNews(limit, stockId, recommendType);
        return observe(response);
    }

    interface StockNewsService {
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-relatedwithstock/api/v1/query/selected")
        Observable<BaseResponse<StockMarqueeNewsResponse>> queryMarqueeNews(
                @Query("limit") int limit,
                @Query("stock") String code,
                @Query("recommend_type") int recommendType);
    }
}
