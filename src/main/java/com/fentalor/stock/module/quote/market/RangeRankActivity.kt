/*
 * Shows a tabbed pager of range-rank lists, with one page for each market whose feature flag is
 * enabled. Three lazy lists are built from the same HK, US, CN checks in the same order, so index
 * i in titles, fragments and marketKeys refers to the same market. The adapter reads the lists by
 * position. start passes a market key as an extra, and initBaseView uses that key to pick the
 * opening tab.
 */
package com.fentalor.stock.module.quote.market

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.databinding.ActivityTabPagerBinding
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature

class RangeRankActivity : BaseBindActivity<ActivityTabPagerBinding>() {

    /**
     * Keys are added in the same feature order as titles and fragments, so a key's index is its
     * tab index.
     */
    val marketKeys: MutableList<String> by lazy {
        val list = mutableListOf<String>()
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_HK)) {
            list.add("hk")
        }
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_US)) {
            list.add("us")
        }
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_CN)) {
            list.add("hs")
        }
        list
    }
    val fragments: MutableList<Fragment> by lazy {
        val list = mutableListOf<Fragment>()
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_HK)) {
            list.add(RangeRankFragment.newInstance("hk"))
            marketKeys.add("hk")
        }
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_US)) {
            list.add(RangeRankFragment.newInstance("us"))
            marketKeys.add("us")
        }
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_CN)) {
            list.add(RangeRankFragment.newInstance("hs"))
            marketKeys.add("hs")
        }
        list
    }
    val titles: MutableList<String> by lazy {
        val list = mutableListOf<String>()
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_HK)) {
            list.add(ResUtils.getAppString(R.string.hk_stock))
        }
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_US)) {
            list.add(ResUtils.getAppString(R.string.us_stock))
        }
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_CN)) {
            list.add(ResUtils.getAppString(R.string.hs_stock))
        }
        list
    }
    /**
     * Falls back to "hk" when the extra is absent.
     */
    val initialMarket: String by lazy { intent.getStringExtra("key_market") ?: "hk" }

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.titleBar.setTitle(ResUtils.getAppString(R.string.range_roc))
        // Pages come straight from the lazy lists, and with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        // only the visible page is resumed.
        mViewBinding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = titles.size
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getPageTitle(position: Int): String = titles[position]
        }
        // Setting the limit to the page count keeps every page's fragment alive while switching
        // tabs.
        mViewBinding.viewPager.offscreenPageLimit = titles.size
        mViewBinding.slidingTabLayout.setViewPager(mViewBinding.viewPager)
        // indexOf returns the first match. For example, with HK off and US and CN on, "hs" gives
        // tab 1, while an unknown or disabled market gives -1 and opens tab 0.
        mViewBinding.slidingTabLayout.currentTab = if (marketKeys.indexOf(initialMarket) == -1) 0 else marketKeys.indexOf(initialMarket)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, market: String) {
            context.startActivity(
                Intent(context, RangeRankActivity::class.java)
                    .putExtra("key_market", market)
            )
        }
    }
}
