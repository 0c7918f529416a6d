/*
 * A trading-order screen that shows the chosen stock's header (name, code, price, change), drives
 * the buy/sell direction controls and feeds an intraday time-sharing stream into the trend chart.
 * updateLabels calls refreshStockViews, which sets panel visibility and restarts the stream
 * through watchTimeSharing. The single watchDisposable field is disposed before each new
 * subscription and again in onDestroyView. Quote pushes arrive in onQuoteStatusChanged and repaint
 * the price fields. Click listeners bound in initBaseView lead to search, refresh and
 * setEntrustSide.
 */
package com.fentalor.stock.module.trade

import android.annotation.SuppressLint
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentTradeOrderSimpleBinding
import com.fentalor.stock.module.trade.bean.ConditionOrderBean
import com.fentalor.stock.module.trade.bean.StockTradeInfo
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.markTagged
import com.fentalor.stock.utils.startRotateAnimation
import com.fentalor.stock.utils.setGoneOrVisible
import com.fentalor.stock.utils.setOnSafeClick
import com.fentalor.stock.utils.setVisibleOrInvisible
import com.yx.basic.util.CommonUtils
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.quote.http.StreamManager
import com.yx.quote.conduct.http.api.StockID
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.TrendData
import com.yx.quote.domainmodel.stream.MultipleTimeSharingStream
import java.util.Locale
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Instances should come from newInstance, which passes stock, action
 * type, order and depth item through the base factory.
 */
class TradeOrderSimpleFragment :
    BaseTradeOrderFragment<FragmentTradeOrderSimpleBinding>() {

    /**
     * Holds the one live time-sharing subscription; it is replaced in watchTimeSharing and cleared
     * in onDestroyView.
     */
    private var watchDisposable: Disposable? = null

    companion object {
        fun newInstance(
            stock: Stock,
            actionType: Int,
            modifyOrder: StockTradeInfo?,
            conditionOrder: ConditionOrderBean?
        ): TradeOrderSimpleFragment {
            // The base generic factory receives a fresh instance along with the arguments and
            // returns it typed as this class.
            return BaseTradeOrderFragment.newInstance(
                stock,
                actionType,
                modifyOrder,
                conditionOrder,
                TradeOrderSimpleFragment()
            )
        }
    }

    private fun isSuccessfulStream(timeSharingStream: MultipleTimeSharingStream): Boolean =
        timeSharingStream.isSuccessed

    /**
     * 开始订阅分时
     */
    private fun watchTimeSharing() {
        // With no code there is nothing to subscribe to, and this early return also leaves any
        // earlier subscription running.
        if (stock.code.isNullOrEmpty()) {
            return
        }
        // Dropping the old subscription first means repeated calls from refreshStockViews never
        // leave two streams writing to the chart.
        watchDisposable?.dispose()
        // A local copy makes building the stream and choosing the frequency read the same
        // permission value.
        val quotePermission = quotePermission
        // When permission is 1 the frequency passed is 0; otherwise it is the global trend
        // frequency. Only successful updates with a non-empty data map reach applyTimeSharingData,
        // and errors go to onStreamError.
        watchDisposable = StreamManager.getInstance()
            .beginWatchStream(
                QuoteManager.buildMultipleTimeSharingStream(
                    StockID(
                        stock.market,
                        stock.code
                    ), 1, quotePermission
                ),
                if (quotePermission == 1) 0
                else GlobalSettingManager.getInstance().trendFreq
            )
            .filter { timeSharingStream -> isSuccessfulStream(timeSharingStream) }
            .filter { timeSharingStream -> hasTimeSharingData(timeSharingStream) }
            .subscribe(
                { timeSharingStream -> applyTimeSharingData(timeSharingStream) },
                { e -> onStreamError(e) }
            )
    }

    private fun applyTimeSharingData(timeSharingStream: MultipleTimeSharingStream) {
        val dataInfos = timeSharingStream.dataInfos
        // Every entry overwrites the chart data, so with several entries the chart ends showing
        // the last one iterated.
        for ((_, value) in dataInfos.entries) {
            val data = TrendData.buildInstance(stock, value)
            mViewBinding.layoutTrend.trendChart.setData(data)
        }
    }

    private fun hasTimeSharingData(timeSharingStream: MultipleTimeSharingStream): Boolean {
        val dataInfos = timeSharingStream.dataInfos
        return dataInfos.isNotEmpty()
    }

    private fun onStreamError(e: Throwable) {
    }

    /**
     * Disposing before super stops stream callbacks from touching mViewBinding once the view is
     * torn down.
     */
    override fun onDestroyView() {
        watchDisposable?.dispose()
        watchDisposable = null
        super.onDestroyView()
    }

    //打开搜索
    private fun onSearchClick(view: View?) = openSearch()

    //刷新行情
    private fun onRefreshClick(view: View) {
        // Input is cleared before the stock is shown again. The icon then turns one full circle,
        // from 0 to 360 degrees.
        presenter.clearInput()
        presenter.showStock(stock, true)
        view.startRotateAnimation(0f, 360f, 500, 30)
    }

    //设置买/卖方向
    private fun onBuyClick(view: View?) = setEntrustSide("B")
    /**
     * "B" and "S" are the side codes that setEntrustSide compares against.
     */
    private fun onSellClick(view: View?) = setEntrustSide("S")

    override fun onLoading() {
        mViewBinding.layoutTrend.ivRefresh.markTagged()
    }

    override fun updateLabels() {
        super.updateLabels()
        // Base labels are refreshed first, then the stock views, which also resubscribe the trend
        // stream.
        refreshStockViews()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshStockViews() {
        // An empty code shows the placeholder and hides the trend panel.
        if (stock.code.isEmpty()) {
            mViewBinding.emptyView.visibility = View.VISIBLE
            mViewBinding.layoutTrend.root.visibility = View.GONE
        } else {
            mViewBinding.emptyView.visibility = View.GONE
            mViewBinding.layoutTrend.root.visibility = View.VISIBLE
        }
        //显示基础数据
        mViewBinding.layoutTrend.nameText.text = stock.name
        // Example: code "700" with market "hk" gives "700.HK".
        mViewBinding.layoutTrend.codeText.text = stock.code + "." + stock.market.uppercase(Locale.getDefault())

        //搜索代码：修改订单时无法修改码表，只有新建订单才能切换
        mViewBinding.searchIcon.setGoneOrVisible(modifyOrder != null)

        //行情延时/主动刷新
        mViewBinding.layoutTrend.tvDelay.setGoneOrVisible(quotePermission != 0 || stock.isUSStockOpt || isGreyMarket)
        mViewBinding.layoutTrend.ivRefresh.setGoneOrVisible(
            quotePermission != 1 || stock.isUSStockOpt || isGreyMarket
        )
        watchTimeSharing()

        // Only new orders can use the search button, matching the search icon rule above.
        mViewBinding.searchButton.isEnabled =
            (modifyOrder == null)
    }

    override fun setEntrustSide(entrustSide: String) {
        super.setEntrustSide(entrustSide)
        // When an order is being modified, neither side text can be selected or tapped. Side "B"
        // passes false for buyText and true for sellText.
        if (null != modifyOrder) { //修改订单时
            mViewBinding.buyText.isSelected = false
            mViewBinding.sellText.isSelected = false
            mViewBinding.buyText.isEnabled = false
            mViewBinding.sellText.isEnabled = false
            mViewBinding.buyText.setGoneOrVisible("S" == entrustSide)
            mViewBinding.sellText.setGoneOrVisible("B" == entrustSide)
        } else when (actionType) {
            0 -> {
                mViewBinding.buyText.isSelected = "B" == entrustSide
                mViewBinding.sellText.isSelected = "S" == entrustSide
                mViewBinding.buyText.isEnabled = true
                mViewBinding.sellText.isEnabled = true
                mViewBinding.buyText.setVisibleOrInvisible(true)
                mViewBinding.sellText.setVisibleOrInvisible(true)
            }
            1, 2 -> {
                mViewBinding.buyText.isSelected = false
                mViewBinding.sellText.isSelected = false
                mViewBinding.buyText.isEnabled = false
                mViewBinding.sellText.isEnabled = false
                // Example: actionType 1 passes false for buyText and true for sellText; actionType
                // 2 passes the reverse.
                mViewBinding.buyText.setGoneOrVisible(2 == actionType)
                mViewBinding.sellText.setGoneOrVisible(1 == actionType)
            }
        }
        //b/s、b/sell button
        mViewBinding.buyButton.setGoneOrVisible("S" == entrustSide)
        // Each button gets the opposite-side test, so side "B" passes false for buyButton and true
        // for sellButton.
        mViewBinding.sellButton.setGoneOrVisible("B" == entrustSide)
    }

    override fun initViews() {
        // Hands the layout, pager, tabs and app bar to the base class, which works with them
        // through these setters.
        setBinding(mViewBinding.tradeOrderLayout)
        setViewPager2(mViewBinding.viewPager)
        setTabLayout(mViewBinding.tabLayout)
        setAppBar(mViewBinding.appBar)
    }

    override fun initBaseView(view: View?) {
        super.initBaseView(view)

        // The buy and sell texts route through the overridden setEntrustSide, so both the base
        // state and these views update.
        mViewBinding.searchButton.setOnClickListener(this::onSearchClick)
        mViewBinding.layoutTrend.ivRefresh.setOnClickListener(this::onRefreshClick)
        mViewBinding.buyText.setOnClickListener(this::onBuyClick)
        mViewBinding.sellText.setOnClickListener(this::onSellClick)
    }


    override fun onQuoteStatusChanged(stockQuote: QuoteInfo?, succeed: Boolean) {
        super.onQuoteStatusChanged(stockQuote, succeed)
        // A null quote keeps the current display, and the base handler has already run by this
        // point.
        if (stockQuote == null) return
        //股票名称
        mViewBinding.layoutTrend.nameText.text = stock.name
        if (isGreyMarket) {
            // For grey market stocks both views get empty safe-click handlers, so a tap does
            // nothing here.
            mViewBinding.layoutTrend.tvDelay.setOnSafeClick { }
            mViewBinding.layoutTrend.ivRefresh.setOnSafeClick { }
        }

        // The extended-hours block is shown only during simple-quote hours. Its status label reads
        // pre-market or after-hours depending on isSimpleQuotePreHours.
        if (stockQuote.isSimpleQuoteHours) {
            val price: Double = stockQuote.simple_quote.now
            val change: Double = stockQuote.simple_quote.change
            val percent: Double = stockQuote.simple_quote.roc
            if (stockQuote.isSimpleQuotePreHours) {
                mViewBinding.layoutTrend.statusText.setText(R.string.before_plate)
            } else {
                mViewBinding.layoutTrend.statusText.setText(R.string.after_plate)
            }
            mViewBinding.layoutTrend.simpleLayout.visibility = View.VISIBLE
            // A plus sign is added only when change is positive. Example: change 1.2 and roc 0.85
            // give "+" followed by formatDecimal(2, 0.85) and "%", while a change of zero adds no
            // sign.
            val formattedPercent =
                if (change > 0) "+" + CommonUtils.formatDecimal(2, percent) + "%" else CommonUtils.formatDecimal(
                    2,
                    percent
                ) + "%"
            // The colour follows the sign of change, not of the percent.
            val color =
                StockUtils.getPriceColorForApp(change)
            mViewBinding.layoutTrend.simplePriceText.setTextColor(color)
            mViewBinding.layoutTrend.simpleChangeText.setTextColor(color)
            mViewBinding.layoutTrend.simplePriceText.text = CommonUtils.formatDecimal(3, price)
            mViewBinding.layoutTrend.simpleChangeText.text = formattedPercent
        } else {
            mViewBinding.layoutTrend.simpleLayout.visibility = View.GONE
        }
        // The main quote is painted in both branches above, with the price to 3 decimals and the
        // percent to 2.
        val quoteData = stockQuote.quote_data
        val price: Double = quoteData.now
        val change: Double = quoteData.change
        val percent: Double = quoteData.roc
        val percentColor = StockUtils.getPriceColorForApp(change)
        mViewBinding.layoutTrend.priceText.setTextColor(percentColor)
        mViewBinding.layoutTrend.changeText.setTextColor(percentColor)
        val formattedPercent =
            if (change > 0) "+" + CommonUtils.formatDecimal(2, percent) + "%" else CommonUtils.formatDecimal(
                2,
                percent
            ) + "%"
        mViewBinding.layoutTrend.priceText.text = CommonUtils.formatDecimal(3, price)
        mViewBinding.layoutTrend.changeText.text = formattedPercent
    }

}
