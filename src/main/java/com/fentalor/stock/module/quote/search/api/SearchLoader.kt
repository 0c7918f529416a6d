/*
 * Wraps two quote-search HTTP calls: recommendations are fetched with GET, and a search is run by
 * POSTing a SearchRequest as the JSON body. SearchService declares the Retrofit endpoints, and
 * SearchLoader exposes one method for each, passing the service's Observable through the inherited
 * observe step. Recommendations arrive wrapped in BaseResponse while search results arrive in
 * QuoteHttpResponse, so callers unwrap the two differently.
 */
package com.fentalor.stock.module.quote.search.api

import androidx.annotation.Keep

import com.yx.basic.model.http.engine.base.BaseLoader
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Body

class SearchLoader:BaseLoader<SearchLoader.SearchService>() {

    @Keep
    interface SearchService{

        @retrofit2.http.Headers(
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        )
        @GET("/quotes-search/api/v1/recommend")
        fun recommend():Observable<BaseResponse<RecommendResponse>>

        @retrofit2.http.Headers(
            "Content-Type: application/json; charset=utf-8",
            "Domain-Name: quote_info_center"
        )
        @POST("/quotes-search/api/v1/search")
        fun search(@Body request: SearchRequest):Observable<QuoteHttpResponse<SearchResponse>>
    }


    fun search(request: com.fentalor.stock.module.quote.search.api.SearchRequest):Observable<QuoteHttpResponse<SearchResponse>>{
        return observe(mBaseServices.search(request))
    }

    fun recommend():Observable<BaseResponse<RecommendResponse>>{
        return observe(mBaseServices.recommend())
    }
}
