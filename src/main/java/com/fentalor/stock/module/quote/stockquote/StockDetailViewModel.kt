/*
 * Drives a stock detail page by watching a realtime quote stream for the current stock and
 * spreading each result over many LiveData holders that the UI observes. fetchData resets the
 * state and starts loadQuoteInfo and loadNotification. The first successful request-source quote
 * then triggers a one-time set of loads, guarded by inited: quote level, tips, IPO, A/H and ADR
 * data, the related stock, the warrant profile and the margin ratio. Every quote update rebuilds
 * the bottom bar, and request-source updates also rebuild the page model; both copy the current
 * value, change the copy and publish it only if it differs. Marquee tips from several sources are
 * merged by refreshNotifications. stock and tempStock must be assigned before any loader runs.
 */
package com.fentalor.stock.module.quote.stockquote

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fentalor.stock.R
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.cache.StockTempCache
import com.fentalor.stock.module.option.fragment.OptionFragmentState
import com.fentalor.stock.module.quote.api.IPOLoader
import com.fentalor.stock.module.quote.api.bean.IpoInfo
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader
import com.fentalor.stock.module.quote.stockquote.api.bean.StockWarrant
import com.fentalor.stock.module.quote.stockquote.api.response.CurrencyRatioResponse
import com.fentalor.stock.module.quote.stockquote.api.response.DiagnoseScoreResponse
import com.fentalor.stock.module.quote.stockquote.api.response.EtfLearningResponse
import com.fentalor.stock.module.quote.stockquote.api.response.StockBondResponse
import com.fentalor.stock.module.quote.stockquote.api.response.WarrantListResponse
import com.fentalor.stock.module.quote.stockquote.model.StockPageModel
import com.fentalor.stock.module.quote.stockquote.model.BottomBarState
import com.fentalor.stock.module.quote.stockquote.model.QuoteResult
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs
import com.fentalor.stock.module.quote.view.stockdetail.GoldValueView
import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.api.response.MarginRatioResp
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.NotificationBar
import com.yx.basic.common.GlobalConfig
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.api.event.EventLoader
import com.yx.basic.model.http.api.event.request.EventCLoseRequest
import com.yx.basic.model.http.api.event.response.EventTipResponse
import com.yx.basic.model.http.api.gold.response.StockInsightBriefResponse
import com.yx.basic.model.http.api.gold.response.StockPickBriefResponse
import com.yx.basic.model.http.api.stock.news.response.StockMarqueeNewsResponse
import com.yx.basic.model.http.api.user.UserLoader
import com.yx.basic.model.http.api.user.bean.MessageStrategy
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.DateUtil
import com.yx.basic.util.SharedPrefsHolder
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger
import com.yx.quote.conduct.http.QuoteHttpLoader
import com.yx.quote.conduct.http.api.StockID
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse
import com.yx.quote.conduct.http.api.response.StockNotificationResponse
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.constant.GreyType
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData
import com.yx.quote.domainmodel.model.quote.data.secu.bean.AHStockData
import com.yx.quote.domainmodel.stream.ChipDistributionStream
import com.yx.quote.domainmodel.stream.ExtStockStream
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements OptionFragmentState by exposing private LiveData holders through the overridden
 * properties further down, so option fragments can share this page's state.
 */
class StockDetailViewModel : ViewModel(), OptionFragmentState {

    /**
     * Read only by loadNotification, to decide whether the stock-notification query runs; reading
     * it before assignment throws, as with any lateinit property.
     */
    lateinit var tempStock: StockTempCache.StockTemp
    /**
     * Kept apart from compositeDisposable so disposeChip can stop the chip stream alone; dispose()
     * does not touch it.
     */
    private var chipDisposable: Disposable? = null
    /**
     * Handle of the main quote stream; loadQuoteInfo and dispose() use it to stop the earlier
     * stream before another one starts.
     */
    private var quoteInfoDisposable: Disposable? = null
    /**
     * -1 means refreshQuoteLevel has not run yet. Its first run stores the level without posting
     * to levelData; later changes are posted.
     */
    private var quoteLevel: Int = -1
    /**
     * Set by refreshQuoteLevel (true for levels of 2 or more) and read when the quote and
     * related-stock streams are built; it is false until the first level refresh.
     */
    private var needRealtime = false
    /**
     * Polling period passed to beginWatchStream, set by refreshQuoteLevel; 0 until the first
     * refresh.
     */
    private var refreshPeriod = 0
    lateinit var stock: Stock
    /**
     * Recomputed by updateShowOtherTradeH after every quote level refresh.
     */
    private var showOtherTradeH = false
    /**
     * Set by loadRelatedMarket: true when the related quote comes from the stock's own relative
     * stock data, false when it is an option or warrant underlying. isStock returns it.
     */
    private var stockRelated = false
    private var viewPagerStateData = MutableLiveData<Int>()

    //行情
    private val quoteInfoData = MutableLiveData<QuoteInfo>()

    //灰度色新股行情
    private val greyQuoteInfo = MutableLiveData<QuoteInfo>()

    /**
     * Pairs the latest main quote with the source of the stream item that carried it; set on every
     * successful quote item.
     */
    private val quoteSource = MutableLiveData<QuoteResult<QuoteInfo>>()

    //关联行情
    private val relatedQuote = MutableLiveData<QuoteInfo?>()

    //期权标的行情
    private val optionRelatedQuoteInfo: MutableLiveData<QuoteInfo?> by lazy {
        // Lazy because it reads the lateinit stock. For a US stock option it mirrors the related
        // (underlying) quote, otherwise the stock's own quote. The source is chosen once, on first
        // access.
        MediatorLiveData<QuoteInfo?>().apply {
            // A MediatorLiveData only forwards source values while it has an active observer, so
            // this holder stays empty until something observes it.
            addSource(
                if (stock.isUSStockOpt) relatedQuoteLiveData
                else quoteInfoData
            ) { value = it }
        }
    }

    //总页面信息
    private val pageModel = MutableLiveData<StockPageModel>()

    // 底部操作栏信息
    private val bottomBar = MutableLiveData<BottomBarState>()

    //IPO信息
    private val ipoInfo = MutableLiveData<IpoInfo?>()

    //A/H信息
    private val ahData = MutableLiveData<AHStockData?>()

    //ADR/H信息
    private val adrData = MutableLiveData<ADRHStockData>()

    //诊股信息
    private val scoreData = MutableLiveData<DiagnoseScoreResponse?>()

    //牛熊证信息
    private val warrantData = MutableLiveData<StockWarrant?>()

    // 加载状态
    private val loading = MutableLiveData<Boolean>()

    //下拉刷新是否可用
    private val refreshEnabled = MutableLiveData<Boolean>()

    // 跑马灯信息
    private val notices = MutableLiveData<MutableList<NotificationBar.MarqueeItem>>()

    /**
     * Holds a stock-pick brief response for observers.
     */
    private val stockPickBrief = MutableLiveData<StockPickBriefResponse>()

    //金值计算
    private val goldValue = MutableLiveData<GoldValueView.GoldValue>()

    /**
     * notifyPageChanged reads it to decide whether the insight brief section is shown.
     */
    private val insightBrief = MutableLiveData<StockInsightBriefResponse>()

    //公告信息
    private val eventTip = MutableLiveData<EventTipResponse>()

    //新闻
    private val marqueeNews = MutableLiveData<StockMarqueeNewsResponse>()

    //权限
    private val levelData = MutableLiveData<Int>()

    /**
     * Filled from stock.supportGreyMarkets on every successful request-source quote.
     */
    private val supportGreyMarkets = MutableLiveData<Int>()

    //筹码分布
    private val chipData = MutableLiveData<ChipDistributionData.ListData>()

    //期权到期日
    private val maturityDate = MutableLiveData<Long>()

    /**
     * Exposed to option fragments through maturityPeriodTypeLiveData.
     */
    private val maturityPeriodType = MutableLiveData<Int>()

    //期权链个数
    private val optionChainLenData = MutableLiveData<Int>()
    /**
     * Exposed through the optionChainStyle override.
     */
    private val optionChainStyleData = MutableLiveData<Int>()
    /**
     * Exposed through the marginBottom override.
     */
    private val marginBottomData = MutableLiveData<Int>()

    //期权标的股票
    private val optionRelatedStockData = MutableLiveData<Stock?>()

    // 证券融资比例
    private val marginRatio = MutableLiveData<MarginRatioResp>()
    /**
     * Filled by loadCurrencyRatio, which loadExtraInfo calls.
     */
    private val currencyRatio = MutableLiveData<CurrencyRatioResponse>()

    private val etfLearning = MutableLiveData<EtfLearningResponse>()
    /**
     * When true, notifyPageChanged appends tab 1200; the flag is read only while the page model is
     * rebuilt, so a later change shows up at the next rebuild.
     */
    private val etfLearningAvailable = MutableLiveData<Boolean>()
    /**
     * Exposed through getSignalLiveData.
     */
    private val signal = MutableLiveData<Any?>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * False from fetchData until the first successful request-source quote has run the one-time
     * loads in loadQuoteInfo; those loads run again only after another fetchData.
     */
    var inited = false
    /**
     * Only whether it is null matters here: it sets bondInfoVisible on the bottom bar.
     */
    private var bondInfo: StockBondResponse.BondInfoBean? = null
    /**
     * Server messages plus the stock-notification item. loadNotification clears and refills it
     * through notificationList, and refreshNotifications appends it after the local tips.
     */
    private var notifications = mutableListOf<NotificationBar.MarqueeItem>()
    /**
     * Local tip, null when not shown; built or cleared by refreshPermissionKickTip.
     */
    private var permissionKickTip: NotificationBar.MarqueeItem? = null
    /**
     * Copied into BottomBarState.forumVisible on each bottom bar rebuild.
     */
    private var forumEnabled = false
    /**
     * Local tip built by refreshLevelTip while quoteLevel is 1.
     */
    private var levelTip: NotificationBar.MarqueeItem? = null
    /**
     * Local tip set by refreshIndexOptionTip for US index options close to expiry.
     */
    private var indexOptionTip: NotificationBar.MarqueeItem? = null
    /**
     * Only a value above 0 makes refreshPermissionKickTip check the usoption kick-out for US
     * stocks that are not indexes.
     */
    private var kickOutTime = 0L
    /**
     * Last IPO response, kept even when it failed. For IPO stocks the bottom bar enables trading
     * as soon as this is non-null.
     */
    private var ipoResponse: BaseResponse<IpoInfo>? = null

    private val ipoLoader = IPOLoader()
    private val newsLoader = NewsHttpLoader()
    private val eventLoader = EventLoader()
    /**
     * Shared quote HTTP loader from StreamManager, used here for the stock-notification query.
     */
    private val quoteHttpLoader: QuoteHttpLoader = StreamManager.getQuoteHttpLoader()

    /**
     * Starts the linked A/H and ADR/H stream when the current quote has either link. It returns
     * early when secu data is missing, when the main stock id is empty, or when neither linked
     * stock has a non-empty id.
     */
    private fun getExtQuoteInfo() {
        val quoteInfo = quoteInfoData.value
        if (quoteInfo.getAhStock() != null
            || quoteInfo.hasAdrhStock()
        ) {
            val quoteData = quoteInfo?.quote_data
            if (quoteData?.secu_data == null) {
                return
            }

            val stock = quoteInfo.stock
            val adr = quoteInfo.getAdrhStock()
            val ah = quoteInfo.getAhStock()
            // && binds tighter than ||, so this reads: no stock, or empty stock id, or (no usable
            // ADR id and no usable A/H id).
            if (stock == null || TextUtils.isEmpty(stock.id) ||
                (adr == null || TextUtils.isEmpty(adr.id)) &&
                (ah == null || TextUtils.isEmpty(ah.id))
            ) {
                return
            }

            val stockPermission =
                SingleManager.getUserInfo().getQuotePermission(stock.market)
            val adrPermission =
                if (adr != null) SingleManager.getUserInfo().getQuotePermission(
                    adr.market
                ) else 0
            // Builds one stream that covers the main stock and whichever linked stocks are
            // present.
            val stream = QuoteManager.buildExtStream(stock, adr, ah)

            // Polls at the delayed frequency only when neither permission is 1 and there is no HK
            // A/H counterpart with a ready feature strategy. Example: permissions 0 and 0 with ah
            // null give the delayed frequency; a main permission of 1 gives 0.
            val isNeed = if (stockPermission != 1 &&
                adrPermission != 1 &&
                (ah == null || !ah.isHKStock || !SingleManager.getFeatureStrategy().isReady())
            ) {
                GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq()
            } else {
                0
            }

            loadExtQuoteData(stream, isNeed)
        }

    }

    /**
     * Watches the linked stream with the given period. Only successful data-source items pass, and
     * they are handled on the main thread.
     */
    private fun loadExtQuoteData(stock: ExtStockStream, periodMs: Int) {
        StreamManager.getInstance().beginWatchStream(
            stock,
            periodMs
        )
            .filter { it.isDataSource }
            .filter { it.isSuccessed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<ExtStockStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registered in the shared composite, so dispose() (and therefore fetchData)
                    // stops this stream.
                    composeDisposable.add(d)
                }

                override fun onNext(t: ExtStockStream) {
                    super.onNext(t)
                    // Both holders are overwritten on every item, even when one side is null.
                    ahLiveData.value = t.getAHStockData()
                    adrLiveData.value = t.getADRHStockData()
                    // When the ADR leg trades in the hk market, each update is also logged as
                    // access to the linked HK quote.
                    if ("hk" == t.adr?.market) {
                        QuoteAccessLogger.log(
                            "US-detailpage-linkHK",
                            "Access1",
                            t.adr.id
                        )
                    }
                }
            })
    }

    /**
     * Builds the server notification list in two chained requests: note messages for this stock's
     * deep link, then, for HK stocks allowed by the temp-stock check, the stock notification.
     */
    private fun loadNotification() {
        val url =
            "fentaLor-goto://stock_quote?market=${stock.market}&symbol=${stock.code}"
        UserLoader().getNoteMessage(url)
            .flatMap {
                // Cleared before the response is checked, so a failed note request still drops
                // items from the previous load.
                notificationList.clear()
                if (it?.isSuccess == true) {
                    it.data?.messageList?.let { list ->
                        for (msg in list) {
                            val item = NotificationBar.MarqueeItem()
                            item.setMsgId(msg.msgId)
                            item.setTitle(msg.title)
                            item.content = msg.content
                            // Type 0 marks server messages here; local tips use 1 and 3, and the
                            // stock notification uses 2.
                            item.type = 0
                            item.strategy = msg.customContent
                            notificationList.add(item)
                        }
                    }
                }
                // 仅港股且临时股票允许时查询股票通知
                if (StockMarketUtils.isNoticeSupported(tempStock) && stock.isHKStock) {
                    quoteHttpLoader.getStockNotification(stock.code)
                } else {
                    // An empty Observable completes at once, so without a notification query
                    // onNext never runs and only doFinally fires.
                    Observable.empty()
                }
            }
            .doFinally {
                // doFinally runs on completion, error or disposal, so the marquee is republished
                // whichever way the chain ends.
                refreshNotifications()
            }
            .subscribe(object :
                NextObserver<QuoteHttpResponse<StockNotificationResponse>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    composeDisposable.add(d)
                }

                override fun onNext(response: QuoteHttpResponse<StockNotificationResponse>) {
                    super.onNext(response)
                    // Only successful responses with non-empty text become a marquee item.
                    if (response.isSuccess && response.data != null
                        && !TextUtils.isEmpty(response.data?.text)
                    ) {
                        val strategy = MessageStrategy()
                        // Strategy values 1 and 3 control how the bar reacts to close and click;
                        // refreshLevelTip uses 1 and 2.
                        strategy.clickClose = 1
                        strategy.clickResult = 3
                        val item = NotificationBar.MarqueeItem()
                        // The notice links this code to its counterpart. When the page shows
                        // originCode, the jump and the highlight point to tempCode; when it shows
                        // tempCode, they point to originCode.
                        if (TextUtils.equals(
                                stock.code,
                                response.data!!.originCode
                            )
                        ) {
                            strategy.jumpPageUrl =
                                "fentaLor-goto://stock_quote?market=${stock.market}&code=${response.data!!.tempCode}"
                            // Wraps every occurrence of the counterpart code in a coloured font
                            // tag. Example: text "A now trades as B" with stock.code A becomes "A
                            // now trades as <font color=#FA6112>B</font>".
                            item.content = response.data!!.text.replace(
                                response.data!!.tempCode,
                                "<font color=#FA6112>${response.data!!.tempCode}</font>"
                            )
                        } else if (TextUtils.equals(
                                stock.code,
                                response.data!!.tempCode
                            )
                        ) {
                            strategy.jumpPageUrl =
                                "fentaLor-goto://stock_quote?market=${stock.market}&code=${response.data!!.originCode}"
                            item.content = response.data!!.text.replace(
                                response.data!!.originCode,
                                "<font color=#FA6112>${response.data!!.originCode}</font>"
                            )
                        }
                        item.type = 2
                        item.strategy = strategy
                        notificationList.add(item)
                    }
                }
            })
    }

    /**
     * Subscribes to the realtime quote of a related stock: the stock's own relative stock when
     * present, otherwise the option underlying for US options or the warrant underlying.
     */
    private fun loadRelatedMarket() {
        val quoteInfo = quoteInfoData.value
        if (quoteInfo.isWarrant()
            || quoteInfo.hasRelativeStock()
        ) {
            val relatedStock = if (quoteInfo.hasRelativeStock()) {
                stockRelated = true
                quoteInfo?.quote_data?.stockData?.relative_stock_data?.stock
            } else {
                stockRelated = false
                if (stock.isUSStockOpt) quoteInfo?.quote_data?.optionData?.relative_stock_data?.stock
                else quoteInfo?.quote_data?.warrantData?.relative_stock_data?.stock
            }

            // Nothing is subscribed when the quote has no related stock object.
            if (relatedStock != null) {
                // The stream uses the related market's permission but this stock's needRealtime
                // and refreshPeriod; refreshQuoteLevel runs before this in the init sequence, so
                // those values are current.
                val relativeStockPermission =
                    SingleManager.getUserInfo().getQuotePermission(relatedStock.market)
                val stream = QuoteManager.buildRealtimeStream(
                    relatedStock, 1, needRealtime, relativeStockPermission
                )
                StreamManager.getInstance().beginWatchStream(stream, refreshPeriod)
                    .filter { it.isDataSource }
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { it.isSuccessed }
                    .subscribe(object : NextObserver<RealtimeStream>() {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            composeDisposable.add(d)
                        }

                        override fun onNext(t: RealtimeStream) {
                            super.onNext(t)
                            // Also feeds optionRelatedQuote for US options, through the mediator
                            // source.
                            relatedQuoteLiveData.value = t.singleInfo
                        }

                    })
            }
        }
    }

    /**
     * For warrants other than type3 50202, fetches the warrant profile and publishes the first
     * warrant. The filters drop failed responses, null data and empty lists, so onNext only sees
     * at least one warrant.
     */
    private fun loadWarrantProfile() {
        val quoteInfo = quoteInfoData.value
        if (quoteInfo.isWarrant() &&
            quoteInfo?.stock?.type3 != 50202
        ) {
            newsLoader.getWarrantProfile(stock.id)
                .filter { it.isSuccess }
                .filter { it.data != null }
                .filter { !it.data.getWarrants().isNullOrEmpty() }
                .subscribe(object :
                    NetworkErrorHandler<BaseResponse<WarrantListResponse>>() {
                    override fun onNext(t: BaseResponse<WarrantListResponse>) {
                        super.onNext(t)
                        t.data?.getWarrants()?.let { warrants ->
                            warrantLiveData.value = warrants.getOrNull(0)
                        }
                    }
                })
        }
    }

    /**
     * Recomputes the bottom bar from the current quote. With no quote the lambda returns
     * unchanged; if no state existed yet, updateBottomBar still publishes a default
     * BottomBarState, because it differs from null.
     */
    private fun notifyBottomBarChanged() {
        updateBottomBar {
            val quoteInfo = quoteInfoData.value ?: return@updateBottomBar
            it.showBottomBar = quoteInfo.stock.hasStock()
            // Quote style preference; when it has never been set it defaults to standard unless
            // GlobalConfig reports target SDK 26.
            val isStandard = SharedPrefsHolder.getInstance().getBoolean(
                "key_user_quote_type", GlobalConfig.getTargetSdk() != 26
            )
            it.strategy = if (isStandard) R.string.quote_standard_style else R.string.quote_traditional_style //换行情方案
            it.icon = if (isStandard) R.drawable.ic_quote_standard else R.drawable.ic_quote_traditional
            it.broker = StockMarketUtils.isBrokerSwitchVisible(quoteInfo.stock) //换券商
            it.score = StockMarketUtils.isScoreVisible(quoteInfo) //诊股开关
            it.moreVisible = false
            it.dealGrade =
                quoteInfo.stock.isUsIndexStock() || StockMarketUtils.isUsIndexRelated(
                    quoteInfo.stock
                )
            it.bondInfoVisible = bondInfo != null
            it.forumVisible = forumEnabled
            // Trading is enabled for stocks that canTradeStock reports as tradeable, and also for
            // any stock of type1 0.
            it.tradeEnabled = quoteInfo.stock?.canTradeStock() == true ||
                    quoteInfo.stock.type1 == 0
            it.tradeBackground = R.drawable.bg_stock_buy
            it.tradeText = R.string.trade
            it.tradeState = 0
            it.tradeClickable = true
            // Quick trade needs a tradeable stock and the trade feature for its market.
            it.quickTradeVisible = if (quoteInfo.stock?.canTradeStock() == true) {
                SingleManager.getFeatureStrategy().isTradeEnabled(quoteInfo.stock?.market)
            } else {
                false
            }
            // Everything set above is the normal-trading default; the branches below override
            // parts of it. Grey status 55 or 56 sets the grey trade label, 57 restores the normal
            // label, and other grey statuses keep the defaults.
            if (quoteInfo.isGreyFlag()) {
                //灰度市场状态
                when (quoteInfo.market_status_info?.status) {
                    55 -> {
                        it.tradeBackground = R.drawable.bg_stock_buy
                        it.tradeText = R.string.grey_mkt_trade
                        it.tradeState = 0
                    }
                    56 -> {
                        it.tradeBackground = R.drawable.bg_stock_buy
                        it.tradeText = R.string.grey_mkt_trade
                        it.tradeState = 0
                    }
                    57 -> {
                        it.tradeBackground = R.drawable.bg_stock_buy
                        it.tradeText = R.string.trade
                        it.tradeState = 0
                    }
                }

            } else if (StockMarketUtils.isIpo(quoteInfo)) {
                //新股市场状态
                it.tradeEnabled = ipoResponse != null
                // For an IPO stock the button starts disabled, with the IPO buy label and
                // tradeState -1. tradeEnabled was already set from whether any IPO response,
                // successful or not, has arrived.
                it.tradeText = R.string.op_ipo_buy
                it.tradeState = -1
                it.tradeBackground = R.color.btnColorDisable

                // Checked in order: any supported subscription channel gives an active buy button;
                // otherwise remaining time of 0 or less shows subscription ended and blocks
                // clicks; otherwise a pending status blocks clicks. When none match, the disabled
                // defaults remain.
                ipoLiveData.value?.let { ipo ->
                    if (ipo.isSupportEcm || ipo.isSupportFinance ||
                        ipo.isSupportCash
                    ) {
                        it.tradeText = R.string.op_ipo_buy
                        it.tradeState = 1
                        it.tradeBackground = R.drawable.bg_stock_buy
                    } else if (ipo.remainingTime <= 0) {
                        it.tradeText = R.string.stock_subscribe_end
                        it.tradeState = 1
                        it.tradeBackground = R.color.btnColorDisable
                        it.tradeClickable = false
                    } else if (ipo.status == 0 && ipo.ecmStatus == 0 ||
                        ipo.ecmStatus == 13
                    ) {
                        it.tradeText = R.string.pending_subscribe
                        it.tradeState = -1
                        it.tradeBackground = R.color.btnColorDisable
                        it.tradeClickable = false
                    }
                }
            } else if (!StockMarketUtils.isNormalTrading(quoteInfo)) {
                // Stocks outside normal trading (not grey, not IPO) keep the trade label and stay
                // clickable, but get the disabled background.
                it.tradeBackground = R.color.btnColorDisable
                it.tradeText = R.string.trade
                it.tradeState = 0
            }
        }
    }

    /**
     * Rebuilds the page model from the current quote. With no quote the lambda changes nothing, so
     * updatePageModel publishes only when copyCleared produced a value different from the current
     * one.
     */
    private fun notifyPageChanged() {
        updatePageModel {
            // extTips is a nested object of the new model and is changed in place.
            val model = it.extTips
            val quoteInfo = quoteInfoData.value
            quoteInfo?.let { info ->
                it.overview = StockMarketUtils.isBasicTitleVisible(info.stock)
                it.showBottomBar = StockMarketUtils.hasStock(info.stock)
                //报价区
                model.showAh =
                    if (info.stock.isUsIndexStock()) false
                    else info.getAhStock() != null

                model.showAdr = info.hasAdrhStock()
                model.showAdrH = info.hasAdrhStock() && info.stock.isUSStock
                model.ahType = if (info.stock.isHKStock) R.string.stockdetail_AH_A else R.string.stockdetail_AH_H
                it.showRelatedStock = info.hasRelativeStock()
                model.showPost =
                    if (info.stock.isUsIndexStock()) false
                    else info.isSimpleHours

                // Margin support needs both the flag and a positive margin ratio; a ratio of 0.0
                // hides it.
                it.isSupportMargin = info.stock.isSupportMargin && info.stock.marginRatio > 0.0 //融资融券
                it.shortSellVisible = StockMarketUtils.isShortSellVisible(info)
                it.dealGrade = StockMarketUtils.hasQuotePermission(info)
                it.deeper = StockMarketUtils.isArcaBookAllowed(info.stock)
                it.broker = StockMarketUtils.isBrokerSwitchVisible(info.stock)
                // These flags come from other LiveData values, so they only change when the page
                // model is rebuilt; loadIpoInfo calls notifyPageChanged again once IPO data
                // arrives.
                it.showGoldValue = getGoldValueLiveData().value != null
                it.showInsightBrief = StockMarketUtils.hasInsightBrief(getInsightBriefLiveData().value)
                it.showEventTip = eventTipLiveData.value?.noteList?.isNotEmpty() ?: false
                it.showNewsMarquee = stockMarqueeNewsLiveData.value.isNewsMarqueeVisible()

                // The grey bar needs a grey-flag quote plus all three HK IPO features.
                it.greyBar =
                    info.isGreyFlag() && SingleManager.getFeatureStrategy()
                        .containsAll(
                            Feature.IPO_HK_CASH,
                            Feature.IPO_HK_MARGIN,
                            Feature.IPO_HK_ECM
                        )
                // ipoBar is assigned only for IPO quotes that are not grey; otherwise it keeps
                // whatever copyCleared left.
                if (StockMarketUtils.isIpo(info) && !info.isGreyFlag()) {
                    it.ipoBar =
                        ipoLiveData.value != null && SingleManager.getFeatureStrategy().containsAll(
                            Feature.IPO_HK_CASH,
                            Feature.IPO_HK_MARGIN,
                            Feature.IPO_HK_ECM
                        )
                }

                it.financeVisible = info.isFinanceEnabled()
                it.cashFlow = StockMarketUtils.isCapitalFlowVisible(info)
                it.dividendVisible = StockMarketUtils.isDividendVisible(info)
                it.shareholderVisible = StockMarketUtils.isShareholderVisible(info)
                it.companyProfileVisible = info.isProfileEnabled()
                it.companyEventVisible = StockMarketUtils.isCompanyEventVisible(info)

                // 页签编号列表
                val titleTabs = ArrayList<Int>()
                // The tab list starts with exactly one quote tab: 801 for index stocks, 802 for
                // type1 9, 800 otherwise. Optional tabs follow in a fixed order, so tab positions
                // depend on which flags hold. Example: a US common stock with the option chain,
                // news, announcements, finance and profile enabled, and no other flag, gives [800,
                // 900, 100, 200, 300, 400].
                if (stock.isIndexStock) {
                    titleTabs.add(801)
                } else if (stock.type1 == 9) {
                    titleTabs.add(802)
                } else {
                    titleTabs.add(800)
                }
                if (info.hasHkWarrantMarket()) {
                    titleTabs.add(504)
                }
                if (optionChainAvailable()) {
                    titleTabs.add(900) //期权链
                }
                // Clearing is not a list tab; it only sets a hidden flag on the model.
                val noClearingTab = (StockMarketUtils.isClearingHidden(info)
                        || StockMarketUtils.isClearingSkipped(info))

                it.clearingTabHidden = noClearingTab

                if (info.isNewsEnabled()) {
                    titleTabs.add(100)
                }
                if (info.isAnnounceEnabled()) {
                    titleTabs.add(200)
                }
                if (info.isFinanceEnabled()) {
                    titleTabs.add(300)
                }
                if (info.isProfileEnabled()) {
                    // The full profile tab 400 wins over the CN profile tab 401; at most one of
                    // the two is added.
                    titleTabs.add(400)
                } else if (info.isCnProfileEnabled()) {
                    titleTabs.add(401)
                }
                // Warrant tabs 500 and 501 exclude each other, and the non-inline check runs
                // first.
                if (info.isNonInlineWarrant()) {
                    titleTabs.add(500)
                } else if (info.isInlineWarrant()) {
                    titleTabs.add(501)
                }
                if (StockMarketUtils.isShortSalesTabVisible(info)) {
                    titleTabs.add(503)
                }
                if (stock.isUsIndexStock()
                    || StockMarketUtils.isUsIndexRelated(stock)
                ) {
                    titleTabs.add(1100)
                }
                if (etfLearningAvailable.value == true) {
                    titleTabs.add(1200)
                }
                it.tabs = titleTabs
                // The first tab is added in every case, so showTab is true whenever a quote
                // exists.
                it.showTab = titleTabs.isNotEmpty()
            }
        }
    }

    /**
     * True when the stock is one of the six listed index codes, a US stock option, or a US common,
     * fund or OTC fund stock, and in every case the option feature flag must also be on.
     */
    private fun optionChainAvailable(): Boolean {
        val stock = stock
        return (stock.code == ".NDX"
                || stock.code == ".SPX"
                || stock.code == ".VIX"
                || stock.code == ".DJX"
                || stock.code == ".OEX"
                || stock.code == ".XSP"
                || stock.isUSStockOpt
                || stock.isUSStock && (stock.isStandStock || stock.isFundStock || stock.isOtcFundStock)) &&
                SingleManager.getFeatureStrategy().hasFeature(Feature.OPTION_STOCK_OP)
    }

    /**
     * Builds the level tip when quoteLevel is 1 and clears it for any other level, then
     * republishes the marquee. When the activity switch is off it returns before touching
     * levelTip, so an earlier tip stays.
     */
    private fun refreshLevelTip() {
        if (!StockDetailActivity.isLevelTipEnabled()) return

        if (quoteLevel == 1) {
            val strategy = MessageStrategy()
            strategy.clickClose = 1
            strategy.clickResult = 2
            strategy.resultSupplement = ResUtils.getAppString(R.string.stock_bmp_tips)
            val item = NotificationBar.MarqueeItem()
            item.content = ResUtils.getAppString(R.string.stock_bmp_tips)
            item.type = 1
            item.strategy = strategy
            levelTip = item
        } else {
            levelTip = null
        }
        refreshNotifications()
    }


    /**
     * Builds a new list on each call, in this order: level tip, permission kick tip, index option
     * tip, then server notifications. Because a new list object is assigned each time, observers
     * get a change even when the items are the same.
     */
    private fun refreshNotifications() {
        val noticeList = mutableListOf<NotificationBar.MarqueeItem>()
        levelTip?.let {
            noticeList.add(it)
        }
        permissionKickTip?.let {
            noticeList.add(it)
        }
        indexOptionTip?.let {
            noticeList.add(it)
        }
        noticeList.addAll(notifications)
        notices.value = noticeList
    }

    /**
     * Copy, transform, compare: the transform works on a copy, so the published state is not
     * changed in place, and the LiveData is set only when equals reports a difference. This keeps
     * throttled quote ticks from re-posting identical bars.
     */
    private fun updateBottomBar(transform: (state: BottomBarState) -> Unit) {
        var newState = bottomBar.value?.copy()
        if (newState == null) {
            newState = BottomBarState()
        }
        transform(newState)
        if (newState != bottomBar.value) {
            bottomBar.value = newState
        }
    }

    /**
     * Same pattern as updateBottomBar, but it starts from copyCleared of the current model and
     * falls back to a fresh StockPageModel when there is none.
     */
    private fun updatePageModel(transform: (pageModel: StockPageModel) -> Unit) {
        var newModel = pageModel.value?.copyCleared()
        if (newModel == null) {
            newModel = StockPageModel()
        }
        transform(newModel)
        if (newModel != pageModel.value) {
            pageModel.value = newModel
        }
    }

    /**
     * For grey-flag or IPO quotes, and only when all three HK IPO features are present, requests
     * IPO info by market and code.
     */
    private fun loadIpoInfo() {
        val ipoInfoSingle = quoteInfoData.value
        if (ipoInfoSingle.isGreyFlag() ||
            StockMarketUtils.isIpo(ipoInfoSingle)
        ) {

            if (!SingleManager.getFeatureStrategy().containsAll(
                    Feature.IPO_HK_MARGIN,
                    Feature.IPO_HK_CASH,
                    Feature.IPO_HK_ECM
                )
            ) return
            ipoLoader.getIPOInfo(
                mapOf(
                    "exchangeType" to stock.market.uppercase(Locale.ROOT),
                    "stockCode" to stock.code
                )
            )
                .subscribe(object : NetworkErrorHandler<BaseResponse<IpoInfo>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        composeDisposable.add(d)
                    }

                    override fun onNext(t: BaseResponse<IpoInfo>) {
                        super.onNext(t)
                        t.data?.let {
                            // grey_flag 1 selects the later window, 16:15:00 to 18:30:00; any
                            // other value gives 14:15:00 to 16:30:00. Both are written into the
                            // response object itself.
                            val greyFlag = stock.grey_flag == 1
                            it.greyTimeBegin = if (greyFlag) "16:15:00" else "14:15:00"
                            it.greyTimeEnd = if (greyFlag) "18:30:00" else "16:30:00"
                        }
                        // Stored before the success check, so even a failed response enables the
                        // IPO trade button; ipoLiveData is set only on success with data.
                        ipoResponse = t
                        if (t.isSuccess && t.data != null) {
                            ipoLiveData.value = t.data
                        }
                        // Both views are rebuilt after the response because ipoBar and the IPO
                        // trade state read ipoLiveData and ipoResponse.
                        notifyPageChanged()
                        notifyBottomBarChanged()
                    }
                })
        }
    }

    fun closeEventTip(cLoseRequest: EventCLoseRequest) {
        // The close result is not observed.
        eventLoader.closeEventTip(cLoseRequest).subscribe()
    }

    /**
     * clear() disposes the subscriptions but keeps the composite usable, so fetchData can register
     * new ones afterwards. The chip stream is left to disposeChip.
     */
    fun dispose() {
        compositeDisposable.clear()
        if (quoteInfoDisposable != null && !quoteInfoDisposable!!.isDisposed) quoteInfoDisposable!!.dispose()
    }

    fun disposeChip() {
        if (chipDisposable != null && !chipDisposable!!.isDisposed) chipDisposable!!.dispose()
    }

    fun getSupportGreyMarketsLiveData(): MutableLiveData<Int> {
        return supportGreyMarkets
    }

    //加载数据
    fun fetchData() {
        // Full reload. Resetting inited lets the next successful request-source quote run the
        // one-time loads again, and dispose() stops the old streams first. loading stays true
        // until the quote stream delivers an item or fails.
        inited = false
        dispose()
        loading.value = true
        loadQuoteInfo()
        loadNotification()
    }

    val adrLiveData: MutableLiveData<ADRHStockData>
        get() = adrData

    val ahLiveData: MutableLiveData<AHStockData?>
        get() = ahData

    val bottomBarLiveData: MutableLiveData<BottomBarState>
        get() = bottomBar

    val chipLiveData: MutableLiveData<ChipDistributionData.ListData>
        get() = chipData

    /**
     * Inner observers register their subscriptions here so dispose() can stop them together.
     */
    val composeDisposable: CompositeDisposable
        get() = compositeDisposable

    val eventTipLiveData: MutableLiveData<EventTipResponse>
        get() = eventTip

    val ipoLiveData: MutableLiveData<IpoInfo?>
        get() = ipoInfo

    /**
     * Current quote level; -1 until refreshQuoteLevel first runs.
     */
    val level: Int
        get() = quoteLevel

    val levelLiveData: MutableLiveData<Int>
        get() = levelData

    val loadingLiveData: MutableLiveData<Boolean>
        get() = loading

    override val marginBottom: MutableLiveData<Int>
        get() = marginBottomData

    override val maturityDateLiveData: MutableLiveData<Long>
        get() = maturityDate

    override val maturityPeriodTypeLiveData: MutableLiveData<Int>
        get() = maturityPeriodType

    val noticeLiveData: MutableLiveData<MutableList<NotificationBar.MarqueeItem>>
        get() = notices

    /**
     * Exposes the same mutable list that refreshNotifications reads, so changes through it show up
     * at the next refresh.
     */
    val notificationList: MutableList<NotificationBar.MarqueeItem>
        get() = notifications

    override val optionChainLen: MutableLiveData<Int>
        get() = optionChainLenData

    override val optionChainStyle: MutableLiveData<Int>
        get() = optionChainStyleData

    override val optionRelatedQuote: MutableLiveData<QuoteInfo?>
        get() = optionRelatedQuoteInfo

    override val optionRelatedStock: MutableLiveData<Stock?>
        get() = optionRelatedStockData

    val pageModelLiveData: MutableLiveData<StockPageModel>
        get() = pageModel

    val quoteSourceLiveData: MutableLiveData<QuoteResult<QuoteInfo>>
        get() = quoteSource

    val refreshEnabledLiveData: MutableLiveData<Boolean>
        get() = refreshEnabled

    val relatedQuoteLiveData: MutableLiveData<QuoteInfo?>
        get() = relatedQuote

    val scoreLiveData: MutableLiveData<DiagnoseScoreResponse?>
        get() = scoreData

    val stockMarqueeNewsLiveData: MutableLiveData<StockMarqueeNewsResponse>
        get() = marqueeNews

    val viewPagerState: MutableLiveData<Int>
        get() = viewPagerStateData

    val warrantLiveData: MutableLiveData<StockWarrant?>
        get() = warrantData

    /**
     * Reports whether the related quote comes from the stock's own relative stock rather than an
     * option or warrant underlying.
     */
    fun isStock(): Boolean {
        return stockRelated
    }


    /**
     * Only for HK and US stocks with the margin account feature; publishes the ratio for a
     * successful response with data.
     */
    fun loadMarginRatio() {
        if (!stock.isHKStock && !stock.isUSStock) return
        if (!SingleManager.getFeatureStrategy().hasFeature(Feature.ACCOUNT_MARGIN)) return

        TradeLoader.get().queryStockMarginRatio(listOf(stock.code), stock.market)
            .filter { it.isSuccess && it.data != null }
            .subscribe(object : NetworkErrorHandler<BaseResponse<MarginRatioResp>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    composeDisposable.add(d)
                }

                override fun onNext(t: BaseResponse<MarginRatioResp>) {
                    super.onNext(t)
                    getMarginRatioLiveData().value = t.data
                }

            })
    }

    /**
     * The quote tab's extras that no quote stream carries: the currency ratio its pankou shows.
     */
    fun loadExtraInfo() {
        loadCurrencyRatio()
    }

    /**
     * Publishes the data of any successful response, even when that data is null.
     */
    fun loadCurrencyRatio() {
        newsLoader.getCurrencyRatio().subscribe(object :
            NextObserver<BaseResponse<CurrencyRatioResponse>>() {
            override fun onNext(t: BaseResponse<CurrencyRatioResponse>) {
                super.onNext(t)
                if (t?.isSuccess == true)
                    getCurrencyRatioLiveData().value = t.data
            }
        })
    }

    /**
     * Returns early for a market permission of 0. Otherwise it requests chip distribution up to
     * the current time, with the adjusted type from the K-line settings.
     */
    fun loadChip() {
        val stockPermission =
            SingleManager.getUserInfo().getQuotePermission(stock.market)
        if (stockPermission == 0) {
            return
        }

        val endTime = DateUtil.toCompactTimestamp(System.currentTimeMillis())
        val stream = QuoteManager.buildChipDistributionStream(
            stock.id,
            endTime,
            1,
            KlineSettingsPrefs.getAdjustedType()
        )

        StreamManager.getInstance().beginWatchStream(stream)
            .filter { it.isDataSource }
            .filter { it.isSuccessed }
            .filter { !it.data?.list.isNullOrEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<ChipDistributionStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The handle goes to chipDisposable rather than the composite, so disposeChip
                    // and onCleared stop it and dispose() does not.
                    setChipDisposable(d)
                }

                override fun onNext(t: ChipDistributionStream) {
                    super.onNext(t)
                    // Index 0 exists because the filter above drops null or empty lists.
                    val listData = t.data.list[0]
                    chipLiveData.value = listData
                }
            })
    }

    //行情监听
    fun loadQuoteInfo() {

        // Stops any previous quote stream, so repeated calls do not keep several quote
        // subscriptions alive.
        if (quoteInfoDisposable != null && !quoteInfoDisposable!!.isDisposed) {
            quoteInfoDisposable!!.dispose()
        }
        // Local copies let this stream be forced to non-realtime with no polling, without changing
        // the stored settings.
        var isNeedRt = needRealtime
        var period = refreshPeriod
        // && binds tighter than ||, so this reads: (level is not 2 and the stock is a US index) or
        // (an HK stock with a ready feature strategy). Example: an HK stock with a ready strategy
        // uses period 0 at any level.
        if (quoteLevel != 2
            && stock.isUsIndexStock()
            || stock.isHKStock && SingleManager.getFeatureStrategy().isReady()
        ) {
            isNeedRt = false
            period = 0
        }

        // publish shares one upstream subscription between two branches. Request-source items pass
        // straight through, while pushed items are reduced to the last one in each 16 ms window,
        // so a burst of pushes gives one UI update.
        StreamManager.getInstance()
            .beginWatchStream(
                QuoteManager.buildRealtimeStream(
                    listOf(StockID(stock)),
                    0,
                    isNeedRt,
                    "rt",
                    quoteLevel
                ), period
            )
            .filter { it.isDataSource }
            .publish { shared ->
                Observable.merge(
                    shared.filter { it.isRequestSource },
                    shared.filter { !it.isRequestSource }.throttleLast(16L, TimeUnit.MILLISECONDS)
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetworkErrorHandler<RealtimeStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Stored so the next loadQuoteInfo or dispose() can stop this stream.
                    setQuoteInfoDisposable(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Clears the loading flag on failure so the refresh indicator does not stay
                    // on.
                    loadingLiveData.value = false
                }

                override fun onNext(stream: RealtimeStream) {
                    super.onNext(stream)
                    loadingLiveData.value = false
                    // Before init, a failed request response still refreshes the level and
                    // permission tips so the page can show why no quote came. Failed items never
                    // reach the publishing code below.
                    if (!stream.isSuccessed) {
                        if (!inited) {
                            if (stream.isRequestSource) {
                                refreshLevelTip()
                                refreshPermissionKickTip()
                            }
                        }
                        return
                    }
                    if (stream.isRequestSource) {
                        // A single request carries one quote and replaces stock with it. Otherwise
                        // getSingleInfo(1) gives the main quote and getSingleInfo(2), when
                        // present, the grey quote.
                        if (stream.isSingleRequest) {
                            stock = stream.singleInfo.stock
                            quoteInfoData.value = stream.singleInfo
                        } else {
                            quoteInfoData.value = stream.getSingleInfo(1)
                            val singleInfo = stream.getSingleInfo(2)
                            if (singleInfo != null) {
                                greyQuoteInfo.value = singleInfo
                            }
                        }
                        // stock is taken from the published quote so later loaders use the stock
                        // as the server returned it; the !! expects the request to have delivered
                        // a main quote.
                        stock = quoteInfoData.value!!.stock
                        getSupportGreyMarketsLiveData().value = stock.supportGreyMarkets
                        // Set only while empty: to the underlying for a US option, otherwise to
                        // the stock itself.
                        if (optionRelatedStockData.value == null) {
                            optionRelatedStockData.value = if (stock.isUSStockOpt) {
                                quoteInfoData.value?.quote_data?.optionData?.relative_stock_data?.stock
                            } else {
                                stock
                            }
                        }

                        if (stock.isHKStock) {
                            QuoteAccessLogger.log(
                                stock.pageId,
                                stock.accessFlag,
                                stock.id
                            )
                        }
                    } else {
                        // A pushed item goes to the grey holder when the stock supports all-grey
                        // and the item is for grey market 2; otherwise it replaces the main quote.
                        if (stock.isSupportAllGrey && stream.singleSecuID.greyMarket == 2) {
                            greyQuoteInfo.value = stream.singleInfo
                        } else {
                            quoteInfoData.value = stream.singleInfo
                        }
                    }
                    // Published after the holders above are updated, so observers of the source
                    // pair see the latest main quote.
                    quoteInfoData.value?.let { quoteSourceLiveData.value = QuoteResult(it, stream.source) }
                    notifyBottomBarChanged()
                    // Throttled pushes rebuild only the bottom bar; the page model is rebuilt for
                    // request responses.
                    if (stream.isRequestSource) {
                        notifyPageChanged()
                    }

                    // One-time loads after the first successful request response.
                    // refreshQuoteLevel runs first because refreshLevelTip reads quoteLevel and
                    // loadRelatedMarket reads needRealtime and refreshPeriod. The running quote
                    // stream keeps its settings until loadQuoteInfo is called again.
                    if (!inited && stream.isRequestSource) {
                        refreshQuoteLevel()
                        refreshLevelTip()
                        refreshIndexOptionTip(stock)
                        refreshPermissionKickTip()
                        loadIpoInfo()
                        getExtQuoteInfo()
                        loadRelatedMarket()
                        loadWarrantProfile()
                        loadMarginRatio()
                        inited = true
                    }
                }
            })
    }

    fun getSignalLiveData(): MutableLiveData<Any?> {
        return signal
    }

    /**
     * Gives the grey holder only for grey 2 on an all-grey stock; the default 1 and null both give
     * the main holder.
     */
    fun getQuoteLiveData(@GreyType grey: Int? = 1): MutableLiveData<QuoteInfo> {
        return if (stock.isSupportAllGrey && grey != null && grey == 2) greyQuoteInfo
        else quoteInfoData
    }

    fun getMarginRatioLiveData(): MutableLiveData<MarginRatioResp> {
        return marginRatio
    }

    fun setChipDisposable(disposable: Disposable?) {
        this.chipDisposable = disposable
    }

    /**
     * Stops the composite subscriptions, the quote stream and the chip stream when the ViewModel
     * is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        dispose()
        disposeChip()
    }

    fun getInsightBriefLiveData(): MutableLiveData<StockInsightBriefResponse> {
        return insightBrief
    }

    fun getCurrencyRatioLiveData(): MutableLiveData<CurrencyRatioResponse> {
        return currencyRatio
    }

    /**
     * For a US option on an index underlying, with remainingTime up to 7 and an ahead-closed time
     * of exactly 24 hours or 15 minutes in seconds, builds a one-line tip. The 15-minute case uses
     * the _w string. When the conditions fail, indexOptionTip keeps its earlier value.
     */
    fun refreshIndexOptionTip(stock: Stock) {
        if (stock.isUSStockOpt) {
            val optionQuote = quoteInfoData.value
            val optionStock = optionQuote?.quote_data?.optionData?.relative_stock_data?.stock
            val isIndex = optionStock?.isIndexStock ?: false
            if (isIndex && stock.optionInfo.remainingTime <= 7 &&
                (stock.optionInfo.aheadClosedTimeSec == 24 * 60 * 60L || stock.optionInfo.aheadClosedTimeSec == 15 * 60L)
            ) {
                val item = NotificationBar.MarqueeItem()
                val array = stock.name.split(" ")
                // Takes the text before the first space of the name; for example "ABC DEF" gives
                // "ABC".
                val n = if (array.isNotEmpty()) array[0] else stock.code
                val content = String.format(
                    ResUtils.getAppString(if (stock.optionInfo.aheadClosedTimeSec == 15 * 60L) R.string.us_index_option_tip_w else R.string.us_index_option_tip),
                    n
                )
                item.content = content
                item.type = 0
                val strategy = MessageStrategy()
                strategy.clickClose = 0
                strategy.clickResult = 2
                strategy.maxLine = 1
                strategy.resultSupplement = content
                item.strategy = strategy
                indexOptionTip = item
                refreshNotifications()
            }
        }
    }

    /**
     * castHk checks the kick-out for the stock's market. castUsIndex checks the US index kick-out
     * for US index stocks, or, for other US stocks with kickOutTime above 0, the usoption kick-out
     * together with a market permission below 5.
     */
    fun refreshPermissionKickTip() {
        val oldItem = permissionKickTip
        val castHk = SingleManager.getUserInfo().isPermissionKickOut(stock.market)
        val castUsIndex = when {
            stock.isUsIndexStock() ->
                SingleManager.getUserInfo().isUsIndexPermissionKickOut()
            stock.isUSStock && kickOutTime > 0 -> SingleManager.getUserInfo()
                .isPermissionKickOut("usoption") &&
                    SingleManager.getUserInfo().getQuotePermission(stock.market) < 5
            else -> false
        }
        // Tests bit value 2 of extendStatus: 6 (binary 110) passes, 5 (binary 101) does not.
        val usStatementSigned =
            (SingleManager.getUserInfo().extendStatus and 2) == 2
        // The tip is built only for non-grey stocks when either kick-out applies, and is cleared
        // again for IPO quotes or when the statement bit is unset.
        if ((castHk || castUsIndex) && !stock.isGrey_flag) {
            if (quoteInfoData.value?.let { StockMarketUtils.isIpo(it) } == true || !usStatementSigned) {
                permissionKickTip = null
            } else {
                val item = NotificationBar.MarqueeItem()
                item.content = ResUtils.getAppString(R.string.permission_out_tip)
                item.type = 3
                val strategy = MessageStrategy()
                strategy.clickClose = 0
                strategy.clickResult = 0
                strategy.maxLine = 2
                item.strategy = strategy
                permissionKickTip = item
            }
        } else {
            permissionKickTip = null
        }
        // The marquee is republished only when the tip differs from the one before this call.
        if (oldItem != permissionKickTip) {
            refreshNotifications()
        }
    }

    /**
     * Level: 0 for low ADRs, 3 for grey-flag stocks, the US index permission for US index stocks,
     * otherwise the market permission.
     */
    fun refreshQuoteLevel() {
        val newLevel = if (stock.isLowAdr) {
            0
        } else if (stock.isGrey_flag) {
            3
        } else if (stock.isUsIndexStock()) {
            SingleManager.getUserInfo().getUSIndexQuotePermission()
        } else {
            SingleManager.getUserInfo().getQuotePermission(stock.market)
        }
        // Levels 2 and up request realtime. Levels 6, 2 and 3 poll at the resend frequency, 0 at
        // the delayed frequency, and any other level uses period 0. Example: level 4 gives
        // realtime with period 0; level 1 gives no realtime and period 0.
        needRealtime = newLevel >= 2
        refreshPeriod = when (newLevel) {
            6,
            2,
            3 -> GlobalSettingManager.getInstance().getQuotesResendFreq()
            0 -> GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq()
            else -> 0
        }
        // The first run stores the level without posting it; later runs post to levelData only
        // when the level changes.
        if (quoteLevel == -1) {
            //只有第一次的时候是-1
            quoteLevel = newLevel
        } else if (quoteLevel != newLevel) {
            quoteLevel = newLevel
            levelData.value = newLevel
        }
        updateShowOtherTradeH()
    }

    fun setQuoteInfoDisposable(disposable: Disposable?) {
        this.quoteInfoDisposable = disposable
    }

    fun getGoldValueLiveData(): MutableLiveData<GoldValueView.GoldValue> {
        return goldValue
    }

    /**
     * Uses the default grey argument 1, so this always returns the main quote holder.
     */
    fun getQuoteInfoLiveData() = getQuoteLiveData()

    /**
     * True for US stocks of type1 1, or of type1 2 with type2 201, but not for low ADRs.
     */
    private fun updateShowOtherTradeH() {
        showOtherTradeH = stock.isUSStock && (stock.type1 == 1 ||
                stock.type1 == 2 && stock.type2 == 201) &&
                !stock.isLowAdr
    }

}
