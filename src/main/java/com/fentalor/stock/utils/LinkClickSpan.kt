package com.fentalor.stock.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.yx.basic.common.SingleManager

/**
 * A link in text that opens its goto url through the app's router instead of a browser.
 */
class LinkClickSpan(val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        SingleManager.getGotoNativeTools()?.open(widget.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
