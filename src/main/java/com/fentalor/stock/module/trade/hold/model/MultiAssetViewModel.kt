/*
 * Holds one user's asset summary across markets and keeps it live. refreshAssets loads the assets
 * for a currency and attaches any cached today-order lists. It then fills holdings from cached
 * quotes, requests today's orders per card type and opens one realtime quote stream per market
 * group before it publishes the result. Each quote push updates the current assetsResponse value
 * in place and signals a debounced emitter that reposts it. destroy and dispose release the same
 * set of held subscriptions, and onCleared calls destroy.
 */
package com.fentalor.stock.module.trade.hold.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.api.response.AssetsResponse
import com.fentalor.stock.module.trade.api.response.TodayOrderListBean
import com.fentalor.stock.module.trade.summary.*
import com.fentalor.stock.utils.livedata.MarkLiveData
import com.fentalor.stock.utils.MarketUtils
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.yx.basic.base.callback.Destroyable
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.SharedPrefsHolder
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.conduct.http.api.StockID
import com.yx.quote.domainmodel.base.SubscribableStream
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable

class MultiAssetViewModel : ViewModel(), Destroyable {

    private val TAG = "MultiAssetViewModel"

    /**
     * Seeded once from prefs under a key that includes the user uuid; the callback writes non-null
     * values back under the same key, and syncAssetsHidden re-reads it later.
     */
    val assetsHidden: MutableLiveData<Boolean> = MarkLiveData(
        SharedPrefsHolder.getPrefs().getBoolean(
            "assets_hide_" + SingleManager.getUserInfo().uuid, false
        ),
        {
            it?.let { SharedPrefsHolder.getPrefs().putBoolean("assets_hide_" + SingleManager.getUserInfo().uuid, it) }
        }
    )

    /**
     * Defaults to "HKD" when nothing is stored for this user's uuid; non-null values are written
     * back under the same per-user key.
     */
    val currencyType: MutableLiveData<String> = MarkLiveData(
        SharedPrefsHolder.getPrefs().getString(
            "key_currency_type_" + SingleManager.getUserInfo().uuid, "HKD"
        ),
        {
            it?.let { SharedPrefsHolder.getPrefs().putString("key_currency_type_" + SingleManager.getUserInfo().uuid, it) }
        },
        { SingleManager.getFeatureStrategy().getName(it) }
    )

    val loading = MutableLiveData<Boolean>()
    val assetsResponse = MutableLiveData<AssetsResponse>()

    private var assetsSubscription: Disposable? = null
    private var todayOrderSubscription: Disposable? = null

    /**
     * Values are raw response data keyed by the "key_today_*" strings, so readers must type-check
     * them; a null entry means a request succeeded with no data.
     */
    private val todayOrderCache = HashMap<String, Any?>()
    /**
     * Keyed by stock id; entries are overwritten by newer pushes but never removed, so quotes for
     * stocks no longer held stay here.
     */
    private val quoteInfoMap = HashMap<String, QuoteInfo>()

    /**
     * One live stream per market group; requestQuotes disposes and replaces all four.
     */
    private var hkSubscription: Disposable? = null
    private var usSubscription: Disposable? = null
    private var usOptionSubscription: Disposable? = null
    private var hsSubscription: Disposable? = null

    /**
     * Captured when the debounced observable is subscribed; it stays null until the first
     * requestQuotes call that finds at least one stock.
     */
    private var emitterSubscription: io.reactivex.rxjava3.core.Emitter<Boolean>? = null
    private var debounceSubscription: Disposable? = null

    private fun findQuoteInfo(stock: Stock): QuoteInfo? {
        return quoteInfoMap[stock.id]
    }

    private fun storeQuoteInfos(infos: List<QuoteInfo>) {
        for (info in infos) {
            quoteInfoMap[info.stockId] = info
        }
    }

    /**
     * Card types map 10 to us, 11 to usoption, 30 to hk and 40 to hs; other types are skipped.
     * Each matching card starts its own request, so two cards of one type start two.
     */
    private fun loadTodayOrderKeys(response: AssetsResponse?) {
        if (response == null || response.holdAssetRespVOS == null) return
        for (item in response.holdAssetRespVOS) {
            when (item.appCardType) {
                10 -> fetchTodayOrders("us", "key_today_us")
                11 -> fetchTodayOrders("usoption", "key_today_us_option")
                30 -> fetchTodayOrders("hk", "key_today_hk")
                40 -> fetchTodayOrders("hs", "key_today_hs")
            }
        }
    }

    private fun cacheTodayOrders(orders: Any?, key: String) {
        todayOrderCache[key] = orders
    }

    private fun getCachedTodayOrders(key: String): Any? {
        return todayOrderCache[key]
    }

    /**
     * Only cards whose type the feature strategy enables get quote values; holdings without a
     * cached quote keep their current values. Totals are recomputed even when there are no cards,
     * with "" used as the currency if none is set.
     */
    private fun applyHoldQuotes(response: AssetsResponse?) {
        if (response != null && response.holdAssetRespVOS != null) {
            val filtered = response.holdAssetRespVOS.filter {
                SingleManager.getFeatureStrategy().isEnabled(it.appCardType)
            }
            for (item in filtered) {
                if (item.holdInfos != null) {
                    for (holdInfo in item.holdInfos) {
                        val stock = Stock.newStock(holdInfo.stockMarket, holdInfo.symbol)
                        val quoteInfo = findQuoteInfo(stock)
                        if (quoteInfo != null) {
                            holdInfo.fillHoldInfoValues(quoteInfo)
                            holdInfo.computeTodayProfit()
                        }
                    }
                }
            }
        }
        if (response != null) {
            response.computeTotalAsset(currencyType.value ?: "")
            response.computeAssetPercent(currencyType.value ?: "")
        }
    }

    /**
     * Uses the same type-to-key mapping as loadTodayOrderKeys. A card keeps its existing
     * todayOrders unless its cache entry is a List, so unfetched or null data changes nothing.
     */
    fun attachTodayOrders(response: AssetsResponse?) {
        if (response != null && response.holdAssetRespVOS != null) {
            for (item in response.holdAssetRespVOS) {
                val cacheKey = when (item.appCardType) {
                    10 -> "key_today_us"
                    11 -> "key_today_us_option"
                    30 -> "key_today_hk"
                    40 -> "key_today_hs"
                    else -> null
                } ?: continue
                val cachedOrders = getCachedTodayOrders(cacheKey)
                if (cachedOrders is List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    item.todayOrders = cachedOrders as List<TodayOrderListBean>
                }
            }
        }
    }

    /**
     * The filter predicate reads only the card type, so it keeps either every holding of a card or
     * none.
     */
    private fun requestQuotes(response: AssetsResponse?) {
        val stockIDs = ArrayList<StockID>()
        if (response != null && response.holdAssetRespVOS != null) {
            for (item in response.holdAssetRespVOS) {
                if (item.holdInfos != null) {
                    val filtered = item.holdInfos.filter {
                        SingleManager.getFeatureStrategy().isEnabled(item.appCardType)
                    }
                    for (holdInfo in filtered) {
                        val stock = Stock.newStock(holdInfo.stockMarket, holdInfo.symbol)
                        stockIDs.add(StockID(stock))
                    }
                }
            }
        }

        // Old streams are released before the empty check, so a response with no holdings leaves
        // no stream running.
        hkSubscription?.dispose()
        usSubscription?.dispose()
        usOptionSubscription?.dispose()
        hsSubscription?.dispose()
        debounceSubscription?.dispose()

        if (stockIDs.isEmpty()) return

        // Quote updates are coalesced before the assets are posted again
        val emitterObservable = Observable.create<Boolean> { emitter ->
            emitterSubscription = emitter
        }.debounce(300, TimeUnit.MILLISECONDS)

        // Reposts the current value only after 300 ms with no new signal; ten pushes 50 ms apart
        // cause one post 300 ms after the last one.
        debounceSubscription = emitterObservable.subscribe {
            assetsResponse.value?.let { assetsResponse.postValue(it) }
        }

        // A permission of 2 or more uses the resend frequency and enables subscription on the
        // stream; lower values use the delayed-quote frequency. The returned Disposable is the
        // stream subscription, and errors are only printed.
        val sub = { subscription: Disposable?, list: List<StockID>, permission: Int ->
            subscription?.dispose()
            val freq = if (permission >= 2) {
                GlobalSettingManager.getInstance().quotesResendFreq
            } else {
                GlobalSettingManager.getInstance().delayQuoteRealtimeFreq
            }
            val stream = QuoteManager.buildRealtimeStream(list, 1, permission)
            stream.setSubscribeEnable(permission >= 2)
            StreamManager.getInstance()
                .beginWatchStream(stream, freq)
                .filter { it.isSuccessed && it.isDataSource }
                .filter { it.infos != null }
                .subscribe(
                    {
                        // Changes the objects already held by assetsResponse without setting the
                        // value; observers hear about it only through the debounced post.
                        storeQuoteInfos(it.infos)
                        applyHoldQuotes(assetsResponse.value)
                        emitterSubscription?.onNext(true)
                    },
                    { it.printStackTrace() }
                )
        }

        // A-share markets are grouped under "hs"
        val marketMap = LinkedHashMap<String, MutableList<StockID>>()
        // Markets for which isAShareMarket is true share the "hs" key, and the LinkedHashMap keeps
        // groups in first-seen order.
        for (stockId in stockIDs) {
            val market = stockId.market
            val key = if (MarketUtils.isAShareMarket(market)) "hs" else stockId.market
            marketMap.getOrPut(key) { ArrayList() }.add(stockId)
        }

        // Groups keyed by anything other than hk, us, usoption or hs open no stream. Each group
        // uses the quote permission the user holds for that market.
        for ((market, list) in marketMap) {
            val permission = SingleManager.getUserInfo().getQuotePermission(market)
            if ("hk".equals(market, true)) {
                hkSubscription = sub(hkSubscription, list, permission)
            }
            if ("us".equals(market, true)) {
                usSubscription = sub(usSubscription, list, permission)
            }
            if ("usoption".equals(market, true)) {
                usOptionSubscription = sub(usOptionSubscription, list, permission)
            }
            if ("hs".equals(market, true)) {
                hsSubscription = sub(hsSubscription, list, permission)
            }
        }
    }

    override fun destroy() {
        assetsSubscription?.dispose()
        todayOrderSubscription?.dispose()
        hkSubscription?.dispose()
        usSubscription?.dispose()
        usOptionSubscription?.dispose()
        hsSubscription?.dispose()
        debounceSubscription?.dispose()
    }

    /**
     * Releases the same subscriptions as destroy while the ViewModel stays alive; a later
     * refreshAssets opens new ones.
     */
    fun dispose() {
        assetsSubscription?.dispose()
        todayOrderSubscription?.dispose()
        hkSubscription?.dispose()
        usSubscription?.dispose()
        usOptionSubscription?.dispose()
        hsSubscription?.dispose()
        debounceSubscription?.dispose()
    }

    override fun onCleared() {
        super.onCleared()
        destroy()
    }

    /**
     * The market is sent uppercased, and prefix is the cache key the result is stored under. Each
     * call replaces todayOrderSubscription with its own disposable.
     */
    fun fetchTodayOrders(market: String, prefix: String) {
        TradeLoader.get()
            .queryTodayOrderRecord(market.uppercase())
            .filter { it.isSuccess }
            .subscribe(object : NextObserver<BaseResponse<List<TodayOrderListBean>>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    todayOrderSubscription = d
                }

                // Responses that are not successful are filtered out before this point. Assigning
                // the value to itself makes LiveData notify observers of the newly attached
                // orders.
                override fun onNext(t: BaseResponse<List<TodayOrderListBean>>) {
                    super.onNext(t)
                    cacheTodayOrders(t.data, prefix)
                    attachTodayOrders(assetsResponse.value)
                    assetsResponse.value = assetsResponse.value
                }
            })
    }

    /**
     * An explicit currency wins over currencyType; when both are null nothing is requested and
     * loading stays unchanged.
     */
    fun refreshAssets(currency: String? = null) {
        val c = currency ?: currencyType.value ?: return
        loading.postValue(true)
        TradeLoader.get()
            .queryAssets(c)
            .subscribe(object : NetworkErrorHandler<BaseResponse<AssetsResponse>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    loading.value = false
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    assetsSubscription = d
                }

                // Order matters: cached orders and quotes are applied before new requests start,
                // so their callbacks find the fresh response once it is set. loading is cleared
                // even when data is null.
                override fun onNext(t: BaseResponse<AssetsResponse>) {
                    super.onNext(t)
                    val data = t.data
                    if (data != null) {
                        attachTodayOrders(data)
                        applyHoldQuotes(data)
                        loadTodayOrderKeys(data)
                        requestQuotes(data)
                        assetsResponse.value = data
                    }
                    loading.value = false
                }
            })
    }

    /**
     * Reads the preference again, for example after the uuid changes, and sets the value only when
     * it differs, which avoids a needless notify and write-back.
     */
    fun syncAssetsHidden() {
        val prefs = SharedPrefsHolder.getPrefs()
        val hidden = prefs.getBoolean(
            "assets_hide_" + SingleManager.getUserInfo().uuid, false
        )
        if (assetsHidden.value != hidden) {
            assetsHidden.value = hidden
        }
    }
}
