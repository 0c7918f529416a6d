/*
 * Drives the crypto detail screen's state. fetchData disposes earlier subscriptions, turns on
 * loading, then starts a realtime quote stream and a notification request side by side. Each quote
 * emission updates the quote LiveData and rebuilds the bottom-bar and page models. The first
 * request-sourced emission after a fetch also picks the K-line strategy, computes the quote level
 * and builds the level tip. The notification bar list is assembled from the shared fields
 * levelMsg, permissionKickMsg and notificationList, and dispose releases both subscription
 * holders, also from onCleared.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.R
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.module.quote.stockquote.model.QuoteResult
import com.fentalor.stock.module.quote.stockquote.model.StockPageModel
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.NotificationBar
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.api.user.UserLoader
import com.yx.basic.model.http.api.user.bean.MessageStrategy
import com.yx.basic.model.http.api.user.response.MessageResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable

class CryptosDetailViewModel : BaseDetailViewModel() {

    init {
        // Gives kStrategyLiveData a value before any quote arrives; initKStrategy may replace it
        // once the first request-sourced quote is known.
        kStrategyLiveData.value = CommonKInfoStrategy()
    }


    //k线战略工厂
    private fun initKStrategy(info: QuoteInfo?) {
        val strategy = KInfoStrategyFactory.getStrategy(info?.stock)
        // Compares runtime classes, not instances, so a fresh strategy object of the same class is
        // not posted and observers are not triggered again.
        if (strategy::class.java != kStrategyLiveData.value?.let { it::class.java }) {
            kStrategyLiveData.value = strategy
        }
    }

    //加载底部浮窗
    private fun loadNotification() {
        // doFinally rebuilds the bar after success, error or disposal; on error onNext never runs,
        // so notificationList keeps its previous entries.
        UserLoader().getNoteMessage("fentaLor-goto://stock_quote")
            .doFinally { refreshNotifications() }
            .subscribe(object : NextObserver<BaseResponse<MessageResponse>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    composeDisposable.add(d)
                }

                override fun onNext(response: BaseResponse<MessageResponse>) {
                    super.onNext(response)
                    // Cleared before the success check, so an unsuccessful response leaves no
                    // server messages instead of stale ones.
                    notificationList.clear()
                    if (response != null && response.isSuccess) {
                        response.data?.messageList?.forEach { item ->
                            val notifyItem = NotificationBar.MarqueeItem()
                            notifyItem.setMsgId(item.msgId)
                            notifyItem.setTitle(item.title)
                            notifyItem.content = item.content
                            notifyItem.type = 0
                            notifyItem.strategy = item.customContent
                            notificationList.add(notifyItem)
                        }
                    }
                }
            })
    }

    private fun notifyBottomBarChanged() {
        updateBottomBar {
            // With no quote yet the copy stays unchanged, so updateBottomBar finds it equal and
            // posts nothing.
            if (quoteInfoLiveData.value != null) {
                it.showWatch = false
                it.showNotify = false
                it.warrant = false
                it.etfBtn = false
                it.bond = false
                it.month = false
                it.aiOrder = false
                it.showOptionTrade = false
                it.showDealBtn = false
                it.showOptionChain = false
            }


        }

    }

    private fun notifyPageChanged() {
        updatePageModel {
            val info = quoteInfoLiveData.value
            if (info != null) {
                //是否显示底部操作栏
                it.showBottomBar = StockMarketUtils.hasStock(info.stock)
                //交易权限
                it.dealGrade = StockMarketUtils.hasQuotePermission(info)
                //显示tab
                val tabs = ArrayList<Int>()
                // With this single fixed entry the tab list is never empty, so showTab is set to
                // true whenever a quote is present.
                tabs.add(801)
                it.tabs = tabs
                it.showTab = !tabs.isEmpty()
            }

        }
    }

    private fun refreshLevelTip() {
        // A static switch on the activity gates the tip entirely; when it is off, levelMsg and the
        // bar are left as they are.
        if (!CryptoDetailActivity.levelTipsEnable) return
        // Only level 1 gets a tip; any other level clears it, and the bar is rebuilt either way.
        if (level == 1) {
            val strategy = MessageStrategy()
            strategy.clickClose = 1
            strategy.clickResult = 2
            strategy.resultSupplement = ResUtils.getAppString(R.string.stock_bmp_tips)
            levelMsg = NotificationBar.MarqueeItem()
            levelMsg?.let {
                it.content = ResUtils.getAppString(R.string.stock_bmp_tips)
                it.type = 1
                it.strategy = strategy
            }
        } else {
            levelMsg = null
        }
        refreshNotifications()

    }

    private fun refreshNotifications() {
        // The order is the level tip, then the permission message, then server messages; a new
        // list is posted on each call.
        val data: MutableList<NotificationBar.MarqueeItem> = ArrayList()
        if (levelMsg != null) data.add(levelMsg!!)
        if (permissionKickMsg != null) data.add(permissionKickMsg!!)
        data.addAll(notificationList)
        noticeLiveData.value = data
    }

    private fun updateBottomBar(block: (StockBottomBarModel) -> Unit) {
        // The block edits a copy, or a default model when none exists; the result is posted only
        // if it differs from the current value, so rebuilds with no change do not notify
        // observers.
        val model = (bottomBarLiveData.value?.copy() ?: StockBottomBarModel())
        block.invoke(model)
        if (model != bottomBarLiveData.value) {
            bottomBarLiveData.value = model
        }
    }

    private fun updatePageModel(block: (StockPageModel) -> Unit) {
        // Starts from copyCleared of the current model, or a new model, and posts only on
        // inequality, the same way as updateBottomBar.
        val model = (pageModelLiveData.value?.copyCleared() ?: StockPageModel())
        block.invoke(model)
        if (model != pageModelLiveData.value) {
            pageModelLiveData.value = model
        }
    }

    fun dispose() {
        composeDisposable.clear()
        // The quote stream's disposable is kept apart from composeDisposable, so it must be
        // disposed here as well.
        if (quoteInfoDisposable != null && !quoteInfoDisposable!!.isDisposed) {
            quoteInfoDisposable!!.dispose()
        }
    }

    fun fetchData() {
        // Resetting inited makes the next request-sourced emission run the one-time strategy,
        // level and tip setup again.
        inited = false
        dispose()
        loadingLiveData.value = true
        loadQuoteInfo()
        loadNotification()
    }

    fun loadQuoteInfo() {
        // Only one quote stream runs at a time; the new one is built from the current stock,
        // subscribe, level and interval fields, which refreshQuoteLevel sets.
        if (quoteInfoDisposable != null && !quoteInfoDisposable!!.isDisposed) {
            quoteInfoDisposable!!.dispose()
        }
        val stream: RealtimeStream = QuoteManager.buildRealtimeStream(
            stock,
            0,
            subscribe,
            level
        )
        // sample delivers only the latest item of each 16 ms window, so three ticks inside one
        // window reach onNext once, carrying the last tick.
        StreamManager.getInstance().beginWatchStream(stream, interval)
            .filter { quoteInfo: RealtimeStream -> quoteInfo.isDataSource }
            .sample(16L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetworkErrorHandler<RealtimeStream>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadingLiveData.value = false
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    quoteInfoDisposable = d
                }

                override fun onNext(stream: RealtimeStream) {
                    super.onNext(stream)
                    loadingLiveData.value = false
                    // An unsuccessful emission still ends loading but changes nothing else.
                    if (!stream.isSuccessed) return
                    // Both branches post singleInfo; only request-sourced emissions also replace
                    // the stock field with the stock that came back.
                    if (stream.isRequestSource) {
                        quoteInfoLiveData.value = stream.singleInfo
                        this@CryptosDetailViewModel.stock = stream.singleInfo.stock
                    } else {
                        quoteInfoLiveData.value = stream.singleInfo
                    }
                    val quoteInfo = quoteInfoLiveData.value
                    quoteSourceLiveData.value = QuoteResult(quoteInfo, stream.source)
                    notifyBottomBarChanged()
                    if (stream.isRequestSource) notifyPageChanged()
                    // Runs once per fetch, after the quote, bottom bar and page model are already
                    // updated.
                    if (!inited && stream.isRequestSource) {
                        initKStrategy(quoteInfo)
                        refreshQuoteLevel()
                        refreshLevelTip()
                        inited = true
                    }
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        dispose()
    }

    fun refreshPermissionKickTip() {
        val old = permissionKickMsg
        // A message is kept only when the user is kicked out for this market, the stock is not
        // grey and a loaded quote is neither IPO nor unlisted; otherwise it is null.
        if (SingleManager.getUserInfo()
                .isPermissionKickOut(stock.market) && !stock.isGrey_flag
        ) {
            val last = quoteInfoLiveData.value
            if (last != null && !StockMarketUtils.isIpoOrUnlisted(last)) {
                //权限消失
                permissionKickMsg = NotificationBar.MarqueeItem()
                permissionKickMsg?.let {
                    it.content = ResUtils.getAppString(R.string.permission_out_tip)
                    it.type = 3
                    val strategy = MessageStrategy()
                    strategy.clickClose = 0
                    strategy.clickResult = 0
                    strategy.maxLine = 2
                    it.strategy = strategy
                }
            } else {
                permissionKickMsg = null
            }
        } else {
            permissionKickMsg = null
        }
        // The bar is rebuilt only when the value changed, so null to null skips the rebuild.
        if (old != permissionKickMsg) {
            refreshNotifications()
        }
    }

    fun refreshQuoteLevel() {
        // For example, a grey stock gives level 3, so subscribe is true and interval is
        // quotesResendFreq; level 1 gives interval 0 and subscribe false.
        var newLevel: Int = if (stock.isLowAdr) {
            0
        } else if (stock.isGrey_flag) {
            3
        } else {
            SingleManager.getUserInfo().getQuotePermission(stock.market)
        }
        subscribe = newLevel >= 2
        interval = when (newLevel) {
            0 -> {
                GlobalSettingManager.getInstance().delayQuoteRealtimeFreq
            }

            2,
            3,
            -> {
                GlobalSettingManager.getInstance().quotesResendFreq
            }

            else -> {
                0
            }
        }
        // -1 marks a level not yet computed: the first result is stored without posting, and later
        // changes are posted to levelLiveData. The running stream keeps its old parameters until
        // loadQuoteInfo is called again.
        if (level == -1) {
            level = newLevel
        } else if (level != newLevel) {
            level = newLevel
            levelLiveData.value = newLevel
        }
    }
}
