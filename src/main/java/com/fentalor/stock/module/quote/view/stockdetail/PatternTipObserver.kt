/*
 * Shows a dialog with the pattern tip message, which includes the app name and has no title, each
 * time an item arrives, for example a click from InsightAnalyzeView's throttled title.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.app.Activity
import android.content.Context
import android.view.Gravity
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.dialog.CommonDialog
import com.yx.basic.common.rx.NextObserver

class PatternTipObserver(private val context: Context) : NextObserver<Unit>() {
    override fun onNext(unit: Unit) {
        super.onNext(unit)
        // The context is cast to Activity, so the observer must be built with an Activity.
        CommonDialog.with(context as Activity)
            .setMessage(
                ResUtils.getAppFormattedString(
                    R.string.insight_tip_pattern,
                    ResUtils.getAppName()
                )
            )
            .setTitle(null)
            .setTextGravity(Gravity.START)
            .build()
            .show()
    }
}
