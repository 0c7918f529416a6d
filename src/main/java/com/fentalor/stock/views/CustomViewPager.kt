/*
 * A ViewPager whose height follows the content of one fragment page, the one at position, which
 * starts at 0. Each measure pass measures that page's view with unconstrained height and then
 * fixes the pager to exactly that height.
 */
package com.fentalor.stock.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    private var position = 0
    private var measuredHeight = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Until the fragment has a view, the last stored height is reused, starting at 0. Without a
     * FragmentPagerAdapter, measuring falls back to the normal behaviour.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        (adapter as? FragmentPagerAdapter)?.apply {
            if (this.count > position) {
                val view = getItem(position).view
                view?.let {
                    it.measure(
                        widthMeasureSpec,
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    measuredHeight = it.measuredHeight
                }
            }
            super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
            )
        }
            ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


}
