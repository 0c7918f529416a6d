package com.yx.basic.model.http.api.stock.news;

import com.yx.basic.model.http.api.stock.news.response.StockMarqueeNewsResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;

import mfg.zee.zee.zee.ygq_2;

import ygq.yug.mfg_2;
import ygq.yug.xlp;

public class StockNewsLoader extends BaseLoader<StockNewsLoader.StockNewsService> {

    /**
     * stockId travels under the "stock" key, while the service parameter is named code. limit and
     * recommendType are primitive ints, so they are never null and are passed on without a range
     * check.
     */
    public ygq_2<BaseResponse<StockMarqueeNewsResponse>> getStockMarqueeNews(final int limit, final String stockId, final int recommendType) {
        ygq_2<BaseResponse<StockMarqueeNewsResponse>> response = mBaseServices.queryMarqueeNews(limit, stockId, recommendType);
        return observe(response);
    }

    interface StockNewsService {
        /**
         * Carries the same JSON content type and quote_info_center domain header as every service
         * in these files.
         */
        @ygq.yug.ygq_2({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @mfg_2("/news-relatedwithstock/api/v1/query/selected")
        ygq_2<BaseResponse<StockMarqueeNewsResponse>> queryMarqueeNews(
                @xlp("limit") int limit,
                @xlp("stock") String code,
                @xlp("recommend_type") int recommendType);
    }
}
