/*
 * Coordinates the update flow through one lazily created shared instance. A check task, a handler
 * for check results and a prompt for downloads are injected through withHandlers or withLoader.
 * checkUpdate and checkUpdateIfNeeded start the check only when the lazily computed safety result
 * passes. The check task reports back through onResponse, which marks the helper as responded so
 * that checkUpdateIfNeeded won't check again. The force-update and checking flags are plain state
 * that callers set and read.
 */
package com.fentalor.stock.module.update

import com.fentalor.stock.R
import com.fentalor.stock.module.update.api.CheckUpdateResponse
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.SafetyUtil
import com.yx.basic.utils.log.AppLog

class UpdateHelper private constructor() {

    private var handler: UpdateHandler? = null
    private var loader: UpdatePrompt? = null
    private var checkTask: UpdateCallback? = null
    /**
     * Set by onResponse and never cleared, so checkUpdateIfNeeded starts no further check once any
     * response has arrived.
     */
    private var responded = false
    private var forceUpdate = false

    private var checking = false

    fun withHandlers(checkTask: UpdateCallback?, handler: UpdateHandler?, loader: UpdatePrompt?): UpdateHelper {
        this.checkTask = checkTask
        this.handler = handler
        this.loader = loader
        return this
    }

    fun setForceUpdate(forceUpdate: Boolean) {
        this.forceUpdate = forceUpdate
    }

    fun onResponse(response: CheckUpdateResponse?) {
        responded = true
        // The Elvis branch runs only when handler is null, since handleUpdate returns Unit.
        handler?.handleUpdate(response) ?: AppLog.logError("UpdateHelper", "IUpdateHandler can't be null")
    }

    fun onLoadResponse(response: CheckUpdateResponse, listener: DownloadCallback) {
        loader?.show(response, listener) ?: AppLog.logError("UpdateHelper", "IUpdateLoader can't be null")
    }

    fun withLoader(handler: UpdateHandler?, loader: UpdatePrompt?): UpdateHelper {
        // Each call creates a fresh UpdateCheckTask, replacing any earlier check task.
        return withHandlers(createCheckTask(), handler, loader)
    }

    fun cancelLoad() {
        loader?.cancel()
    }

    fun onFinish() {
        handler?.finish()
    }

    fun checkUpdateIfNeeded(needed: Boolean) {
        if (needed) {
            if (isCertValid) {
                if (!responded) {
                    checkTask?.onComplete()
                }
            } else {
                AppLog.logError("UpdateHelper", ResUtils.getAppString(R.string.invalid_certificate))
            }
        }
    }

    fun checkUpdate() {
        if (isCertValid) {
            checkTask?.onComplete()
        } else {
            AppLog.logError("UpdateHelper", ResUtils.getAppString(R.string.invalid_certificate))
        }
    }

    fun isForceUpdate(): Boolean {
        return forceUpdate
    }

    fun isChecking(): Boolean {
        return checking
    }

    fun setChecking(checking: Boolean) {
        this.checking = checking
    }

    fun stopLoad() {
        loader?.confirm()
    }

    private fun createCheckTask(): UpdateCallback = UpdateCheckTask()

    // Evaluated once, on first use
    private val isCertValid: Boolean by lazy { SafetyUtil.checkSafety() }

    companion object {
        private val sInstance: UpdateHelper by lazy { UpdateHelper() }

        @JvmStatic
        fun getInstance(): UpdateHelper = sInstance
    }
}
