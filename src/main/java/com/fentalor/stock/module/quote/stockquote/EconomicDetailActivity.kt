/*
 * Shows one stock's history for a series of brokers: price header, chart and holdings list, with
 * previous/next arrows to step through the brokers passed in by start. The activity hands the
 * stock, start index and list to EconomicDetailViewModel, which owns the broker position, paging
 * cursor and loaded rows. The view model's quote, history and state LiveData drive the views.
 * Paging starts from the chart reaching its oldest points or the list being pulled up, and either
 * way it runs only when more data exists and the state is 1. Switching brokers resets the chart
 * and cursor before reloading the first page.
 */
package com.fentalor.stock.module.quote.stockquote

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.databinding.ActivityEconomicDetailBinding
import com.fentalor.stock.module.quote.BrokerManager
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.adapter.EconomicHoldAdapter
import com.fentalor.stock.module.quote.stockquote.api.response.EconomicHistoryResponse
import com.fentalor.stock.module.quote.stockquote.api.response.EconomicResponse
import com.fentalor.stock.module.quote.view.PullUpListener
import com.fentalor.stock.module.quote.view.economic.EconomicData
import com.fentalor.stock.module.quote.view.economic.EconomicView
import com.fentalor.stock.module.quote.view.economic.adapter.EconomicHistoryAdapter
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.util.DateUtil
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import app.skin.loader.core.manager.AccountManager
import java.util.Locale
import java.util.Optional

class EconomicDetailActivity : BaseBindActivity<ActivityEconomicDetailBinding>() {
    lateinit var viewModel: EconomicDetailViewModel
    /**
     * Feeds each loaded history page into economicView; created in setupChart, so it must run
     * before any history arrives.
     */
    private lateinit var chartAdapter: EconomicHistoryAdapter
    lateinit var adapter: EconomicHoldAdapter

    companion object {
        /**
         * Returns without launching when stock is null; the extra keys must match the ones read in
         * initBaseView.
         */
        @JvmStatic
        fun start(
            context: Context,
            stock: Stock?,
            targetIndex: Int,
            economicList: ArrayList<EconomicResponse.Economic>
        ) {
            stock ?: return
            val intent = Intent(context, EconomicDetailActivity::class.java)
            intent.putExtra("key_stock", stock)
            intent.putExtra("KEY_BROKER_INDEX", targetIndex)
            intent.putParcelableArrayListExtra("KEY_ECONOMIC_LIST", economicList)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return com.fentalor.stock.R.layout.activity_economic_detail
    }

    @SuppressLint("DefaultLocale")
    override fun initBaseView() {
        super.initBaseView()

        val stock = intent.getParcelableExtra<Stock>("key_stock")
        val targetIndex = intent.getIntExtra("KEY_BROKER_INDEX", 0)
        val economics = intent.getParcelableArrayListExtra<EconomicResponse.Economic>("KEY_ECONOMIC_LIST")
        // A missing stock ends the screen, but a missing economic list is not checked and throws
        // at the !! below.
        if (stock == null) {
            finish()
            return
        }

        setupViewModel(stock, targetIndex, economics!!)
        bindStockTitle()
        bindClicks()
        setupChart()
        setupRecycler()

        // Reload clears the chart first so the first page is not drawn over old points.
        mViewBinding.stateView.setOnReloadListener {
            mViewBinding.economicView.clearData()
            viewModel.loadBrokerHistory(false)
        }
        viewModel.loadBrokerHistory(false)
    }

    private fun setupViewModel(
        stock: Stock?,
        targetIndex: Int,
        economics: List<EconomicResponse.Economic>?
    ) {
        // Setup runs every time initBaseView does, so the view model is re-seeded with the
        // intent's stock, index and list.
        viewModel = ViewModelProvider(this)[EconomicDetailViewModel::class.java]
        viewModel.setup(stock!!, targetIndex, economics!!)

        // All three observers are tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.quoteInfoLiveData.observe(this) { quoteInfo: QuoteInfo -> bindQuoteInfo(quoteInfo) }

        viewModel.historyLiveData.observe(this) { response: EconomicHistoryResponse? -> showHistory(response) }

        viewModel.stateLiveData.observe(this) { integer: Int? -> updateLoadingState(integer) }
    }


    override fun onPause() {
        super.onPause()
        // Both quote and history subscriptions are dropped while paused; onResume restarts only
        // the quote.
        viewModel.disposeQuoteInfo()
        viewModel.disposeHistory()
    }


    override fun onResume() {
        super.onResume()
        viewModel.subscribeQuote()
    }

    @SuppressLint("DefaultLocale")
    private fun bindStockTitle() {
        mViewBinding.tvStockName.text = viewModel.stock.name
        var code = viewModel.stock.code

        // A code "ABC" in market "us" becomes "ABC.US".
        code = "$code.${viewModel.stock.market.uppercase(Locale.getDefault())}"
        mViewBinding.tvStockCode.text = code
    }


    private fun setupChart() {
        mViewBinding.economicView.reset()
        chartAdapter = EconomicHistoryAdapter(mViewBinding.economicView)
        mViewBinding.economicView.setStock(viewModel.stock)
        mViewBinding.economicView.setAutoHideCrossLine(true)
        mViewBinding.economicView.setHardwareAccelerationEnabled(false)
        mViewBinding.economicView.setTextHeight(WindowUtils.dpToPx(20f))
        mViewBinding.economicView.setOnKLineListener(object : EconomicView.OnKLineListener {
            // The check below allows a page only when history says more exists and the state is 1,
            // which updateLoadingState shows as content. With no response yet, isHasMore falls
            // back to false.
            override fun onVisibleRangeChanged(left: Int, firstIndex: Int, lastIndex: Int, isLeftScroll: Boolean) {
                // Load the next page once the oldest loaded points come into view
                if (firstIndex <= 20) {
                    val isHasMore = Optional.ofNullable(viewModel.historyLiveData.value)
                        .map { it.isHasMore }
                        .orElse(false)
                    if (!isHasMore) return
                    val state = viewModel.stateLiveData.value
                    if (state != null && state == 1) {
                        viewModel.loadBrokerHistory(true)
                    }
                }
            }

            override fun onCrossDataChanged(
                position: Int,
                data: EconomicData?,
                previousData: EconomicData?,
                isLeftScroll: Boolean
            ) {
                if (data == null) {
                    mViewBinding.crossDataView.visibility = View.GONE
                } else {
                    val layoutParams = mViewBinding.crossDataView.layoutParams as ConstraintLayout.LayoutParams
                    // Scrolling left pins the cross-data panel to the chart's end edge, otherwise
                    // to its start. -1 clears the opposite constraint so the two never both apply.
                    if (isLeftScroll) {
                        layoutParams.startToStart = -1
                        layoutParams.endToEnd = mViewBinding.economicView.id
                    } else {
                        layoutParams.endToEnd = -1
                        layoutParams.startToStart = mViewBinding.economicView.id
                    }
                    // Assigning layoutParams again makes the changed constraints take effect.
                    mViewBinding.crossDataView.layoutParams = layoutParams
                    mViewBinding.crossDataView.visibility = View.VISIBLE
                    mViewBinding.crossDataView.setCrossData(data)
                }
            }
        })
    }

    private fun bindQuoteInfo(quoteInfo: QuoteInfo) {
        mViewBinding.tvPrice.text = QuoteFormatter.formatPrice(quoteInfo)
        mViewBinding.tvPrice.setTextColor(QuoteFormatter.getPriceColor(quoteInfo))
        mViewBinding.tvChange.text = QuoteFormatter.formatChange(quoteInfo)
        mViewBinding.tvChange.setTextColor(QuoteFormatter.getChangeColor(quoteInfo))

        mViewBinding.tvChangeRate.text = QuoteFormatter.formatChangeRate(quoteInfo)
        mViewBinding.tvChangeRate.setTextColor(QuoteFormatter.getChangeColor(quoteInfo))
    }

    private fun bindClicks() {
        refreshBrokerNav()
        mViewBinding.ivPrevious.setOnClickListener { switchBroker(false) }
        mViewBinding.ivNext.setOnClickListener { switchBroker(true) }

    }

    private fun switchBroker(isNext: Boolean) {
        // Nothing is refreshed unless the view model reports that the index moved.
        val isMove = viewModel.moveToBroker(isNext)
        if (isMove) {
            refreshBrokerNav()
            bindChartStock()
            // Resetting latestTime before loading makes the request fetch the new broker's first
            // page, not one after the old cursor.
            viewModel.latestTime = 0
            viewModel.loadBrokerHistory(false)
        }
    }

    private fun refreshBrokerNav() {
        // Falls back to the default value string when no abbreviation is found or it is empty.
        val brokerName = BrokerManager.getInstance().searchAbbName(viewModel.currentBroker.brokerCode)
        mViewBinding.tvBrokerName.text =
            if (brokerName.isNullOrEmpty()) {
                ResUtils.getAppString(com.fentalor.stock.R.string.stock_value_default)
            } else {
                brokerName
            }

        // Both arrows start enabled and are then overridden at the ends. With three brokers, index
        // 0 disables previous and index 2 disables next. With one broker, both are disabled.
        mViewBinding.ivPrevious.setImageResource(com.fentalor.stock.R.drawable.arrow_pre_enable)
        mViewBinding.ivNext.setImageResource(com.fentalor.stock.R.drawable.arrow_next_enable)
        // Light mode switches drawables; otherwise the arrows are tinted
        if (AccountManager.getInstance().isDefaultSkin()) {
            if (viewModel.brokerIndex == 0) {
                mViewBinding.ivPrevious.setImageResource(com.fentalor.stock.R.drawable.arrow_pre_disable)
            }
            if (viewModel.brokerIndex == viewModel.economicList.size - 1) {
                mViewBinding.ivNext.setImageResource(com.fentalor.stock.R.drawable.arrow_next_disable)
            }
        } else {
            // Other skins keep the same drawables and show the end states by tint instead: white
            // when active, the second text color at either end.
            mViewBinding.ivPrevious.imageTintList = ResUtils.getColorStateList(this, com.fentalor.stock.R.color.white)
            mViewBinding.ivNext.imageTintList = ResUtils.getColorStateList(this, com.fentalor.stock.R.color.white)
            if (viewModel.brokerIndex == 0) {
                mViewBinding.ivPrevious.imageTintList = ResUtils.getColorStateList(this, com.fentalor.stock.R.color.textColorSecond_light)
            }
            if (viewModel.brokerIndex == viewModel.economicList.size - 1) {
                mViewBinding.ivNext.imageTintList = ResUtils.getColorStateList(this, com.fentalor.stock.R.color.textColorSecond_light)
            }
        }
    }

    private fun bindChartStock() {
        // Reset first so the previous broker's points are not kept under the new stock.
        mViewBinding.economicView.reset()
        mViewBinding.economicView.setStock(viewModel.stock)
    }

    private fun setupRecycler() {
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = EconomicHoldAdapter(this)
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.recyclerView.addOnScrollListener(object : PullUpListener() {
            override fun onLoadMore() {
                // Uses the same gate as the chart's scroll paging, so either trigger loads the
                // next page only when more exists and the state is 1.
                val isHasMore = Optional.ofNullable(viewModel.historyLiveData.value)
                    .map { it.isHasMore }
                    .orElse(false)
                if (!isHasMore) return
                val state = viewModel.stateLiveData.value
                if (state != null && state == 1) {
                    viewModel.loadBrokerHistory(true)
                }
            }
        })
    }

    private fun showHistory(response: EconomicHistoryResponse?) {
        // A null response leaves the header, chart and list unchanged.
        response ?: return

        // latestTime is held as a 17-digit yyyyMMddHHmmssSSS number and shown as yyyy-MM-dd only.
        val latestTime2 = DateUtil.reformatDate(viewModel.latestTime.toString(), "yyyyMMddHHmmssSSS", "yyyy-MM-dd")
        mViewBinding.tvUpdateTime.text = String.format(ResUtils.getAppString(com.fentalor.stock.R.string.broker_percent_update_tip),
            latestTime2)
        // The chart receives only this page, while the list is given the view model's full
        // accumulated list.
        chartAdapter.addData(response)
        adapter.setDataList(viewModel._brokerHistoryList)
    }


    private fun updateLoadingState(integer: Int?) {
        // Values other than 0 to 3, including null, leave the state view as it is.
        when (integer) {
            0 -> mViewBinding.stateView.showLoading()
            1 -> mViewBinding.stateView.showContent()
            2 -> mViewBinding.stateView.showEmpty()
            3 -> mViewBinding.stateView.showError()
        }
    }

}
