package com.yx.basic.utils.log.quoteaccess

import com.yx.basic.utils.log.AppLog
import com.yx.basic.utils.log.ElkLog

/**
 * Records that a page showed paid quotes (flag "Access1"), with the stock when there is one. Each
 * access is logged and queued as an ELK record of type "QuoteAccess", which LogUploader sends.
 */
object QuoteAccessLogger {
    private const val TAG = "QuoteAccess"

    @JvmStatic
    @JvmOverloads
    fun log(pageId: String?, accessFlag: String? = "Access1", stockId: String? = null) {
        AppLog.logDebug(TAG, "$pageId $accessFlag $stockId")
        ElkLog.insert(TAG, accessFlag, pageId, stockId, "")
    }

    @JvmStatic
    @JvmOverloads
    fun logAccess(pageId: String?, accessFlag: String? = "Access1", stockId: String? = null) = log(pageId, accessFlag, stockId)

    @JvmStatic
    @JvmOverloads
    fun reportAccess(pageId: String?, accessFlag: String? = "Access1", stockId: String? = null) = log(pageId, accessFlag, stockId)

    @JvmStatic
    fun recordAccess(pageId: String?, accessFlag: String?, stockId: String?) = log(pageId, accessFlag, stockId)

    @JvmStatic
    fun track(pageId: String?, accessFlag: String?, stockId: String?) = log(pageId, accessFlag, stockId)

    @JvmStatic
    fun logEvent(pageId: String?) = log(pageId)

    @JvmStatic
    fun logPage(pageId: String?) = log(pageId)

    @JvmStatic
    fun logPageShow(pageId: String?) = log(pageId)

    @JvmStatic
    fun logPageAccess(pageId: String?) = log(pageId)

    @JvmStatic
    fun record(pageId: String?) = log(pageId)

    @JvmStatic
    fun report(pageId: String?) = log(pageId)
}
