/*
 * Hosts a three-tab pager of HkEtfRankFragment instances built for types 0, 1 and 2, titled all,
 * positive leverage and negative leverage; launch opens it from any Context without extras.
 */
package com.fentalor.stock.module.quote.market

import android.content.Context
import android.content.Intent
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityHkEtfBinding
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.module.information.adapter.FragmentAdapter
import com.yx.basic.base.BaseBindActivity

/**港股ETF的页面
 */
class HkEtfRankActivity : BaseBindActivity<ActivityHkEtfBinding>() {

    override fun initBaseView() {
        super.initBaseView()
        val viewPager = mViewBinding.viewPager

        // The fragment order here must match the title order passed to the tab layout below,
        // because each tab is paired with the page at the same index.
        val fragmentAdapter = FragmentAdapter(supportFragmentManager, listOf(HkEtfRankFragment.newInstance(0)
            , HkEtfRankFragment.newInstance(1)
            , HkEtfRankFragment.newInstance(2)))

        viewPager.adapter = fragmentAdapter


        mViewBinding.tabLayout.setViewPager(viewPager, arrayOf(ResUtils.getAppString(R.string.all)
            , ResUtils.getAppString(R.string.lever_positive), ResUtils.getAppString(R.string.lever_negative)))
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, HkEtfRankActivity::class.java)
            context.startActivity(intent)
        }
    }
}
