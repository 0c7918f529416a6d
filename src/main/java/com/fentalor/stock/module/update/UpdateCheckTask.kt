/*
 * Runs the app-update check when its callback fires, passing a successful result to the
 * UpdateHelper singleton and logging any failure.
 */
package com.fentalor.stock.module.update

import com.fentalor.stock.module.update.api.UpdateLoader
import com.yx.basic.common.rx.RetryWithDelay
import com.yx.basic.common.GlobalConfig
import com.yx.basic.utils.log.AppLog
import io.reactivex.rxjava3.disposables.Disposable

class UpdateCheckTask : UpdateCallback {
    private var disposable: Disposable? = null
    override fun onComplete() {
        // Disposing first keeps only one check subscription alive if the callback fires again.
        disposable?.dispose()
        disposable = UpdateLoader().checkAppUpdate(GlobalConfig.getChannel())
            .retryWhen(RetryWithDelay(3, 1000))
            .subscribe({
                // A response that arrives but reports failure is logged, not passed on.
                if (it.isSuccess) {
                    UpdateHelper.getInstance().onResponse(it.data)
                } else {
                    AppLog.logError("UpdateHelper", it.msg)
                }
            }, {
                it.printStackTrace()
                AppLog.logError("UpdateHelper", it.message)
            })
    }
}
