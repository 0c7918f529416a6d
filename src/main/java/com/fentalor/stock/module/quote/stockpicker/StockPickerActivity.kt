/*
 * Shows stock-picker result lists in a ViewPager, using either one list for a specific picker or
 * three market tabs, chosen from the extras that Launcher puts in the Intent. initBaseView reads
 * those extras, wires the back, pick and introduction clicks, and builds the adapter. The pick
 * button opens MyStockPickActivity for the market of the current tab, and sends the user through
 * LoginActivity first when no one is logged in. The tab order hk, us, hs is shared by the fragment
 * list, the tab titles, the initial selection and launchPicker, so all four must change together.
 */
package com.fentalor.stock.module.quote.stockpicker

import android.content.Context
import android.content.Intent
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityStockPickerBinding
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.api.stock.picker.response.GroupsBean

class StockPickerActivity : BaseBindActivity<ActivityStockPickerBinding>() {

    companion object {
        @JvmField
        val launcher = Launcher()
    }

    override fun getLayoutId(): Int
        = R.layout.activity_stock_picker

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.ivBack.setOnClickListener { onBackClicked() }
        mViewBinding.pickerAction.setOnClickListener { onPickClicked() }

        mViewBinding.ivIntroduction.setImageResource(R.drawable.ic_notice_dark)
        mViewBinding.ivIntroduction.setOnClickListener { openIntroduction() }

        // Keeps two pages on each side alive, so all three market tabs stay loaded while the user
        // switches between them.
        mViewBinding.viewPager.offscreenPageLimit = 2

        // These keys must match the ones written in Launcher.launch; note that key_market is lower
        // case, unlike the others.
        val market = intent.getStringExtra("key_market")
        val groups = intent.getParcelableArrayListExtra<GroupsBean?>("KEY_GROUPS")
        val pickerId = intent.getIntExtra("KEY_PICKER_ID", 0)
        val pickerName = intent.getStringExtra("KEY_PICKER_NAME")

        pickerName?.let {
            mViewBinding.pickerTitle.text = it
        }

        // A nonzero id selects single-list mode; 0 is also the default when the extra is absent,
        // which gives the three-tab mode.
        if (pickerId != 0) {
            // 非标准精选器， 只创建一个列表
            mViewBinding.pickerAction.visibility = View.GONE
            mViewBinding.slidingLayout.visibility = View.GONE
            // Passes the market (falling back to "hk"), groups, id and name to a single fragment;
            // the tabs and pick button are hidden because there is only one page.
            mViewBinding.viewPager.adapter = PickerTabAdapter(
                supportFragmentManager,
                listOf(StockPickerFragment.newInstance(market ?: "hk", groups, pickerId, pickerName))
            )
        } else {
            val fragments = listOf(
                StockPickerFragment.newInstance("hk"),
                StockPickerFragment.newInstance("us"),
                StockPickerFragment.newInstance("hs")
            )
            mViewBinding.viewPager.adapter = PickerTabAdapter(supportFragmentManager, fragments)

            mViewBinding.slidingLayout.setViewPager(
                mViewBinding.viewPager, arrayOf(
                    ResUtils.getAppString(R.string.hk_stock),
                    ResUtils.getAppString(R.string.us_stock),
                    ResUtils.getAppString(R.string.hs_stock)
                )
            )

            // Maps the requested market to its tab index; a null or unknown market, for example
            // "sg", opens the hk tab at index 0.
            mViewBinding.viewPager.currentItem = when (market) {
                "hk" -> 0
                "us" -> 1
                "hs" -> 2
                else -> 0
            }
        }
    }

    private fun onBackClicked() {
        onBackPressed()
    }

    private fun onPickClicked() {
        if (SingleManager.getUserInfo().isLogin) {
            launchPicker()
        } else {
            // launchPicker runs only when LoginActivity returns RESULT_OK, so cancelling the login
            // leaves the user on this screen.
            startActivityForResult(
                Intent(this@StockPickerActivity, LoginActivity::class.java)
            ) { _, _, resultCode, _ ->
                if (resultCode == RESULT_OK) {
                    launchPicker()
                }
            }
        }
    }

    private fun launchPicker() {
        // Reverses the mapping in initBaseView: index 0 gives "hk", 1 gives "us", and 2 or any
        // other value gives "hs".
        val market = when (mViewBinding.viewPager.currentItem) {
            0 -> "hk"
            1 -> "us"
            else -> "hs"
        }
        MyStockPickActivity.launcher.launch(this, market)
    }

    private fun openIntroduction() {
        // The introduction page is built from the trade URL and opened with an empty title.
        CommonWebViewActivity.openTitledUrl(
            this,
            "",
            ServerUrls.buildTradeUrl("/smart/smart/introduction-page.html#/stock-picker")
        )
    }

    class Launcher {
        /**
         * pickerId 0 gives the three-tab layout, and any other id gives a single list that uses
         * market, groups and pickerName.
         */
        fun launch(
            context: Context,
            market: String?,
            groups: ArrayList<GroupsBean>?,
            pickerId: Int,
            pickerName: String?
        ) {
            context.startActivity(
                Intent(context, StockPickerActivity::class.java)
                    .putExtra("key_market", market)
                    .putParcelableArrayListExtra("KEY_GROUPS", groups)
                    .putExtra("KEY_PICKER_ID", pickerId)
                    .putExtra("KEY_PICKER_NAME", pickerName)
            )
        }


    }


}
