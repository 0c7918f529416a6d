/*
 * Bottom action bar of the stock detail screen: it inflates a row of buttons, wires each to a
 * click handler, and lets the bottom-bar LiveData of a StockDetailViewModel decide which buttons
 * show and how the trade button looks. Handlers read the stock or quote from the bound model at
 * click time rather than caching it, so they see whatever bindViewModel last supplied. The trade
 * and buy buttons both go through checkAndTrade, which settles login, the no-deal message and a
 * user-info refresh before performTrade chooses a dialog, a goto link or navigateTrade to open the
 * order screen. The watchlist button toggles membership in the shared OptStockManager, and the
 * view re-reads that membership on bind, attach and window visibility. A grey type, set by
 * bindViewModel or by the observer exposed as greyMarketLiveData, feeds the warrant lookup and is
 * written onto grey-flagged stocks before trading.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.BottomBarActionEvent
import com.fentalor.stock.bean.event.QuoteTypeChangedEvent
import com.fentalor.stock.databinding.ViewStockBottomBarBinding
import com.fentalor.stock.feature.router.GotoNativeHelper
import com.fentalor.stock.module.quote.api.bean.IpoInfo
import com.fentalor.stock.module.quote.market.view.ETFRankListActivity
import com.fentalor.stock.module.quote.optional.util.StockAddTipView
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.StockWarningActivity
import com.fentalor.stock.module.quote.stockquote.getNoDealText
import com.fentalor.stock.module.quote.stockquote.isAdrTradeAllowed
import com.fentalor.stock.module.quote.stockquote.model.BottomBarState
import com.fentalor.stock.module.quote.warrant.WarrantActivity
import com.fentalor.stock.module.trade.TradeOrderActivity
import com.fentalor.stock.module.trade.order.TradeOrderInfo
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.module.web.OpenAccountActivity
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.LogReporter
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import com.yx.basic.base.ActivityResultListener
import com.yx.basic.base.BaseActivity
import com.yx.basic.common.GlobalConfig
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.optstock.OptStockManager
import com.yx.basic.util.SharedPrefsHolder
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.constant.GreyType
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.secu.SecuID
import java.util.Locale

/**
 * 页面底部多功能区域，根据详情页状态动态设置按钮
 */
class StockBottomView(context: Context, attr: AttributeSet) :
    LinearLayout(context, attr) {
    /**
     * Tip popup shown after a stock is added to the watchlist and dismissed when it is removed;
     * built in init from the context cast to RxAppCompatActivity.
     */
    private val watchlistHelper: StockAddTipView
    private val binding: ViewStockBottomBarBinding
    /**
     * Defaults to 1, and bindViewModel resets it to 1 when given null; greyTypeObserver may
     * replace it later.
     */
    private var greyType: Int = 1
    /**
     * Null until bindViewModel receives a non-null model.
     */
    private var viewModel: StockDetailViewModel? = null

    /**
     * Does nothing if the view model has no stock or its IPO LiveData holds no IpoInfo; otherwise
     * it steps through login and account opening before showing the subscription page.
     */
    private fun openSubscription() {
        if (viewModel?.stock == null) {
            return
        }
        val liveData: LiveData<*>? = viewModel?.ipoLiveData
        val ipoInfo = liveData?.value as IpoInfo? ?: return
        if (SingleManager.getUserInfo().isLogin) {
            if (SingleManager.getUserInfo().isOpenedAccount) {
                // Example: exchangeType "HK" and stockCode "00700" give
                // exchangeType=hk&stockCode=00700; lowercasing uses the default locale, and the
                // relative path is then passed to ServerUrls.buildTradeUrl.
                val url = String.format(
                    "/acct/ecm/index.html#/subscription-information?exchangeType=%s&stockCode=%s",
                    ipoInfo.exchangeType.lowercase(Locale.getDefault()),
                    ipoInfo.stockCode
                )
                CommonWebViewActivity.openTitledUrl(
                    context,
                    "",
                    ServerUrls.buildTradeUrl(url)
                )
            } else {
                OpenAccountActivity.start(context)
            }
        } else {
            LoginActivity.startLogin(context)
        }
    }

    /**
     * Opens the order screen for the stock in the current quote and returns without action when
     * the quote LiveData has no value; checkFeature picks
     * TradeOrderActivity.launchIfFeatureEnabled over launch.
     */
    private fun navigateTrade(needLogin: Boolean, checkFeature: Boolean) {
        val greyType = this.greyType
        val activity: BaseActivity = context as BaseActivity
        val viewModel = viewModel
        val liveData: LiveData<*>? = viewModel?.getQuoteLiveData()
        val quoteInfo = liveData?.value as QuoteInfo? ?: return
        // With no quote_data, stock or stock info, the bare stock is launched if there is one,
        // skipping the grey-type step below.
        if (quoteInfo.quote_data == null || quoteInfo.stock == null || quoteInfo.stock.info == null) {
            val stock = quoteInfo.stock ?: return
            if (checkFeature) {
                TradeOrderActivity.launchIfFeatureEnabled(activity, stock)
            } else {
                TradeOrderActivity.launch(activity, stock)
            }
            return
        }
        var limitPrice = 0.0
        var marketPrice = 0.0
        var stopPrice = 0.0
        if (quoteInfo.isSimpleQuoteHours && quoteInfo.simple_quote != null) {
            stopPrice = quoteInfo.simple_quote.now
            limitPrice = quoteInfo.simple_quote.change
            marketPrice = quoteInfo.simple_quote.roc
        } else if (quoteInfo.quote_data != null) {
            stopPrice = quoteInfo.quote_data.now
            limitPrice = quoteInfo.quote_data.change
            marketPrice = quoteInfo.quote_data.roc
        }
        val orderInfo = TradeOrderInfo()
        orderInfo.setStopPrice(stopPrice)
        orderInfo.setLimitPrice(limitPrice)
        orderInfo.setMarketPrice(marketPrice)
        orderInfo.setClosePrice(quoteInfo.quote_data.open)
        orderInfo.setStatus(quoteInfo.stock.stc)
        orderInfo.setQuantity(quoteInfo.stock.info.currency)
        orderInfo.setType(quoteInfo.stock.dailyMarginGearing.toInt())
        // A grey-flagged stock gets this view's grey type written onto it before it is handed to
        // the order screen.
        if (quoteInfo.stock.isGrey_flag) quoteInfo.stock.setGrey_flag(greyType)
        if (checkFeature) {
            TradeOrderActivity.launchIfFeatureEnabled(activity, quoteInfo.stock)
        } else {
            TradeOrderActivity.launch(activity, quoteInfo.stock)
        }
    }

    /**
     * Shared entry for the trade button (checkFeature false) and the buy button (true). Returns
     * early without a stock, an Activity context or a quote value; otherwise it reads the trade
     * permission and no-deal text from the quote and hands over to performTrade.
     */
    private fun checkAndTrade(checkFeature: Boolean) {
        val stock: Stock? = viewModel?.stock
        if (stock == null || context !is Activity) return
        val activity: BaseActivity = context as BaseActivity

        val lp: LiveData<*>? = viewModel?.getQuoteLiveData()
        val qi: QuoteInfo? = lp?.value as QuoteInfo?
        if (qi == null) return
        val canTrade: Boolean = qi.isAdrTradeAllowed()
        val msg: String? = qi.getNoDealText()
        // Logged out: open login for a result and call performTrade only on RESULT_OK, using the
        // canTrade and msg captured here before login rather than values re-read afterwards.
        if (!SingleManager.getUserInfo().isLogin) {
            // 未登录，登录
            activity.startActivityForResult(Intent(context, LoginActivity::class.java),
                object : ActivityResultListener<StockDetailActivity?> {
                    override fun onActivityResult(
                        activity: StockDetailActivity?,
                        requestCode: Int,
                        resultCode: Int,
                        data: Intent?
                    ) {
                        if (resultCode == Activity.RESULT_OK) {
                            performTrade(
                                canTrade,
                                msg!!,
                                checkFeature
                            )
                        }
                    }
                })
            return
        }
        // A logged-in user who may not trade sees the no-deal text in a tips dialog when there is
        // one, and nothing otherwise.
        if (!canTrade) {
            if (!TextUtils.isEmpty(msg)) {
                DialogHelper.showTipsDialog(
                    activity, msg!!
                )
            }
            return
        }
        // When no trade auth is needed, user info is fetched first and performTrade runs only if
        // the fetch succeeds; a failure is reported through LogReporter and nothing opens.
        if (!UserUtil.needsTradeAuth()) {
            UserUtil.fetchUserInfo(activity, object : UserUtil.UserInfoCallback {
                override fun onSucceeded() {
                    performTrade(true, msg!!, checkFeature)
                }

                override fun onFailed(code: Int, msg: String) {
                    LogReporter.report(this, code, msg)
                }
            })
        } else {
            performTrade(true, msg!!, checkFeature)
        }
    }

    /**
     * Flips the stored quote-style flag; a missing flag counts as true unless GlobalConfig's
     * target SDK is Android O. The icon follows the value before the flip, so true shows
     * ic_quote_traditional. Others learn of the change through QuoteTypeChangedEvent, and the next
     * bottom-bar state replaces the icon with its own getQuoteTypeIcon.
     */
    private val quoteTypeClickListener = OnClickListener { v: View? ->
        val isTradition: Boolean = SharedPrefsHolder.getPrefs().getBoolean(
            "key_user_quote_type", GlobalConfig.getTargetSdk() != Build.VERSION_CODES.O
        )
        SharedPrefsHolder.getPrefs().putBoolean("key_user_quote_type", !isTradition)
        if (isTradition) {
            binding.stockQuoteStyleTv.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.ic_quote_traditional, 0, 0
            )
        } else {
            binding.stockQuoteStyleTv.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_quote_standard,
                0,
                0
            )
        }
        SingleManager.getRxBus().post(QuoteTypeChangedEvent())
    }
    /**
     * Opens price alerts for the bound stock, or login first; the bottom-bar observer keeps
     * stockPriceRemindTv hidden.
     */
    private val warningClickListener = OnClickListener { v: View? ->
        val stock: Stock? = viewModel?.stock
        if (stock != null) {
            if (SingleManager.getUserInfo().isLogin) {
                StockWarningActivity.start(
                    context, stock
                )
            } else {
                LoginActivity.startLogin(context)
            }
        }
    }
    private val etfRankClickListener = OnClickListener { v: View? ->
        val stock: Stock? = viewModel?.stock
        if (stock != null) {
            ETFRankListActivity.launch(context, stock)
        }
    }
    /**
     * Posts a BottomBarActionEvent only once a stock is bound; the event carries no stock data.
     */
    private val postEventClickListener = OnClickListener { v: View? ->
        val stock: Stock? = viewModel?.stock
        if (stock != null) {
            SingleManager.getRxBus().post(BottomBarActionEvent())
        }
    }


    /**
     * 交易相关
     */
    private val tradeClickListener = OnClickListener { v: View? ->
        val status: Int? = viewModel?.bottomBarLiveData?.value?.getTradeType()

        // 0：交易，1：新股认购
        if (status == 0) {
            checkAndTrade(false)
        } else if (status == 1) {
            openSubscription()
        } else {
            // A missing or unknown trade type only prompts login for a logged-out user; a
            // logged-in user gets no action.
            if (!SingleManager.getUserInfo().isLogin) {
                LoginActivity.startLogin(context)
            }
        }
    }

    /**
     * Same route as trade type 0, but with checkFeature true, so it ends in
     * launchIfFeatureEnabled.
     */
    private val buyClickListener = OnClickListener { v0: View? -> checkAndTrade(true) }
    /**
     * For HK warrants and CBBCs, the underlying is looked up in the quote fetched with this view's
     * greyType; any other stock is used as is.
     */
    private val warrantClickListener = OnClickListener { v: View? ->
        var warrantStock: SecuID? = null

        val stock = viewModel?.stock
        // 权证、牛熊证取其正股
        if (stock?.isHKWarrant == true || stock?.isHKCbbc == true) {
            val data = viewModel?.getQuoteLiveData(greyType)
            val quoteInfo = data?.value as QuoteInfo?
            warrantStock = quoteInfo?.quote_data?.warrantData?.relative_stock_data?.stock
        } else {
            warrantStock = stock
        }

        // Without a SecuID, either because no stock is bound or because a warrant quote lacks
        // relative_stock_data, the list opens with a null code in the "hk" market.
        warrantStock?.let {
            WarrantActivity.start(
                context as Activity,
                it.code,
                it.market,
                null,
                0
            )
        } ?: run {
            WarrantActivity.start(
                context as Activity,
                null,
                "hk",
                null,
                0
            )
        }
    }
    /**
     * Attached to stockMoreTv, so its taps are consumed with no action.
     */
    private val noOpClickListener = OnClickListener { v: View? -> }
    /**
     * Opens the monthly edit page at /edit/<code>/<index>, with the index from
     * AccountUtils.marketToIndex(stock.market); the observer hides stockMonthlyBindTv on every
     * state.
     */
    private val monthlyEditClickListener = OnClickListener { v: View? ->
        val stock: SecuID? = viewModel?.stock
        if (stock != null) {
            val regulatedIndex: Int = AccountUtils.marketToIndex(stock.market)
            CommonWebViewActivity.openTitledUrl(
                context, ResUtils.getAppString(
                    R.string.bind
                ), ServerUrls.buildTradeUrl(
                    "/webapp/market/monthly.html#/edit/" + stock.code + "/" + regulatedIndex
                )
            )
        }
    }
    /**
     * Toggles watchlist membership in the shared OptStockManager and mirrors it in the button's
     * selected state.
     */
    private val optStockClickListener = OnClickListener { v: View? ->
        val stock: Stock? = viewModel?.stock
        if (stock != null) {
            val optStockManager: OptStockManager = SingleManager.getOptStockManager()
            val isContain = optStockManager.containsStock(stock)
            var groupId: Int
            // Group id by market: "hk" 1, "us" 2, "hs" 3; any other market string falls into group
            // 0 for both add and remove.
            when (stock.market) {
                "hk" -> groupId = 1
                "us" -> groupId = 2
                "hs" -> groupId = 3
                else -> groupId = 0
            }
            if (isContain) {
                optStockManager.removeStock(groupId, stock)
                watchlistHelper.dismiss()
                DialogHelper.showMessageRes(R.string.stock_remove)
                binding.stockWatchlistTv.setSelected(false)
            } else {
                // isGroupFull is asked without a group id; when it reports full, nothing is added
                // and the selection stays off.
                if (SingleManager.getOptStockManager().isGroupFull()) {
                    DialogHelper.showMessageRes(R.string.opt_stock_over_max)
                } else {
                    optStockManager.addStock(groupId, stock)
                    watchlistHelper.show(
                        ResUtils.getAppString(R.string.all),
                        stock
                    )
                    binding.stockWatchlistTv.setSelected(true)
                }
            }
        }
    }

    /**
     * Swaps the model and syncs the watchlist button; LiveData observers are moved by
     * bindViewModel around this call.
     */
    private fun setViewModel(model: StockDetailViewModel?) {
        viewModel = model
        refreshOptStockState(viewModel?.stock)
    }

    private fun refreshOptStockState(stock: Stock?) {
        // A null stock leaves the current selected state as it is.
        if (stock == null) return
        val isContain = SingleManager.getOptStockManager().containsStock(stock)
        binding.stockWatchlistTv.setSelected(isContain)
    }

    /**
     * A null state is ignored. stockPriceRemindTv, stockUnusedTv and stockMonthlyBindTv are always
     * hidden and stockTradeTextTv is always shown, whatever the state says; the other buttons
     * follow the state.
     */
    private val bottomBarObserver = Observer<BottomBarState?> { res ->
        if (res == null) return@Observer
        binding.stockQuoteStyleTv.visibility =
            if (res.isQuoteTypeVisible()) View.VISIBLE else View.GONE
        binding.stockQuoteStyleTv.setCompoundDrawablesWithIntrinsicBounds(
            0, res.getQuoteTypeIcon(), 0, 0
        )
        binding.stockPriceRemindTv.visibility = View.GONE
        // The label is set here and shown further down even when isTradeVisible hides the button
        // beside it.
        binding.stockTradeTextTv.setText(res.getTradeText())
        binding.stockTradeButtonTv.setBackgroundResource(res.getTradeBackground())
        binding.stockTradeButtonTv.isEnabled = res.isTradeEnabled()
        binding.stockTradeButtonTv.visibility =
            if (res.isTradeVisible()) View.VISIBLE else View.GONE

        binding.stockTradeTextTv.visibility = View.VISIBLE
        binding.stockUnusedTv.visibility = View.GONE
        binding.stockMonthlyBindTv.visibility = View.GONE

        binding.stockMoreTv.visibility =
            if (res.isExtraButtonVisible()) View.VISIBLE else View.GONE
        binding.stockWarrantListTv.visibility =
            if (res.isWarrantVisible()) View.VISIBLE else View.GONE
        binding.stockEtfRankTv.visibility =
            if (res.isEtfRankVisible()) View.VISIBLE else View.GONE

        binding.stockPostTv.visibility =
            if (res.isPostEventVisible()) View.VISIBLE else View.GONE

        binding.stockBuyTv.visibility =
            if (res.isBuyVisible()) View.VISIBLE else View.GONE
    }

    /**
     * Applies the incoming type only when ANDing it with the current one does not give back the
     * current value. With greyType 1, an incoming 2 gives 0 and is applied, while 3 gives 1 and is
     * ignored.
     */
    private val greyTypeObserver = Observer<Int?> { type ->
        if (type!! and greyType != greyType) {
            setGreyType(
                type
            )
        }
    }

    /**
     * Delegates to navigateTrade, which takes the stock from the view model's current quote.
     */
    fun navigateTradeDirect(stock: Stock, checkFeature: Boolean) {
        navigateTrade(false, checkFeature)
    }

    /**
     * Exposes greyTypeObserver so an owner can register it on a grey-type LiveData; the view never
     * subscribes it itself.
     */
    val greyMarketLiveData: Observer<Int?>
        get() = this.greyTypeObserver

    /**
     * Last gate before the order screen, also reached from the login callback in checkAndTrade.
     * Checks run in this order: Activity context and bound stock, canTrade (else the no-deal tip),
     * trade auth, US index options, HS stocks, and then navigateTrade.
     */
    fun performTrade(canTrade: Boolean, noDealMsg: String, checkFeature: Boolean) {
        if (context !is Activity) return
        val activity: BaseActivity = context as BaseActivity

        val viewModel = viewModel
        val stock: Stock? = viewModel?.stock
        if (stock == null) return
        if (!canTrade) {
            if (!TextUtils.isEmpty(noDealMsg)) {
                DialogHelper.showTipsDialog(
                    activity, noDealMsg
                )
            }
            return
        }
        // Without the need for trade auth, the user goes to the main trade page through the
        // internal goto link instead of the order screen.
        if (!UserUtil.needsTradeAuth()) {
            GotoNativeHelper.handleUrl(activity, "fentaLor-goto://main_trade")
            return
        }
        // A US option on an index underlying is not traded here: a confirm dialog offers an
        // external page opened through StockUtils.viewUrl, and cancel does nothing.
        if (stock.isUSStockOpt) {
            if (stock.optionInfo?.relative_stock?.isIndexStock == true) {
                DialogHelper.showConfirmDialogFull(
                    activity,
                    "",
                    ResUtils.getAppString(R.string.us_index_option_trade_tip),
                    ResUtils.getAppString(R.string.go_to),
                    {
                        StockUtils.viewUrl(
                            context,
                            "https://m.broker.example/promo/overseas/download.html?langType=" + GlobalConfig.getLogLevel()
                        )
                    },
                    ResUtils.getAppString(R.string.cancel),
                    null, false
                )
                return
            }
        }
        if (stock.isHSStock && !stock.isGGT_SZ && !stock.isGGT_SH) {
            DialogHelper.showConfirmDialogFull(
                activity,
                "",
                noDealMsg,
                ResUtils.getAppString(R.string.i_know),
                { },
                ResUtils.getAppString(R.string.continue_trade),
                { navigateTrade(false, checkFeature) },
                true
            )
            return
        }
        navigateTradeDirect(stock, checkFeature)
    }

    /**
     * Re-reads watchlist membership on every attach, so the selection follows the manager's
     * current state rather than the state at bind time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshOptStockState(viewModel?.stock)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Only when both the window and this view are visible; a hidden bar skips the lookup until
        // the next attach or visible window change.
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
            refreshOptStockState(viewModel?.stock)
        }
    }

    fun setGreyType(@GreyType greyType: Int) {
        this.greyType = greyType
    }

    /**
     * The observer is detached from the previous model's bottom-bar LiveData first, so repeated
     * binds keep a single subscription. The new model is then observed with the context as
     * LifecycleOwner, so the context has to implement it. A null model keeps the old binding, but
     * the grey type is still reset, to 1 when none is given.
     */
    fun bindViewModel(model: StockDetailViewModel?, @GreyType greyType: Int?) {
        if (model != null) {
            viewModel?.bottomBarLiveData?.removeObserver(bottomBarObserver)
            setViewModel(model)
            viewModel?.bottomBarLiveData?.observe(context as LifecycleOwner, bottomBarObserver)
        }
        setGreyType(greyType ?: 1)
    }

    fun release() {}

    /**
     * This block is declared after every listener property, and Kotlin runs initializers in
     * declaration order, so each listener exists when passed to setOnClickListener; moving it
     * above them would attach nulls.
     */
    init {
        watchlistHelper =
            StockAddTipView(context as RxAppCompatActivity?, null)
        // Passing this as the parent adds the inflated bar views to this LinearLayout.
        binding = ViewStockBottomBarBinding.inflate(LayoutInflater.from(context), this)

        binding.stockWarrantListTv.setOnClickListener(warrantClickListener)
        binding.stockMoreTv.setOnClickListener(noOpClickListener)
        binding.stockMonthlyBindTv.setOnClickListener(monthlyEditClickListener)
        binding.stockTradeButtonTv.setOnClickListener(tradeClickListener)
        binding.stockBuyTv.setOnClickListener(buyClickListener)
        binding.stockPriceRemindTv.setOnClickListener(warningClickListener)

        binding.stockQuoteStyleTv.setOnClickListener(quoteTypeClickListener)
        binding.stockEtfRankTv.setOnClickListener(etfRankClickListener)
        binding.stockPostTv.setOnClickListener(postEventClickListener)

        //自选
        binding.stockWatchlistTv.setOnClickListener(optStockClickListener)
    }
}
