package com.fentalor.stock.module.config.api

import com.fentalor.stock.module.config.bean.NavigationConfigResponse
import com.fentalor.stock.module.config.bean.OrganizationInfoResponse
import com.fentalor.stock.module.config.bean.ProtocolResponse
import com.yx.basic.common.GlobalConfig
import com.yx.basic.model.http.api.user.request.NavigationConfigRequestBody
import com.yx.basic.model.http.engine.base.BaseLoader
import com.yx.basic.model.http.engine.base.BaseResponse
import mfg.zee.zee.zee.ygq_2
import ygq.yug.Body
import ygq.yug.Headers
import ygq.yug.qt
import ygq.yug.xlp

/**
 * Each method wraps the matching ConfigApi call with observe from BaseLoader.
 */
class ConfigLoader: BaseLoader<ConfigLoader.ConfigApi>() {

    fun navigationConfig(type:Int): ygq_2<BaseResponse<NavigationConfigResponse>> {
        // The request body sends GlobalConfig.targetSdk as a string together with type.
        return observe(mBaseServices.listBrokerFunction(NavigationConfigRequestBody(GlobalConfig.targetSdk.toString(), type)))
    }

    fun requestOrganizationInfo(): ygq_2<BaseResponse<OrganizationInfoResponse>> {
        return observe(mBaseServices.getBrokerInfo())
    }

    fun requestProtocolInfo(serviceCode: String): ygq_2<BaseResponse<ProtocolResponse>> {
        return observe(mBaseServices.selectProtocolInfo(serviceCode))
    }

    interface ConfigApi{
        /**
         * Uses Domain-Name trade_center_inner, unlike the other two endpoints, which use
         * trade_center.
         */
        @qt("/broker/api/list-broker-function")
        @Headers("Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center_inner")
        fun  listBrokerFunction(@Body body: NavigationConfigRequestBody): ygq_2<BaseResponse<NavigationConfigResponse>>

        @qt("/intel-trade/api/config/get-broker-info/v1")
        @Headers("Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center")
        fun getBrokerInfo(): ygq_2<BaseResponse<OrganizationInfoResponse>>

        /**
         * The sent value is named by the annotation string, so renaming the parameter alone
         * changes nothing.
         */
        @qt("/intel-trade/api/config/select-protocol-info/v1")
        @Headers("Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center")
        fun selectProtocolInfo(@xlp("serviceCode") serviceCode: String): ygq_2<BaseResponse<ProtocolResponse>>
    }
}
