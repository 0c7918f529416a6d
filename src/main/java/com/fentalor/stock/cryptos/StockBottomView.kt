/*
 * A bottom action bar for a security detail screen. It inflates its bar into itself, wires
 * watchlist, notice, warrant, option-chain and trade buttons, and builds a full-height trade menu
 * popup. A caller passes a BaseDetailViewModel to updateViewModel, which moves the observer onto
 * that model's bottom bar LiveData. Each StockBottomBarModel it emits then sets visibility, text,
 * colours and the trade button width. Trade clicks go by dealBtnAction to clickTrade, which checks
 * tradability, login and account status before reaching toTrade, and several paths cast the
 * context to Activity, BaseActivity or LifecycleOwner.
 */
package com.fentalor.stock.cryptos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockBottomBarCryptosBinding
import com.fentalor.stock.module.quote.stockquote.getNoDealText
import com.fentalor.stock.module.option.OptionChainActivity
import com.fentalor.stock.module.quote.market.view.ETFRankListActivity
import com.fentalor.stock.module.quote.optional.util.StockAddTipView
import com.fentalor.stock.module.quote.warrant.WarrantActivity
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.module.web.OpenAccountActivity
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.LogReporter
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.dialog.CommonDialog
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import com.yx.basic.base.ActivityResultListener
import com.yx.basic.base.BaseActivity
import com.yx.basic.base.BaseApplication
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.secu.SecuID

/**
 * Needs an AttributeSet, so it is built from XML, and a context that is an RxAppCompatActivity,
 * because mAddTip casts it while fields initialise; any other context throws ClassCastException in
 * the constructor.
 */
class StockBottomView(context: Context, attr: AttributeSet) :
    LinearLayout(context, attr) {
    /**
     * Null until updateViewModel supplies a model; listeners read it through safe calls, so clicks
     * before then skip anything that needs the stock.
     */
    private var viewModel: BaseDetailViewModel? = null
    /**
     * Configured in init; while it is showing, the bottom bar observer keeps the trade text
     * hidden, and its dismiss listener shows the text again.
     */
    private val mMenuPopup: PopupWindow = PopupWindow(context)
    private val mAddTip: StockAddTipView = StockAddTipView(context as RxAppCompatActivity, null)
    /**
     * The two-argument binding inflate adds the layout's views straight under this LinearLayout,
     * so getChildVisibility counts them as this view's own children.
     */
    private val binding: ViewStockBottomBarCryptosBinding =
        ViewStockBottomBarCryptosBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Acts only for logged-out users, who are sent to login; for a logged-in user, or while there
     * is no model or stock, a click does nothing.
     */
    private val noticeClickListener = View.OnClickListener {
        viewModel?.apply {
            stock?.apply {
                if (!SingleManager.getUserInfo().isLogin) {
                    LoginActivity.startLogin(context)
                }
            }
        }
    }

    /**
     * Inside stock?.apply, this is the stock, so the ETF rank list opens for the current security.
     */
    private val etfClickListener = View.OnClickListener {
        viewModel?.apply {
            stock?.apply {
                ETFRankListActivity.launch(context, this)
            }
        }
    }



    /**
     * Routes on dealBtnAction. Action 0 trades unless showTradePop is set; 2, 3 and 4 call the
     * open-account handlers; 5 shows a tips dialog. Anything else, including 1 or a null model,
     * only sends logged-out users to login.
     */
    private val tradeClickListener = View.OnClickListener {
        when (viewModel?.bottomBarLiveData?.value?.dealBtnAction) {
            0 -> {
                viewModel?.bottomBarLiveData?.value?.let { model ->
                    if (model.showTradePop) {
                        return@OnClickListener
                    }
                }
                clickTrade(false, false)
            }
            2 -> {
                clickOpenAccount()
            }
            3 -> {
                clickUSOptionsOpenAccount()
            }
            4 -> {
                clickCFDOpenAccount()
            }
            5 -> {
                // The dialog appears only when the context is a BaseActivity; the observer also
                // greys this button's text for action 5.
                if (context is BaseActivity) {
                    DialogHelper.showOkDialog(
                        context as Activity,
                        "",
                        ResUtils.getAppString(R.string.not_shariah_compliant_stocks_tips),
                        null
                    )
                }
            }
            else -> {
                if (!SingleManager.getUserInfo().isLogin) {
                    LoginActivity.startLogin(context)
                }
            }
        }
    }



    /**
     * For HK warrants and CBBCs, the warrant list opens for the underlying stock from the quote's
     * warrant data; for any other security it opens for the security itself.
     */
    private val warrantClickListener = View.OnClickListener {
        val isWarrant = viewModel?.stock?.isHKWarrant == true
        val isCBBC = viewModel?.stock?.isHKCbbc == true
        var stock: SecuID? = null
        if (isWarrant || isCBBC) {
            stock = viewModel?.quoteInfoLiveData?.value?.quote_data?.warrantData?.relative_stock_data?.getStock()
        } else {
            stock = viewModel?.stock
        }
        // When no stock resolves, for example because quote data has not loaded, the list still
        // opens with no code and market "hk".
        if (stock == null) {
            WarrantActivity.start(
                context as Activity,
                null,
                "hk",
                null,
                0
            )
        } else {
            WarrantActivity.start(
                context as Activity,
                stock.code,
                stock.market,
                null,
                0
            )
        }
    }

    /**
     * The three views below live in the trade menu popup and are found in init; the observer
     * toggles smartTrade and optionTrade, while commonTrade's visibility is never changed here.
     */
    private var commonTrade: View? = null
    private var smartTrade: View? = null
    private var optionTrade: View? = null

    private val bondClickListener = View.OnClickListener {
        CommonWebViewActivity.openTitledUrl(
            context,
            ResUtils.getAppString(R.string.bind),
            ServerUrls.buildTradeUrl("/wealth/fund/index.html#/home")
        )
    }

    /**
     * Builds the path from the stock code and AccountUtils.marketToIndex of its market; for code
     * 00700 and index i, the path ends "/edit/00700/i".
     */
    private val monthClickListener = View.OnClickListener {
        viewModel?.let { vm ->
            vm.stock?.let { stock ->
                val market: Int = AccountUtils.marketToIndex(stock.getMarket())
                CommonWebViewActivity.openTitledUrl(
                    context,
                    ResUtils.getAppString(R.string.bind),
                    ServerUrls.buildTradeUrl("/webapp/market/monthly.html#/edit/" + stock!!.code + "/" + market)
                )
            }
        }
    }

    /**
     * Logged-out users go through login for a result and reach the chain only on RESULT_OK.
     * Logged-in users with a US option quote permission below 2 refresh user info first and open
     * the chain when the refresh succeeds; the permission is not checked again afterwards.
     */
    private val optionChainClickListener = View.OnClickListener {
        if (!SingleManager.getUserInfo().isLogin) {
            (context as BaseActivity).startActivityForResult(
                Intent(context, LoginActivity::class.java),
                ActivityResultListener<BaseActivity> { activity, requestId, resultCode, data ->
                    if (resultCode == Activity.RESULT_OK) {
                        toOptionChain()
                    }
                }
            )
        } else {
            if (SingleManager.getUserInfo().getUSOQuotePermission() < 2) {
                UserUtil.fetchUserInfo(context as BaseActivity, object : UserUtil.UserInfoCallback {
                    override fun onSucceeded() {
                        toOptionChain()
                    }

                    override fun onFailed(code: Int, error: String?) {
                        // A failed refresh is only reported, so the user sees no chain and no
                        // message.
                        LogReporter.report(this, code, error)
                    }
                })
            } else {
                toOptionChain()
            }
        }
    }

    /**
     * Toggles watchlist membership and mirrors it in the star's selected state.
     */
    private val likeClickListener = View.OnClickListener {
        viewModel?.stock?.let { stock ->
            val manager = SingleManager.getOptStockManager()
            val isAdd = manager.containsStock(stock)
            // The market code passed to the manager is hk→1, us→2, sh or sz→3, and 0 for any other
            // market. Example: an "sz" stock not yet watched calls addStock(3, stock) and selects
            // the star.
            var market = 0
            when (stock.getMarket()) {
                "hk" -> market = 1
                "us" -> market = 2
                "sh", "sz" -> market = 3
            }
            if (isAdd) {
                manager.removeStock(market, stock)
                binding.stockLikeTv.isSelected = false
            } else {
                // When the group is full, nothing is added and the star keeps its unselected
                // state, with no message.
                if (SingleManager.getOptStockManager().isGroupFull)
                    return@OnClickListener
                manager.addStock(market, stock)
                binding.stockLikeTv.isSelected = true
            }
        }
    }

    private val aiOrderClickListener = View.OnClickListener {
        smartTrade()
    }

    /**
     * A null model is ignored; inside apply, the bare names read StockBottomBarModel fields.
     */
    private val bottomBarObserver = Observer<StockBottomBarModel?> { model ->
        model?.apply {
            binding.stockLikeTv.isVisible = showWatch
            binding.stockNoticeTv.isVisible = showNotify
            binding.stockNoticeTv.setCompoundDrawablesWithIntrinsicBounds(0, noticeIcon, 0, 0)
            binding.stockTradeTv.text = dealBtnText
            binding.stockTradeTv.setBackgroundResource(dealBtnBg)
            binding.stockTradeTv.setTextColor(
                when (dealBtnAction) {
                    5 -> ResUtils.getAppColor(R.color.buttonDisabledTextColor)
                    else -> ResUtils.getAppColor(R.color.white)
                }
            )
            binding.stockTradeView.isVisible = showDealBtn

            // The popup replaces the trade label visually, so the label stays hidden for as long
            // as the popup is showing.
            if (mMenuPopup.isShowing) {
                binding.stockTradeTv.isVisible = false
            } else {
                binding.stockTradeTv.isVisible = true
            }
            binding.stockOptionTv.isVisible = false
            binding.stockWarrantTv.isVisible = warrant
            // Narrower trade button when more than four children are visible
            val layoutParams = binding.stockTradeView.layoutParams
            // The count covers direct children visible at this point, after the visibility updates
            // above; stockShareTv is hidden only after the width is set. Example: five visible
            // children give 140dp, four give 152dp.
            layoutParams.width =
                if (getChildVisibility() > 4) DensityUtils.dpToPx(140f) else DensityUtils.dpToPx(152f)
            binding.stockTradeView.layoutParams = layoutParams
            binding.stockShareTv.isVisible = false
            // The two menu views are null-safe here, although init always looks them up.
            smartTrade?.isVisible = aiOrder
            optionTrade?.isVisible = showOptionTrade
        }
    }

    /**
     * Runs only when the model, its stock and its loaded IPO info are all present. A logged-out
     * user goes to login, a user without an account goes to the open-account page, and anyone else
     * gets the subscription page built from the IPO info.
     */
    private fun clickIpo() {
        if (viewModel != null && viewModel!!.stock != null && viewModel?.ipoLiveData != null) {
            val info = viewModel?.ipoLiveData?.value
            if (info != null) {
                if (SingleManager.getUserInfo().isLogin) {
                    if (SingleManager.getUserInfo().isOpenedAccount) {
                        val url =
                            String.format(
                                "/acct/ecm/index.html#/subscription-information?exchangeType=%s&stockCode=%s",
                                info.exchangeType.toString(), info.ipoId, info.stockCode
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
        }
    }

    private fun clickOpenAccount() {}
    /**
     * Needs a stock and an Activity context; the bare return below is a non-local return from this
     * method, since let is inline.
     */
    private fun clickTrade(fractionalTrade: Boolean, shortSellingTrade: Boolean) {
        viewModel?.stock?.let {
            if (context !is Activity) return
            val activity = context as BaseActivity
            var noDealMsg = ""
            // canDeal is true exactly when getNoDealText returns an empty string; without quote
            // info, return@let ends the call with no action.
            val canDeal = viewModel?.quoteInfoLiveData?.value?.let { info ->
                noDealMsg = info.getNoDealText()
                noDealMsg.isEmpty()
            } ?: return@let

            if (SingleManager.getUserInfo().isLogin) {
                if (!canDeal) {
                    // Shanghai and Shenzhen stocks outside both Stock Connect flags get a confirm
                    // dialog whose "continue trade" button still calls toTrade with canTrade true.
                    if (it.isHSStock && !it.isGGT_SZ && !it.isGGT_SH) {
                        DialogHelper.showConfirmDialogFull(
                            activity, "", noDealMsg,
                            ResUtils.getAppString(R.string.i_know),
                            null,
                            ResUtils.getAppString(R.string.continue_trade),
                            DialogHelper.CancelListener {
                                // The fourth and fifth toTrade parameters are canPost and
                                // showKown, so fractionalTrade and shortSellingTrade arrive under
                                // those names.
                                toTrade(true, noDealMsg, false, fractionalTrade, shortSellingTrade)
                            }, false
                        )
                    } else {
                        // Every other untradable security gets only an OK dialog, and nothing
                        // shows when the message is empty.
                        if (!TextUtils.isEmpty(noDealMsg)) {
                            DialogHelper.showOkDialog(activity, "", noDealMsg, null)
                        }
                    }
                    return
                }
                // The account flag may be stale, so user info is refreshed first; toTrade checks
                // isOpenedAccount again and opens the account page if it is still false.
                if (!SingleManager.getUserInfo().isOpenedAccount) {
                    UserUtil.fetchUserInfo(activity, object : UserUtil.UserInfoCallback {
                        override fun onSucceeded() {
                            toTrade(true, noDealMsg, false, fractionalTrade, shortSellingTrade)
                        }

                        override fun onFailed(code: Int, error: String?) {
                            LogReporter.report(this, code, error)
                        }
                    })
                } else {
                    toTrade(true, noDealMsg, false, fractionalTrade, shortSellingTrade)
                }
            } else {
                // After a successful login, the canDeal and message worked out before login are
                // passed on unchanged.
                activity.startActivityForResult(
                    Intent(context, LoginActivity::class.java),
                    object : ActivityResultListener<CryptoDetailActivity> {
                        override fun onActivityResult(
                            activity: CryptoDetailActivity?,
                            requestId: Int,
                            resultCode: Int,
                            data: Intent?
                        ) {
                            if (resultCode == Activity.RESULT_OK) {
                                toTrade(canDeal, noDealMsg, false, fractionalTrade, shortSellingTrade)
                            }
                        }
                    })
            }
        }
    }


    private fun clickCFDOpenAccount() {}
    private fun clickUSOptionsOpenAccount() {}

    /**
     * The isShowing guard makes this safe to call repeatedly, as release does.
     */
    private fun dismissMenuDialog() {
        if (mMenuPopup.isShowing) {
            mMenuPopup.dismiss()
        }
    }

    init {
        // The 12dp left padding offsets the first bar item from the screen edge.
        setPadding(DensityUtils.dpToPx(12f), 0, 0, 0)
        binding.stockWarrantTv.setOnClickListener(warrantClickListener)
        binding.stockTradeView.setOnClickListener(tradeClickListener)
        binding.stockNoticeTv.setOnClickListener(noticeClickListener)
        binding.stockOptionTv.setOnClickListener(optionChainClickListener)
        binding.stockLikeTv.setOnClickListener(likeClickListener)

        //交易更多
        val mMenuView =
            LayoutInflater.from(context).inflate(R.layout.dialog_trade_menu_layout, this, false)
        mMenuPopup.setBackgroundDrawable(ResUtils.getAppDrawable(R.color.transparent))
        mMenuPopup.contentView = mMenuView
        mMenuPopup.width = WindowManager.LayoutParams.MATCH_PARENT
        // The popup fills the screen above the bar, between status bar and navigation bar.
        // Example: a 2400px screen with a 150px bar, 80px status bar and 120px navigation bar
        // gives a 2050px popup.
        mMenuPopup.height =
            DensityUtils.getScreenHeight(context) -
                    resources.getDimensionPixelSize(R.dimen.stock_bottom_bar_height) -
                    DensityUtils.getStatusBarHeight(context) -
                    DensityUtils.getNavigationBarHeight(context as Activity)
        mMenuPopup.setOnDismissListener {   binding.stockTradeTv.isVisible = true }
        // Tapping the popup's background container closes the menu.
        mMenuView.findViewById<View>(R.id.container).setOnClickListener { mMenuPopup.dismiss() }
        commonTrade = mMenuView.findViewById(R.id.trade_layout)
        // Each menu entry dismisses the popup before acting, which restores the trade label
        // through the dismiss listener.
        commonTrade?.setOnClickListener {
            mMenuPopup.dismiss()
            clickTrade(false, false)
        }
        smartTrade = mMenuView.findViewById(R.id.smart_trade_layout)
        smartTrade?.setOnClickListener {
            mMenuPopup.dismiss()
            aiOrderClickListener.onClick(it)
        }
        optionTrade = mMenuView.findViewById(R.id.option_trade_layout)
        optionTrade?.setOnClickListener {
            mMenuPopup.dismiss()
            optionChainClickListener.onClick(it)
        }
    }

    /**
     * Counts direct children whose visibility is VISIBLE; GONE and INVISIBLE children, and views
     * in the popup, are not counted.
     */
    private fun getChildVisibility(): Int {
        val childCount = childCount
        var size = 0
        for (i in 0 until childCount) {
            if (getChildAt(i) != null && getChildAt(i).visibility == VISIBLE) {
                size += 1
            }
        }
        return size
    }

    /**
     * Refreshes the star right away, so it matches the new stock before any LiveData emission
     * arrives.
     */
    private fun setViewModel(viewModel: BaseDetailViewModel?) {
        this.viewModel = viewModel
        refreshLikeStatus(viewModel?.stock)
    }

    /**
     * Shows a margin-opening dialog whose state depends on the user's accounts for the stock's
     * market; it needs an Activity context and otherwise returns.
     */
    private fun showMarginOpenDialog(stock: Stock) {
        if (context !is Activity) {
            return
        }
        val activity = context as Activity

        val yxDialog = CommonDialog.with(activity)
            .setCustomLayout(R.layout.dialog_open_daily_margin)
            .build()
        val tvUpdate = yxDialog.findViewById<TextView>(R.id.tv_update)
        val updateLayout = yxDialog.findView<View>(R.id.layout_update)
        val tvOpen = yxDialog.findViewById<TextView>(R.id.tv_open)

        yxDialog.findView<View>(R.id.iv_close).setOnClickListener { yxDialog.dismiss() }

        // Without a margin account, the upgrade action is enabled and the open action disabled.
        // With margin but no intraday account, upgrade shows as done and open is enabled. With
        // both, neither branch runs and the layout's defaults remain.
        if (!SingleManager.getUserInfo().isMarginAccount(stock.market)) {
            tvUpdate.setText(R.string.chip_distribution_level_upgrade)
            tvUpdate.setTextColor(Color.WHITE)
            updateLayout.setBackgroundResource(R.drawable.bg_btn_dialog_on)
            tvUpdate.setCompoundDrawables(null, null, null, null)
            updateLayout.isEnabled = true
            tvOpen.isEnabled = false
        } else if (!SingleManager.getUserInfo().isIntradayAccount(stock.market)) {
            tvUpdate.setText(R.string.updated)
            updateLayout.setBackgroundResource(R.color.transparent)
            tvUpdate.setTextColor(ResUtils.getAppColor(R.color.textColorPrimary))
            ResUtils.setRightDrawable(
                context,
                tvUpdate,
                R.drawable.ic_updated,
                WindowUtils.dpToPx(20f),
                WindowUtils.dpToPx(20f)
            )
            updateLayout.isEnabled = false
            tvOpen.isEnabled = true
        }

        updateLayout.setOnClickListener {
            val url = ServerUrls.buildTradeUrl("/account/margin/index.html")
            CommonWebViewActivity.openTitledUrl(context, "", url)
            yxDialog.dismiss()
        }

        tvOpen.setOnClickListener {
            // The market index goes after the key with a literal space; for index 2 the query ends
            // "Day_Margin_Introduction 2".
            val article_index: Int = AccountUtils.marketToIndex(stock.market)
            val url = ServerUrls.buildTradeUrl(
                "/webapp/market/generator.html?key=Day_Margin_Introduction $article_index"
            )
            CommonWebViewActivity.openTitledUrl(context, "", url)
            yxDialog.dismiss()
        }
        val tvMarginintro = yxDialog.findViewById<TextView>(R.id.tv_margin_intro)
        // Assigning flags, rather than adding to them, leaves underline as the only paint flag
        // set.
        tvMarginintro.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvMarginintro.setOnClickListener {
            val url =
                ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=Day_Margin_Introduction ")
            CommonWebViewActivity.openTitledUrl(context, "", url)
        }

        // The label is HK for HK stocks, US for US stocks, and the Shanghai–Shenzhen label for
        // every other security.
        val market: String = if (stock.isHKStock) {
            ResUtils.getAppString(R.string.hk_stock)
        } else {
            if (stock.isUSStock) ResUtils.getAppString(R.string.us_stock) else ResUtils.getAppString(
                R.string.hs_stock
            )
        }
        val title1 = yxDialog.findView<View>(R.id.tv_title_1) as TextView
        title1.text = ResUtils.getAppFormattedString(R.string.margin_trade_open_tips_1, market)

        val title2 = yxDialog.findView<View>(R.id.tv_title_2) as TextView
        title2.text = ResUtils.getAppFormattedString(R.string.margin_trade_open_tips_2, market)

        yxDialog.show()
    }

    data class TradeType(val type: Int, val text: String, val icon: Int)

    /**
     * A null stock leaves the star as it is; otherwise the selection mirrors current watchlist
     * membership, which can change on other screens.
     */
    fun refreshLikeStatus(stock: Stock?) {
        stock ?: return
        val isAdd = SingleManager.getOptStockManager().containsStock(stock)
        binding.stockLikeTv.isSelected = isAdd
    }


    /**
     * Dismisses the trade menu popup if it is showing; this is the only teardown this view
     * performs.
     */
    fun release() {
        dismissMenuDialog()
    }

    /**
     * A logged-in user with an opened account trades a non-HS stock at once. Other logged-in users
     * refresh user info first, and logged-out users log in and trade on RESULT_OK; each path calls
     * toTrade with isAiOrder true.
     */
    private fun smartTrade() {
        viewModel?.stock?.let {
            if (context !is Activity) {
                return
            }
            val activity = context as BaseActivity
            if (SingleManager.getUserInfo().isLogin) {
                if (SingleManager.getUserInfo().isOpenedAccount && !it.isHSStock) {
                    toTrade(true, "", true)
                    return
                }
                UserUtil.fetchUserInfo(activity, object : UserUtil.UserInfoCallback {
                    override fun onSucceeded() {
                        toTrade(true, "", true)
                    }

                    override fun onFailed(code: Int, error: String?) {
                        LogReporter.report(this, code, error)
                    }
                })
            } else {
                activity.startActivityForResult(
                    Intent(activity, LoginActivity::class.java),
                    ActivityResultListener<CryptoDetailActivity?> { activity, requestId, resultCode, data ->
                        if (resultCode == Activity.RESULT_OK) {
                            toTrade(true, "", true)
                        }
                    })
            }
        }
    }

    private fun startTradeActivity(canPost: Boolean, showKown: Boolean) {
        val activity = context as BaseActivity
        val stock = viewModel?.quoteInfoLiveData?.value?.stock
    }


    /**
     * A null model is ignored and the current one kept. The observer is removed from the old
     * model's LiveData before the swap, so only one model drives the bar, and passing the same
     * model again does not add a second observer.
     */
    fun updateViewModel(model: BaseDetailViewModel?) {
        model ?: return
        this.viewModel?.let {
            it.bottomBarLiveData?.removeObserver(bottomBarObserver)
        }

        setViewModel(model)
        this.viewModel?.let {
            // Observing with the host as LifecycleOwner stops updates when that lifecycle is
            // destroyed; the context must implement LifecycleOwner.
            it.bottomBarLiveData?.observe(context as LifecycleOwner, bottomBarObserver)
        }
    }

    /**
     * 去交易
     */
    fun toTrade(
        canTrade: Boolean,
        noDealMsg: String = "",
        isAiOrder: Boolean = false,
        canPost: Boolean = false,
        showKown: Boolean = false
    ) {
        // Checks run in order: Activity context, stock present, canTrade, then opened account; a
        // blocked canTrade shows the message only when it is non-empty.
        if (context !is Activity) {
            return
        }
        val activity = context as BaseActivity
        viewModel?.stock?.let {
            if (!canTrade) {
                if (!TextUtils.isEmpty(noDealMsg)) {
                    DialogHelper.showOkDialog(activity, "", noDealMsg, null)
                }
                return
            }
            if (!SingleManager.getUserInfo().isOpenedAccount) {
                // The open-account page starts from the application's current activity, not from
                // this view's context.
                OpenAccountActivity.start(BaseApplication.getCurrentActivity())
                return
            }

            // AI orders, and regular orders on FX securities, never reach startTradeActivity; only
            // non-FX regular orders do.
            if (isAiOrder) {
                if (context is CryptoDetailActivity) {
                    val context: CryptoDetailActivity = context as CryptoDetailActivity
                }
            } else if (!it.isFXStock) {
                startTradeActivity(canPost, showKown)
            }
        }
    }


    /**
     * For a US option with a related underlying in its option info, the chain opens for that
     * underlying; any other security, or an option without one, opens its own chain.
     */
    internal fun toOptionChain() {
        viewModel?.stock?.let { stock ->
            if (stock.isUSStockOpt) {
                if (stock.getOptionInfo() != null && stock.getOptionInfo().relative_stock != null) {
                    OptionChainActivity.start(
                        context,
                        stock.getOptionInfo().relative_stock as Stock
                    )
                    return
                }
            }
            OptionChainActivity.start(context, stock)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reattaching refreshes the star, since the watchlist may have changed while the view was
        // detached.
        refreshLikeStatus(viewModel?.stock)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Refreshes only when the window and this view are both visible, for example when
        // returning from another screen.
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            refreshLikeStatus(viewModel?.stock)
        }
    }
}
