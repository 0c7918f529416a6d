/*
 * Hosts an order history screen: a tab strip over a pager whose pages are AllTradeOrderFragment
 * instances. There is one page for ordinary orders and, when any of the hk, us or hs markets is
 * supported, a second page for condition orders. Callers open the screen through start or
 * startSimple, which pack the page, the account and optional stock and date filters into intent
 * extras. getBundleData picks the starting page from those extras, and initBaseData reads the same
 * extras to build each page. Two nested subclasses of OrderFilterPop.FilterItem are also declared
 * here.
 */
package com.fentalor.stock.module.trade.order

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityAllOrderBinding
import com.fentalor.stock.feature.strategy.checkFeature as hasFeature
import com.fentalor.stock.module.trade.hold.view.OrderFilterPop
import com.fentalor.stock.module.trade.order.BaseAllOrderFragment.AccountType
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.base.callback.ResultMarker
import com.yx.basic.base.callback.SignalMarker
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature

class AllOrderActivity : BaseBindActivity<ActivityAllOrderBinding>(),
    ResultMarker, SignalMarker {
    /**
     * The tab count comes from the same per-market checks that build fragments in initBaseData,
     * so it always matches the page count.
     */
    private val titles by lazy {
        if (SingleManager.getFeatureStrategy().isSupported("hk") ||
            SingleManager.getFeatureStrategy().isSupported("us") ||
            SingleManager.getFeatureStrategy().isSupported("hs")
        ) {
            arrayOf<String>(
                ResUtils.getAppString(R.string.trade_order),
                ResUtils.getAppString(R.string.condition_order)
            )
        } else {
            arrayOf<String>(
                ResUtils.getAppString(R.string.trade_order)
            )
        }
    }

    /**
     * The ordinal is what travels in the key_order_type extra and becomes the pager index, so
     * ORDER opens the first page and SMART_ORDER the second; reordering the constants changes
     * which tab opens.
     */
    enum class OrderType {
        ORDER,
        SMART_ORDER
    }

    /**
     * Filled by initBaseData and read live by pagerAdapter; list order is page order, with the
     * ordinary order page always at index 0.
     */
    private val fragments: MutableList<Fragment> = ArrayList<Fragment>()

    override fun getBundleData() {
        // Falls back to ORDER's ordinal, 0, when the caller passed no order type.
        val extra = intent.getIntExtra(
            "key_order_type",
            OrderType.ORDER.ordinal
        )
        mViewBinding.viewpager.currentItem = extra
    }

    override fun initBaseData() {
        // 获取已开户的账户类型
        val visibleAccountTypes: MutableList<AccountType> = ArrayList()
        if (hasFeature(Feature.TRADE_ACCOUNT_HK)) {
            visibleAccountTypes.add(AccountType.HK)
        }
        if (hasFeature(Feature.TRADE_ACCOUNT_US)) {
            visibleAccountTypes.add(AccountType.US)
        }
        if (hasFeature(Feature.TRADE_ACCOUNT_CN)) {
            visibleAccountTypes.add(AccountType.HS)
        }
        if (hasFeature(Feature.OPTION_ACCOUNT_OPEN)) {
            visibleAccountTypes.add(AccountType.US_OPTION)
        }
        // 获取功能开关允许的账户类型（用于条件单Tab）
        val featureControlAccountTypes: MutableList<AccountType> = ArrayList()
        if (SingleManager.getFeatureStrategy().isSupported("hk")) {
            featureControlAccountTypes.add(AccountType.HK)
        }
        if (SingleManager.getFeatureStrategy().isSupported("us")) {
            featureControlAccountTypes.add(AccountType.US)
        }
        if (SingleManager.getFeatureStrategy().isSupported("hs")) {
            featureControlAccountTypes.add(AccountType.HS)
        }

        // This is an account code, not a list position; each page looks up the account carrying
        // this code, and HK's code is used when the caller gave none.
        val index =
            intent.getIntExtra(
                "key_account_type",
                AccountType.HK.code
            )

        // 创建基础下单Fragment
        fragments.add(
            AllTradeOrderFragment.create(
                visibleAccountTypes, index,
                false,
                stockId = intent.getStringExtra("key_stock_id"),
                dateFlag = intent.getStringExtra("key_date_flag"),
                startDate = intent.getStringExtra("key_start_date"),
                endDate = intent.getStringExtra("key_end_date")
            )
        )
        // 创建条件单Fragment（如果有功能开关允许的账户）
        if (featureControlAccountTypes.isNotEmpty()) {
            fragments.add(
                AllTradeOrderFragment.create(
                    featureControlAccountTypes, index,
                    true,
                    stockId = intent.getStringExtra("key_stock_id"),
                    dateFlag = intent.getStringExtra("key_date_flag"),
                    startDate = intent.getStringExtra("key_start_date"),
                    endDate = intent.getStringExtra("key_end_date")
                )
            )
        }
    }

    override fun initBaseView() {
        super.initBaseView()
        // Keeping every page (one or two) alive off screen stops the pager from destroying and
        // recreating the order lists when the user switches tabs.
        mViewBinding.viewpager.offscreenPageLimit = titles.size
        mViewBinding.viewpager.adapter = pagerAdapter
        // The strip is given titles rather than the adapter count, so titles and fragments must
        // keep the same length.
        mViewBinding.stl.setViewPager(mViewBinding.viewpager, titles)
    }

    /**
     * Created when the activity object is constructed; getCount and getItem read fragments on
     * every call, so the pager shows whatever the list holds when it asks.
     */
    private val pagerAdapter: FragmentPagerAdapter =
        object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(i: Int): Fragment {
                return fragments[i]
            }
        }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            orderType: OrderType,
            accountType: AccountType,
            stockId: String,
            dateFlag: String?,
            startDate: String?,
            endDate: String?
        ) {
            // stockId is always written, while the three date strings are written only when
            // non-null, so a missing filter reads back as null.
            val intent = Intent(context, AllOrderActivity::class.java)
            intent.putExtra("key_order_type", orderType.ordinal)
            intent.putExtra("key_account_type", accountType.code)
            intent.putExtra("key_stock_id", stockId)
            if (dateFlag != null) {
                intent.putExtra("key_date_flag", dateFlag)
            }
            if (startDate != null) {
                intent.putExtra("key_start_date", startDate)
            }
            if (endDate != null) {
                intent.putExtra("key_end_date", endDate)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startSimple(
            context: Context,
            orderType: OrderType,
            accountType: AccountType
        ) {
            // Sends no stock or date extras, so both pages start with all four filters unset.
            val intent = Intent(context, AllOrderActivity::class.java)
            intent.putExtra("key_order_type", orderType.ordinal)
            intent.putExtra("key_account_type", accountType.code)
            context.startActivity(intent)
        }
    }

    /**
     * The tag and selected state of the inherited filter item are set from the constructor in
     * init; keyPath and text are exposed as read-only values.
     */
    class KeyPathOption(text: String, val keyPath: String, tag: Any?, checked: Boolean) :
        OrderFilterPop.FilterItem() {
        /**
         * 显示文案
         */
        val text: String = text

        init {
            this.tag = tag
            selected = checked
        }
    }

    /**
     * The check argument is stored in the inherited enabled field and canCheck in header.
     */
    class AccountOption(text: String, check: Boolean, canCheck: Boolean) :
        OrderFilterPop.FilterItem() {
        val text: String = text

        init {
            enabled = check
            header = canCheck
        }
    }

}
