/*
 * Loads a market's account assets and keeps them current with live quotes for the held stocks.
 * loadAssets fetches the assets and posts them, then subscribeRealtime opens a quote stream for
 * the holdings. Each accepted batch is cached by stock id, applied to every holding and to the
 * account totals, and posted. A debounced channel then reposts the current assets 300 ms after the
 * last batch. setMarket must run before loadAssets to change the request and the permission
 * lookup, and onCleared disposes all three subscriptions.
 */
package com.fentalor.stock.module.trade.hold.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.api.response.AccountAssetsResponse
import com.fentalor.stock.module.trade.summary.*
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.conduct.http.api.StockID
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Emitter
import java.util.concurrent.TimeUnit

class AssetsModel : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()
    val assetsLiveData = MutableLiveData<AccountAssetsResponse>()
    /**
     * Defaults to "hk" and is used for both the assets request and the quote permission lookup.
     */
    private var market = "hk"


    private var streamDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    private var assetsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    private var debounceDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Set when the debounce Observable is subscribed, and stream batches push into it.
     */
    private var streamEmitter: Emitter<Boolean>? = null
    /**
     * Quotes are keyed by stock id, and entries are only added or replaced, so quotes survive
     * resubscription.
     */
    private val quoteInfoMap = HashMap<String, QuoteInfo>()

    fun setMarket(market: String) {
        this.market = market
    }

    private fun subscribeRealtime() {
        val tmpList = ArrayList<StockID>()
        assetsLiveData.value?.holdInfos?.let {
            for (holdInfo in it) {
                val stock = Stock.newStock(holdInfo.stockMarket, holdInfo.symbol)
                tmpList.add(StockID(stock))
            }
        }
        // Disposing the old stream and debounce before building new ones keeps repeated loads from
        // stacking streams. With no holdings the method returns after disposing, so no stream
        // remains.
        streamDisposable?.dispose()
        debounceDisposable?.dispose()
        if (tmpList.isEmpty()) {
            return
        }
        // Every quote batch calls streamEmitter.onNext(true). The subscribe handler reposts the current
        // assets, with 300 ms passed to debounce.
        debounceDisposable = Observable.create { emitter: ObservableEmitter<Boolean> ->
            this.streamEmitter = emitter
        }.debounce(300, TimeUnit.MILLISECONDS).subscribe {
            assetsLiveData.value?.let {
                assetsLiveData.postValue(it)
            }
        }
        // A permission level of 2 or more uses the resend frequency and enables subscription.
        // Level 1, for example, uses delayQuoteRealtimeFreq with isSubscribeEnable false.
        val level = SingleManager.getUserInfo().getQuotePermission(market)
        val freq = if (level >= 2)
            GlobalSettingManager.getInstance().quotesResendFreq
        else
            GlobalSettingManager.getInstance().delayQuoteRealtimeFreq
        val stream = QuoteManager.buildRealtimeStream(
            tmpList,
            1,
            level
        )
        stream.isSubscribeEnable = level >= 2;
        // Only successful data-source batches with non-null infos reach the handler.
        streamDisposable = StreamManager.getInstance().beginWatchStream(stream, freq)
            .filter(SuccessfulSourcePredicate)
            .filter(HasInfosPredicate)
            .subscribe({ realtimeStream: RealtimeStream ->
                cacheQuotes(realtimeStream.infos)
                // Runs after cacheQuotes, so the holdings read the quotes from this batch.
                updateHoldQuotes()
                streamEmitter?.onNext(true)
            }, PrintErrorAction)
    }

    /**
     * Holdings without a cached quote keep their current values, and the account totals are
     * recomputed either way.
     */
    private fun updateHoldQuotes() {
        val accountAssetsResponse = assetsLiveData.value
        accountAssetsResponse?.holdInfos?.let {
            for (holdInfo in it) {
                val stock = Stock.newStock(holdInfo.stockMarket, holdInfo.symbol)
                val quoteInfo = findQuote(stock)
                quoteInfo?.let {
                    holdInfo.fillHoldInfoValues(it)
                    holdInfo.computeTodayProfit()
                }

            }
        }
        accountAssetsResponse?.let {
            it.computeAccountTotals()
        }
        // Posts even when the assets are null.
        assetsLiveData.postValue(accountAssetsResponse)
    }

    private fun findQuote(stock: Stock): QuoteInfo? {
        // Looks up by Stock.id, while the cache is keyed by QuoteInfo.stockId, so a holding
        // matches only when both produce the same id string.
        return quoteInfoMap[stock.id]
    }

    private fun cacheQuotes(quotes: List<QuoteInfo>) {
        quotes.forEach {
            quoteInfoMap[it.stockId] = it
        }
    }

    override fun onCleared() {
        super.onCleared()
        streamDisposable?.dispose()
        assetsDisposable?.dispose()
        debounceDisposable?.dispose()
    }

    fun loadAssets() {
        // LiveData.setValue must be called on the main thread, so loadAssets has to be called from
        // it.
        loadingLiveData.value = true
        TradeLoader.get()
            .queryAccountAssets(market)
            .subscribe(object : NetworkErrorHandler<BaseResponse<AccountAssetsResponse>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadingLiveData.value = false
                    // A failed request stops the loading state and clears the assets to null.
                    assetsLiveData.value = null
                }

                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    super.onSubscribe(d)
                    assetsDisposable = d
                }

                override fun onNext(t: BaseResponse<AccountAssetsResponse>) {
                    super.onNext(t)
                    assetsLiveData.value = t.data
                    loadingLiveData.value = false
                    // Applies any quotes already cached from an earlier stream before opening a
                    // new stream for the new holdings.
                    updateHoldQuotes()
                    subscribeRealtime()
                }
            })
    }
}
