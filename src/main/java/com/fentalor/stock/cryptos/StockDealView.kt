/*
 * Order book depth panel. Setting viewModel picks a starting number of rows per market and starts
 * a realtime stream through getStallData. Each stream update, and each QuoteInfo sent to
 * quoteInfoObserver, goes through setData, which runs the permission checks, converts stock or
 * crypto position lists into PositionItemData rows, sizes the buy and sell ratio bar, and calls
 * toggle to draw the rows. The grade popup for non-US markets changes how many rows are shown. US
 * stocks instead switch requestLevel between 2 and 5 and save the choice in settings. The
 * lifecycle callbacks dispose the subscription on pause and resubscribe on resume. The rows share
 * state through currentGrade, requestLevel, viewList, lastDatas and stallDisposable.
 */
package com.fentalor.stock.cryptos

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.fentalor.stock.R
import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.databinding.ViewStockDealCryptosBinding
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup
import com.fentalor.stock.module.quote.stockquote.views.BrokenDataProvider
import com.fentalor.stock.module.quote.stockquote.views.StallGradePopup
import com.fentalor.stock.module.quote.stockquote.views.UsStallPopupWindow
import com.fentalor.stock.module.quote.view.stockdetail.ItemData
import com.fentalor.stock.module.quote.view.stockdetail.PositionItemData
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.GlideUtil
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnClickWithDelay
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.WindowUtils
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.CryptosPositionQuoteData
import com.yx.quote.domainmodel.model.quote.data.PositionQuoteData
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable


/**
 * toggle iterates over only ten row slots, so GRADE_TWENTY still renders at most ten rows.
 */
const val GRADE_FIVE = 5
const val GRADE_TEN = 10
const val GRADE_TWENTY = 20
const val GRADE_ONE = 1


/**
 * 卖出单列表的标题
 */
@Suppress("DEPRECATION")
internal fun getSellTitle(quoteInfo: QuoteInfo?): String {
    // Pre-hours is checked before after-hours. Null info, or info in neither state, gives the
    // regular sell title.
    return when {
        quoteInfo?.isSimplePreHours() == true -> {
            ResUtils.getAppString(R.string.stall_sell_gears_pre)
        }
        quoteInfo?.isSimpleAfterHours() == true -> {
            ResUtils.getAppString(R.string.stall_sell_gears_post)
        }
        else -> {
            ResUtils.getAppString(R.string.sell_gears)
        }
    }
}

class StockDealView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), BrokenDataProvider,
    LifecycleObserver {
    private val mViewBinding: ViewStockDealCryptosBinding =
        ViewStockDealCryptosBinding.inflate(LayoutInflater.from(context), this)
    var viewModel: BaseDetailViewModel? = null
        set(value) {
            field = value
            // With a null viewModel or stock the field is stored but the grade, level and stream
            // are left as they were.
            val stock = field?.stock ?: return
            // A single row for SG, US, US option and crypto coins, and for HK when the market
            // permission is 2. Everything else starts with 5 rows.
            currentGrade = if (stock.isSGStock() || stock.isUSStock() || stock.isUSStockOpt() || stock.isCryptosCoin()) {
                1
            } else if (stock.isHKStock() && SingleManager.getUserInfo()
                    .getQuotePermission(stock.market) == 2
            ) {
                1
            } else {
                5
            }
            mViewBinding.tvDeal.text = currentGrade.toString()
            resetUsLevel(stock)
            // resetUsLevel runs before getStallData because the stream request uses requestLevel.
            getStallData()
        }
    /**
     * Row views are created on demand in toggle and reused afterwards. Unneeded rows are hidden,
     * never removed.
     */
    private var viewList = mutableListOf<DealGradeView>()
    /**
     * Snapshot of the previous update's prices and sizes, which toggle compares against to animate
     * size changes.
     */
    private var lastDatas = mutableListOf<GradeData>()
    /**
     * Stays 0 until a viewModel with a stock is assigned, so toggle draws no rows before then.
     */
    private var currentGrade = 0
    /**
     * Level sent with the order book stream. For US stocks 2 and 5 select the two sources, and it
     * must not exceed the market permission for getStallData to subscribe.
     */
    private var requestLevel = 2
    /**
     * Rebuilds the rows from the live data's current value rather than the last stream update,
     * then redraws with the chosen grade t. The ratio bar and lastDatas are not touched, and
     * position is ignored.
     */
    private val popWindowSelectedCallBack = BaseListPopup.ItemSelectCallback<Int> { position, t ->
        val quoteInfo = viewModel?.quoteInfoLiveData?.value
        mViewBinding.tvDeal.text = t.toString()
        val data: MutableList<PositionItemData> = ArrayList()
        val positionQuoteData = QuoteUtil.getValidPositionQuote(quoteInfo)
        if (positionQuoteData is PositionQuoteData) {
            positionQuoteData.position_list?.let { list ->
                val srcItems = list.map {
                    // For stock order books, sizes and order counts are converted to Double.
                    PositionItemData(it.bid_price.let { it1 ->
                        ItemData(
                            it1,
                            it.bid_size.toDouble(),
                            it.bid_order_count.toDouble()
                        )
                    },
                        it.ask_price.let { it1 ->
                            ItemData(
                                it1,
                                it.ask_size.toDouble(),
                                it.ask_order_count.toDouble()
                            )
                        })
                }
                data.addAll(srcItems)
            }
        } else if (positionQuoteData is CryptosPositionQuoteData) {
            positionQuoteData.position_list?.let { list ->
                val srcItems = list.map {
                    // For crypto order books, the size is passed as is, the order count is fixed
                    // at 0.0, and the price and size strings are carried along.
                    PositionItemData(
                        it.bid_price.let { it1 ->
                            ItemData(
                                it1,
                                it.bid_size,
                                0.0,
                                it.bid_price_str,
                                it.bid_size_str
                            )
                        },
                        it.ask_price.let { it1 ->
                            ItemData(
                                it1, it
                                    .ask_size,
                                0.0, it.ask_price_str, it.ask_size_str
                            )
                        })
                }
                data.addAll(srcItems)
            }
        }
        toggle(t, quoteInfo, data)
    }

    /**
     * Marker for parameters holding a row count. The annotation itself enforces no range.
     */
    annotation class Grade

    init {
        initViews()
    }

    /**
     * Disposes only a live subscription and keeps the reference, so onFragmentResume can tell that
     * a subscription existed and restart it.
     */
    private fun disposable() {
        if (stallDisposable != null && !stallDisposable!!.isDisposed) {
            stallDisposable!!.dispose()
        }
    }

    private fun getBuyTitle(info: QuoteInfo?): String {
        return if (info?.isSimplePreHours() == true) {
            ResUtils.getAppString(R.string.stall_buy_gears_pre)
        } else if (info?.isSimpleAfterHours() == true) {
            ResUtils.getAppString(R.string.stall_buy_gears_post)
        } else ResUtils.getAppString(R.string.buy_gears)
    }

    /**
     * Scale for the size bars: the largest bid or ask size among the first i rows, with null sizes
     * counted as 0. Example: i = 1 with rows (bid 300, ask 500) and (bid 900, ask 10) gives 500,
     * because the second row is skipped. An empty list gives 0.0.
     */
    private fun getMaxValue(@Grade i: Int, list: List<PositionItemData>): Double {
        var max = 0.0
        for ((j, item) in list.withIndex()) {
            if (j >= i) break
            if ((item.bidData.size ?: 0.0) > max) {
                max = item.bidData.size ?: 0.0
            }
            if ((item.askData.size ?: 0.0) > max) {
                max = item.askData.size ?: 0.0
            }
        }
        return max
    }

    private fun initViews() {
        // When lineColorHk is 2 the buy bar gets the rise background and the sell bar the fall
        // one. Any other value swaps them.
        if (SingleManager.getUserInfo().lineColorHk == 2) {
            mViewBinding.viewBuyPercent.setBackgroundResource(R.drawable.shape_bg_half_rise)
            mViewBinding.viewSellPercent.setBackgroundResource(R.drawable.shape_bg_half_fall)
        } else {
            mViewBinding.viewBuyPercent.setBackgroundResource(R.drawable.shape_bg_half_fall)
            mViewBinding.viewSellPercent.setBackgroundResource(R.drawable.shape_bg_half_rise)
        }
        // US stocks open the source popup, and other non-null, non-SG stocks open the row-count
        // popup. SG stocks and a missing stock do nothing.
        mViewBinding.viewGrade.setOnClickWithDelay {
            val stock = viewModel?.stock
            if (stock?.isUSStock() == true) {
                showUsPopWin()
            } else if (stock!=null && !stock.isSGStock()) {
                showPopWin()
            }
        }
        mViewBinding.tvNasdaq.setOnClickWithDelay {
            // Acts only when Nasdaq is not already the level. setUsGrade hides the guide first,
            // and the guide is shown again here if the user lacks Nasdaq permission.
            if (requestLevel != 2) {
                setUsGrade(0)
                mViewBinding.tvNasdaq.isSelected = true
                mViewBinding.tvNational.isSelected = false
                if (!SingleManager.getUserInfo().hasUsNasdaqPermission()) showUsGuide(0)
            }
        }
        // Same as the Nasdaq tab, but for level 5 and national permission.
        mViewBinding.tvNational.setOnClickWithDelay {
            if (requestLevel != 5) {
                setUsGrade(1)
                mViewBinding.tvNasdaq.isSelected = false
                mViewBinding.tvNational.isSelected = true
                if (!SingleManager.getUserInfo().hasUsNationPermission()) showUsGuide(1)
            }
        }
        // Null info yields the regular-session titles until setData supplies real quote info.
        mViewBinding.dealTitleBuy.text = getBuyTitle(null)
        mViewBinding.dealTitleSell.text = getSellTitle(null)
        //加载动图
        GlideUtil.loadRoundedGif(
            context,
            R.drawable.open_account_guide,
            WindowUtils.dpToPx(3f),
            mViewBinding.guideTv
        )
    }

    private fun setBackgroundAlpha(bgAlpha: Float) {
        val context = context
        // Only an Activity context has a window to dim. Other contexts leave the call without
        // effect.
        if (context is Activity) {
            WindowUtils.setWindowAlpha(context, bgAlpha)
        }
    }

    private fun setData(info: QuoteInfo?) {
        // Uses the info's own quote_level as the response level, so US data from this path must
        // also match requestLevel.
        setData(info, info?.quote_level)
    }

    internal fun setUsGrade(grade: Int) {
        // Grade 1 maps to level 5 and any other value to 2. The raw grade is saved and read back
        // by resetUsLevel.
        requestLevel = if (grade == 1) 5 else 2
        SettingsCache.getSettings().putInt2("KEY_stall_us_gear", grade)
        showUsGuide(-1)
        getStallData()
    }

    /**
     * false shows the panel, with the US guide only when the current source lacks permission. true
     * hides the whole panel for logged-in users, and for logged-out users replaces the rows with a
     * market-specific prompt whose tap opens login.
     */
    private fun showLevelTipView(showTip: Boolean) {
        if (!showTip) {
            setVisibility(View.VISIBLE)
            val isUs = viewModel?.stock?.isUSStock() == true
            // Example: requestLevel 5 without national permission, or 2 without Nasdaq permission,
            // keeps the guide visible on a US stock.
            val isUsNasdaqOr =
                isUs && ((requestLevel == 2 && !SingleManager.getUserInfo().hasUsNasdaqPermission()) || (requestLevel == 5 && !SingleManager.getUserInfo().hasUsNationPermission()))
            mViewBinding.dealGuideLayout.setVisibility(if (isUsNasdaqOr) View.VISIBLE else View.GONE)
            mViewBinding.llDeal.setVisibility(View.VISIBLE)
            mViewBinding.tvTitle.setVisibility(View.VISIBLE)
        } else {
            if (SingleManager.getUserInfo().isLogin()) {
                setVisibility(View.GONE)
            } else {
                mViewBinding.tvTitle.setVisibility(View.GONE)
                val stock = viewModel?.stock
                if (stock?.isUSStock() == true) {
                    mViewBinding.dealGuideTv.setText(R.string.tip_quote_permission_delay_quote_us)
                } else if (stock?.isSGStock() == true) {
                    mViewBinding.dealGuideTv.setText(R.string.tip_quote_permission_delay_quote)
                } else if (stock?.isHKStock() == true) {
                    mViewBinding.dealGuideTv.setText(R.string.tip_quote_permission_login_hk)
                } else if (stock?.isHSStock() == true) {
                    mViewBinding.dealGuideTv.setText(R.string.tip_quote_permission_delay_quote_hs)
                } else {
                    mViewBinding.dealGuideTv.setText(R.string.tip_quote_permission_login)
                }
                mViewBinding.dealGuideBtn.setText(R.string.quote_get)
                mViewBinding.dealGuideLayout.setOnClickListener {
                    LoginActivity.startLogin(
                        context
                    )
                }
                mViewBinding.dealGuideLayout.setVisibility(View.VISIBLE)
                mViewBinding.llDeal.setVisibility(View.GONE)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showPopWin() {
        // Nothing is shown when the popup has fewer than two grades to choose from.
        if (popupWindow.itemCount < 2) return
        popupWindow.showAsDropDown(mViewBinding.viewGrade)
    }

    /**
     * Built once, on first use, from currentGrade and the live quote at that moment. Later
     * viewModel or quote changes do not rebuild its grade list.
     */
    private val popupWindow by lazy {
        val quoteInfo = viewModel?.quoteInfoLiveData?.value
        StallGradePopup(
            context,
            currentGrade,
            popWindowSelectedCallBack
        ).also {
            it.initGrades(quoteInfo)
        }
    }
    private val usPopupWindow by lazy {
        UsStallPopupWindow(context).also {
            // Position 0 or 1 from the popup goes through setUsGrade, which maps it to level 2 or
            // 5.
            it.setCallback { position, _ -> setUsGrade(position) }
        }
    }

    /**
     * A grade of 0 or more shows the permission guide with the Nasdaq (0) or national (1) text and
     * hides the rows and ratio bar. A negative grade restores them.
     */
    private fun showUsGuide(grade: Int) {
        if (grade >= 0) {
            mViewBinding.dealGuideLayout.setVisibility(View.VISIBLE)
            mViewBinding.llDealItem.setVisibility(View.GONE)
            mViewBinding.percentLayout.setVisibility(View.GONE)
            mViewBinding.dealGuideTv.setText(
                ResUtils.getAppString(
                    if (grade == 1) R.string.us_national_guide else R.string.us_nasdaq_guide
                )
            )
            mViewBinding.dealGuideBtn.setText(ResUtils.getAppString(R.string.quote_get))
            mViewBinding.dealGuideLayout.setOnClickListener {
                // The page parameter depends only on national permission, not on which guide text
                // is shown.
                val level = if (!SingleManager.getUserInfo()
                        .hasUsNationPermission()
                ) "1" else "0"
                CommonWebViewActivity.openTitledUrl(
                    context,
                    "",
                    ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index?market=us&levelType=$level")
                )
            }
        } else {
            mViewBinding.dealGuideLayout.setVisibility(View.GONE)
            mViewBinding.llDealItem.setVisibility(View.VISIBLE)
            mViewBinding.percentLayout.setVisibility(View.VISIBLE)
        }
    }

    private fun showUsPopWin() {
        // Marks the second entry only for level 5. Every other level marks the first.
        usPopupWindow.setSelectedIndex(if (requestLevel == 5) 1 else 0)
        usPopupWindow.showAsDropDown(mViewBinding.viewGrade)
    }

    override fun getStallData() {
        viewModel?.let { viewModel ->
            val stock: Stock = viewModel.stock?:return
            val quotePermission = SingleManager.getUserInfo().getQuotePermission(stock.market)
            // Subscribes only when the permission is at least 2 and requestLevel lies between 2
            // and that permission. Example: permission 2 with requestLevel 5 requests nothing, and
            // permission 5 with requestLevel 2 streams level 2.
            val canRequestStall = quotePermission >= 2 && requestLevel >= 2 && requestLevel <= quotePermission
            if (canRequestStall) {
                // Drops any earlier subscription so only one stream feeds setData at a time.
                disposable()
                val realtimeStream: RealtimeStream = QuoteManager.buildRealtimeStream(
                    stock,
                    0,
                    "ob",
                    requestLevel
                )
                // Only data-source emissions without an error reach onNext, and they are delivered
                // on the main thread because setData touches views.
                StreamManager.getInstance()
                    .beginWatchStream(
                        realtimeStream,
                        GlobalSettingManager.getInstance().getQuotesResendFreq()
                    ).filter { it.isDataSource }
                    .filter { it.error == null }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NextObserver<RealtimeStream>() {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // Kept so pause, a level change, or the next request can dispose it.
                            stallDisposable = d
                        }

                        override fun onNext(stream: RealtimeStream) {
                            super.onNext(stream)
                            // Passes the stream's quoteLevel so setData can drop US responses for
                            // a different level.
                            setData(stream.singleInfo, stream.quoteLevel)
                        }
                    })
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onFragmentPause() {
        // Disposes the stream while paused but keeps the reference for the resume check.
        disposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onFragmentResume() {
        // Reloads the saved US source first, so a choice changed elsewhere takes effect before
        // resubscribing.
        resetUsLevel(viewModel?.stock)
        // Resubscribes only after a pause disposed an earlier subscription. A view that never
        // subscribed stays idle here.
        if (stallDisposable != null && stallDisposable!!.isDisposed) getStallData()
    }

    fun toggle(
        @Grade currentGrade: Int,
        info: QuoteInfo?,
        dataList: List<PositionItemData>
    ) {
        // Without info the price base defaults to 3.
        val priceBase = info?.price_base ?: 3


        val pclose: Double
        // Reference price for row colours: the close during simple quote hours, otherwise
        // quote_data's previous close, then the crypto previous close, and 0.0 when all are
        // missing.
        pclose = if (info?.isSimpleQuoteHours() == true) info.quote_data?.close ?: 0.0 else if (info?.quote_data != null) {
            info.quote_data?.pclose ?: 0.0
        } else {
            info?.cryptos_quote_data?.pclose ?: 0.0
        }
        val dataListCount = dataList.size
        val viewListCount = viewList.size
        // The bar scale covers only the rows about to be shown.
        val maxValue = getMaxValue(currentGrade, dataList)
        (0..9).forEach {
            if (it < currentGrade) {
                // The parameter currentGrade shadows the field. The field still holds the previous
                // grade until the end of this method, which the resize check below depends on.
                lateinit var itemView: DealGradeView
                if (it < viewListCount) {
                    itemView = viewList[it]
                    itemView.visibility = View.VISIBLE
                } else {
                    itemView = LayoutInflater.from(context)
                        .inflate(R.layout.item_deal_grade_cryptos, this, false) as DealGradeView
                    // Broker and grade columns are decided only when a row is first inflated and
                    // are not updated for reused rows.
                    itemView.setShowBroker(
                        QuoteUtil.isHkMarket(info) &&
                                SingleManager.getUserInfo().getHKQuotePermission() == 3
                    )
                    itemView.setShowGrade(QuoteUtil.isHkMarket(info) || QuoteUtil.isHSMarket(info))
                    mViewBinding.llDealItem.addView(itemView)
                    viewList.add(itemView)
                }
                if (it < dataListCount) {
                    val data = dataList[it]
                    // Rows past the end of the data get null data and a 0.0 scale.
                    itemView.setData(it, data, maxValue, pclose, priceBase)
                    //处理盘口变动动画
                    //buy
                    lastDatas.firstOrNull { item ->
                        item.price == data.bidData.price && item.buy && item.size != data.bidData.size
                    }?.also { lastBuy ->
                        itemView.mBuyAnim.resetAnimation()
                        // The change value is the size difference for the same bid price in the
                        // previous update. Example: a bid at 10.5 that had 100 and now has 160
                        // animates +60. Prices not in the snapshot, or with unchanged size, get no
                        // animation.
                        itemView.mBuyAnim.setValue(
                            (data.bidData.size ?: 0.0) - (lastBuy.size
                                ?: 0.0)
                        )
                    }
                    //sell
                    lastDatas.firstOrNull { item ->
                        item.price == data.askData.price && !item.buy && item.size != data.askData.size
                    }?.also { lastSell ->
                        itemView.mSellAnim.resetAnimation()
                        // The same difference on the ask side, matched only against previous sell
                        // entries.
                        itemView.mSellAnim.setValue(
                            (data.askData.size ?: 0.0) - (lastSell.size
                                ?: 0.0)
                        )
                    }
                } else itemView.setData(it, null, 0.0, pclose, priceBase)
                // The source label follows requestLevel, with 2 giving the Nasdaq label and
                // anything else the national one.
                itemView.showStallName(
                    QuoteUtil.isUsMarket(info),
                    ResUtils.getAppString(
                        if (requestLevel == 2) R.string.stall_us_nasdaq else R.string.stall_us_national
                    )
                )
                // Resizes when the grade changed, or when a multi-row grade finds a row taller
                // than 24dp, such as one inflated or last sized for single-row mode.
                if (currentGrade != this.currentGrade || (currentGrade != 1 && itemView.layoutParams.height > WindowUtils.dpToPx(
                        24f
                    ))
                ) {
                    var height = 0
                    var textSize = 0
                    var minWidth = 0
                    // Single-row mode uses 44dp rows, text size 13 for HK and 15 otherwise, and
                    // broker min width 26. Multi-row mode uses 24dp, size 11 and min width 22.
                    if (currentGrade == 1) {
                        height = WindowUtils.dpToPx(44f)
                        minWidth = 26
                        if (QuoteUtil.isHkMarket(info)) {
                            textSize = 13
                        } else {
                            textSize = 15
                        }
                    } else {
                        height = WindowUtils.dpToPx(24f)
                        textSize = 11
                        minWidth = 22
                    }
                    val layoutParams = itemView.layoutParams
                    layoutParams.height = height
                    itemView.layoutParams = layoutParams
                    itemView.setTextSize(textSize)
                    itemView.setBrokerMinWidth(minWidth)
                }

            } else {
                if (it < viewListCount) {
                    // Slots beyond the grade are hidden, not removed, so switching back reuses
                    // them.
                    viewList[it].visibility = View.GONE
                }
            }
        }
        // Stored only after the loop, because the loop compares against the old value.
        this.currentGrade = currentGrade
    }

    private fun setData(info: QuoteInfo?, qutoeLevelInResp: Int?) {
        // Titles are refreshed before the checks below, so they update even when the rows are
        // replaced by a prompt.
        mViewBinding.dealTitleBuy.text = getBuyTitle(info)
        mViewBinding.dealTitleSell.text = getSellTitle(info)
        val stock = viewModel?.stock?:return
        if (stock.isHKStock()) {
            // A null view model level counts as 0. HK data flagged as grey by isGreyFlag is shown
            // even below level 2.
            if ((viewModel?.level ?: 0) < 2 && !StockMarketUtils.isGreyFlag(info)) {
                showLevelTipView(true)
                return
            }
        }
        if (stock.isUSStock() && (viewModel?.level ?: 0) < 2) {
            showLevelTipView(true)
            return
        }
        if (stock.isHSStock() && (viewModel?.level ?: 0) < 2) {
            showLevelTipView(true)
            return
        }
        // Logged-out users see the prompt for every market except HS and crypto coins.
        if (!SingleManager.getUserInfo().isLogin && !stock.isHSStock() && !stock.isCryptosCoin()) {
            showLevelTipView(true)
            return
        }
        if (stock.isSGStock() && viewModel?.level!! < 2) {
            showLevelTipView(true)
            return
        }
        // Reached only after every check passes, so the rows, title and US guide state are
        // restored here.
        showLevelTipView(false)
        // The row-count selector is offered only to markets outside US options, crypto, SG and US,
        // and to HK only when the permission is not 2. Crypto gets the selector in the visibility
        // below anyway.
        val showSelector = !stock.isUSStockOpt() && !stock.isCryptosCoin() && !stock.isSGStock() &&
                !stock.isUSStock() &&
                (!stock.isHKStock() || SingleManager.getUserInfo()
                    .getQuotePermission(stock.market) != 2)
        // The Nasdaq and national switch appears only for US stocks with access to all US quotes.
        mViewBinding.viewUsGrade.setVisibility(
            if (stock.isUSStock() && SingleManager.getUserInfo().isAllUSQuoteAccess) View.VISIBLE else View.GONE
        )
        mViewBinding.viewGrade.setVisibility(if (showSelector || stock.isCryptosCoin()) View.VISIBLE else View.GONE)
        if (StockMarketUtils.isUsStock(info)) {
            // 只展示与请求档位一致的数据
            if (qutoeLevelInResp == null || qutoeLevelInResp != requestLevel) return
        }
        //解析数据
        val data: MutableList<PositionItemData> = ArrayList()
        val positionQuoteData = QuoteUtil.getValidPositionQuote(info)
        if (positionQuoteData is PositionQuoteData) {
            positionQuoteData.position_list?.let { list ->
                val srcItems = list.map {
                    PositionItemData(it.bid_price.let { it1 ->
                        ItemData(
                            it1,
                            it.bid_size.toDouble(),
                            it.bid_order_count.toDouble()
                        )
                    },
                        it.ask_price.let { it1 ->
                            ItemData(
                                it1,
                                it.ask_size.toDouble(),
                                it.ask_order_count.toDouble()
                            )
                        })
                }
                data.addAll(srcItems)
            }


        } else if (positionQuoteData is CryptosPositionQuoteData) {
            positionQuoteData.position_list?.let { list ->
                val srcItems = list.map {
                    PositionItemData(
                        it.bid_price.let { it1 ->
                            ItemData(
                                it1,
                                it.bid_size,
                                0.0,
                                it.bid_price_str,
                                it.bid_size_str
                            )
                        },
                        it.ask_price.let { it1 ->
                            ItemData(
                                it1, it
                                    .ask_size,
                                0.0, it.ask_price_str, it.ask_size_str
                            )
                        })
                }
                data.addAll(srcItems)
            }
        }
        // The ratio bar uses only the first row, the best bid and ask. Example: bid 300 and ask
        // 100 give weights 300:100 and labels 75.00% and 25.00%.
        val item = data.getOrNull(0)
        val askAmount = item?.askData?.size?:0.0
        val bidAmount = item?.bidData?.size?:0.0
        val buyLayoutParams =
            mViewBinding.viewBuyPercent.layoutParams as LayoutParams
        val sellLayoutParams =
            mViewBinding.viewSellPercent.layoutParams as LayoutParams
        var buyPercent = 0f
        var sellPercent = 0f
        // When both sides are near zero the bar splits evenly, both percents stay 0, and the
        // labels fall back to the default text.
        if (CommonUtils.isNearZero(askAmount) && CommonUtils.isNearZero(bidAmount)) {
            sellLayoutParams.horizontalWeight = 1f
            buyLayoutParams.horizontalWeight = 1f
        } else {
            buyLayoutParams.horizontalWeight = bidAmount.toFloat()
            sellLayoutParams.horizontalWeight = askAmount.toFloat()

            buyPercent = (100 * bidAmount / (bidAmount + askAmount)).toFloat()
            sellPercent = (100 * askAmount / (bidAmount + askAmount)).toFloat()
        }
        mViewBinding.viewBuyPercent.setLayoutParams(buyLayoutParams)
        mViewBinding.viewSellPercent.setLayoutParams(sellLayoutParams)
        if (0f == buyPercent && 0f == sellPercent) {
            mViewBinding.tvBuyPercent.setText(R.string.stock_value_default)
            mViewBinding.tvSellPercent.setText(R.string.stock_value_default)
        } else {
            mViewBinding.tvBuyPercent.text = String.format("%.2f%%", buyPercent)
            mViewBinding.tvSellPercent.text = String.format("%.2f%%", sellPercent)
        }
        // Draws with the stored grade, then replaces the snapshot only after toggle has compared
        // against the previous update.
        toggle(currentGrade, info, data)
        lastDatas.clear()
        data.forEach {
            // Each row contributes one buy entry and one sell entry to the snapshot.
            lastDatas.add(GradeData(true, it.bidData.price, it.bidData.size))
            lastDatas.add(GradeData(false, it.askData.price, it.askData.size))
        }
    }

    /**
     * 按保存的美股档位设置重置请求档位,并同步选中状态
     */
    private fun resetUsLevel(
        stock: Stock?
    ) {
        if (stock == null) return
        // Starts from the market permission, then applies the saved choice: 0 forces level 2, 1
        // gives 5 with all-US access and otherwise 2, and no saved value (-1) keeps the
        // permission. Example: permission 3 and nothing saved gives level 3.
        requestLevel = SingleManager.getUserInfo().getQuotePermission(stock.market)
        val granularity =
            SettingsCache.getSettings().getIntWithDefault("KEY_stall_us_gear", -1)
        when (granularity) {
            // 去除lv2
            0 -> {
                requestLevel = 2
            }
            1 -> {
                requestLevel =
                    if (SingleManager.getUserInfo().isAllUSQuoteAccess) 5 else 2
            }
        }
        // Only US stocks sync the tabs and guide, and a level other than 2 or 5 leaves them
        // unchanged.
        if (viewModel?.stock?.isUSStock() == true) {
            if (requestLevel == 5) {
                mViewBinding.tvNational.isSelected = true
                mViewBinding.tvNasdaq.isSelected = false
                showUsGuide(if (SingleManager.getUserInfo().hasUsNationPermission()) -1 else 1)
            } else if (requestLevel == 2) {
                mViewBinding.tvNational.isSelected = false
                mViewBinding.tvNasdaq.isSelected = true
                showUsGuide(if (SingleManager.getUserInfo().hasUsNasdaqPermission()) -1 else 0)
            }
        }
    }

    /**
     * Feeds setData with the info's own quote_level.
     */
    val quoteInfoObserver: Observer<QuoteInfo> = Observer { info -> setData(info) }

    /**
     * Set in onSubscribe and disposed by disposable(). It stays null until the first subscription.
     */
    private var stallDisposable : Disposable? = null

/**
 * Inside this class, getSellTitle calls resolve to this member rather than the top-level function.
 * Both choose titles in the same order.
 */
fun getSellTitle(info: QuoteInfo?): String {
    return if (info?.isSimplePreHours() == true) {
        ResUtils.getAppString(R.string.stall_sell_gears_pre)
    } else if (info?.isSimpleAfterHours() == true) {
        ResUtils.getAppString(R.string.stall_sell_gears_post)
    } else ResUtils.getAppString(R.string.sell_gears)
}
}
