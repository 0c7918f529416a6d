/*
 * Exposes the IPO and ECM configuration lists as RxJava Observables by delegating to an IPOLoader
 * that each repository instance creates for itself and keeps for its lifetime.
 */
package com.fentalor.stock.module.quote.market.ipo

import com.fentalor.stock.module.quote.api.IPOLoader
import com.fentalor.stock.module.quote.api.request.ECMConfigListRequest
import com.fentalor.stock.module.quote.api.response.ECMConfigListResponse
import com.fentalor.stock.module.quote.api.response.IPOConfigListResponse
import com.yx.basic.model.http.engine.base.BaseResponse

import io.reactivex.rxjava3.core.Observable

class IpoConfigRepository {
    private val ipoLoader = IPOLoader()
    fun fetchIpoConfigList(): Observable<BaseResponse<IPOConfigListResponse>> {
        return ipoLoader.ipoConfigList
    }

    fun fetchEcmConfigList(exchangeType: Int): Observable<BaseResponse<ECMConfigListResponse>> {
        // The exchange type goes into a new ECMConfigListRequest without any check.
        return ipoLoader.getECMConfigList(ECMConfigListRequest(exchangeType))
    }
}
