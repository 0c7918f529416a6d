/*
 * Declares the Retrofit endpoints for activity, IPO, reward and module-update queries. Each public
 * method wraps the matching `mBaseServices` call in BaseLoader's `observe`. Every request carries
 * a Domain-Name header of either quote_info_center or trade_center.
 */
package com.fentalor.stock.module.push.api

import androidx.annotation.Keep
import com.fentalor.stock.module.push.api.bean.ActiveMsgResponse
import com.fentalor.stock.module.push.api.bean.IpoMsgResponse
import com.fentalor.stock.module.push.api.bean.ModStatRequest
import com.fentalor.stock.module.push.api.bean.ModStatResponse
import com.fentalor.stock.module.push.api.bean.RewardMsgResponse
import com.yx.basic.model.http.engine.base.BaseLoader
import com.yx.basic.model.http.engine.base.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * BaseLoader is parameterized with MessageService, which gives `mBaseServices` its type.
 */
class MessageLoader : BaseLoader<MessageLoader.MessageService>() {


    @Keep
    interface MessageService {

        // 活动消息：需要传消息有效的时间戳
        @retrofit2.http.Headers("Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center")
        @GET("/news-configserver/api/v1/query/activity_center_red_hot")
        fun queryActiveMsg(@Query("last_effective_time") lastEffectiveTime: Long): Observable<BaseResponse<ActiveMsgResponse>>

        // ipo消息
        @retrofit2.http.Headers("Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center")
        @POST("/stock-order-server/api/ipo-red-point/v1")
        fun queryIpoMsg(): Observable<BaseResponse<IpoMsgResponse>>


        /**
         * Posts module ids and gets back their update times.
         */
        @retrofit2.http.Headers("Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center")
        @POST("/mod-stat/api/v1/query")
        fun queryModStat(@Body request: ModStatRequest): Observable<BaseResponse<ModStatResponse>>

        // 奖励消息, 需要传入最后一次点击的时间戳
        @retrofit2.http.Headers("Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center")
        @GET("/product-server/api/get-user-new-coupon/v1")
        fun queryRewardMsg(@Query("lastClickTime") lastClickTime: Long): Observable<BaseResponse<RewardMsgResponse>>
    }

    /**
     * 查询新可用活动消息
     */
    fun queryActiveMsg(last_effective_time: Long): Observable<BaseResponse<ActiveMsgResponse>> = observe(mBaseServices.queryActiveMsg(last_effective_time))

    /**
     * Takes no arguments; the IPO query sends only headers.
     */
    fun queryIpoMsg(): Observable<BaseResponse<IpoMsgResponse>> = observe(mBaseServices.queryIpoMsg())

    /**
     * Passes the request straight through as the POST body.
     */
    fun queryModStat(request: ModStatRequest): Observable<BaseResponse<ModStatResponse>> = observe(mBaseServices.queryModStat(request))

    /**
     * `timestamp` is sent as the lastClickTime query parameter.
     */
    fun queryRewardMsg(timestamp: Long): Observable<BaseResponse<RewardMsgResponse>> = observe(mBaseServices.queryRewardMsg(timestamp))
}
