/*
 * Error callback that shows the save-failure toast for any throwable.
 */
package com.fentalor.stock.module.quote.stockpicker

import com.fentalor.stock.R
import com.fentalor.stock.utils.dialog.DialogHelper

internal object SaveErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        DialogHelper.showToastRes(R.string.save_fail)
    }
}
