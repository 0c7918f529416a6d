/*
 * Feeds a ViewPager from a fixed fragment array: the page count is its size, and each position
 * returns the same instance.
 */
package com.fentalor.stock.module.quote.warrant

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.yx.basic.base.BaseFragment

class WarrantFragAdapter(fm: FragmentManager, fragments: Array<BaseFragment>) :
    FragmentPagerAdapter(fm) {
    private var fragments = fragments

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]
}
