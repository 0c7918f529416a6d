package com.fentalor.stock.module.push.api

import androidx.annotation.Keep
import com.fentalor.stock.module.push.api.bean.ActiveMsgResponse
import com.fentalor.stock.module.push.api.bean.IpoMsgResponse
import com.fentalor.stock.module.push.api.bean.ModStatRequest
import com.fentalor.stock.module.push.api.bean.ModStatResponse
import com.fentalor.stock.module.push.api.bean.RewardMsgResponse
import com.yx.basic.model.http.engine.base.BaseLoader
import com.yx.basic.model.http.engine.base.BaseResponse
import mfg.zee.zee.zee.ygq_2
import ygq.yug.zee
import ygq.yug.mfg_2
import ygq.yug.qt
import ygq.yug.xlp

/**
 * Each public method passes its service call through observe.
 */
class MessageLoader : BaseLoader<MessageLoader.MessageService>() {


    @Keep
    interface MessageService {

        // 活动消息：需要传消息有效的时间戳
        @ygq.yug.ygq_2("Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center")
        @mfg_2("/news-configserver/api/v1/query/activity_center_red_hot")
        fun queryActiveMsg(@xlp("last_effective_time") lastEffectiveTime: Long): ygq_2<BaseResponse<ActiveMsgResponse>>

        // ipo消息
        @ygq.yug.ygq_2("Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center")
        @qt("/stock-order-server/api/ipo-red-point/v1")
        fun queryIpoMsg(): ygq_2<BaseResponse<IpoMsgResponse>>


        /**
         * Takes the whole ModStatRequest object as its single argument.
         */
        @ygq.yug.ygq_2("Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center")
        @qt("/mod-stat/api/v1/query")
        fun queryModStat(@zee request: ModStatRequest): ygq_2<BaseResponse<ModStatResponse>>

        // 奖励消息, 需要传入最后一次点击的时间戳
        @ygq.yug.ygq_2("Content-Type: application/x-www-form-urlencoded", "Domain-Name: trade_center")
        @mfg_2("/product-server/api/get-user-new-coupon/v1")
        fun queryRewardMsg(@xlp("lastClickTime") lastClickTime: Long): ygq_2<BaseResponse<RewardMsgResponse>>
    }

    /**
     * 查询新可用活动消息
     */
    fun queryActiveMsg(last_effective_time: Long): ygq_2<BaseResponse<ActiveMsgResponse>> = observe(mBaseServices.queryActiveMsg(last_effective_time))

    /**
     * IPO query sends no parameters.
     */
    fun queryIpoMsg(): ygq_2<BaseResponse<IpoMsgResponse>> = observe(mBaseServices.queryIpoMsg())

    fun queryModStat(request: ModStatRequest): ygq_2<BaseResponse<ModStatResponse>> = observe(mBaseServices.queryModStat(request))

    /**
     * The timestamp is sent as lastClickTime.
     */
    fun queryRewardMsg(timestamp: Long): ygq_2<BaseResponse<RewardMsgResponse>> = observe(mBaseServices.queryRewardMsg(timestamp))
}
