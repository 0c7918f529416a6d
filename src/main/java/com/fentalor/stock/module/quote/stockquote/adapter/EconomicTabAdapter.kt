/*
 * Supplies a fixed list of fragments to a ViewPager as pages, resuming only the visible one, and
 * titles position 0 with broker_buy_sell and every later position with broker_percent.
 */
package com.fentalor.stock.module.quote.stockquote.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils

class EconomicTabAdapter(fm: FragmentManager, private var fragments:List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Titles depend only on the position, not on which fragment sits there.
     */
    override fun getPageTitle(position: Int): String {
        return if (position==0){
            ResUtils.getAppString(R.string.broker_buy_sell)
        } else{
            ResUtils.getAppString(R.string.broker_percent)
        }
    }
}
