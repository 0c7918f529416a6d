/*
 * Holds the state for a detail screen that steps through a list of economic entries for one stock.
 * It loads paged history for the selected entry and streams realtime quote info. setup must run
 * before anything else, because it fills the lateinit stock, list and index and derives the
 * permission, realtime flag and watch level that subscribeQuote reads. loadBrokerHistory feeds
 * stateLiveData, historyLiveData and the accumulated list, and moveToBroker shifts the index that
 * the next history load reads. Each new request disposes the previous subscription of the same
 * kind, and onCleared disposes both.
 */
package com.fentalor.stock.module.quote.stockquote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader
import com.fentalor.stock.module.quote.stockquote.api.response.EconomicHistoryResponse
import com.fentalor.stock.module.quote.stockquote.api.response.EconomicResponse
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class EconomicDetailViewModel : ViewModel() {

    /**
     * Set by setup: 0 for a low ADR stock, 3 for a grey-flagged stock, otherwise the user's quote
     * permission for the stock's market.
     */
    var permission: Int = 0
    var isRealtimeAllowed: Boolean = false
    var watchLevel: Int = 0
    var quoteInfoDisposable: Disposable? = null

    val quoteInfoLiveData = MutableLiveData<QuoteInfo>()
    val historyLiveData = MutableLiveData<EconomicHistoryResponse>()
    var brokerIndex: Int = 0
        private set
    /**
     * Only ever grows, since each response can raise it but never lower it.
     */
    var latestTime: Long = 0
    lateinit var economicList: List<EconomicResponse.Economic>
    lateinit var currentBroker: EconomicResponse.Economic
    lateinit var stock: Stock
    // 0 loading, 1 success, 2 error, 3 empty, 4 loading more
    val stateLiveData = MutableLiveData<Int>()
    var historyDisposable: Disposable? = null
    /**
     * A first-page load replaces this with the response's own list, and a load-more appends the
     * new page to it.
     */
    var _brokerHistoryList = mutableListOf<EconomicHistoryResponse.ListBean>()

    private val newsHttpLoader = NewsHttpLoader()
    fun loadBrokerHistory(loadMore: Boolean) {
        if (loadMore) {
            stateLiveData.value = 4
        } else {
            stateLiveData.value = 0
        }
        // Cancels any history request still in flight, so that an older response cannot overwrite
        // the result of this one.
        disposeHistory()
        // The cursor comes from the last page received, and null asks for the first page, so a
        // load-more issued before any page has arrived also starts from the top.
        val lastId : String? = if (loadMore){
            historyLiveData.value?.nextPageRef
        } else {
            null
        }
        // Reads economicList[brokerIndex] rather than currentBroker; setup and moveToBroker keep
        // the two pointing at the same entry.
        newsHttpLoader.getStockBrokerHistory(
            stock.market,
            stock.code,
            economicList[brokerIndex].brokerCode,
            lastId,
            "0"
        )
            .subscribe(object : NetworkErrorHandler<BaseResponse<EconomicHistoryResponse>>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    stateLiveData.value = 2
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    historyDisposable = d
                }

                override fun onNext(t: BaseResponse<EconomicHistoryResponse>) {
                    super.onNext(t)
                    if (!t.isSuccess) {
                        stateLiveData.value = 2
                        return
                    }
                    latestTime = latestTime.coerceAtLeast(t.data.latestTime)
                    // A load-more always reports success (1), even when the page is empty; only a
                    // first-page load can report empty (3).
                    if (loadMore) {
                        stateLiveData.value = 1
                        _brokerHistoryList.addAll(t.data.list)
                    } else {
                        if (t.data.list.isNullOrEmpty()) {
                            stateLiveData.value = 3
                        } else {
                            stateLiveData.value = 1
                        }
                        // After this assignment the field and the response share one list object,
                        // so later appends go into that same list.
                        _brokerHistoryList = t.data.list
                    }
                    // Holds only the latest page, not the accumulated rows; its nextPageRef is the
                    // cursor for the next load-more.
                    historyLiveData.value = t.data
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposeQuoteInfo()
        disposeHistory()
    }

    fun subscribeQuote() {
        val key = QuoteManager.buildRealtimeStream(stock, 1, isRealtimeAllowed, permission)
        // Drops the previous stream before starting a new one, so two streams never write
        // quoteInfoLiveData at once.
        disposeQuoteInfo()
        // Only successful data-source events pass the filters. They are moved to the main thread
        // because LiveData.value may only be set there.
        StreamManager.getInstance().beginWatchStream(key, watchLevel)
            .filter { obj: RealtimeStream -> obj.isDataSource }
            .filter { obj: RealtimeStream -> obj.isSuccessed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<RealtimeStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    quoteInfoDisposable = d
                }

                override fun onNext(t: RealtimeStream) {
                    super.onNext(t)
                    quoteInfoLiveData.value = t.singleInfo
                }
            })
    }

    /**
     * Skips a null or already disposed handle. The field is not cleared afterwards, so a second
     * call is a no-op.
     */
    fun disposeHistory() {
        if (historyDisposable != null && !historyDisposable!!.isDisposed) {
            historyDisposable!!.dispose()
        }
    }

    fun setup(
        stock: Stock,
        brokerIndex: Int,
        economicList: List<EconomicResponse.Economic>
    ) {
        this.stock = stock
        this.brokerIndex = brokerIndex
        this.economicList = economicList
        this.currentBroker = economicList[brokerIndex]
        permission = if (stock.isLowAdr) {
            0
        } else {
            if (stock.isGrey_flag) 3
            else SingleManager.getUserInfo().getQuotePermission(stock.market)
        }
        // levels 2 and above are realtime
        isRealtimeAllowed = permission >= 2
        // Permission 0 uses the delayed-quote frequency, and 2 or 3 use the resend frequency. Any
        // other value, such as 1, gives 0.
        watchLevel = when (permission) {
            0 -> {
                GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq()
            }
            2, 3 -> {
                GlobalSettingManager.getInstance().getQuotesResendFreq()
            }
            else -> 0
        }
    }

    fun disposeQuoteInfo() {
        if (quoteInfoDisposable != null && !quoteInfoDisposable!!.isDisposed) {
            quoteInfoDisposable!!.dispose()
        }
    }

    /**
     * Returns false at either end and leaves the index unchanged; for example, with 3 entries at
     * index 2, moving next checks 3 < 3 and fails. It does not reload history, so the caller has
     * to call loadBrokerHistory afterwards.
     */
    fun moveToBroker(next: Boolean): Boolean {
        var succeed = false
        if (next) {
            if (brokerIndex + 1 < economicList.size) {
                succeed = true
                ++brokerIndex
            }
        } else {
            if (brokerIndex - 1 >= 0) {
                succeed = true
                --brokerIndex
            }
        }
        if (succeed) {
            currentBroker = economicList[brokerIndex]
        }
        return succeed
    }
}
