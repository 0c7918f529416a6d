/*
 * Observes the shortened share URL and encodes it, with the app logo, as a QR code in the snapshot
 * footer. It then renders that footer and stitches it under the title and content bitmaps, handing
 * the result to the capture helper's setBitmap.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.fentalor.stock.R
import com.king.zxing.util.CodeUtils
import com.yx.basic.common.BitmapCapture
import com.yx.basic.common.rx.SimpleObserver
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.log.AppLog

class QrCodeCallback(
    private val url: String,
    private val view: View,
    private val widthDp: Float,
    private val titleView: StockTitleView,
    private val capture: BitmapCapture,
    private val width: Int,
    private val height: Int,
    private val firstBitmap: Bitmap?,
    private val secondBitmap: Bitmap?
) : SimpleObserver<String>() {
    /**
     * A failed shortening still produces a snapshot, using the long URL given to the constructor.
     */
    override fun onError(e: Throwable) {
        generateQrCode(url)
    }

    override fun onNext(t: String) {
        generateQrCode(t)
    }

    fun generateQrCode(content: String) {
        val imageView = view.findViewById<ImageView>(R.id.mQrCode)
        // A non-positive layout width, such as match_parent or wrap_content, falls back to widthDp
        // converted to pixels.
        var width = imageView.layoutParams.width
        if (width <= 0) {
            width = WindowUtils.dpToPx(widthDp)
        }
        AppLog.v(titleView.logTag, "QrCode Width = $width")
        val logoBitmap = BitmapFactory.decodeResource(titleView.resources, R.mipmap.logo)
        val bitmap = CodeUtils.createQRCode(content, width, logoBitmap)
        imageView.setImageBitmap(bitmap)
        // this.width and this.height are the measure specs from the caller, not the local pixel
        // width used for the QR code.
        val itemBitmap = capture.renderView(view, this.width, this.height)
        val stitchedBitmap = capture.stitchBitmaps(firstBitmap, secondBitmap, itemBitmap)
        capture.setBitmap(stitchedBitmap)
    }
}
