/*
 * Wraps three POST endpoints declared in ConfigApi, each answering with a BaseResponse envelope as
 * an RxJava Observable. Each public method calls the matching ConfigApi method on mBaseServices
 * and hands the result to observe from BaseLoader, adding no mapping of its own.
 */
package com.fentalor.stock.module.config.api

import com.fentalor.stock.module.config.bean.NavigationConfigResponse
import com.fentalor.stock.module.config.bean.OrganizationInfoResponse
import com.fentalor.stock.module.config.bean.ProtocolResponse
import com.yx.basic.common.GlobalConfig
import com.yx.basic.model.http.api.user.request.NavigationConfigRequestBody
import com.yx.basic.model.http.engine.base.BaseLoader
import com.yx.basic.model.http.engine.base.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

class ConfigLoader: BaseLoader<ConfigLoader.ConfigApi>() {

    /**
     * The request body pairs the target SDK from GlobalConfig, turned into a string, with the
     * caller's type value.
     */
    fun navigationConfig(type:Int): Observable<BaseResponse<NavigationConfigResponse>> {
        return observe(mBaseServices.listBrokerFunction(NavigationConfigRequestBody(GlobalConfig.getTargetSdk().toString(), type)))
    }

    fun requestOrganizationInfo(): Observable<BaseResponse<OrganizationInfoResponse>> {
        return observe(mBaseServices.getBrokerInfo())
    }

    fun requestProtocolInfo(serviceCode: String): Observable<BaseResponse<ProtocolResponse>> {
        return observe(mBaseServices.selectProtocolInfo(serviceCode))
    }

    interface ConfigApi{
        /**
         * Its Domain-Name header is trade_center_inner, unlike the trade_center value on the other
         * two endpoints.
         */
        @POST("/broker/api/list-broker-function")
        @Headers("Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center_inner")
        fun  listBrokerFunction(@Body body: NavigationConfigRequestBody): Observable<BaseResponse<NavigationConfigResponse>>

        /**
         * Takes no parameters, so the request sends no body and carries only its headers.
         */
        @POST("/intel-trade/api/config/get-broker-info/v1")
        @Headers("Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center")
        fun getBrokerInfo(): Observable<BaseResponse<OrganizationInfoResponse>>

        /**
         * Retrofit puts serviceCode in the URL query string rather than in a body, even though the
         * call is a POST.
         */
        @POST("/intel-trade/api/config/select-protocol-info/v1")
        @Headers("Content-Type: application/json; charset=utf-8", "Domain-Name: trade_center")
        fun selectProtocolInfo(@Query("serviceCode") serviceCode: String): Observable<BaseResponse<ProtocolResponse>>
    }
}
