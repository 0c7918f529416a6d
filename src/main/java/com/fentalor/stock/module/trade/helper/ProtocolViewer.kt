/*
 * Shows one protocol document, which is picked by a fixed key from the config service. A
 * successful response gives a title and a URL-encoded address. An address ending in "pdf" opens in
 * PdfActivity from a local cache file named after the title and the MD5 of the decoded URL. If
 * that file is missing, downloadPdfFile fetches it through CosManager and checks the ETag against
 * the file's MD5 before opening it. A failed check or a failed download deletes the file. Any
 * other address opens in CommonWebViewActivity.
 */
package com.fentalor.stock.module.trade.helper

import android.app.Activity
import com.fentalor.stock.R
import com.fentalor.stock.base.PdfActivity
import com.fentalor.stock.module.config.api.ConfigLoader
import com.fentalor.stock.module.config.bean.ProtocolResponse
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.md5Hex
import com.fentalor.stock.utils.dialog.DialogHelper
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLDownloadTask
import com.yx.basic.common.GlobalConfig
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.utils.cos.CosManager
import java.io.File
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/** 协议查看器 */
object ProtocolViewer {


    /**
     * The filter drops responses where isSuccess is false, so the subscriber never sees them and
     * no message is shown for them.
     */
    private object ProtocolSuccessPredicate : (BaseResponse<ProtocolResponse>) -> Boolean {
        override fun invoke(response: BaseResponse<ProtocolResponse>): Boolean {
            return response.isSuccess()
        }
    }

    /**
     * 下载并打开PDF文件
     */
    private fun downloadPdfFile(bucket: String, region: String, objectKey: String, localDir: String, localFileName: String, fileName: String, activity: Activity) {
        // This path must be built the same way as cachePath in showProtocol, or the cache check
        // there would never find downloaded files.
        val cachePath = localDir + localFileName
        val file = File(cachePath)

        val cosManager = CosManager(bucket, region, "get")
        cosManager.download(activity, objectKey, localDir, localFileName, object : CosManager.TransferCallback {
            override fun onStart2() {
                // Each CosManager callback posts its UI work through runOnUiThread, so dialogs are
                // only touched on the main thread whatever thread the callback runs on.
                activity.runOnUiThread {
                    DialogHelper.showWaitingDialog(activity, false)
                }
            }

            override fun onSuccess2(result: CosXmlResult?) {
                val eTag = (result as COSXMLDownloadTask.COSXMLDownloadTaskResult).eTag

                // isMd5Equal compares the server ETag with the downloaded file. The PDF opens only
                // when they match.
                if (CosManager.isMd5Equal(eTag, file)) {
                    // 文件下载成功且校验通过
                    activity.runOnUiThread {
                        DialogHelper.dismissWaiting()
                        PdfActivity.openTitledUrl(activity, fileName, file.absolutePath)
                    }
                } else {
                    // 文件校验失败
                    activity.runOnUiThread {
                        DialogHelper.dismissWaiting()
                        DialogHelper.showMessage(
                            ResUtils.getAppString(
                                R.string.download_file_error_tip
                            )
                        )
                        // The mismatched file is removed so that showProtocol's exists check will
                        // not open a bad cached copy later.
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                }
            }

            override fun onFailure(requestKey: String?, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?, errorMessage: String?) {
                activity.runOnUiThread {
                    DialogHelper.dismissWaiting()
                    DialogHelper.showMessage(
                        ResUtils.getAppString(
                            R.string.download_file_error_tip
                        )
                    )
                    // A failed or partial download is deleted for the same reason, so the next
                    // call tries the download again.
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        })
    }

    fun showProtocol(activity: Activity) {
        val loader = ConfigLoader()
        val observable = loader.requestProtocolInfo("AGR003")
        // The subscription handles only onNext, and responses that fail the predicate are filtered
        // out before it.
        observable.filter(ProtocolSuccessPredicate)
            .subscribe({ rsp ->
                val title = rsp.data.protocolName
                // The decoded URL is used for the suffix test, for CosManager parsing and for the
                // MD5. Percent escapes become characters and '+' becomes a space.
                val url = URLDecoder.decode(rsp.data.protocolUrl, StandardCharsets.UTF_8.name())
                //文件地址以pdf结尾，用PDF页面打开（必要时先下载）
                if (url.endsWith("pdf")) {
                    val bucket = CosManager.parseBucket(url)
                    val region = CosManager.parseRegion(url)
                    val localDir = "${GlobalConfig.appDir}protocol/"
                    val md5Hash = url.md5Hex()
                    // The MD5 in the file name ties each cache entry to one exact URL. A changed
                    // URL for the same title gets a new file and a new download, and older files
                    // are not removed here.
                    val localFileName = "$title-$md5Hash.pdf"
                    val cachePath = localDir + localFileName
                    val file = File(cachePath)
                    // A cache hit opens the existing file directly, with no download and no MD5
                    // check.
                    if (file.exists()) {
                        PdfActivity.openTitledUrl(activity, title, file.absolutePath)
                    } else {
                       // The full decoded URL is passed as the objectKey for CosManager.download.
                       downloadPdfFile(bucket,region,url,localDir,localFileName,title,activity)
                    }
                } else {
                    CommonWebViewActivity.openTitledUrl(activity, title, url)
                }
            })
    }
}
