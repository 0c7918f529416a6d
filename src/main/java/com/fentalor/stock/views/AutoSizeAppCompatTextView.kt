/*
 * A skin-aware text view whose max_size attribute sets a lower bound on its text size, applied
 * before each measure.
 */
package com.fentalor.stock.views

import android.content.Context
import android.util.AttributeSet
import com.fentalor.stock.R

open class AutoSizeAppCompatTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    com.brirotix.support.skin.widget.SkinCompatTextView(context, attrs, defStyleAttr) {
    var mMaxSize = 0f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeAppCompatTextView)
        mMaxSize = a.getDimension(R.styleable.AutoSizeAppCompatTextView_max_size, 0f)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size is only ever raised. For example, 12px text with max_size 16px is measured and
        // drawn at 16px, while 20px text stays 20px. With the attribute absent (0), nothing
        // changes.
        paint.textSize = Math.max(paint.textSize, mMaxSize)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
