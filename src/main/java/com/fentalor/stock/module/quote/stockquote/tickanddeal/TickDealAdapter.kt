/*
 * Serves a fixed fragment list to the ViewPager and lets only the current page reach the resumed
 * state. Titles depend on position alone: index 0 gets the tick title and every other index the
 * deal statistics title.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils

class TickDealAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): String {
        return if (position == 0) ResUtils.getAppString(
            R.string.tick_detail
        ) else ResUtils.getAppString(
            R.string.deal_statics
        )
    }

    override fun getItem(position: Int) = fragments[position]

}
