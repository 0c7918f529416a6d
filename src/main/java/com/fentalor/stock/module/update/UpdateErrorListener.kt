/*
 * Runs one download at a time: show() disposes any earlier one, the request is made and the file
 * written on the RxJava io scheduler, and the volatile callback decides at the end whether the
 * dialog hears of success or the installer opens directly.
 */
package com.fentalor.stock.module.update

import android.content.Context
import com.fentalor.stock.module.update.api.CheckUpdateResponse
import com.yx.basic.common.GlobalConfig
import com.yx.basic.manager.http.HttpClientManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads the APK of an update response into getDownloadPath() and reports to the dialog's
 * DownloadCallback. confirm() lets the download go on in the background (the installer opens when
 * it ends); cancel() stops it.
 */
class UpdateErrorListener(context: Context) : UpdatePrompt {

    private val appContext = context.applicationContext
    private var disposable: Disposable? = null
    @Volatile
    private var callback: DownloadCallback? = null

    override fun show(response: CheckUpdateResponse, callback: DownloadCallback) {
        disposable?.dispose()
        this.callback = callback
        val url = response.fileUrl ?: ""
        val file = File(getDownloadPath(), "update_" + response.versionNo + ".apk")
        callback.onStart()
        // defer builds the request only on subscription, so it runs on the io thread too; with no
        // observeOn, every callback arrives on that thread.
        disposable = Observable.defer {
            HttpClientManager.getInstance().createApi(DownloadService::class.java).downloadFile(url)
        }
            .map { save(it, file) }
            .subscribeOn(Schedulers.io())
            .subscribe({ onDownloaded(it) }, { this.callback?.onFailure(url, it, it.message ?: it.toString()) })
    }

    override fun confirm() {
        callback = null
    }

    override fun cancel() {
        callback = null
        disposable?.dispose()
    }

    private fun save(body: ResponseBody, file: File): File {
        file.parentFile?.mkdirs()
        // OkHttp gives -1 when the length is unknown, and that value reaches onProgress unchanged.
        val total = body.contentLength()
        body.byteStream().use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(8192)
                var current = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    current += read
                    // Read on each chunk of up to 8192 bytes, so once confirm() clears the
                    // callback the dialog gets no more progress.
                    callback?.onProgress(current, total)
                }
            }
        }
        return file
    }

    private fun onDownloaded(file: File) {
        // A local copy, so a confirm() between the check and the call cannot null it out.
        val listener = callback
        if (listener != null) {
            listener.onSuccess(file)
        } else {
            // Starting an activity from the application context needs the new-task flag that
            // getInstallIntent sets.
            ApkInstallHelper.getInstallIntent(file)?.let { appContext.startActivity(it) }
        }
    }

    companion object {
        @JvmStatic
        fun getDownloadPath(): String = GlobalConfig.cacheDir + "update" + File.separator
    }
}
