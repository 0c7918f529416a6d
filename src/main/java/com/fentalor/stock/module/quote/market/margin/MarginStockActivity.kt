/*
 * Shows margin-stock lists for two markets as pages of a tabbed pager. The tab strip is bound to
 * the pager so the two stay in step, and the pager opens on the page for the market passed in the
 * launching intent.
 */
package com.fentalor.stock.module.quote.market.margin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityMarginStockBinding
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseBindActivity

class MarginStockActivity : BaseBindActivity<ActivityMarginStockBinding>() {

    companion object {

        private const val KEY_MARKET = "key_market"

    }

    /**
     * Index i here must match index i in titles, because the pager adapter reads both lists by the
     * same position.
     */
    val fragments: List<Fragment> = listOf(
            MarginStockFragment.newInstance("hk"),
            MarginStockFragment.newInstance("us"))

    val titles: List<String> = listOf(
            ResUtils.getAppString(R.string.hk_stock),
            ResUtils.getAppString(R.string.us_stock))

    val market by lazy { intent.getStringExtra(KEY_MARKET)?:"hk" }

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.titleBar.setTitle(ResUtils.getAppString(R.string.margin_stock))

        mViewBinding.viewPager.apply {
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment = fragments[position]

                override fun getCount(): Int = fragments.size

                override fun getPageTitle(position: Int): String = titles[position]
            }
        }
        mViewBinding.tabLayout.setViewPager(mViewBinding.viewPager)
        // Any market value other than "hk" opens the second page. A missing extra falls back to
        // "hk" and page 0.
        mViewBinding.tabLayout.currentTab = if(market != "hk")1 else 0
    }
}
