/*
 * Hosts the trend signal lists in a two-tab pager, with warrants first and CBBCs second. Each tab
 * is a TrendSignalListFragment built with its type and the stockId extra. initBaseView builds the
 * pager adapter, binds the tab layout to the pager and only then selects the starting tab from the
 * type extra.
 */
package com.fentalor.stock.module.quote.market

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityTrendSignalListBinding
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseBindActivity

/**
 * @desc: 轨迹信号列表主页
 */
class TrendSignalActivity : BaseBindActivity<ActivityTrendSignalListBinding>() {
    /**
     * A missing "Type" extra falls back to cbbcType.
     */
    private val type: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("Type") ?: cbbcType
    }
    private val stockId: String? by lazy {
        intent.getStringExtra("stockId")
    }

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {

                // Both fragments are created when the adapter is built. Their order must match
                // titles, because getCount uses only fragments.size while getPageTitle indexes
                // titles.
                private val fragments: Array<TrendSignalListFragment> = arrayOf(
                    TrendSignalListFragment.newInstance(
                        warrantType,
                        stockId
                    ),
                    TrendSignalListFragment.newInstance(cbbcType, stockId)
                )
                private val titles = arrayOf(
                    ResUtils.getAppString(R.string.market_warrant),
                    ResUtils.getAppString(R.string.cbbc),
                )

                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return titles[position]
                }
            }
        mViewBinding.tabLayout.setViewPager(mViewBinding.viewPager)
        // Only warrantType opens the first tab. Any other type, including the CBBC default, opens
        // the second.
        mViewBinding.tabLayout.currentTab =
            if (type == warrantType) 0 else 1
    }

    companion object
}
