/*
 * Inflates the guide layout into this row and keeps its content and go-to text views. It starts
 * hidden, so a caller must make it visible to show it.
 */
package com.fentalor.stock.module.quote.stockquote.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fentalor.stock.R

class QuoteGuideLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(
    context, attributeSet, defStyle
) {

    private val contentText: TextView
    private val goToText: TextView

    init {
        inflate(context, R.layout.quote_guide_layout, this)
        contentText = findViewById(R.id.tv_guide_content)
        goToText = findViewById(R.id.tv_go_to)
        this.visibility = View.GONE
    }
}
