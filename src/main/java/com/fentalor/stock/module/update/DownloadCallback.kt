package com.fentalor.stock.module.update

import java.io.File

/**
 * Progress of the APK download that UpdatePrompt.show starts; callbacks may come off the main thread.
 */
interface DownloadCallback {

    fun onStart()

    fun onProgress(current: Long, total: Long)

    fun onSuccess(file: File)

    fun onFailure(requestUrl: String, responseException: Throwable?, err: String)
}
