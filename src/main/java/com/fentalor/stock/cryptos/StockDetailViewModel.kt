/*
 * Drives a stock detail page through two streams: a realtime quote stream and a chip distribution
 * stream. fetchData clears old subscriptions, raises the loading flag, then starts both. Each
 * stream keeps its own Disposable, so a restart or onCleared can stop it. Each quote answer
 * publishes the quote and a QuoteResult tagged with the stream's source. refreshQuoteLevel sets
 * subscribe, interval and level, which loadQuoteInfo reads when it builds its stream, so calling
 * it before fetchData decides how the next quote stream is built.
 */
package com.fentalor.stock.cryptos

import androidx.lifecycle.MutableLiveData
import com.fentalor.stock.module.quote.api.response.PbSignalResponse
import com.fentalor.stock.module.quote.stockquote.model.QuoteResult
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.api.event.response.EventTipResponse
import com.yx.basic.model.http.api.gold.response.StockInsightBriefResponse
import com.yx.basic.model.http.api.stock.news.response.StockMarqueeNewsResponse
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.DateUtil
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.conduct.http.api.response.OptionStatisticsResponse
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData
import com.yx.quote.domainmodel.model.quote.data.secu.bean.AHStockData
import com.yx.quote.domainmodel.stream.ChipDistributionStream
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The detail view model of a stock page hosted by CryptoDetailActivity (StockDetailFragment and
 * its quote tab).
 */
class StockDetailViewModel : BaseDetailViewModel() {
    /**
     * Of these and refreshQuoteData, this class itself writes only chipLiveData and
     * refreshQuoteData; the rest are only declared here.
     */
    val insightBriefLiveData = MutableLiveData<StockInsightBriefResponse>()
    val ahLiveData = MutableLiveData<AHStockData?>()
    val adrLiveData = MutableLiveData<ADRHStockData?>()
    val relatedQuoteLiveData = MutableLiveData<QuoteInfo?>()
    val warrantSignalLiveData = MutableLiveData<PbSignalResponse?>()
    val optionTotalLiveData = MutableLiveData<OptionStatisticsResponse?>()
    val chipLiveData = MutableLiveData<ChipDistributionData.ListData>()
    val eventTipLiveData = MutableLiveData<EventTipResponse>()
    val stockMarqueeNewsLiveData = MutableLiveData<StockMarqueeNewsResponse>()
    val labelsLiveData = MutableLiveData<List<BaseDetailViewModel.DetailLabelItem>>()
    val newPostLiveData = MutableLiveData<Boolean>()
    val viewPagerState = MutableLiveData<Int>()
    val isOptionFocusData = MutableLiveData<Boolean>()

    /** Set by each successful quote answer to a request, so a pull-to-refresh can finish. */
    val refreshQuoteData = MutableLiveData<Boolean>()
    /**
     * Kept apart from composeDisposable so loadChip can cancel just the previous chip stream
     * before it starts another.
     */
    private var chipDisposable: Disposable? = null

    fun fetchData() {
        // Reset so that the next request-source quote chooses the K-line info strategy again for
        // this fetch.
        inited = false
        // Drop the previous quote and chip streams before starting new ones.
        dispose()
        loadingLiveData.value = true
        loadQuoteInfo()
        loadChip()
    }

    /**
     * Clears composeDisposable and cancels both stream subscriptions; disposing an already
     * disposed RxJava Disposable has no effect, so repeated calls do no harm.
     */
    fun dispose() {
        composeDisposable.clear()
        quoteInfoDisposable?.dispose()
        chipDisposable?.dispose()
    }

    fun loadQuoteInfo() {
        // A repeated call replaces the running quote stream instead of adding a second one that
        // would also write quoteInfoLiveData.
        quoteInfoDisposable?.dispose()
        // Uses the subscribe flag, level and interval left by the last refreshQuoteLevel call.
        val stream: RealtimeStream = QuoteManager.buildRealtimeStream(stock, 0, subscribe, level)
        StreamManager.getInstance().beginWatchStream(stream, interval)
            .filter(StockDetailViewModelLoadQuoteInfo2)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetworkErrorHandler<RealtimeStream>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The loading flag also drops on failure, so a failed first load doesn't leave
                    // it raised.
                    loadingLiveData.value = false
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Stored so that dispose and the next loadQuoteInfo can cancel this
                    // subscription.
                    quoteInfoDisposable = d
                }

                override fun onNext(stream: RealtimeStream) {
                    super.onNext(stream)
                    // Loading ends on any answer, even an unsuccessful one; an unsuccessful answer
                    // publishes nothing further.
                    loadingLiveData.value = false
                    if (!stream.isSuccessed) return
                    val quoteInfo = stream.singleInfo
                    quoteInfoLiveData.value = quoteInfo
                    quoteSourceLiveData.value = QuoteResult(quoteInfo, stream.source)
                    // Only answers whose source is a request count as a finished refresh; inited
                    // limits strategy selection to once per fetchData.
                    if (stream.isRequestSource) {
                        refreshQuoteData.value = true
                        if (!inited) {
                            kStrategyLiveData.value = KInfoStrategyFactory.getStrategy(quoteInfo?.stock)
                            inited = true
                        }
                    }
                }
            })
    }

    /**
     * No request without a quote permission for the market. Only the first entry of a non-empty
     * list is published.
     */
    fun loadChip() {
        if (SingleManager.getUserInfo().getQuotePermission(stock.market) == 0) return
        chipDisposable?.dispose()
        // Asks for chip data at the current time in compact timestamp form, using the adjustment
        // type saved in the K-line settings.
        val stream = QuoteManager.buildChipDistributionStream(
            stock.id,
            DateUtil.toCompactTimestamp(System.currentTimeMillis()),
            1,
            KlineSettingsPrefs.getAdjustedType()
        )
        StreamManager.getInstance().beginWatchStream(stream)
            .filter(StockDetailViewModelLoadChip1)
            .filter(StockDetailViewModelLoadChip2)
            .filter(StockDetailViewModelLoadChip3)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<ChipDistributionStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    chipDisposable = d
                }

                override fun onNext(t: ChipDistributionStream) {
                    super.onNext(t)
                    // Each answer replaces the published chip data with its first entry.
                    chipLiveData.value = t.data.list[0]
                }
            })
    }

    /**
     * Low ADR forces level 0 and grey stocks level 3, ahead of the user's market permission.
     * Levels 2 and 3 subscribe and resend at the quote resend frequency; level 0 polls at the
     * delayed frequency. The first level is set silently; later changes are posted.
     */
    fun refreshQuoteLevel() {
        // Example: a grey stock, for a user whose permission for that market is 1, gets level 3,
        // so subscribe becomes true and interval becomes quotesResendFreq.
        val newLevel = when {
            stock.isLowAdr -> 0
            stock.isGrey_flag -> 3
            else -> SingleManager.getUserInfo().getQuotePermission(stock.market)
        }
        subscribe = newLevel >= 2
        // Any other level, such as 1, gets interval 0 and no subscription.
        interval = when (newLevel) {
            0 -> GlobalSettingManager.getInstance().delayQuoteRealtimeFreq
            2, 3 -> GlobalSettingManager.getInstance().quotesResendFreq
            else -> 0
        }
        // A first call never triggers a level observer. A later call with an unchanged level posts
        // nothing. Only a real change, for example from 2 to 0, is posted.
        if (level == -1) {
            level = newLevel
        } else if (level != newLevel) {
            level = newLevel
            levelLiveData.value = newLevel
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops both streams when the view model is destroyed.
        dispose()
    }
}
