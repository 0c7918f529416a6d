/*
 * Text view that always reports itself as focused, so focus-dependent behaviour such as marquee
 * scrolling runs without real focus.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet

class MarqueeTextView: androidx.appcompat.widget.AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    override fun isFocused(): Boolean {
        return true
    }

}
