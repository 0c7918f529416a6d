/*
 * Hosts a tick-detail page in a ViewPager driven by a radio-button tab group, plus a
 * deal-statistics page for all stocks except US stock options. Launch extras carry the stock,
 * start page, permission type, market status and session type. initViewModel must succeed before
 * tab setup, because the activity-scoped TickDealViewModel is shared with the pages. Tab clicks,
 * page swipes and the pager's scroll state each dispose or reload the view model's subscriptions.
 * Pausing or resuming the activity stops or restarts the realtime quote feed.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityTickDealBinding
import com.yx.basic.base.BaseBindActivity
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.constant.GreyType

class TickDealActivity : BaseBindActivity<ActivityTickDealBinding>() {

    /**
     * Assigned only in initViewModel, and reading it before then throws. That is why initBaseView
     * returns right after finish() when no stock arrives.
     */
    lateinit var viewModel: TickDealViewModel

    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun initBaseView() {
        super.initBaseView()
        if (!initViewModel()) {
            finish()
            return
        }
        mViewBinding.backButton.setOnClickListener {
            onBackPressed()
        }
        setupTabs()
    }

    private fun setupTabs() {
        // US stock options get a single tick page and a hidden deal tab, so none of the listeners
        // below are attached.
        if (viewModel.stock.isUSStockOpt) {
            mViewBinding.dealTab.visibility = View.GONE
            val fragments = listOf(
                TickDetailFragment()
            )
            mViewBinding.viewPager.adapter = TickDealAdapter(
                supportFragmentManager,
                fragments
            )
        } else {
            mViewBinding.tickTab.setText(
                if (viewModel.stock.isHSStock) R.string.tick_detail_hs else R.string.tick_detail
            )
            // Both extras fall back to 0 when the launcher omitted them.
            val sessionType = intent.getIntExtra("key_session_type", 0)
            val marketStatus = intent.getIntExtra("key_market_status", 0)
            val fragments = listOf<Fragment>(
                TickDetailFragment.newInstance(marketStatus, sessionType),
                DealStaticsFragment.newInstance(sessionType)
            )
            mViewBinding.viewPager.adapter = TickDealAdapter(
                supportFragmentManager,
                fragments
            )

            // Clicking the deal tab drops the tick subscription, and clicking the tick tab drops
            // everything. Fresh data is loaded by the scroll-state listener once the pager returns
            // to idle.
            mViewBinding.tabGroup.setOnCheckedChangeListener { _, checkedId: Int ->
                mViewBinding.viewPager.currentItem = if (checkedId == R.id.rb_tick) 0 else 1
                if (checkedId == R.id.rb_deal) {
                    viewModel.disposeTickDisposable()
                    mViewBinding.tickTab.textSize = 14f
                    mViewBinding.dealTab.textSize = 16f
                    mViewBinding.viewPager.currentItem = 1
                } else if (checkedId == R.id.rb_tick) {
                    viewModel.disposeAll()
                    mViewBinding.tickTab.textSize = 16f
                    mViewBinding.dealTab.textSize = 14f
                    mViewBinding.viewPager.currentItem = 0
                }
            }
            // A start position of 1 checks the deal tab, which runs the listener above and moves
            // the pager to page 1.
            if (intent.getIntExtra("key_position", 0) == 1) {
                mViewBinding.tabGroup.check(R.id.rb_deal)
            }
            mViewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the tabs in step with swipes. RadioGroup.check ignores an id that is
                // already checked, so this listener and the tab listener do not keep triggering
                // each other.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        mViewBinding.tickTab.textSize = 16f
                        mViewBinding.dealTab.textSize = 14f
                        mViewBinding.tabGroup.check(R.id.rb_tick)
                    } else {
                        mViewBinding.tickTab.textSize = 14f
                        mViewBinding.dealTab.textSize = 16f
                        mViewBinding.tabGroup.check(R.id.rb_deal)
                    }
                }

                // The raw scroll state is handed to the view model as sourceType. While the pager
                // is dragging or settling, both subscriptions are dropped. On idle, page 0 reloads
                // ticks and page 1 reloads deal statistics.
                override fun onPageScrollStateChanged(state: Int) {
                    viewModel.sourceType = state
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (mViewBinding.viewPager.currentItem == 0) {
                            viewModel.disposeAll()
                            viewModel.loadTickData()
                        } else {
                            viewModel.disposeTickDisposable()
                            viewModel.loadDealStatics()
                        }
                    } else {
                        viewModel.disposeTickDisposable()
                        viewModel.disposeAll()
                    }
                }
            })
        }
    }

    private fun initViewModel(): Boolean {
        // Without a stock the caller finishes the activity; the grey type defaults to 1.
        val stock: Stock? = intent.getParcelableExtra("key_stock")
        if (stock == null) {
            return false
        }
        val userPermissionType = intent.getIntExtra(
            "key_grey_type",
            1
        )
        // Scoped to this activity, so TickDetailAdapter, which asks ViewModelProvider with the
        // same activity, gets this same instance.
        viewModel = ViewModelProvider(this)[TickDealViewModel::class.java]
        viewModel.initStock(stock, userPermissionType)
        mViewBinding.viewModel = viewModel
        mViewBinding.lifecycleOwner = this
        return true
    }

    /**
     * Realtime quote updates run only between onResume and onPause.
     */
    override fun onPause() {
        super.onPause();
        viewModel.disposeQuoteInfo()
    }

    override fun onResume() {
        super.onResume();
        viewModel.subscribeRealtime()
    }

    override fun getLayoutId() = R.layout.activity_tick_deal

    companion object {

        /**
         * @param marketStatus 市场状态
         */
        @JvmStatic
        fun start(
            context: Context,
            stock: Stock,
            position: Int = 0,
            @GreyType userPermissionType: Int,
            marketStatus: Int = 0
        ) {
            // Delegates with sessionType left at its default of 0.
            startWithSession(context, stock, position, userPermissionType, marketStatus)
        }

        /**
         * @param position 0代表TICK,1代表成交统计
         * @param marketStatus 市场状态
         */
        @JvmStatic
        fun startWithSession(
            context: Context,
            stock: Stock,
            position: Int = 0,
            @GreyType userPermissionType: Int = 1,
            marketStatus: Int = 0,
            sessionType: Int = 0
        ) {
            // These keys must match the ones read in initViewModel and setupTabs. Position 0 opens
            // ticks and 1 opens deal statistics.
            val intent = Intent(context, TickDealActivity::class.java)
            intent.putExtra("key_stock", stock)
            intent.putExtra("key_position", position)
            intent.putExtra("key_grey_type", userPermissionType)
            intent.putExtra("key_market_status", marketStatus)
            intent.putExtra("key_session_type", sessionType)
            context.startActivity(intent)
        }
    }
}
