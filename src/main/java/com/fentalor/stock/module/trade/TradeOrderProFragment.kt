/*
 * Trading order screen for one stock, with a header (code, name, price line), a chart panel the
 * user can toggle, and the order form that the base class drives through `binding`. `initViews`
 * hands the nested form and pager views to the base class, and `initBaseView` wires clicks and
 * chart callbacks. `updateLabels` and `onQuoteStatusChanged` then refresh the header, chart and
 * crosshair panel as the stock or its quote changes. The chart is configured only while
 * `layoutChart` is visible, and its tag records which stock it was last built for. Visibility of
 * the max-quantity rows and buy/sell buttons follows `actionType` and whether an existing order is
 * being modified.
 */
package com.fentalor.stock.module.trade

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentTradeOrderProBinding
import com.fentalor.stock.feature.strategy.checkFeature as isFeatureEnabled
import com.fentalor.stock.module.quote.stockquote.views.BaseQuoteChartView
import com.fentalor.stock.module.quote.view.chart.KLineItem
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint
import com.fentalor.stock.module.trade.bean.ConditionOrderBean
import com.fentalor.stock.module.trade.bean.StockTradeInfo
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.markTagged
import com.fentalor.stock.utils.startRotateAnimation
import com.fentalor.stock.utils.setGoneOrVisible as setGone
import com.fentalor.stock.utils.setGoneOrVisible
import com.fentalor.stock.utils.setVisibleOrInvisible
import com.yx.basic.common.feature.Feature
import com.yx.basic.util.CommonUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo

class TradeOrderProFragment : BaseTradeOrderFragment<FragmentTradeOrderProBinding>() {

    companion object {
        fun create(
            stock: Stock,
            type: Int,
            tadeInfo: StockTradeInfo?,
            conditionOrderBean: ConditionOrderBean?,
        ): TradeOrderProFragment {
            // The new instance is passed to the base helper, which attaches stock, type, trade
            // info and condition order as arguments; nothing else is set here.
            return BaseTradeOrderFragment.withArguments(stock, type, tadeInfo, conditionOrderBean, TradeOrderProFragment())
        }
    }

    /**
     * Keeps the crosshair detail panel in step with the chart. A null item means the crosshair was
     * cleared, so the panel and the company-action panel are made invisible. A non-null item
     * rebinds the panel and re-aligns it, because its width can change with the new content.
     */
    private val crossCallback: BaseQuoteChartView.CrossCallBack = object : BaseQuoteChartView.CrossCallBack {
        override fun onKLineTypeChanged(kLineItem: KLineItem?, position: Int) {
            val breakForBinding = mViewBinding
            if (kLineItem == null) {
                breakForBinding.layoutCrossPort.setVisibleOrInvisible(false)
                breakForBinding.layoutCompanyAct.root.setVisibleOrInvisible(false)
            } else {
                breakForBinding.layoutCrossPort.setVisibleOrInvisible(true)
                breakForBinding.layoutCrossPort.bindQuote(kLineItem, position)
                alignCrossPortLayout()
            }
        }

        // Same as the K-line case, but for the time-sharing chart, whose points are bound through
        // `bindKlineData`.
        override fun onTimeSharingTypeChanged(timeSharingPoint: TimeSharingPoint?, position: Int) {
            val breakForBinding = mViewBinding
            if (timeSharingPoint == null) {
                breakForBinding.layoutCrossPort.setVisibleOrInvisible(false)
                breakForBinding.layoutCompanyAct.root.setVisibleOrInvisible(false)
            } else {
                breakForBinding.layoutCrossPort.setVisibleOrInvisible(true)
                breakForBinding.layoutCrossPort.bindKlineData(timeSharingPoint, position)
                alignCrossPortLayout()
            }
        }
    }

    override fun updateQuantityInfo() {
        super.updateQuantityInfo()
        // The short-sell row is considered only for US options and only when the feature check
        // passes.
        val usStockOpt = stock.isUSStockOpt && isFeatureEnabled(Feature.OPTION_SHORTSELLING_ACCOUNT_OPEN)
        // A null quantity counts as 0, so a tradable modify order alone is enough to allow short
        // selling.
        val canShortSell = (tradeQuantity?.shortSellQty ?: 0L) > 0L || modifyOrder?.isTradable == true
        when (actionType) {
            0 -> {
                // New order with no fixed side: the rows are made invisible rather than gone, so
                // they keep their space. The short-sell row keeps space only where it can apply.
                if (modifyOrder == null) {
                    binding.layoutQuantity.trMaxBuy.setVisibleOrInvisible(false)
                    binding.layoutQuantity.trMaxSell.setVisibleOrInvisible(false)
                    if (usStockOpt) {
                        binding.layoutQuantity.trMaxShortSell.setVisibleOrInvisible(false)
                    } else {
                        binding.layoutQuantity.trMaxShortSell.setGone()
                    }
                } else {
                    // setGoneOrVisible(true) hides the view and false shows it. So the max-buy row
                    // shows only when the order's market field is "B".
                    binding.layoutQuantity.trMaxBuy.setGoneOrVisible("B" != modifyOrder!!.market)
                    if ("S" == modifyOrder!!.market) {
                        // A short-sellable US option shows the short-sell row in place of the
                        // max-sell row. Otherwise max-sell is kept and short-sell is passed to
                        // setGone.
                        if (usStockOpt && canShortSell) {
                            binding.layoutQuantity.trMaxSell.setGone()
                            binding.layoutQuantity.trMaxShortSell.setVisibleOrInvisible(false)
                        } else {
                            binding.layoutQuantity.trMaxSell.setVisibleOrInvisible(false)
                            binding.layoutQuantity.trMaxShortSell.setGone()
                        }
                    }
                }
            }
            1, 2 -> {
                // actionType 1 shows only max-buy and 2 shows only max-sell. The short-sell row
                // appears only with 2 and only for eligible US options.
                binding.layoutQuantity.trMaxBuy.setGoneOrVisible(actionType != 1)
                binding.layoutQuantity.trMaxSell.setGoneOrVisible(actionType != 2)
                if (usStockOpt) {
                    binding.layoutQuantity.trMaxShortSell.setGoneOrVisible(actionType != 2)
                } else {
                    binding.layoutQuantity.trMaxShortSell.setGone()
                }
            }
        }
    }

    override fun initViews() {
        mViewBinding.apply {
            // `binding` is the nested order-form layout, not the fragment's own `mViewBinding`.
            // The base class reads these fields, so they must be assigned before it uses them.
            binding = tradeOrderLayout
            viewPager2 = viewPager
            this@TradeOrderProFragment.tabLayout = tabLayout
            this@TradeOrderProFragment.appBar = appBar
        }
    }

    override fun initBaseView(parentView: View?) {
        super.initBaseView(parentView)
        mViewBinding.apply {
            ivDetailQuote.isSelected = false
            // Selected means the chart panel is shown.
            ivDetailQuote.setOnClickListener { view: View ->
                view.isSelected = !view.isSelected
                layoutChart.setGoneOrVisible(!view.isSelected)
                if (view.isSelected) {
                    // Rebuild the chart unless it already shows the current stock
                    val taggedStock = layoutChart.tag as? Stock
                    // The chart is rebuilt only after the panel is visible, because initChartView
                    // skips its work while the panel is hidden.
                    if (taggedStock?.code != stock.code) initChartView()
                }
            }
            stockSearchLayout.setOnClickListener { openSearch() }

            ivRefresh.setOnClickListener { view: View ->
                presenter.clearInput()
                presenter.showStock(stock, true)
                view.startRotateAnimation(0.0f, 360.0f, 500, 30)
            }
            chartView.setCrossCallBack(crossCallback)
            // Changing chart tab drops the crosshair, so both detail panels are hidden until the
            // callback fires again.
            chartView.setTabChangeCallBack {
                mViewBinding.apply {
                    layoutCrossPort.setVisibleOrInvisible(false)
                    layoutCompanyAct.root.setVisibleOrInvisible(false)
                }
            }
        }
    }

    override fun setEntrustSide(entrustSide: String) {
        super.setEntrustSide(entrustSide)
        if (null != modifyOrder) {
            // When modifying, only the button for the order's own side stays: side "S" hides buy
            // and "B" hides sell.
            binding.btBuy.setGoneOrVisible(entrustSide == "S")
            binding.btSell.setGoneOrVisible(entrustSide == "B")
        } else {
            when (actionType) {
                0 -> {
                    binding.btBuy.setVisibleOrInvisible(true)
                    binding.btSell.setVisibleOrInvisible(true)
                }
                1 -> {
                    // With actionType 1, buy is shown and sell hidden.
                    binding.btBuy.setGoneOrVisible(actionType == 2)
                    binding.btSell.setGoneOrVisible(actionType == 1)
                }
                2 -> {
                    // With actionType 2, sell is shown and buy hidden; this case mirrors the one
                    // for 1.
                    binding.btBuy.setGoneOrVisible(actionType == 2)
                    binding.btSell.setGoneOrVisible(actionType == 1)
                }
            }
        }
    }

    override fun updateLabels() {
        super.updateLabels()
        // The header is refreshed before the chart, and the chart step does nothing while the
        // panel is hidden.
        updateStockInfo()
        initChartView()
    }

    /**
     * Sets up the chart for the current stock only while the panel is visible. Recording the stock
     * in the tag lets the toggle listener skip a rebuild for the same code.
     */
    private fun initChartView() {
        mViewBinding.apply {
            if (layoutChart.visibility == View.VISIBLE) {
                layoutChart.tag = stock
                chartView.setStock2(stock)
                // A grey-flag stock uses chart grey type 1, and every other stock uses 100.
                if (stock.isGrey_flag) {
                    chartView.setGreyType(1)
                } else {
                    chartView.setGreyType(100)
                }
                chartView.reloadKLine()
                chartView.applyChartType(false, -1)
                chartView.klineSettingView.setGoneOrVisible(true)
                chartView.refreshAll()
                chartView.loadHoldCostIfNeeded()

                // Any crosshair data from the previous stock is stale, so both panels are hidden.
                // The company-action views are then handed to the crosshair panel.
                layoutCrossPort.setVisibleOrInvisible(false)
                layoutCompanyAct.root.setVisibleOrInvisible(false)
                layoutCrossPort.setActViews(
                    layoutCompanyAct.root,
                    layoutCompanyAct.act1Tv,
                    layoutCompanyAct.act2Tv,
                    layoutCompanyAct.actCountTv,
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateStockInfo() {
        mViewBinding.apply {
            tvSearchStock.hint = getString(R.string.search_hint)
            // An empty code shows an empty search field and hides `stockLayout`; any other code
            // fills the field and shows it.
            if (stock.code.isEmpty()) {
                tvSearchStock.setText("")
                stockLayout.setGoneOrVisible(true)
            } else {
                tvSearchStock.setText(stock.code)
                stockLayout.setGoneOrVisible(false)
            }
            tvStockName.text = stock.name
            // The delay label shows only with quotePermission 0, and the refresh button only with
            // 1, both hidden for US options and grey market.
            tvDelay.setGoneOrVisible(quotePermission != 0 || stock.isUSStockOpt || isGreyMarket)
            ivRefresh.setGoneOrVisible(quotePermission != 1 || stock.isUSStockOpt || isGreyMarket)
            // The stock cannot be changed while an existing order is being modified.
            stockSearchLayout.isEnabled = modifyOrder == null
        }
    }

    override fun onLoading() {
        // Marks the refresh icon while a load is in progress.
        mViewBinding.ivRefresh.markTagged()
    }

    override fun onQuoteStatusChanged(netData: QuoteInfo?, isCacheOrCompletedHQ: Boolean) {
        super.onQuoteStatusChanged(netData, isCacheOrCompletedHQ)
        // A null quote leaves the whole display unchanged.
        if (null != netData) {
            mViewBinding.apply {
                tvStockName.text = stock.name
                // In grey market, both views are passed through setGone again after each quote, in
                // addition to what updateStockInfo set.
                if (isGreyMarket) {
                    tvDelay.setGone()
                    ivRefresh.setGone()
                }
                // Chart precision, quote and grey type are pushed only while the chart is visible.
                // The hidden chart catches up when initChartView runs on toggle.
                if (layoutChart.visibility == View.VISIBLE) {
                    chartView.setPrecision(netData.market_status_info.status)
                    chartView.setQuoteInfo(netData)
                    if (stock.isGrey_flag) {
                        chartView.setGreyType(1)
                    } else {
                        chartView.setGreyType(100)
                    }
                }
                // The crosshair panel always receives the quote, even when the chart is hidden.
                layoutCrossPort.updateQuoteInfo(netData)

                // The session label shows only in pre- or after-hours, where the price line uses
                // `simple_quote` instead of `quote_data`.
                tradingStatusTv.setGoneOrVisible(!netData.isSimpleQuoteHours)
                if (netData.isSimpleQuoteHours) {
                    val price = netData.simple_quote.now
                    val diff = netData.simple_quote.change
                    val increase = netData.simple_quote.roc
                    if (netData.isSimpleQuotePreHours) {
                        tradingStatusTv.setText(R.string.before_plate)
                    } else {
                        tradingStatusTv.setText(R.string.after_plate)
                    }

                    // Only a positive change gets a leading "+". A change of 0 gets no tick icon,
                    // and its colour comes from getPriceColorForApp(0).
                    val increaseText = if (diff > 0) "+" + CommonUtils.formatDecimal(2, increase) + "%" else CommonUtils.formatDecimal(2, increase) + "%"
                    val tickIcon = when {
                        diff > 0 -> {
                            ResUtils.getAppDrawable(StockUtils.getTickRiseIcon())
                        }
                        diff < 0 -> {
                            ResUtils.getAppDrawable(StockUtils.getTickFallIcon())
                        }
                        else     -> {
                            null
                        }
                    }
                    tvPrice.setTextColor(StockUtils.getPriceColorForApp(diff))
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(tickIcon, null, null, null);
                    // Price, change formatted to 3 decimals, and percentage formatted to 2
                    // decimals, separated by two spaces.
                    tvPrice.text = "$price  ${CommonUtils.formatDecimal(3, diff)}  $increaseText"
                } else {
                    // Regular session: the same formatting as above, using `quote_data`.
                    val quoteData = netData.quote_data
                    val price = quoteData.now
                    val diff = quoteData.change
                    val increase = quoteData.roc
                    val increaseText = if (diff > 0) "+" + CommonUtils.formatDecimal(2, increase) + "%" else CommonUtils.formatDecimal(2, increase) + "%"

                    val tickIcon = when {
                        diff > 0 -> {
                            ResUtils.getAppDrawable(StockUtils.getTickRiseIcon())
                        }
                        diff < 0 -> {
                            ResUtils.getAppDrawable(StockUtils.getTickFallIcon())
                        }
                        else     -> {
                            null
                        }
                    }
                    tvPrice.setTextColor(StockUtils.getPriceColorForApp(diff))
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(tickIcon, null, null, null);
                    tvPrice.text = "$price  ${CommonUtils.formatDecimal(3, diff)}  $increaseText"
                }
            }
        }
    }

    /**
     * Right-aligns the crosshair panel to the chart's right edge. For example, a chart width of
     * 1080 and a panel width of 300 give a start margin of 780.
     */
    private fun alignCrossPortLayout() {
        mViewBinding.apply {
            val chartW = chartView.chartViewWidth
            val isEmpty = chartView.isChartEmpty
            val layoutPortLayout = layoutCrossPort
            val layoutParams = layoutPortLayout.layoutParams as FrameLayout.LayoutParams
            // An empty chart or an unmeasured panel (width 0) falls back to margin 0, so a
            // negative or meaningless offset is not applied.
            if (isEmpty || layoutPortLayout.width <= 0) {
                layoutParams.marginStart = 0
            } else {
                layoutParams.marginStart = chartW - layoutPortLayout.width
            }
            // Reassigning the params is what makes the new margin take effect in layout.
            layoutPortLayout.layoutParams = layoutParams
        }
    }

    override fun onPause() {
        super.onPause()
        // Calls the chart's `onLayoutHook` each time the fragment pauses.
        mViewBinding.chartView.onLayoutHook()
    }

    override fun onResume() {
        super.onResume()
        // Like initChartView, this work runs only while the chart panel is visible.
        if (mViewBinding.layoutChart.visibility == View.VISIBLE) {
            mViewBinding.chartView.refreshAll()
            mViewBinding.chartView.loadHoldCostIfNeeded()
        }
    }
}
