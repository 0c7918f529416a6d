/*
 * Shows a price header and two swipeable tabs, buy/sell and percent, for a stock passed in the
 * launching intent. start() packs the stock and the first tab index into the intent. initBaseView
 * loads the stock into a TickDealViewModel, fills the header, then builds the pager. The view
 * model's quote LiveData keeps the price, change and change-rate texts current, and onResume and
 * onPause start and stop its realtime feed. A radio group and the view pager mirror each other, so
 * tapping a tab or swiping leaves both showing the same page.
 */
package com.fentalor.stock.module.quote.stockquote

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityEconomicBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.adapter.EconomicTabAdapter
import com.fentalor.stock.module.quote.stockquote.port.fragment.EconomicBuySellFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.EconomicPercentFragment
import com.fentalor.stock.module.quote.stockquote.tickanddeal.TickDealViewModel
import com.yx.basic.base.BaseBindActivity
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * @描述 经济面页面
 */
class EconomicActivity : BaseBindActivity<ActivityEconomicBinding>() {

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, stock: Stock, index: Int) {
            val intent = Intent(context, EconomicActivity::class.java)
            intent.putExtra("KEY_STOCK", stock)
            intent.putExtra("key_position", index)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only in initViewModel, so touching it before initBaseView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TickDealViewModel

    /**
     * Its paused flag tracks the pager's scroll state, and it is refreshed when scrolling stops on
     * page 0.
     */
    val buySellFragment = EconomicBuySellFragment()
    private val percentFragment = EconomicPercentFragment()


    /** 初始化viewpager*/
    private fun setupViewPager() {
        // Needs viewModel to be set already, because buildFragments reads viewModel.stock.
        val fragmentList = buildFragments()
        mViewBinding.viewPager.adapter = EconomicTabAdapter(
            this.supportFragmentManager,
            fragmentList
        )
        // Registered before the initial check() below, so that call runs this listener and sets
        // both the page and the text sizes. The selected tab is drawn at 16 and the other at 14.
        mViewBinding.economicRadioGroup
            .setOnCheckedChangeListener { _, checkedId: Int ->
                when (checkedId) {
                    R.id.radio_buy_sell ->  {
                        mViewBinding.radioBuySell.setTextSize(16f)
                        mViewBinding.radioPercent.setTextSize(14f)
                        mViewBinding.viewPager.setCurrentItem(0)
                    }
                    R.id.radio_percent -> {
                        mViewBinding.radioBuySell.setTextSize(14f)
                        mViewBinding.radioPercent.setTextSize(16f)
                        mViewBinding.viewPager.setCurrentItem(1)
                    }
                }
            }
        // A missing extra counts as 0, which opens the buy/sell tab.
        if (intent.getIntExtra("key_position", 0) == 1) {
            mViewBinding.economicRadioGroup.check(R.id.radio_percent)
        } else {
            mViewBinding.economicRadioGroup.check(R.id.radio_buy_sell)
        }

        mViewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // A swipe moves the radio selection, so the highlighted tab always names the visible
            // page.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    mViewBinding.radioBuySell.setTextSize(16f)
                    mViewBinding.radioPercent.setTextSize(14f)
                    mViewBinding.economicRadioGroup.check(R.id.radio_buy_sell)
                } else {
                    mViewBinding.radioPercent.setTextSize(16f)
                    mViewBinding.radioBuySell.setTextSize(14f)
                    mViewBinding.economicRadioGroup.check(R.id.radio_percent)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Gets the raw scroll state: idle, dragging or settling. The buy/sell fragment is
                // refreshed only when the pager comes to rest on page 0, for example after a swipe
                // back from page 1.
                buySellFragment.paused = state
                if (state == ViewPager.SCROLL_STATE_IDLE && mViewBinding.viewPager.getCurrentItem() == 0) {
                    buySellFragment.refreshViews()
                }
            }

        })
    }

    private fun initViewModel(): Boolean {
        // 传入的stock不能为空
        val stock: Stock = intent.getParcelableExtra("KEY_STOCK") ?: return false
        viewModel = ViewModelProvider(this).get(TickDealViewModel::class.java)
        viewModel.initStock(stock)

        // With the activity as owner, quote updates reach the header only while the activity is at
        // least started.
        viewModel.quoteInfoLiveData.observe(this) { quoteInfo ->
            this.bindQuoteInfo(quoteInfo)
        }
        return true
    }

    private fun buildFragments(): List<Fragment> {
        val bundle = Bundle()
        bundle.putParcelable("KEY_STOCK", viewModel.stock)
        bundle.putInt("KEY_GRADE", 10)
        buySellFragment.initialization(bundle)

        val percentBundle = Bundle()
        percentBundle.putParcelable("KEY_STOCK", viewModel.stock)
        percentFragment.initialization(percentBundle)
        percentBundle.putInt("KEY_LIMIT", -1)

        return listOf(buySellFragment, percentFragment)
    }

    private fun bindQuoteInfo(quoteInfo: QuoteInfo) {
        mViewBinding.tvPrice.text = QuoteFormatter.getPriceText(quoteInfo)
        mViewBinding.tvPrice.setTextColor(QuoteFormatter.getPriceColor(quoteInfo))
        // The change and the change rate use the same colour.
        mViewBinding.tvRoc.text = QuoteFormatter.getRocText(quoteInfo)
        mViewBinding.tvRoc.setTextColor(QuoteFormatter.getRocColor(quoteInfo))
        mViewBinding.tvRocRate.text = QuoteFormatter.getRocRateText(quoteInfo)
        mViewBinding.tvRocRate.setTextColor(QuoteFormatter.getRocColor(quoteInfo))
    }

    @SuppressLint("DefaultLocale")
    override fun initBaseView() {
        super.initBaseView()
        // The early return skips the header and pager setup, which would otherwise read the
        // uninitialized viewModel.
        if (initViewModel().not()) {
            finish()
            return
        }
        mViewBinding.tvStockName.text = viewModel.stock.name
        // For example, code "00700" and market "hk" give "00700.HK".
        mViewBinding.tvStockCode.text = viewModel.stock.code + "." + viewModel.stock.market.uppercase()
        mViewBinding.ivBack.setOnClickListener { onBackPressed() }
        setupViewPager()
    }

    override fun onPause() {
        super.onPause()
        // Stops the quote feed while the activity is out of the foreground.
        viewModel.disposeQuoteInfo()
    }

    override fun onResume() {
        super.onResume()
        // Starts the feed again on every return to the foreground.
        viewModel.subscribeRealtime()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_economic
    }
}
