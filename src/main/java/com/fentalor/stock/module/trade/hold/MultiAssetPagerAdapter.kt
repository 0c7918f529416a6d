/*
 * Gives the asset pager exactly one page: an AccountListFragment built from an array of integer
 * codes, one for each enabled trading feature, in the order HK, US, CN, then option. With only US
 * and option enabled the array is 10, 11; with none it is empty. Only the current page is resumed.
 */
package com.fentalor.stock.module.trade.hold

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fentalor.stock.feature.strategy.checkFeature as isFeatureOpen
import com.fentalor.stock.views.adapter.NoStorePageAdapter
import com.yx.basic.common.feature.Feature

class MultiAssetPagerAdapter(fm: FragmentManager) :
    NoStorePageAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mFragments: ArrayList<Fragment>

    init {
        var list = ArrayList<Int>()
        if (isFeatureOpen(Feature.TRADE_ACCOUNT_HK)) {
            list.add(30)
        }
        if (isFeatureOpen(Feature.TRADE_ACCOUNT_US)) {
            list.add(10)
        }
        if (isFeatureOpen(Feature.TRADE_ACCOUNT_CN)) {
            list.add(40)
        }
        if (isFeatureOpen(Feature.OPTION_ACCOUNT_OPEN)) {
            list.add(11)
        }
        mFragments = arrayListOf(AccountListFragment.newInstance(list.toIntArray()))
    }
    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments.get(position)
    }
}
