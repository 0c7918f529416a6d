/*
 * Loads one page of end orders through EndOrderRepository and publishes the result on
 * endOrderLiveData. A failed request and a server-side error both publish null. A server error
 * also shows its message in a dialog, while a thrown error is only logged.
 */
package com.fentalor.stock.module.trade.hold.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fentalor.stock.module.trade.api.response.EndOrderRecordResp
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.utils.log.AppLog
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * desc   : 期末单
 */
class EndOrderModel : ViewModel() {

    /**
     * Null means the last load failed, so observers cannot tell a failure from a missing result.
     */
    val endOrderLiveData = MutableLiveData<EndOrderRecordResp?>()

    private val endOrderRepository by lazy { EndOrderRepository() }

    private val mCompositeDisposable = CompositeDisposable()

    fun loadEndOrderRecords(
        pageNo: Int, pageSize: Int, orderType: Int, marketType: Int, orderStatus: Int,
        beginTime: Long, endTime: Long
    ) {

        // Each call adds a new subscription without cancelling earlier ones, so whichever response
        // arrives last sets the value.
        mCompositeDisposable.add(
            endOrderRepository.fetchEndOrderRecord(
                pageNo,
                pageSize,
                orderType,
                marketType,
                orderStatus,
                beginTime,
                endTime
            )
                .subscribe({
                    if (it.isSuccess) {
                        endOrderLiveData.value = it.data
                    } else {
                        endOrderLiveData.value = null
                        DialogHelper.showMessage(it.msg)
                    }
                }, {
                    // Network or parsing errors are not shown to the user, only logged.
                    endOrderLiveData.value = null
                    AppLog.logError("EndOrderModel", it.message)
                })
        )

    }

}
