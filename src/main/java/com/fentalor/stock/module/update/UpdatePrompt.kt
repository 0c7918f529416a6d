/*
 * Update prompt contract: show receives the response and a DownloadCallback; confirm and cancel
 * take no arguments.
 */
package com.fentalor.stock.module.update

import com.fentalor.stock.module.update.api.CheckUpdateResponse

interface UpdatePrompt {

    fun show(response: CheckUpdateResponse, callback: DownloadCallback)

    fun confirm()

    fun cancel()

}
