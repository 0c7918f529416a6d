package com.fentalor.stock.module.quote.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class AutoMeasureHeightViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Sizes the pager to its tallest page. Each page the pager holds is measured with an
     * unspecified height, and the largest result becomes an EXACTLY height spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var height = 0
        val adapter = adapter
        if (adapter != null) {
            val count = childCount
            for (i in 0 until count) {
                val child = getChildAt(i)
                child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                if (h > height) height = h
            }
        }
        // With no adapter, no pages, or every page measuring zero, the incoming height spec is
        // used as is.
        if (height != 0) {
            heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
