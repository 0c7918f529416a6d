/*
 * Backs a stock's trade-detail screen. It derives a quote permission and polling interval for the
 * chosen stock, and opens StreamManager watch streams for ticks, deal statistics, per-exchange
 * statistics and realtime quotes. Each result is republished through LiveData, paired with an
 * integer state code. initStock must run first, because every loader reads the lateinit stock and
 * the values derived from it. Tick batches merge into a pending list that is sorted, de-duplicated
 * and published only while loadMode is 0. Each stream's Disposable is kept so a reload cancels the
 * previous watch, and onCleared cancels all four.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fentalor.stock.module.quote.stockquote.isUsStockQuotable
import com.fentalor.stock.module.quote.stockquote.model.DealDisableSort
import com.fentalor.stock.module.quote.stockquote.model.DealStaticsParams
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger
import com.yx.quote.conduct.http.api.StockID
import com.yx.quote.conduct.http.api.request.TickProRequest
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse
import com.yx.quote.conduct.http.api.response.StaticDaysResponse
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.constant.GreyType
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.DealStaticsData
import com.yx.quote.domainmodel.model.quote.data.DealStaticsExchangeData
import com.yx.quote.domainmodel.model.quote.data.TickData
import com.yx.quote.domainmodel.stream.DealStaticsExchangeStream
import com.yx.quote.domainmodel.stream.DealStaticsStream
import com.yx.quote.domainmodel.stream.RealtimeStream
import com.yx.quote.domainmodel.stream.TickProStream
import com.yx.quote.domainmodel.stream.TickStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class TickDealViewModel : ViewModel() {
    /**
     * Set on every successful realtime emission, whether it came from a request or a push.
     */
    val quoteInfoLiveData = MutableLiveData<QuoteInfo>()

    /**
     * Flips to true the first time a request-source realtime response carries quote_data, and is
     * never set back to false here.
     */
    private val hasQuote = MutableLiveData<Boolean>()

    // 成交统计
    private val dealStatics = MutableLiveData<DealStaticsData>()

    // 日期
    private val staticDays = MutableLiveData<List<Long>>()

    // 成交明细
    private val tickList = MutableLiveData<List<TickData>>()

    // 成交明细状态
    private val tickState = MutableLiveData<Int>()

    // 成交统计状态
    private val dealStaticsState = MutableLiveData<Int>()

    private val realtimeState = MutableLiveData<DealDisableSort>()

    // 交易所统计
    private val exchangeStatics = MutableLiveData<DealStaticsExchangeData>()

    // 交易所统计状态
    private val exchangeState = MutableLiveData<Int>()

    /**
     * 0 for low-ADR stocks, 3 for grey-market stocks, otherwise the user's permission for the
     * stock's market; it is passed to every tick and realtime stream builder and selects
     * watchInterval.
     */
    private var quotePermission = 0
    /**
     * True only when quotePermission is at least 2 and the stock is not an HK stock while the
     * feature strategy is ready; it is handed to the realtime stream builder.
     */
    private var realtimeEnabled = false
    /**
     * Copied from each successful tick or tick-pro batch and exposed as isWebSocket.
     */
    private var pushSource = false
    /**
     * Each of these is assigned in onSubscribe, so it always refers to the newest subscription of
     * its kind; the dispose helpers check isDisposed before disposing.
     */
    var tickDisposable: Disposable? = null
    var dealStaticsDisposable: Disposable? = null
    var quoteInfoDisposable: Disposable? = null
    var exchangeDisposable: Disposable? = null
    /**
     * Ticks waiting to be published; null means everything received has been published, and the
     * next batch then restarts from a copy of lastPublishedTicks.
     */
    private var pendingTicks: MutableList<TickData>? = mutableListOf()
    private var lastPublishedTicks: List<TickData>? = null
    /**
     * Interval passed to beginWatchStream for the realtime stream; for example, permission 0 uses
     * the delayed-quote frequency, 2, 3 or 5 use the resend frequency, and 1 or 4 get 0.
     */
    private var watchInterval = 0

    /**
     * Together with lastTime, these are copied from the last tick of each non-empty published
     * list, and loadTickData passes them to buildTickStream so the next request continues after
     * that tick.
     */
    private var lastSeqId = 0L
    private var lastTime = 0L
    lateinit var stock: Stock

    /**
     * Falls back to 1 when initStock receives null; it is paired with the stock in StockID for
     * grey-market requests.
     */
    private var greyType = 1
    var requestMode = 1
    var nowPrice = 0.0
    var prevClose: Double = 0.0

    /**
     * Read by both loadDealStatics and loadExchangeStatics, so its fields must be set before
     * either is called to change the requested range or page.
     */
    val dealStaticsParams = DealStaticsParams()
    var sourceType = 0
    /**
     * Paging cursor for tick-pro requests; handleTickProStream overwrites it from each successful
     * request-source response, so the next loadTickData continues from that point.
     */
    val pageContext =
        TickProRequest.PageContextBean(0L, 0L, 0)

    // 为 0 时才发布待处理的成交明细
    var loadMode = 0
        set(value) {
            // Setting 0 immediately flushes any batch held back while the mode was non-zero; any
            // other value lets incoming ticks keep accumulating in pendingTicks.
            field = value
            publishTickData()
        }


    /**
     * Sorts ascending by time and breaks ties by seqId; for example, (time 100, seq 7) sorts after
     * (100, 5) because 7 - 5 = 2 is positive.
     */
    private val tickComparator = object : Comparator<TickData> {
        override fun compare(o1: TickData, o2: TickData) = if (o1.time == o2.time) {
            (o1.seqId - o2.seqId).toInt()
        } else {
            (o1.time - o2.time).toInt()
        }

    }

    /**
     * Does nothing unless loadMode is 0 and a pending batch exists. It posts the batch and
     * remembers it, then posts state 3 if the batch is empty, or else stores the last tick as the
     * request cursor and posts 1. Clearing pendingTicks afterwards makes a repeat call a no-op.
     */
    private fun publishTickData() {
        if (loadMode == 0) {
            pendingTicks?.let {
                tickList.postValue(it)
                lastPublishedTicks = it
                if (it.isEmpty()) {
                    tickState.postValue(3)
                } else {
                    lastSeqId = it.last().seqId
                    lastTime = it.last().time
                    tickState.postValue(1)
                }
                pendingTicks = null
            }
        }
    }

    /**
     * Resets the tick list with setValue, so this must run on the main thread; dropping
     * lastPublishedTicks makes the next merge start from that empty list rather than the previous
     * stock's ticks.
     */
    fun initStock(stock: Stock, @GreyType greyType: Int? = null) {
        this.stock = stock
        this.greyType = greyType ?: 1
        this.tickList.value = ArrayList()
        this.lastPublishedTicks = null
        this.quotePermission = when {
            stock.isLowAdr -> 0

            stock.isGrey_flag -> {
                3
            }
            else -> {
                SingleManager.getUserInfo().getQuotePermission(stock.getMarket())
            }
        }
        realtimeEnabled =
            quotePermission >= 2 && !(stock.isHKStock && SingleManager.getFeatureStrategy()
                .isReady())
        watchInterval = when (quotePermission) {
            0 -> GlobalSettingManager.getInstance().delayQuoteRealtimeFreq
            5, 2, 3 -> GlobalSettingManager.getInstance().quotesResendFreq
            else -> 0
        }
        if (stock.isHKStock && SingleManager.getFeatureStrategy().isReady()) {
            watchInterval = 0
        }

    }

    /**
     * 更新成交明细
     */
    fun loadTickData() {
        // Cancels the running tick watch first so only one tick subscription feeds pendingTicks.
        disposeTickDisposable()
        // Grey-market stocks use StockID with greyType, quotable US stocks use the paged tick-pro
        // request built from pageContext, and all others use the plain tick stream; every branch
        // asks for 50 ticks.
        if (stock.isGrey_flag) {
            val stream = QuoteManager.buildTickStream(StockID(stock, greyType), lastSeqId, lastTime, 50, quotePermission)
            // For HK stocks under a ready feature strategy, the stream is built with subscribing
            // turned off.
            if (stock.isHKStock && SingleManager.getFeatureStrategy().isReady()) {
                stream.setSubscribeEnable(false)
            }
            subscribeTickStream(stream)
        } else if (stock.isUsStockQuotable) {
            val stream = QuoteManager.buildTickProStream(stock, pageContext, requestMode, 50, quotePermission)
            subscribeTickProStream(stream)
        } else {
            val stream = QuoteManager.buildTickStream(stock, lastSeqId, lastTime, 50, quotePermission)
            if (stock.isHKStock && SingleManager.getFeatureStrategy().isReady()) {
                stream.setSubscribeEnable(false)
            }
            subscribeTickStream(stream)
        }
    }

    /**
     * 更新成交统计
     */
    fun loadDealStatics() {
        disposeDealStatics()
        val stream : DealStaticsStream =
            if (stock.isGrey_flag) QuoteManager.buildDealStaticsStream(
                StockID(stock, greyType),
                dealStaticsParams.beginTime,
                dealStaticsParams.endTime,
                dealStaticsParams.count,
                dealStaticsParams.pageToken,
                dealStaticsParams.sortType,
                dealStaticsParams.direction
            ) else QuoteManager.buildDealStaticsStream(
                stock.getMarket(),
                stock.getCode(),
                dealStaticsParams.beginTime,
                dealStaticsParams.endTime,
                dealStaticsParams.count,
                dealStaticsParams.pageToken,
                dealStaticsParams.sortType,
                dealStaticsParams.direction
            )
        // Example: an HK stock under a ready feature strategy watches with interval 0, while every
        // other stock uses 30.
        val interval = if ((stock.isHKStock && SingleManager.getFeatureStrategy().isReady())) 0 else 30
        // Only data-source emissions pass, and they are handled on the main thread so setValue is
        // allowed; success sets state 1 before the data, while failure or error sets 2 and leaves
        // the earlier data in place.
        StreamManager.getInstance().beginWatchStream(stream, interval)
            .filter { it.isDataSource }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<DealStaticsStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    dealStaticsDisposable = d
                }

                override fun onNext(t: DealStaticsStream) {
                    super.onNext(t)
                    if (t.isSuccessed) {
                        dealStaticsStateLiveData.value = 1
                        dealStaticsLiveData.value = t.dealStaticsData
                        // Access is logged only when the stream's market is "hk"; the tick
                        // handlers apply the same check.
                        if ("hk" == stream.market) {
                            QuoteAccessLogger.logAccess(stock.pageId,stock.accessFlag,stock.id)
                        }
                    } else {
                        dealStaticsStateLiveData.value = 2
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dealStaticsStateLiveData.value = 2
                }

            })
    }

    /**
     * Unlike loadDealStatics, this always builds its StockID with greyType and passes fixed 4 and
     * 0 in the last two arguments; on success it sets the data before state 1.
     */
    fun loadExchangeStatics() {
        disposeExchangeStream()
        val stream =
            QuoteManager.buildDealStaticsExchangeStream(
                StockID(stock, greyType), dealStaticsParams.beginTime,
                dealStaticsParams.endTime,
                dealStaticsParams.count,
                dealStaticsParams.pageToken,
                4,
                0
            )
        StreamManager.getInstance().beginWatchStream(stream, 30)
            .filter { it.isDataSource }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<DealStaticsExchangeStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    exchangeDisposable = d
                }

                override fun onNext(t: DealStaticsExchangeStream) {
                    super.onNext(t)
                    if (t != null && t.isSuccessed) {
                        exchangeStaticsLiveData.value = t.dealStaticsExchangeData
                        exchangeStateLiveData.value = 1
                    } else {
                        exchangeStateLiveData.value = 2
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    exchangeStateLiveData.value = 2
                }

            })
    }

    /**
     * 订阅实时行情
     */
    fun subscribeRealtime() {
        val stream = if (stock.isGrey_flag) QuoteManager.buildRealtimeStream(
            StockID(stock, greyType),
            1,
            realtimeEnabled,
            quotePermission
        ) else QuoteManager.buildRealtimeStream(
            StockID(stock),
            1,
            realtimeEnabled,
            quotePermission
        )
        // The previous realtime watch is cancelled before the new one starts, so only one of them
        // updates quoteInfoLiveData.
        if (quoteInfoDisposable != null && !quoteInfoDisposable!!.isDisposed){
            quoteInfoDisposable!!.dispose()
        }
        StreamManager.getInstance()
            .beginWatchStream(stream,watchInterval)
            .filter { it.isDataSource }
            .filter { it.isSuccessed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<RealtimeStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    quoteInfoDisposable = d
                }

                override fun onNext(t: RealtimeStream) {
                    super.onNext(t)
                    val singleInfo = t.singleInfo
                    // Only request-source emissions update prevClose and nowPrice, and a missing
                    // quote_data sets both to 0.0.
                    if(t.isRequestSource) {
                        prevClose = singleInfo?.quote_data?.pclose ?: 0.0
                        nowPrice = singleInfo?.quote_data?.now ?: 0.0
                        if (singleInfo?.quote_data !=null  &&
                            hasQuote.value != true){
                            hasQuote.value = true
                        }
                    }
                    // Every successful emission, push ones included, republishes singleInfo.
                    quoteInfoLiveData.value = t.singleInfo
                }

            })
    }

    private fun handleTickStream(stream: TickStream) {
        if (stream.isSuccessed) {
            pushSource = stream.isPushSource
            val datas = stream.datas
            // Merges the new ticks into any unpublished batch, or else a copy of the last
            // published list, and re-sorts them. The published list is built only from that merged copy.
            pendingTicks = pendingTicks ?: lastPublishedTicks?.toMutableList() ?: tickList.value?.toMutableList() ?: arrayListOf()
            pendingTicks?.addAll(datas)
            pendingTicks?.sortWith(tickComparator)
            // sortWith is stable and held ticks sit before new ones, so when two ticks share a key
            // and also compare equal, distinctBy keeps the held one; for example, held [A] plus
            // new [A', B] gives [A, B].
            pendingTicks = pendingTicks?.distinctBy { it.key }?.toMutableList()
            publishTickData()
            if ("hk" == stream.market) {
                QuoteAccessLogger.logAccess(stock.pageId,stock.accessFlag,stock.id)
            }

        } else {
            // On failure the list is kept, and the state is 2 if nothing is shown yet, otherwise
            // 1.
            tickState.postValue(if (tickList.value!!.isEmpty()) 2 else 1)
        }
    }

    /**
     * The tick subscriptions have no observeOn, so their callbacks run on whatever thread the
     * stream emits on, which is why tick updates use postValue.
     */
    private fun subscribeTickStream(stream: TickStream) {
        StreamManager.getInstance()
            .beginWatchStream(stream)
            .filter { it.isDataSource }
            .subscribe(object : NextObserver<TickStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    tickDisposable = d
                }

                override fun onNext(t: TickStream) {
                    super.onNext(t)
                    handleTickStream(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A stream error posts 3 while the list is empty and 2 once ticks are shown.
                    if (tickList.value!!.isEmpty()) {
                        tickStateLiveData.postValue(3)
                    } else {
                        tickStateLiveData.postValue(2)
                    }
                }

            })
    }

    private fun handleTickProStream(stream: TickProStream) {
        if (stream.isSuccessed) {
            pushSource = stream.isPushSource
            val datas = stream.datas
            pendingTicks = pendingTicks ?: lastPublishedTicks?.toMutableList() ?: tickList.value?.toMutableList() ?: arrayListOf()
            pendingTicks?.addAll(datas)
            pendingTicks?.sortWith(tickComparator)
            pendingTicks = pendingTicks?.distinctBy { it.key }?.toMutableList()
            // Only request-source responses move pageContext; pushed ticks are merged without
            // advancing the page cursor.
            if (stream.isRequestSource) {
                pageContext.from = stream.tradeTime
                pageContext.seq = stream.startSeqId
                pageContext.session = stream.pageSession
            }
            publishTickData()
            if ("hk" == stream.market) {
                QuoteAccessLogger.logAccess(stock.pageId,stock.accessFlag,stock.id)
            }

        } else {
            tickState.postValue(if (tickList.value!!.isEmpty()) 2 else 1)
        }
    }

    private fun subscribeTickProStream(stream: TickProStream) {
        StreamManager.getInstance()
            .beginWatchStream(stream)
            .filter { it.isDataSource }
            .subscribe(object : NextObserver<TickProStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    tickDisposable = d
                }

                override fun onNext(t: TickProStream) {
                    super.onNext(t)
                    handleTickProStream(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (tickList.value!!.isEmpty()) {
                        tickStateLiveData.postValue(3)
                    } else {
                        tickStateLiveData.postValue(2)
                    }
                }

            })
    }

    /**
     * Only successful responses with a non-empty list reach staticDaysLiveData; the subscription
     * is not stored, so none of the dispose methods cancel it.
     */
    fun loadStaticDays() {
        StreamManager.getQuoteHttpLoader()
            .queryStaticDays(stock.getMarket())
            .filter { it.isSuccess }
            .filter { !it.data?.list.isNullOrEmpty() }
            .subscribe(object : NextObserver<QuoteHttpResponse<StaticDaysResponse>>() {
                override fun onNext(t: QuoteHttpResponse<StaticDaysResponse>) {
                    super.onNext(t)
                    staticDaysLiveData.value = t?.data?.list
                }
            })
    }

    /**
     * Does nothing when no subscription exists or the last one is already disposed; the other
     * dispose helpers follow the same pattern.
     */
    fun disposeTickDisposable() {
        if (tickDisposable != null && !tickDisposable!!.isDisposed) {
            tickDisposable?.dispose()
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposeQuoteInfo()
        disposeTickDisposable()
        // Together with the two calls above, this cancels all four kinds of watch.
        disposeAll()
    }

    /**
     * Cancels only the two statistics watches; the tick and realtime subscriptions keep running.
     */
    fun disposeAll() {
        disposeDealStatics()
        disposeExchangeStream()
    }

    private fun disposeDealStatics() {
        if (dealStaticsDisposable != null && !dealStaticsDisposable!!.isDisposed) {
            dealStaticsDisposable?.dispose()
        }
    }

    private fun disposeExchangeStream() {
        if (exchangeDisposable != null && !exchangeDisposable!!.isDisposed) {
            exchangeDisposable?.dispose()
        }
    }

    fun disposeQuoteInfo() {
        if (quoteInfoDisposable != null && !quoteInfoDisposable!!.isDisposed) {
            quoteInfoDisposable?.dispose()
        }
    }


    /**
     * These getters expose the private LiveData fields as MutableLiveData, so callers can also
     * write to them.
     */
    val tickLiveData: MutableLiveData<List<TickData>>
        get() = tickList

    val tickStateLiveData: MutableLiveData<Int>
        get() = tickState

    val realtimeLiveData: MutableLiveData<DealDisableSort>
        get() = realtimeState

    val dealStaticsStateLiveData: MutableLiveData<Int>
        get() = dealStaticsState

    val exchangeStateLiveData: MutableLiveData<Int>
        get() = exchangeState

    val dealStaticsLiveData: MutableLiveData<DealStaticsData>
        get() = dealStatics

    val exchangeStaticsLiveData: MutableLiveData<DealStaticsExchangeData>
        get() = exchangeStatics

    val staticDaysLiveData: MutableLiveData<List<Long>>
        get() = staticDays

    val hasQuoteLiveData: MutableLiveData<Boolean>
        get() = this.hasQuote

    /**
     * Reflects whether the last successful tick batch came from a push source.
     */
    val isWebSocket: Boolean get() = this.pushSource

    /** The pager's scroll state (0 idle), which sourceType holds. */
    val currentPage: Int get() = sourceType

}
