/*
 * Shows a stock's order-book depth panel: a buy/sell ratio bar above up to ten rows of bid and ask
 * levels. Setting viewModel picks the row count (gradeLevel) and the US depth value (usGrade),
 * then getStallData subscribes to a realtime stream. Each update flows through setData, which
 * checks permissions, draws the ratio bar and calls toggle to fill the rows. stallOrders keeps the
 * previous update's prices and sizes, so toggle can mark size changes at the same price. When the
 * view is registered as a lifecycle observer, pause disposes the stream and resume subscribes
 * again.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.annotation.SuppressLint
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
import com.fentalor.stock.databinding.ViewStockDealBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.isGreyFlag
import com.fentalor.stock.module.quote.stockquote.isUsStock
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup
import com.fentalor.stock.module.quote.stockquote.views.BrokenDataProvider
import com.fentalor.stock.module.quote.stockquote.views.StallGradePopup
import com.fentalor.stock.module.quote.stockquote.views.UsStallPopupWindow
import com.fentalor.stock.module.quote.view.DealGradeView
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnClickWithDelay as singleClick
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.SharedPrefsHolder
import com.yx.quote.conduct.http.api.StockID
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.PositionQuoteData.PositionItem
import com.yx.quote.domainmodel.stream.RealtimeStream
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Implements getStallData for BrokenDataProvider and reacts to pause and resume events as a
 * LifecycleObserver.
 */
class StockDealView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    SkinCompatConstraintLayout(context, attrs), BrokenDataProvider, LifecycleObserver {

    /**
     * Number of depth rows currently shown. toggle compares the requested level with it to decide
     * whether row sizes must be reset, and stores the new level only at its end.
     */
    private var gradeLevel = 0
    /**
     * Depth value requested from the stream and compared with each update's quoteLevel. setUsGrade
     * stores 5 for index 1 and 2 otherwise, and grey-flag stocks force 3.
     */
    private var usGrade = 2
    /**
     * The reference is kept after disposal so onFragmentResume can see isDisposed and subscribe
     * again.
     */
    private var streamDisposable: Disposable? = null
    private var stockViewModel: StockDetailViewModel? = null

    private val binding: ViewStockDealBinding = ViewStockDealBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Forces the height and text-size setup in toggle on the first call, even when level already
     * equals gradeLevel.
     */
    private var firstLayout = true

    /**
     * Created on the first US grade tap. The chosen index goes to setUsGrade, which saves it and
     * restarts the stream.
     */
    private val usPopupWindow: UsStallPopupWindow by lazy {
        UsStallPopupWindow(context).apply {
            setCallback { index, _ ->
                setUsGrade(index)
            }
        }
    }

    /**
     * Rows inflated so far, kept in depth-index order. Rows are hidden, never removed, so they can
     * be reused when the level grows again.
     */
    private val gradeViews = mutableListOf<DealGradeView>()
    /**
     * Snapshot of the last drawn update, holding two entries (bid and ask) per position item.
     */
    private val stallOrders = mutableListOf<GradeData>()

    /**
     * Built on the first showPopWin, so it captures gradeLevel and the LiveData quote value at
     * that moment. Being lazy also lets it read gradeSelectCallback, which is declared below the
     * init block.
     */
    private val popupWindow: StallGradePopup by lazy {
        StallGradePopup(
            context,
            gradeLevel,
            gradeSelectCallback
        ).apply {
            setAlphaBack(true)
            initGrades(stockViewModel?.getQuoteInfoLiveData()?.value)
        }
    }

    /**
     * Runs after binding and the lists above are initialised. initViews touches only binding, so
     * properties declared later, such as gradeSelectCallback, are not needed yet.
     */
    init {
        initViews()
    }

    var viewModel: StockDetailViewModel?
        get() = stockViewModel
        set(value) {
            stockViewModel = value
            value?.apply {
                stock?.let { stock ->
                    val defaultLevel = if (stock.isUSStock || stock.isUSStockOpt || (stock.isHKStock && SingleManager.getUserInfo().getQuotePermission(stock.market) == 2)) {
                        1
                    } else {
                        SharedPrefsHolder.getPrefs().getIntWithDefault("key_stall_grade_${stock.market}", 5)
                    }
                    gradeLevel = defaultLevel
                    binding.tvDeal.text = gradeLevel.toString()
                    resetUsLevel(stock)
                    // resetUsLevel must run first, because getStallData checks usGrade before
                    // subscribing.
                    getStallData()
                }
            }
        }

    private fun disposable() {
        // Disposes only a live subscription. The field keeps the disposed reference for the resume
        // check.
        if (streamDisposable?.isDisposed == false) {
            streamDisposable?.dispose()
        }
    }

    /**
     * Picks the buy title by session: pre-hours, after-hours, or the default label. A null quote
     * gets the default.
     */
    private fun getBuyTitle(quoteInfo: QuoteInfo?): String {
        return if (quoteInfo?.isSimplePreHours() == true) {
            ResUtils.getAppString(R.string.stall_buy_gears_pre)
        } else if (quoteInfo?.isSimpleAfterHours() == true) {
            ResUtils.getAppString(R.string.stall_buy_gears_post)
        } else {
            ResUtils.getAppString(R.string.buy_gears)
        }
    }

    private fun initViews() {
        // 设置档位选择点击监听
        binding.viewGrade.setOnClickListener(::onGradeClick)
        // 美股纳斯达克档位选择
        binding.tvNasdaq.singleClick {
            // setUsGrade(0) yields usGrade 2, so a repeat tap on the tab that is already active
            // does nothing.
            if (usGrade == 2) return@singleClick
            // setUsGrade hides the guide, so the permission check below must come after it to show
            // the guide again.
            setUsGrade(0)
            binding.tvNasdaq.isSelected = true
            binding.tvNational.isSelected = false
            if (!SingleManager.getUserInfo().hasUsNasdaqPermission()) {
                showUsGuide(0)
            }
        }
        // 美股全国档位选择
        binding.tvNational.singleClick {
            if (usGrade == 5) return@singleClick
            setUsGrade(1)
            binding.tvNasdaq.isSelected = false
            binding.tvNational.isSelected = true
            if (!SingleManager.getUserInfo().hasUsNationPermission()) {
                showUsGuide(1)
            }
        }
        // 美股引导跳转权限申请
        binding.guideLayout.root.setOnClickListener(::onUsGuideClick)
        // Before any quote arrives, both titles use their default labels.
        binding.dealTitleBuy.text = getBuyTitle(null)
        binding.dealTitleSell.text = getSellGearsText(null)
    }

    /** 档位选择监听*/
    private val gradeSelectCallback = BaseListPopup.ItemSelectCallback { index: Int, item: Int? ->
        onGradeChanged(index, item)
    }

    /** 盘口数据流监听*/
    val quoteInfoObserver = Observer<QuoteInfo?> {
        onQuoteInfoChanged(it)
    }

    private fun onGradeChanged(index: Int, item: Int?) {
        val quoteInfo = stockViewModel?.getQuoteInfoLiveData()?.value
        binding.tvDeal.text = item.toString()
        val positionList = ArrayList<PositionItem>()
        // Copies the valid position list, or leaves it empty, so toggle always gets a non-null
        // list.
        if (QuoteFormatter.getValidPositionQuote(quoteInfo)?.position_list?.isNotEmpty() == true) {
            positionList.addAll(QuoteFormatter.getValidPositionQuote(quoteInfo).position_list)
        }
        // Redraws at once from the cached LiveData value instead of waiting for the next stream
        // update. toggle also saves the new level for the market.
        toggle(item!!, quoteInfo, positionList)
    }

    private fun resetUsLevel(stock: Stock?) {
        if (stock == null) return
        // Starts from the market permission. A grey-flag stock overrides it with 3, and a saved
        // tab choice overrides both.
        usGrade = SingleManager.getUserInfo().getQuotePermission(stock.market)
        if (stock.isGrey_flag) {
            usGrade = 3
        }
        // Saved 0 gives 2. Saved 1 gives 5 only with full US access, otherwise 2. Any other value,
        // including the -1 default, keeps the permission or grey value. Example: permission 3,
        // saved 1, no full access ends at 2.
        when (SettingsCache.getSettings().getIntWithDefault("KEY_stall_us_gear", -1)) {
            0 -> {
                usGrade = 2
            }

            1 -> {
                usGrade = if (SingleManager.getUserInfo().isAllUSQuoteAccess) {
                    5
                } else {
                    2
                }
            }
        }
        // Only US stocks sync the tabs and guide. A usGrade other than 2 or 5 leaves both
        // untouched.
        if (stockViewModel?.stock?.isUSStock == true) {
            if (usGrade == 5) {
                binding.tvNational.isSelected = true
                binding.tvNasdaq.isSelected = false
                // The national guide appears only when full US access exists without national
                // permission. Otherwise the guide is hidden.
                showUsGuide(if (!SingleManager.getUserInfo().hasUsNationPermission() && SingleManager.getUserInfo().isAllUSQuoteAccess) {
                    1
                } else {
                    -1
                })
            } else if (usGrade == 2) {
                binding.tvNational.isSelected = false
                binding.tvNasdaq.isSelected = true
                showUsGuide(if (!SingleManager.getUserInfo().hasUsNasdaqPermission()) {
                    0
                } else {
                    -1
                })
            }
        }
    }

    private fun setData(quoteInfo: QuoteInfo?) {
        // Passes the quote's own level, so the US filter in setData can compare it with usGrade.
        setData(quoteInfo, quoteInfo?.quote_level)
    }

    private fun setUsGrade(level: Int) {
        // Maps a tab or popup index to usGrade and saves the index, which resetUsLevel reads on
        // the next stock or resume.
        usGrade = if (level == 1) 5 else 2
        SettingsCache.getSettings().putInt2("KEY_stall_us_gear", level)
        // Clears the guide, then restarts the stream with the new usGrade. Tab handlers may show
        // the guide again after this returns.
        showUsGuide(-1)
        getStallData()
    }

    /**
     * true hides the whole panel. false shows the panel and its rows and hides dealGuideLayout.
     */
    private fun showLevelTipView(show: Boolean) {
        if (!show) {
            visibility = VISIBLE
            binding.dealGuideLayout.visibility = GONE
            binding.llDeal.visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }


    @SuppressLint("SetTextI18n")
    private fun showPopWin() {
        val itemCount: Int = popupWindow.itemCount
        // With fewer than two choices there is nothing to pick, so no popup is shown.
        if (itemCount < 2) {
            return
        }
        popupWindow.showAsDropDown(binding.viewGrade)
    }

    private fun showUsGuide(type: Int) {
        // Type 1 shows the national text and any other non-negative type shows the Nasdaq text. A
        // negative type hides the guide and restores the rows and ratio bar.
        if (type >= 0) {
            binding.guideLayout.root.visibility = VISIBLE
            binding.llDealItem.visibility = GONE
            binding.percentLayout.visibility = GONE
            binding.guideLayout.tvGuideText.setText(
                ResUtils.getAppString(
                    if (type == 1
                    ) R.string.us_national_guide else R.string.us_nasdaq_guide
                )
            )
        } else {
            binding.guideLayout.root.visibility = GONE
            binding.llDealItem.visibility = VISIBLE
            binding.percentLayout.visibility = VISIBLE
        }
    }

    private fun showUsPopWin() {
        // Maps usGrade back to a popup index: 5 becomes 1, anything else becomes 0.
        usPopupWindow.setSelectedIndex(if (usGrade == 5) 1 else 0)
        usPopupWindow.showAsDropDown(binding.viewGrade)
    }

    private fun onQuoteInfoChanged(quoteInfo: QuoteInfo?) {
        setData(quoteInfo)
    }

    private fun onUsGuideClick(v: View?) {
        // levelType is 1 when national permission is missing, otherwise 0.
        val url = ServerUrls.buildTradeUrl(
            "/transaction/marketing/quotes.html#/index?market=us&levelType=" + (if (!SingleManager.getUserInfo().hasUsNationPermission()
            ) "1" else "0")
        )

        CommonWebViewActivity.openTitledUrl(context, "", url)
    }

    private fun onGradeClick(v: View?) {
        // US stocks get the two-choice US popup; all others get the row-count popup.
        if (stockViewModel?.stock?.isUSStock == true) {
            showUsPopWin()
        } else {
            showPopWin()
        }
    }

    /** 经纪数据*/
    override fun getBrokenData() {
        super.getBrokenData()
    }

    override fun getStallData() {
        val stock = stockViewModel?.stock ?: return
        // Permission level for the market. Grey-flag stocks force both it and usGrade to 3.
        var level = SingleManager.getUserInfo().getQuotePermission(stock.market)
        if (stock.isGrey_flag) {
            level = 3
            usGrade = level
        }
        // 嘉宾无档位权限
        if (level < 2) return
        // Stops when the permission is below 2, or when usGrade is outside 2..level. Example:
        // permission 3 with usGrade 5 starts no stream, while a grey stock (3 and 3) passes.
        if (usGrade < 2 || usGrade > level) return

        // Cancels any earlier subscription, so only one stream feeds setData.
        disposable()
        val stockID = StockID(stock)
        // feature is true only for HK stocks with the feature strategy ready, and its negation
        // goes to buildRealtimeStream. The same condition sets the resend frequency to 0 below.
        val feature = if (stockViewModel?.stock?.isHKStock == true) {
            SingleManager.getFeatureStrategy().isReady()
        } else {
            false
        }
        val realtimeStream = QuoteManager.buildRealtimeStream(
            listOf(stockID), 0, !feature, "ob", usGrade
        )

        val resendFreq = if (stockViewModel?.stock?.isHKStock == true && SingleManager.getFeatureStrategy().isReady()) {
            0
        } else {
            GlobalSettingManager.getInstance().quotesResendFreq
        }

        // Keeps only data-source items without an error and delivers them on the main thread,
        // since setData changes views.
        StreamManager.getInstance().beginWatchStream(realtimeStream, resendFreq).filter {
            it.isDataSource
        }.filter {
            it.error == null
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<RealtimeStream?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Stored so pause, or the next getStallData, can cancel this subscription.
                    streamDisposable = d
                }

                override fun onNext(stream: RealtimeStream?) {
                    super.onNext(stream)
                    val quoteInfo = stream?.singleInfo
                    // Passes the stream's quoteLevel, so US updates for another depth value are
                    // dropped in setData.
                    setData(quoteInfo, stream?.quoteLevel)
                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onFragmentPause() {
        disposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onFragmentResume() {
        // Re-reads the permission and saved tab first. It subscribes again only if an earlier
        // subscription was disposed; a null field means none existed.
        resetUsLevel(stockViewModel?.stock)
        if (streamDisposable?.isDisposed == true) {
            getStallData()
        }
    }

    /**
     * Shows the first `level` of ten slots, inflating rows only as needed, binds each one to
     * position data, and marks size changes against stallOrders. Example: level 5 with 3 items
     * binds rows 0–2, blanks rows 3–4, and hides rows 5–9 if they exist.
     */
    fun toggle(level: Int, quoteInfo: QuoteInfo?, dataList: List<PositionItem>) {
        quoteInfo?.let {
            // Saved per market key; the viewModel setter reads it as the default row count.
            SharedPrefsHolder.getPrefs().putInt2("key_stall_grade_${it.stock.market}", level)
        }

        val priceBase = quoteInfo?.price_base ?: 3

        var pclose = 0.0
        // The reference price passed to rows is close when isSimpleQuoteHours is true, otherwise
        // pclose. It falls back to 0.0 when missing.
        if (quoteInfo?.isSimpleQuoteHours() == true) {
            pclose = quoteInfo.quote_data?.close ?: 0.0
        } else {
            pclose = quoteInfo?.quote_data?.pclose ?: 0.0
        }
        val itemSize = dataList.size
        val viewSize = gradeViews.size
        for (index in 0 until 10) {
            // 是否需要展示
            val isShow = index < level
            // Slots at or beyond gradeViews.size have no row yet; showing one appends a new row at
            // that index.
            val isNeedAddView = index >= viewSize
            if (isShow) {
                val view = if (isNeedAddView) {
                    val gradeView = LayoutInflater.from(context)
                        .inflate(R.layout.item_deal_grade, this, false) as DealGradeView
                    // Broker columns are enabled at inflation only, for HK quotes when the HK
                    // quote permission is 3.
                    gradeView.setShowBroker(QuoteFormatter.isHkQuote(quoteInfo) && SingleManager.getUserInfo().getHKQuotePermission() == 3)

                    binding.llDealItem.addView(gradeView)
                    gradeViews.add(gradeView)
                    gradeView
                } else {
                    gradeViews[index].apply {
                        visibility = View.VISIBLE
                    }
                }
                // Only the first row gets the buy and sell background colours.
                if (index == 0) {
                    view.setColor(ResUtils.getAppColor(R.color.stall_buy_bg), ResUtils.getAppColor(R.color.stall_sell_bg))
                }
                if (index < itemSize) {
                    val item = dataList[index]
                    view.bindData(item, pclose, priceBase)
                    // 与上次同价位档位的数量变化
                    stallOrders.find { it.price == item.bid_price && it.buy && it.size != item.bid_size }?.let { grade ->
                        view.bidChangeView.reset()
                        view.bidChangeView.showChange(item.bid_size - grade.size)
                    }
                    stallOrders.find { it.price == item.ask_price && !it.buy && it.size != item.ask_size }?.let { grade ->
                        view.askChangeView.reset()
                        view.askChangeView.showChange(item.ask_size - grade.size)
                    }
                } else {
                    // Slots beyond the data are still shown, but bound with null.
                    view.bindData(null, pclose, priceBase)
                }
                view.showStallName(QuoteFormatter.needShowStallName(quoteInfo), ResUtils.getAppString(if (usGrade == 2) R.string.stall_us_nasdaq else R.string.stall_us_national))

                // 是否档位改变， 或者首次初始化，需要重设高度、字体大小等
                if (level != gradeLevel || firstLayout) {
                    firstLayout = false
                    val itemHeight: Int
                    val textSize: Int
                    val brokerWidth: Int
                    // 1档和多档的布局样式
                    if (level == 1) {
                        itemHeight = DensityUtils.dp2px(44f).toInt()
                        textSize = if (QuoteFormatter.isHkQuote(quoteInfo)) 13 else 15
                        brokerWidth = 26
                    } else {
                        itemHeight = DensityUtils.dp2px(24f).toInt()
                        textSize = 11
                        brokerWidth = 22
                    }
                    val layoutParams = view.layoutParams
                    layoutParams.height = itemHeight
                    view.layoutParams = layoutParams
                    view.setTextSize(textSize)
                    view.setBrokerMinWidth(brokerWidth)
                }
            } else {
                // Hides rows that already exist above the level; slots never inflated are skipped.
                if (!isNeedAddView) {
                    gradeViews[index].visibility = View.GONE
                }
            }
        }
        this.gradeLevel = level
    }

    private fun setData(quoteInfo: QuoteInfo?, quoteLevel: Int?) {
        binding.apply {
            dealTitleBuy.text = getBuyTitle(quoteInfo)
            dealTitleSell.text = getSellGearsText(quoteInfo)
            // Without a stock nothing is drawn beyond the titles.
            stockViewModel?.stock?.let { stock ->
                // 港股且权限不是深度，且非灰牌股
                if (stock.isHKStock && (stockViewModel?.level ?: 0) < 2 && !quoteInfo.isGreyFlag()) {
                    showLevelTipView(true)
                    return
                }
                // 美股且没有深度权限
                else if (stock.isUSStock && (stockViewModel?.level ?: 0) < 2) {
                    showLevelTipView(true)
                    return
                }
                // 未登录用户，非A股直接展示引导页
                else if (!SingleManager.getUserInfo().isLogin && !stock.isHSStock) {
                    showLevelTipView(true)
                    return
                }

                showLevelTipView(false)

                val positionList = ArrayList<PositionItem>()
                if (QuoteFormatter.getValidPositionQuote(quoteInfo)?.position_list?.isNotEmpty() == true) {
                    positionList.addAll(QuoteFormatter.getValidPositionQuote(quoteInfo).position_list)
                }

                // The percent and row-count selector are hidden for US stocks, US options, and HK
                // stocks with quote permission 2, matching the single-row default in the viewModel
                // setter.
                val showPercent = !stock.isUSStockOpt && !stock.isUSStock && !(stock.isHKStock && SingleManager.getUserInfo().getQuotePermission(stock.market) == 2)

                viewUsGrade.visibility =
                    if (stock.isUSStock && SingleManager.getUserInfo().isAllUSQuoteAccess()) View.VISIBLE else View.GONE
                viewGrade.visibility = if (showPercent) View.VISIBLE else View.GONE

                if (quoteInfo.isUsStock()) {
                    // 仅刷新与当前美股档位一致的数据
                    if (quoteLevel == null || quoteLevel != usGrade) return@let
                }

                // The ratio bar uses only the first position item.
                val info = positionList.getOrNull(0)
                val askSize = info?.ask_size ?: 0L
                val bidSize = info?.bid_size ?: 0L
                val buyPara = viewBuyPercent.layoutParams as ConstraintLayout.LayoutParams
                val sellPara = viewSellPercent.layoutParams as ConstraintLayout.LayoutParams
                var buyPercent = 0f
                var sellPercent = 0f
                // When both sizes are zero, the bar splits evenly and the labels show the default
                // text.
                if (askSize == 0L && bidSize == 0L) {
                    buyPara.horizontalWeight = 1f
                    sellPara.horizontalWeight = 1f
                    buyPercent = 0f
                    sellPercent = 0f
                } else {
                    // Weights are the raw sizes. Example: bid 300 and ask 100 give weights 300:100
                    // and labels 75% and 25%.
                    buyPara.horizontalWeight = bidSize.toFloat()
                    sellPara.horizontalWeight = askSize.toFloat()
                    buyPercent = buyPara.horizontalWeight * 100f / (bidSize + askSize).toFloat()
                    sellPercent = sellPara.horizontalWeight * 100f / (bidSize + askSize).toFloat()
                }
                viewBuyPercent.layoutParams = buyPara
                viewSellPercent.layoutParams = sellPara
                if (buyPercent == 0f && sellPercent == 0f) {
                    binding.tvBuyPercent.setText(R.string.stock_value_default)
                    binding.tvSellPercent.setText(R.string.stock_value_default)
                } else {
                    binding.tvBuyPercent.text =
                        String.format(
                            resources.getString(R.string.stock_buy_percent),
                            buyPercent
                        )
                    binding.tvSellPercent.text =
                        String.format(
                            resources.getString(R.string.stock_sell_percent),
                            sellPercent
                        )
                }

                // toggle runs before the snapshot is cleared, so change markers compare against
                // the previous update.
                toggle(gradeLevel, quoteInfo, positionList)

                stallOrders.clear()

                // Rebuilds the snapshot with one bid and one ask entry per position item, for the
                // next toggle.
                positionList.forEach {
                    stallOrders.add(GradeData(true, it.bid_price, it.bid_size))
                    stallOrders.add(GradeData(false, it.ask_price, it.ask_size))
                }
            }

        }
    }
}
