/*
 * Shows one market's ranking pages as swipeable tabs, with a ViewPager for the pages and a sliding
 * tab strip for the titles. getBundleData reads the market and isNorth arguments and fills two
 * lists, one of page fragments and one of tab titles. initBaseView finds the pager and tab strip
 * and attaches an adapter that reads both lists by position. The lists must therefore stay the
 * same length and in the same order.
 */
package com.fentalor.stock.module.quote.market

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.YxSlidingTabLayout
import com.yx.basic.base.BaseFragment

import java.util.ArrayList

class RankIndexContainerFragment : BaseFragment() {

    private var viewPager: ViewPager? = null
    private var tabLayout: YxSlidingTabLayout? = null
    /**
     * Parallel lists: the title at index i labels the fragment at index i.
     */
    private val rankFragments = ArrayList<RankFragment<*>>()
    private val tabTitles = ArrayList<String>()

    private var market = "hs"
    private var isNorth = true

    companion object {
        fun newInstance(market: String, isNorth: Boolean): RankIndexContainerFragment {
            return RankIndexContainerFragment().apply {
                arguments = Bundle().apply {
                    putString("market", market)
                    putBoolean("isNorth", isNorth)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_index_container
    }

    override fun getBundleData() {
        super.getBundleData()
        // Falls back to "hs" and true when there are no arguments or a key is missing.
        market = arguments?.getString("market", "hs") ?: "hs"
        isNorth = arguments?.getBoolean("isNorth", true) ?: true
        rankFragments.add(RankByFlowsFragment.createFragment(market, isNorth))
        rankFragments.add(RankByRocFragment.newInstance(market, isNorth))
        rankFragments.add(RankByTurnOverFragment.newInstance(market, isNorth))
        tabTitles.add(ResUtils.getString(mActivity, R.string.net_capital_flow))
        tabTitles.add(ResUtils.getString(mActivity, R.string.top_gainers))
        tabTitles.add(ResUtils.getString(mActivity, R.string.top_trade_amount))
        // With isNorth, an ETF page is inserted at index 1 in both lists and a warning page is
        // appended. This gives five tabs: flows, ETF, gainers, trade amount, warning. Without
        // isNorth there are only the other three.
        if (isNorth) {
            rankFragments.add(1, CNETFRankFragment.newInstance(market, isNorth))
            tabTitles.add(1, ResUtils.getAppString(R.string.etf_all))
            rankFragments.add(UpperLimitWarnFragment.newInstance(market))
            tabTitles.add(ResUtils.getString(mActivity, R.string.index_upper_limit_warn))
        }
    }

    override fun initBaseView(view: View) {
        super.initBaseView(view)
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)
        setupViewPager()
    }

    private fun setupViewPager() {
        viewPager?.adapter = TypeAdapter(childFragmentManager)
        tabLayout?.setViewPager(viewPager)
    }

    fun getRankFragments(): ArrayList<RankFragment<*>> = rankFragments
    fun getTabTitles(): ArrayList<String> = tabTitles

    /**
     * Pages come straight from the lists, so getPageTitle fails if tabTitles is shorter than
     * rankFragments.
     */
    inner class TypeAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return getRankFragments().size
        }

        override fun getPageTitle(position: Int): String {
            return getTabTitles()[position]
        }

        override fun getItem(position: Int): RankFragment<*> {
            return getRankFragments()[position]
        }
    }
}
