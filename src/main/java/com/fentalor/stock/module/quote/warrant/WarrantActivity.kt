/*
 * Hosts three warrant fragments in a pager, with a row of title tabs that follow the current page.
 * initBaseData reads intent extras into the first fragment's arguments and passes the symbol and
 * market to all three fragments through loadSymbol. onNewIntent repeats this when the activity is
 * reused. Tabs and pager drive each other: a swipe clicks the matching tab, and a tab click sets
 * the pager item. An OutStandingEvent on the Rx bus, received until destroy, selects the
 * rb_warrant tab.
 */
package com.fentalor.stock.module.quote.warrant

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.OutStandingEvent
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.ScrollViewPager
import com.trello.rxlifecycle4.android.ActivityEvent
import com.yx.basic.base.BaseActivity
import com.yx.basic.base.BaseFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.util.CheckUtils
import com.yx.quote.domainmodel.model.Stock
import com.brirotix.support.widget.LanguageTextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class WarrantActivity : BaseActivity() {
    private var viewPager: ScrollViewPager? = null
    private var market: String? = null
    var titleGroup: ViewGroup? = null
        private set
    /**
     * One shared handler so every tab child reaches onTabClick.
     */
    private val tabClickListener = View.OnClickListener { v: View -> onTabClick(v) }
    /**
     * The order matters: loadSymbol casts indexes 0, 1 and 2 to their concrete types, and
     * onTabClick maps the three tabs to these same pager positions.
     */
    private var fragments =
        arrayOf<BaseFragment>(
            WarrantFragment(),
            OutStandingFragment(),
            InlineWarrantFragment()
        )

    override fun initBaseData() {
        super.initBaseData()
        // When an extra is absent, the warrant type falls back to 4 and both flags to false.
        fragments[0].arguments = Bundle().apply {
            putInt(
                "key_warrant_type", intent.getIntExtra("key_warrant_type", 4)
            )
            putBoolean(
                "is_from_all", intent.getBooleanExtra("is_from_all", false)
            )
            putBoolean(
                "KEY_SHOW_CB_AD", intent.getBooleanExtra("KEY_SHOW_CB_AD", false)
            )
        }
        market = intent.getStringExtra("key_market")
        loadSymbol(
            intent.getStringExtra(
                "key_symbol"
            ), market
        )
    }

    @SuppressLint("CheckResult")
    override fun initBaseView() {
        super.initBaseView()
        findViewById<LanguageTextView>(R.id.iv_back).apply {
            setCompoundDrawablesWithIntrinsicBounds(
                ResUtils.getAppDrawable(R.drawable.ic_base_back),
                null,
                null,
                null
            )
            setTextColor(ResUtils.getAppColor(R.color.textColorDefault))
            setOnClickListener {
                finish()
            }
        }
        // Only the first tab starts selected; a non-zero tab_index changes currentItem at the end
        // of this method, which reaches onPageSelected and clicks the matching tab instead.
        titleGroup = findViewById<ViewGroup>(R.id.rg_title).also {
            it?.getChildAt(0)?.isSelected = true
        }
        titleGroup?.run {
            for (i in 0 until childCount) {
                getChildAt(i).setOnClickListener(tabClickListener)
            }
        }
        viewPager = findViewById(R.id.view_pager)
        viewPager?.run {
            adapter = WarrantFragAdapter(supportFragmentManager, fragments)
        }
        // Keep the title tabs in sync when the pager is swiped
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                titleGroup?.run {
                    // Routes through onTabClick, which moves the selection to this tab and sets
                    // currentItem to the page already showing.
                    getChildAt(position)?.performClick()
                }
            }
        })
        // Switch back to the warrant tab when the event is posted
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(this, OutStandingEvent::class.java, ActivityEvent.DESTROY)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Clicking the tab, rather than setting the pager directly, keeps the highlight
                // and the page together.
                findViewById<View>(R.id.rb_warrant).performClick()
            }
        viewPager?.run {
            // Caps tab_index at the adapter count; with three pages, a value of 5 becomes 3, and
            // ViewPager then limits that to page 2.
            val tabIndex = intent.getIntExtra("tab_index", 0).coerceAtMost(adapter!!.count)
            currentItem = tabIndex
        }
    }

    /**
     * Public, so callers can retarget all three fragments. OutStandingFragment gets a Stock only
     * when both symbol and market have text, otherwise null. The pending filter is read from the
     * activity's current intent, so a new intent must be stored before this runs.
     */
    fun loadSymbol(symbol: String?, market: String?) {
        (fragments[0] as WarrantFragment).setStockCode(symbol, market)
        (fragments[0] as WarrantFragment).setPendingInfo(intent.getSerializableExtra("filter") as OutStandingEvent?)
        (fragments[1] as OutStandingFragment).stock = (
            if (CheckUtils.hasText(symbol) && CheckUtils.hasText(market)
            ) Stock.newStock(market, symbol) else null
        )
        (fragments[2] as InlineWarrantFragment).setStock(symbol, market)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without this, loadSymbol would read the filter extra from the old intent.
        setIntent(intent)
        intent?.let {
            market = it.getStringExtra("key_market")
            loadSymbol(
                it.getStringExtra(
                    "key_symbol"
                ), market
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_warrant
    }

    /**
     * Each branch ignores a click on the tab that is already selected, then clears every tab,
     * selects this one and shows its page; any other id has no effect.
     */
    private fun onTabClick(v: View) {
        when (v.id) {
            R.id.rb_warrant -> {
                if (v.isSelected) return
                clearTabSelection()
                v.isSelected = true
                viewPager?.currentItem = 0
            }

            R.id.rb_warrant_ratio -> {
                if (v.isSelected) return
                clearTabSelection()
                v.isSelected = true
                viewPager?.currentItem = 1
            }

            R.id.rb_warrant_inline -> {
                if (v.isSelected) return
                clearTabSelection()
                v.isSelected = true
                viewPager?.currentItem = 2
            }
        }
    }

    private fun clearTabSelection() {
        titleGroup?.run {
            for (i in 0 until childCount) {
                getChildAt(i).isSelected = false
            }
        }
    }

    companion object {
        /**
         * Writes each extra that initBaseData, loadSymbol and initBaseView read back; the default
         * type 4 and the false flags match the defaults used when reading.
         */
        @JvmStatic
        fun start(
            context: Activity, symbol: String?,
            market: String, filter: OutStandingEvent?,
            tabIndex: Int, type: Int = 4,
            isFromAll: Boolean = false, isShowCbAd: Boolean = false,
        ) =
            context.startActivity(
                Intent(context, WarrantActivity::class.java)
                    .putExtra("key_symbol", symbol)
                    .putExtra("key_market", market)
                    .putExtra("key_warrant_type", type)
                    .putExtra("filter", filter)
                    .putExtra("tab_index", tabIndex)
                    .putExtra("is_from_all", isFromAll)
                    .putExtra("KEY_SHOW_CB_AD", isShowCbAd)
            )

    }
}
