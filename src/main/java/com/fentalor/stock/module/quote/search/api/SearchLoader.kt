package com.fentalor.stock.module.quote.search.api

import androidx.annotation.Keep

import com.yx.basic.model.http.engine.base.BaseLoader
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse

import mfg.zee.zee.zee.ygq_2

import ygq.yug.mfg_2
import ygq.yug.qt
import ygq.yug.zee

/**
 * Loader for the quote search endpoints. Each public method passes the service call through
 * observe from BaseLoader.
 */
class SearchLoader:BaseLoader<SearchLoader.SearchService>() {

    @Keep
    interface SearchService{

        /**
         * Both endpoints send the same JSON content type and Domain-Name header. New endpoints on
         * this service repeat the pair.
         */
        @ygq.yug.ygq_2(
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        )
        @mfg_2("/quotes-search/api/v1/recommend")
        fun recommend():ygq_2<BaseResponse<RecommendResponse>>

        @ygq.yug.ygq_2(
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        )
        @qt("/quotes-search/api/v1/search")
        fun search(@zee request: SearchRequest):ygq_2<QuoteHttpResponse<SearchResponse>>
    }


    /**
     * search returns a QuoteHttpResponse while recommend returns a BaseResponse, so the two
     * results use different wrappers.
     */
    fun search(request: com.fentalor.stock.module.quote.search.api.SearchRequest):ygq_2<QuoteHttpResponse<SearchResponse>>{
        return observe(mBaseServices.search(request))
    }

    fun recommend():ygq_2<BaseResponse<RecommendResponse>>{
        return observe(mBaseServices.recommend())
    }
}
