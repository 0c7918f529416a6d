/*
 * Hosts the order-entry screen for one stock and swaps between a simple and a professional order
 * fragment, both built from the same fields: stock, actionType, modifyOrder and tradeConfig.
 * Launch helpers pack those values into the Intent, onCreate reads them back, and setStockAndLoad,
 * openOrder and openModifyOrder change them and then force a fragment rebuild so the new fragment
 * sees them. OrderPresenter gets this activity as its view, and most view callbacks are passed on
 * to the current fragment when it is added. A grey-market list and a quote-permission marquee are
 * refreshed after every stock change.
 */
package com.fentalor.stock.module.trade

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.StockSelection
import com.fentalor.stock.databinding.ActivityTradeOrderBinding
import com.fentalor.stock.feature.strategy.containsAny as isAnyFeatureEnabled
import com.fentalor.stock.feature.strategy.checkFeature as isFeatureEnabled
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.trade.api.response.ModifyRangeResponse
import com.fentalor.stock.module.trade.api.response.TradeQuantityResponse
import com.fentalor.stock.module.trade.bean.ConditionOrderBean
import com.fentalor.stock.module.trade.bean.StockTradeInfo
import com.fentalor.stock.module.trade.order.OrderPresenter
import com.fentalor.stock.module.trade.order.TradeActivityCallback
import com.fentalor.stock.module.trade.order.TradeOrderActions
import com.fentalor.stock.module.trade.order.TradeQuoteView
import com.fentalor.stock.module.trade.views.TradeOrderTypePopup
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setGoneOrVisible as hide
import com.fentalor.stock.utils.visible as setVisibleOrGone
import com.fentalor.stock.utils.setVisibleOrInvisible
import com.fentalor.stock.utils.visible as show
import com.fentalor.stock.views.NotificationBar
import com.fentalor.stock.views.keyboard.Keyboard
import com.fentalor.stock.views.recycler.SlimAdapter
import com.trello.rxlifecycle4.android.ActivityEvent
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.api.user.bean.MessageStrategy
import com.yx.basic.model.http.api.user.response.MessageResponse
import com.yx.basic.util.SharedPrefsHolder
import com.yx.quote.conduct.http.api.StockID
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Locale

/**
 * 交易下单 Activity
 *
 * 支持极简模式和专业模式两种下单界面，可切换。
 */
class TradeOrderActivity : BaseBindActivity<ActivityTradeOrderBinding>(), TradeQuoteView, TradeActivityCallback {

    /**
     * Built on first use, which is the selectType call in onCreate; its callback saves the chosen
     * type to preferences and switches the fragment.
     */
    private val typeMenu: TradeOrderTypePopup by lazy {
        TradeOrderTypePopup(this)
    }

    /**
     * Set in onCreate and replaced by setStockAndLoad; updatePermissionNotice checks isInitialized
     * before reading it.
     */
    private lateinit var stock: Stock

    /** 修改订单 */
    private var modifyOrder: StockTradeInfo? = null

    /** 下单动作 */
    private var actionType = 0

    /** 委托配置 */
    private var tradeConfig: ConditionOrderBean? = null

    /** 是否显示行情权限提示 */
    private var greyEnabled = true

    /** 当前 Fragment 的 tag */
    private var currentTag = ""

    /** 下单 presenter */
    private var presenter: OrderPresenter? = null

    /** 灰色市场股票列表 */
    private val stockIds: MutableList<StockID> = ArrayList()

    /** 当前的FRAGMENT */
    private var currentFragment: Fragment? = null

    /**
     * Binds each StockID in stockIds to a row of quote text and colours, using whatever quote info
     * the presenter has for that id; the text formatting is left to QuoteFormatter.
     */
    private val greyAdapter:SlimAdapter by lazy {
        SlimAdapter.create()
            .register(R.layout.item_grey_noti, StockID::class.java) { data, injector ->
                val quoteInfo = presenter?.getQuoteInfo(data.id)
                val marketName = QuoteFormatter.formatName(quoteInfo)
                val displayName = QuoteFormatter.formatCode(quoteInfo)
                // Falls back to "HK" when there is no quote info or it has no market, so a row
                // still shows a suffix before quotes arrive.
                val marketSuffix =
                    quoteInfo?.stock?.market?.uppercase(Locale.ROOT) ?: "hk".uppercase(Locale.ROOT)
                val price = QuoteFormatter.formatPrice(quoteInfo)
                val colorInt = QuoteFormatter.getPriceColor(quoteInfo)
                val change = QuoteFormatter.formatChange(quoteInfo)
                val rate = QuoteFormatter.formatChangeRate(quoteInfo)
                val colorText = QuoteFormatter.getChangeColor(quoteInfo)
                injector.text(R.id.tv_name, "$marketName $displayName.$marketSuffix")
                injector.text(R.id.tv_price, price)
                injector.text(R.id.tv_change, change)
                injector.text(R.id.tv_roc, rate)
                injector.textColor(R.id.tv_price, colorInt)
                injector.textColor(R.id.tv_change, colorText)
                injector.textColor(R.id.tv_roc, colorText)
                // Tapping a row loads that stock with action 0. If the header is not selected, its
                // click handler is fired, which selects it and so collapses the list.
                injector.clicked(R.id.layout_root) {
                    setStockAndLoad(data.toStock(), 0)
                    mViewBinding.tvGreyNoti.apply {
                        if (!isSelected) {
                            performClick()
                        }
                    }
                }
            }.updateData(stockIds)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The DATA_STOCK extra is required; every launch helper in the companion object puts it.
        stock = intent.getParcelableExtra(DATA_STOCK)!!
        modifyOrder = intent.getParcelableExtra(DATA_MODIFY_ORDER)
        actionType = intent.getIntExtra(
            DATA_ACTION_TYPE,
            0
        )
        tradeConfig = intent.getParcelableExtra(DATA_TRADE_CONFIG)
        // Saved order type, defaulting to 1, the professional form; it is forced to 0 below when
        // the pro-trade feature is off.
        var defType: Int = SharedPrefsHolder.getPrefs().getIntWithDefault(
            "DEFAULT_TRADE_ORDER_TYPE",
            1
        )
        if (!isAnyFeatureEnabled(Feature.ORDER_TRADE_PRO))defType = 0
        typeMenu.selectType(defType)
        // Saves the picked type so the next launch opens with it; types other than 0 and 1 only
        // update the title and the saved value.
        typeMenu.setCallback { _, item ->
            mViewBinding.titleBar.rightView.text = item.title
            SharedPrefsHolder.getPrefs().putInt2("DEFAULT_TRADE_ORDER_TYPE", item.type)
            if (item.type == 0) {
                switchFragment(FRAGMENT_TAG_TRADE_SIMPLE, false)
            }
            if (item.type == 1) {
                switchFragment(FRAGMENT_TAG_TRADE_PROFESSIONAL, false)
            }
            typeMenu.dismiss()
        }
        // The type switch is hidden when modifying an order or when the pro feature is off, but it
        // still takes up its space.
        mViewBinding.titleBar.rightView.also {
            it.setVisibleOrInvisible(
                modifyOrder == null && isAnyFeatureEnabled(Feature.ORDER_TRADE_PRO)
            )
            it.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
            it.text = typeMenu.selectedType.title
            val res =
                ResUtils.getAppDrawable(R.drawable.trade_arrow_down)
            it.setCompoundDrawablesWithIntrinsicBounds(null, null, res, null)
            it.setOnClickListener {
                typeMenu.showAsDropDown(it)
            }
        }
        // Only a saved type of 1 opens the professional form; any other value, such as 2, falls
        // back to the simple form.
        switchFragment(if (defType == 1) FRAGMENT_TAG_TRADE_PROFESSIONAL else FRAGMENT_TAG_TRADE_SIMPLE, false)
        mViewBinding.rvGreyNoti.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = greyAdapter
        }
        // Selected means collapsed: the list is shown only while the header is not selected, and
        // refreshGreyTitle lists names only in that state.
        mViewBinding.tvGreyNoti.setOnClickListener {
            mViewBinding.tvGreyNoti.isSelected = !mViewBinding.tvGreyNoti.isSelected
            mViewBinding.rvGreyNoti.setVisibleOrGone(!mViewBinding.tvGreyNoti.isSelected)
            greyAdapter.notifyDataSetChanged()
            refreshGreyTitle()
        }
        // The presenter is created after the first fragment is requested, so presenter? calls made
        // before this point, such as those from greyAdapter, do nothing.
        presenter = OrderPresenter(this)
        presenter?.also {
            it.updateHkQuotePermission(stock.market)
            it.cancelOrder("hk")
            it.refreshTradeStatus()
            if (stock.code.isNotEmpty()) {
                it.showStock(stock, false)
            }
        }
        updatePermissionNotice()
        // Another screen can post a StockSelection to reload this page with that stock and action
        // 0; events stop at DESTROY.
        subscribeRxEvent(StockSelection::class.java) {
            it.stock?.let { setStockAndLoad(it, 0) }
        }
        updateGreyNotiVisibility()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.disposeStreamSubscriptions()
    }

    /** 更新顶部权限提示 */
    private fun updatePermissionNotice() {
        // Guards calls made before onCreate has read the stock from the Intent.
        if (!this::stock.isInitialized) return
        val perm = SingleManager.getUserInfo().getQuotePermission(stock.market)
        // A marquee is shown only while the user has not closed it and the permission for the
        // market is 1 or 0; US stock options and grey-flag stocks never get one. For example, perm
        // 0 on a normal HK stock shows the delayed-quote tip.
        if (!greyEnabled || (perm != 1 && perm != 0)) {
            mViewBinding.titleBar.notificationBar.clearMarquee()
        } else if (!stock.isUSStockOpt) {
            if (!stock.isGrey_flag) {
                val items: MutableList<MessageResponse.ResponseMessage> = ArrayList()
                val msg = MessageResponse.ResponseMessage()
                val strategy = MessageStrategy()
                strategy.clickClose = 1
                strategy.clickResult = 2
                if (perm == 1) {
                    msg.content = ResUtils.getAppString(R.string.stock_bmp_tips)
                    strategy.resultSupplement = ResUtils.getAppString(R.string.stock_bmp_tips)
                } else {
                    msg.content = ResUtils.getAppString(R.string.tip_quote_permission_delay)
                    strategy.resultSupplement = ResUtils.getAppString(R.string.tip_quote_permission_delay)
                }
                msg.customContent = strategy
                items.add(msg)
                mViewBinding.titleBar.notificationBar.setMarqueeMaxLine(1)
                mViewBinding.titleBar.notificationBar.setMessages(items, 1)
            } else {
                mViewBinding.titleBar.notificationBar.clearMarquee()
            }
        } else {
            mViewBinding.titleBar.notificationBar.clearMarquee()
        }
        // Closing an item of type 1 sets greyEnabled to false; nothing in this class sets it back
        // to true, so the tip stays cleared for the rest of this activity's life.
        mViewBinding.titleBar.notificationBar.setOnMarqueeListener(object :
            NotificationBar.MarqueeListener<NotificationBar.MarqueeItem> {
            override fun onClose(data: NotificationBar.MarqueeItem, position: Int) {
                //关闭后不再显示行情权限提示
                if (data.type ==  1) {
                    greyEnabled = false
                }
            }
        })
    }

    /**
     * Subscribes to bus events of one type on the main thread until the activity is destroyed; if
     * the bus returns no observable, nothing is subscribed.
     */
    private fun <T> subscribeRxEvent(type: Class<T>, handler: (T) -> Unit) {
        val source = SingleManager.getRxBus()
            .toAutoLifecycleObservable(this, type, ActivityEvent.DESTROY)
        source?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
            NextObserver<T>() {
            override fun onNext(value: T) {
                super.onNext(value)
                handler(value)
            }

        })
    }

    /**
     * Replaces the content fragment unless the tag is already current and force is false. force is
     * used after the stock, action, order or config changes, because each fragment takes those
     * values only when it is created. An unknown tag builds the simple fragment but is still
     * stored as currentTag.
     */
    private fun switchFragment(tag: String, force: Boolean) {
        if (currentTag == tag && !force) return
        currentTag = tag
        val fragment: Fragment = when (tag) {
            FRAGMENT_TAG_TRADE_SIMPLE -> {
                TradeOrderSimpleFragment.newInstance(stock, actionType, modifyOrder, tradeConfig)
            }
            FRAGMENT_TAG_TRADE_PROFESSIONAL -> {
                TradeOrderProFragment.create(stock, actionType, modifyOrder, tradeConfig)
            }
            else -> {
                TradeOrderSimpleFragment.newInstance(stock, actionType, modifyOrder, tradeConfig)
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.layout_content, fragment, tag)
        // currentFragment is set before the commit runs, so getCurrentFragment returns null until
        // the new fragment is added, and callbacks sent in that gap are dropped.
        transaction.commitAllowingStateLoss()
        currentFragment = fragment
    }

    /** 获取当前交易页面 Fragment，用于转发交互回调 */
    private fun getCurrentFragment(): Fragment? {
        // Returns null while a fragment is not yet attached, so forwarded callbacks are skipped
        // rather than sent to a detached fragment.
        return currentFragment?.takeIf { it.isAdded }
    }

    /** 切换股票重新加载页面 */
    private fun setStockAndLoad(stock: Stock, action: Int) {
        // The fields are updated before the forced rebuild so the new fragment gets this stock and
        // action.
        this.stock = stock
        actionType = action
        switchFragment(currentTag, true)
        presenter?.showStock(stock, false)
        updatePermissionNotice()
        updateGreyNotiVisibility()
    }

    /** 更新灰色交易通知可见性 */
    private fun updateGreyNotiVisibility() {
        // The grey-market list is considered only for HK stocks, when either grey-quote feature is
        // on and no order is being modified. Otherwise the layout is hidden at once.
        val show = isAnyFeatureEnabled(
            Feature.STOCK_GREY_QUOTE_FUTU,
            Feature.STOCK_GREY_QUOTE_HUILI
        ) && "hk".equals(
            stock.market,
            ignoreCase = true
        ) && modifyOrder == null
        if (show) {
            presenter?.loadGreyIpo(this)
        } else {
            mViewBinding.layoutGreyNoti.hide()
        }
    }

    /** 更新灰色交易通知标题 */
    private fun refreshGreyTitle() {
        // With two ids in the expanded state, the text reads as the formatted count title, a
        // colon, then "NameA CODEA.HK, NameB CODEB.HK". An id with no quote info yet adds an empty
        // entry between commas.
        val collapsed: Boolean = mViewBinding.tvGreyNoti.isSelected
        val title: String =
            ResUtils.getAppFormattedString(R.string.trade_current_grey_stock, stockIds.size) + ":"
        if (!collapsed) {
            val msg: String =
                stockIds.joinToString(", ") { stockID: StockID ->
                    presenter?.getQuoteInfo(stockID.id)?.let {
                        "${QuoteFormatter.formatName(it)} ${QuoteFormatter.formatCode(it)}.${it.stock.market.uppercase(Locale.ROOT)}"
                    }.orEmpty()
                }
            mViewBinding.tvGreyNoti.text = "$title$msg"
        } else {
            mViewBinding.tvGreyNoti.text = title
        }
    }

    /** 设置页面标题 */
    fun setTitle(title: String) {
        mViewBinding.titleBar.setTitle(title)
    }

    /** 打开下单窗口 */
    fun openOrder(stock: Stock, actionType: Int = 0, config: ConditionOrderBean? = null) {
        modifyOrder = null
        tradeConfig = config ?: tradeConfig
        setStockAndLoad(stock, actionType)
    }

    /** 获取交易动作 */
    fun getTradePresenter(): TradeOrderActions? = presenter

    /** 打开修改订单窗口 */
    fun openModifyOrder(modifyOrder: StockTradeInfo) {
        // modifyOrder is set before any rebuild so the fragment opens in modify mode, and with it
        // set updateGreyNotiVisibility hides the grey list.
        actionType = 0
        this.modifyOrder = modifyOrder
        mViewBinding.titleBar.rightView.setVisibleOrInvisible(false)
        switchFragment(currentTag, true)
        setStockAndLoad(modifyOrder.stock, 0)
    }

    override fun getMarket3(): String {
        // "-1" is returned when no fragment is added or the fragment does not implement
        // TradeActivityCallback.
        return (getCurrentFragment() as? TradeActivityCallback)?.getMarket3() ?: "-1"
    }

    /**
     * This and the view callbacks below are passed on to the current fragment only when it is
     * added and implements the interface; otherwise they are ignored.
     */
    override fun onLoginRequired() {
        (getCurrentFragment() as? TradeActivityCallback)?.onLoginRequired()
    }

    override fun onQuantityLoaded(response: TradeQuantityResponse?) {
        (getCurrentFragment() as? TradeQuoteView)?.onQuantityLoaded(response)
    }

    override fun onQuantityChanged() {
        (getCurrentFragment() as? TradeQuoteView)?.onQuantityChanged()
    }

    override fun onLoading() {
        (getCurrentFragment() as? TradeQuoteView)?.onLoading()
    }

    override fun onReset() {
        (getCurrentFragment() as? TradeQuoteView)?.onReset()
    }

    override fun onError() {
        (getCurrentFragment() as? TradeQuoteView)?.onError()
    }

    override fun onModifyRangeLoaded(response: ModifyRangeResponse?) {
        (getCurrentFragment() as? TradeQuoteView)?.onModifyRangeLoaded(response)
    }

    override fun onQuoteStatusChanged(info: QuoteInfo?, isGrey: Boolean) {
        (getCurrentFragment() as? TradeQuoteView)?.onQuoteStatusChanged(info, isGrey)
    }

    @SuppressLint("SetTextI18n")
    override fun onStockListLoaded(stockIDS: List<StockID>) {
        super.onStockListLoaded(stockIDS)
        // stockIds is cleared and refilled in place rather than replaced, and then the adapter is
        // notified. An empty result hides the whole grey layout.
        stockIds.clear()
        stockIds.addAll(stockIDS)
        greyAdapter.notifyDataSetChanged()
        if (stockIDS.size > 0) {
            mViewBinding.layoutGreyNoti.show()
        } else {
            mViewBinding.layoutGreyNoti.hide()
        }
        refreshGreyTitle()
    }

    override fun onTabSelected(position: Int) {
        (getCurrentFragment() as? TradeQuoteView)?.onTabSelected(position)
    }

    override fun showTip(tip: CharSequence?) {
        (getCurrentFragment() as? TradeActivityCallback)?.showTip(tip)
    }

    /**
     * Tells the base activity to hide the keyboard when the user touches outside an input field.
     */
    override fun isHideKeyboardOnOutEdit(): Boolean = true

    override fun hideKeyboard(v: View) {
        super.hideKeyboard(v)
        // Also closes the custom Keyboard, which the system keyboard hiding done by super does not
        // cover.
        Keyboard.dismissCurrent()
    }

    override fun refreshPage() {
        (getCurrentFragment() as? TradeActivityCallback)?.refreshPage()
    }

    override fun showToast(msg: CharSequence?) {
        (getCurrentFragment() as? TradeActivityCallback)?.showToast(msg)
    }

    companion object {

        /**
         * Intent extra keys shared by startActivity and onCreate. The two tag constants below act
         * both as fragment-manager tags and as currentTag values.
         */
        private const val DATA_STOCK = "DATA_STOCK"
        private const val DATA_MODIFY_ORDER = "DATA_MODIFY_ORDER"
        private const val DATA_ACTION_TYPE = "DATA_ACTION_TYPE"
        private const val DATA_TRADE_CONFIG = "DATA_TRADE_CONFIG"
        private const val FRAGMENT_TAG_TRADE_SIMPLE = "FRAGMENT_TAG_TRADE_SIMPLE"
        private const val FRAGMENT_TAG_TRADE_PROFESSIONAL = "FRAGMENT_TAG_TRADE_PROFESSIONAL"

        /** 若开关未开启则不跳转到下单页面 */
        fun launchIfFeatureEnabled(context: Context, stock: Stock) {
            // Does nothing when the market is not supported by the feature strategy.
            if (SingleManager.getFeatureStrategy().isSupported(stock.market)) {
                val conditionOrderBean = ConditionOrderBean()
                // The condition type is chosen by the first enabled flag: the Ayers feature gives
                // "30", else the HS feature gives "40", else an empty string.
                conditionOrderBean.conditionType =
                    if (isAnyFeatureEnabled(Feature.AYERS_CONDITION_RISES_TO_TRIGGER_PRICE)) "30" else if (isAnyFeatureEnabled(
                            Feature.HS_CONDITION_RISES_TO_TRIGGER_PRICE
                        )
                    ) "40" else ""

                conditionOrderBean.market = stock.market
                conditionOrderBean.code = stock.code
                startWithConfig(context, stock, conditionOrderBean)
            }
            // 不开启不做跳转
        }

        /** 根据股票报价进行下单 */
        fun launch(
            context: Context, stock: Stock
        ) = startActivity(
            context,
            stock,
            0
        )

        /** 修改订单 */
        fun launchModify(context: Context, modifyOrder: StockTradeInfo) {
            // The order's own stock is used, so the page opens on the instrument being modified.
            val stock = modifyOrder.stock
            startActivity(context, stock, 0, modifyOrder)
        }

        /**
         * 根据股票报价生成下单页面的 Intent。
         *
         * @param stock   股票
         * @return 下单 Intent
         */
        fun createIntent(
            context: Context,
            stock: Stock
        ): Intent = Intent(context, TradeOrderActivity::class.java)
            .putExtra(DATA_STOCK, stock)

        /** 根据股票和委托配置进行下单（引导条件单） */
        fun startWithConfig(
            context: Context, stock: Stock, tradeConfig: ConditionOrderBean
        ) {
            startActivity(
                context, stock, 0, null,
                tradeConfig
            )
        }

        /**
         * 启动下单页面。
         *
         * @param context      上下文
         * @param stock        股票
         * @param actionType   动作信息
         * @param modifyOrder  修改订单（可为 null）
         * @param tradeConfig  委托配置（可为 null）
         */
        fun startActivity(
            context: Context,
            stock: Stock,
            actionType: Int,
            modifyOrder: StockTradeInfo? = null,
            tradeConfig: ConditionOrderBean? = null
        ) {
            // Null modifyOrder or tradeConfig values are still put as extras; onCreate then reads
            // them back as null.
            context.startActivity(
                Intent(context, TradeOrderActivity::class.java)
                    .putExtra(DATA_STOCK, stock)
                    .putExtra(DATA_ACTION_TYPE, actionType)
                    .putExtra(DATA_MODIFY_ORDER, modifyOrder)
                    .putExtra(DATA_TRADE_CONFIG, tradeConfig)
            )
        }
    }
}
