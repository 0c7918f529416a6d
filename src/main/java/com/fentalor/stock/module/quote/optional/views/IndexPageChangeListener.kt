/*
 * Keeps the panel's three page indicators in step with the ViewPager: on each selection, only the
 * indicator for page 0, 1 or 2 is marked selected, any other position clears all three, and scroll
 * callbacks do nothing.
 */
package com.fentalor.stock.module.quote.optional.views

import androidx.viewpager.widget.ViewPager

class IndexPageChangeListener(private val panel: OptHotPanelView) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

        panel.binding.indicator1.isSelected = position == 0
        panel.binding.indicator2.isSelected = position == 1
        panel.binding.indicator3.isSelected = position == 2
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
