/*
 * Runs an order ticket for one stock. The arguments are read into fields, then the concrete page
 * supplies its views in initViews, and the base builds the four child pages and wires the buttons
 * and selectors. A buy or sell click checks the inputs and opens a confirmation, whose callback
 * either changes modifyOrder or sends a new entrust request. The presenter reports back through
 * the TradeQuoteView and TradeActivityCallback overrides, which store quoteInfo and tradeQuantity,
 * refresh the labels and call refreshData again. The host must be a TradeOrderActivity, or the
 * presenter cast fails.
 */
package com.fentalor.stock.module.trade

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.IncludeTradeOrderBinding
import com.fentalor.stock.module.trade.hold.HoldRecordFragment
import com.fentalor.stock.module.trade.order.ConditionOrderFragment
import com.fentalor.stock.module.trade.order.StallFragment
import com.fentalor.stock.module.trade.order.TodayOrderFragment
import com.fentalor.stock.views.YxSlidingTabLayout
import com.fentalor.stock.views.adapter.NoStorePageAdapter
import com.fentalor.stock.module.trade.api.request.EntrustOrderRequest
import com.fentalor.stock.module.trade.api.request.ModifyOrderRequest
import com.fentalor.stock.module.trade.api.response.TradeQuantityResponse
import com.fentalor.stock.module.trade.bean.ConditionOrderBean
import com.fentalor.stock.module.trade.bean.StockTradeInfo
import com.fentalor.stock.module.trade.order.TradeActivityCallback
import com.fentalor.stock.module.trade.order.TradeOrderActions
import com.fentalor.stock.module.trade.order.TradeQuoteView
import com.fentalor.stock.module.trade.views.ExpiryDatePopup
import com.fentalor.stock.module.trade.views.OrderTypePopup
import com.fentalor.stock.module.trade.views.StockSearchPopup
import com.fentalor.stock.module.trade.helper.getAskPrice
import com.fentalor.stock.module.trade.helper.getBidPrice
import com.fentalor.stock.module.trade.helper.getNowPrice
import com.fentalor.stock.utils.en.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.yx.basic.base.BaseBindFragment
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.fentalor.stock.module.trade.helper.TradeDialogs
import com.fentalor.stock.module.trade.views.KeyboardBmpQuoteView
import com.fentalor.stock.module.trade.views.StallConditionPopup
import com.fentalor.stock.module.trade.views.TradePositionPopup
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.views.TradeInputViewV3
import com.fentalor.stock.utils.UserUtil
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.util.CommonUtils

/**
 * The order ticket shared by the simple and the professional pages: stock, side, price, quantity,
 * then buy → confirm dialog → the activity's OrderPresenter.submitOrder.
 */
abstract class BaseTradeOrderFragment<VB : ViewBinding> : BaseBindFragment<VB>(), TradeQuoteView, TradeActivityCallback {

    /**
     * Keys for the argument bundle that getBundleData reads back.
     */
    companion object {
        private const val KEY_STOCK = "key_stock"
        private const val KEY_ACTION_TYPE = "key_action_type"
        private const val KEY_MODIFY_ORDER = "key_modify_order"
        private const val KEY_CONDITION_ORDER = "key_condition_order"

        /**
         * Takes an already constructed fragment and returns that same instance with its arguments
         * set, so the caller picks the concrete page type.
         */
        fun <F : BaseTradeOrderFragment<*>> newInstance(
            stock: Stock, actionType: Int, modifyOrder: StockTradeInfo?, conditionOrder: ConditionOrderBean?, fragment: F
        ): F = withArguments(stock, actionType, modifyOrder, conditionOrder, fragment)

        fun <F : BaseTradeOrderFragment<*>> withArguments(
            stock: Stock, actionType: Int, modifyOrder: StockTradeInfo?, conditionOrder: ConditionOrderBean?, fragment: F
        ): F {
            val args = Bundle()
            args.putParcelable(KEY_STOCK, stock)
            args.putInt(KEY_ACTION_TYPE, actionType)
            // modifyOrder and conditionOrder may be null; they are stored as null and come back as
            // null in getBundleData.
            args.putParcelable(KEY_MODIFY_ORDER, modifyOrder)
            args.putParcelable(KEY_CONDITION_ORDER, conditionOrder)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This starts as an empty Stock and is replaced only when the arguments carry one.
     */
    var stock: Stock = Stock()
    var actionType = 0
    var modifyOrder: StockTradeInfo? = null
    var conditionOrder: ConditionOrderBean? = null
    /** 0 real-time, 1 delayed (refreshed by hand) */
    var quotePermission = 0
    var isGreyMarket = false
    /**
     * Entrust side code, "B" or "S", as passed by the buy and sell buttons; setEntrustSide
     * overwrites it on every click.
     */
    var side = "B"
    var tradeQuantity: TradeQuantityResponse? = null
    var quoteInfo: QuoteInfo? = null
    /**
     * Its isMarketOrder decides whether onOrderClick needs a price, and its code becomes the
     * request's entrustProp and is passed to the presenter.
     */
    var orderType: OrderTypePopup.OrderType = OrderTypePopup.OrderType.of("LMT")
    /**
     * Stays empty until the validity-date selector reports a choice through InputTextCallback; it
     * is passed to the confirmation dialog.
     */
    private var expiryDate = ""
    /**
     * Stays null until a position is chosen in the popup; it is passed to the confirmation dialog.
     */
    private var positionItem: TradePositionPopup.PositionItem? = null

    /**
     * The page must assign this in initViews, because initBaseView uses it right after that call
     * and an unassigned lateinit throws.
     */
    lateinit var binding: IncludeTradeOrderBinding
    /**
     * These three are typed loosely. initPages uses viewPager2 and tabLayout only if they turn out
     * to be a ViewPager and a YxSlidingTabLayout, and otherwise skips them without error.
     */
    var viewPager2: View? = null
    var tabLayout: View? = null
    var appBar: AppBarLayout? = null

    /** The activity's order presenter: quotes, quantities and the order itself. */
    val presenter: TradeOrderActions
        get() = (requireActivity() as TradeOrderActivity).getTradePresenter()!!

    /** Each page hands its own views to the base here. */
    protected abstract fun initViews()

    // The pages set these by call (simple) or by assignment (pro); both reach the same fields.
    @JvmName("bindOrderLayout") fun setBinding(binding: IncludeTradeOrderBinding) { this.binding = binding }
    /**
     * Without the JVM names, these functions would clash with the setters Kotlin generates for the
     * var properties, such as setViewPager2(View), since both would have the same JVM signature.
     */
    @JvmName("bindViewPager") fun setViewPager2(viewPager: View) { viewPager2 = viewPager }
    @JvmName("bindTabLayout") fun setTabLayout(tabLayout: View) { this.tabLayout = tabLayout }
    @JvmName("bindAppBar") fun setAppBar(appBar: AppBarLayout) { this.appBar = appBar }

    /**
     * A missing stock argument keeps the current stock. A missing action type reads as 0, and
     * missing orders read as null.
     */
    override fun getBundleData() {
        arguments?.let {
            it.getParcelable<Stock>(KEY_STOCK)?.let { s -> stock = s }
            actionType = it.getInt(KEY_ACTION_TYPE)
            modifyOrder = it.getParcelable(KEY_MODIFY_ORDER)
            conditionOrder = it.getParcelable(KEY_CONDITION_ORDER)
        }
    }

    /**
     * The arguments are read first so that stock is set before initViews and initPages use it.
     * initPages runs after initViews because it needs the pager and tab views that the page
     * assigns there.
     */
    override fun initBaseView(view: View?) {
        getBundleData()
        // This is copied once from the stock at setup; the order request later reads
        // stock.isGrey_flag directly.
        isGreyMarket = stock.isGrey_flag
        initViews()
        initPages()
        binding.btBuy.setOnClickListener { onOrderClick("B") }
        binding.btSell.setOnClickListener { onOrderClick("S") }
        binding.layoutTradePosition.setOnClickListener { openPositionSelector(it) }
        binding.layoutExpiryDate.setOnClickListener {
            TradeDialogs.showValidDateSelector(requireActivity(), expiryDate, InputTextCallback(this))
        }
        // When changing an existing order, the price and quantity fields are prefilled from it; a
        // null value leaves the field empty.
        modifyOrder?.let {
            binding.etPrice.editText.setText(it.entrustPrice?.toString() ?: "")
            binding.etCount.editText.setText(it.entrustQty?.toString() ?: "")
        }
        // The order's own side wins. Without one, actionType 2 gives "S" and any other value gives
        // "B"; for example, actionType 2 with no modifyOrder starts on the sell side.
        setEntrustSide(modifyOrder?.entrustSide ?: if (actionType == 2) "S" else "B")
        updateLabels()
        updateQuantityInfo()
    }

    /**
     * The pages under the ticket: order book, positions, today's orders and condition orders.
     * OrderPresenter selects page 2 after an order and page 3 after a condition order.
     */
    private fun initPages() {
        // Without a ViewPager, no child pages are created and the tabs are left unbound.
        val pager = viewPager2 as? ViewPager ?: return
        // The list order fixes the indices that onTabSelected and the presenter use: 0 order book,
        // 1 positions, 2 today's orders, 3 condition orders.
        val pages = arrayListOf<Fragment>(
            StallFragment.newInstance(stock),
            HoldRecordFragment.newInstance(0, 1, stock.market),
            TodayOrderFragment.newInstance(0, stock.market, false),
            ConditionOrderFragment.create(stock.market)
        )
        // The titles are matched to the pages by index, so both lists must keep the same order and
        // length.
        val titles = arrayOf(R.string.trade_order_book, R.string.hold, R.string.today_order, R.string.condition_order)
        pager.adapter = object : NoStorePageAdapter(childFragmentManager) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
            override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
        }
        // With a limit of 4, all four pages stay created once they have been loaded, instead of
        // being rebuilt on each swipe.
        pager.offscreenPageLimit = pages.size
        (tabLayout as? YxSlidingTabLayout)?.setViewPager(pager)
    }

    open fun updateLabels() {
        binding.tvOrderType.text = orderType.label
    }

    open fun updateQuantityInfo() {
        val quantity = binding.layoutQuantity
        // Shows "--" until a quantity response arrives, or when the response has no max-buy value.
        quantity.tvMaxBuy.text = tradeQuantity?.maxBuyQty?.toString() ?: "--"
    }

    open fun setEntrustSide(entrustSide: String) {
        side = entrustSide
    }

    fun openSearch() {
        // The search is limited to the "hk" and "us" markets, and the popup is shown at the top of
        // this fragment's view.
        StockSearchPopup(stock, requireActivity(), false, arrayOf("hk", "us"), intArrayOf())
            .showAtLocation(requireView(), Gravity.TOP, 0, 0)
    }

    /**
     * Fills the price field from the last quote. Code "1" gives the bid, "3" the ask, and anything
     * else, including a null item or "5", gives the current price. Without a quote or a price, the
     * field is left unchanged.
     */
    fun applyStallItem(item: StallConditionPopup.StallItem?) {
        val quote = quoteInfo ?: return
        val price = when (item?.code) {
            "1" -> getBidPrice(quote)
            "3" -> getAskPrice(quote)
            else -> getNowPrice(quote)
        } ?: return
        binding.etPrice.editText.setText(price.toString())
    }

    /**
     * These accessors let the callback classes store and read back the selected date and position.
     */
    fun selectOption(date: String) { expiryDate = date }
    fun selectedOption(): String = expiryDate
    fun selectPositionItem(item: TradePositionPopup.PositionItem?) { positionItem = item }
    fun selectedPositionItem(): TradePositionPopup.PositionItem? = positionItem

    private fun openPositionSelector(anchor: View) {
        val popup = TradePositionPopup(requireContext())
        // The chosen item goes through ItemBindCallback, which stores it and shows its title.
        popup.setCallback { _, item -> ItemBindCallback(this).invoke(item) }
        // The current selection is passed to the popup before it opens.
        popup.selectPosition(positionItem)
        popup.showAsDropDown(anchor)
    }

    /**
     * Sends the current price text, order type code, stock and last quote to the presenter. This
     * runs after quote and quantity changes, a page refresh and a successful login.
     */
    fun refreshData() {
        presenter.onOrderConfirm(binding.etPrice.text, orderType.code, stock, quoteInfo)
    }

    fun onTradeCallbackSuccess() {
        refreshData()
    }

    /** 买入/卖出 → 确认 → 下单 */
    private fun onOrderClick(side: String) {
        // The side is set before the checks, so it changes even when the click is then rejected.
        setEntrustSide(side)
        val price = binding.etPrice.text
        val count = binding.etCount.text
        // Returns silently without a stock code or a quantity, or for a non-market order without a
        // price; a market order may go ahead with an empty price.
        if (stock.code.isEmpty() || count.isNullOrEmpty() || (!orderType.isMarketOrder && price.isNullOrEmpty())) {
            return
        }
        // A price that does not parse counts as 0.0, and the quantity is read as a whole number.
        // For example, price "12.5" and quantity "200" give 2500.0, which is passed on after
        // formatTwoDecimals.
        val total = (price.toDoubleOrNull() ?: 0.0) * count.toLong()
        TradeDialogs.showOrderConfirmDialog(
            requireActivity(), side, stock, false, false, orderType, positionItem,
            price, "", "", "", count, CommonUtils.formatTwoDecimals(total), binding.tvCurrencyType.text.toString(), false, false,
            ExpiryDatePopup.Expiry("0", ""), expiryDate
        ) { orderId, _, dialog ->
            modifyOrder?.let {
                // In change mode, the confirmation sends only a new price and quantity for the
                // existing orderId, then returns before any new-order request is built.
                val change = ModifyOrderRequest()
                change.setOrderId(it.orderId)
                change.setEntrustPrice(price.toDoubleOrNull() ?: 0.0)
                change.setEntrustQty(count.toLong())
                presenter.modifyOrder2(orderId, change, dialog)
                return@showOrderConfirmDialog
            }
            // A new order takes the upper-cased market (for example "hk" becomes "HK") and the
            // trade period "G" for a grey-market stock or "N" otherwise. submitOrder also receives
            // the market as stored on the stock.
            val request = EntrustOrderRequest()
            request.market = stock.market.uppercase()
            request.symbol = stock.code
            request.entrustSide = side
            request.entrustProp = orderType.code
            request.entrustPrice = price.toDoubleOrNull() ?: 0.0
            request.entrustQty = count.toLong()
            request.setTradePeriod(if (stock.isGrey_flag) "G" else "N")
            presenter.submitOrder(stock.market, orderId, request, dialog)
        }
    }

    /**
     * Stores the response, which may be null, and redraws the max-buy label from it.
     */
    override fun onQuantityLoaded(quantityResponse: TradeQuantityResponse?) {
        tradeQuantity = quantityResponse
        updateQuantityInfo()
    }

    override fun onQuantityChanged() = refreshData()

    /**
     * The tab index maps to the page order set in initPages.
     */
    override fun onTabSelected(tabIndex: Int) {
        (viewPager2 as? androidx.viewpager.widget.ViewPager)?.currentItem = tabIndex
    }

    /**
     * A null quote is ignored and the previous one kept. Otherwise the quote is stored, an empty
     * stock name is taken from it, and the current price fills the price field only when that
     * field is empty and no order is being changed, so a typed price is never overwritten.
     */
    override fun onQuoteStatusChanged(quoteInfo: QuoteInfo?, visible: Boolean) {
        if (quoteInfo == null) return
        this.quoteInfo = quoteInfo
        if (stock.name.isNullOrEmpty()) stock.name = quoteInfo.stock?.name
        if (binding.etPrice.text.isNullOrEmpty() && modifyOrder == null) {
            binding.etPrice.editText.setText(quoteInfo.quote_data.now.toString())
        }
        refreshData()
    }

    /**
     * Clears the quantity input and the loaded quantities, so the max-buy label falls back to
     * "--"; the price is kept.
     */
    override fun onReset() {
        binding.etCount.editText.setText("")
        tradeQuantity = null
        updateQuantityInfo()
    }

    override fun onError() {}

    override fun showToast(message: CharSequence?) {
        ToastUtils.showMessage(message)
    }

    override fun showTip(tip: CharSequence?) {
        // Tips from the presenter replace the text under the price field.
        binding.tvPriceCheckTip.text = tip
    }

    override fun refreshPage() {
        updateLabels()
        refreshData()
    }

    /**
     * After a successful login, RequestListener calls onTradeCallbackSuccess, which runs
     * refreshData.
     */
    override fun onLoginRequired() {
        UserUtil.showTradeLoginDialog(requireActivity(), RequestListener(this))
    }

    override fun getMarket3(): String = stock.market


    /**
     * Every action first clears the input view's add and subtract flags. Quotes opens the quotes
     * web page and Last fills the current price, and both close the keyboard. Refresh asks the
     * presenter to reload the stock and leaves the keyboard open.
     */
    private class KeyboardActionCallback(
        private val inputView: TradeInputViewV3,
        private val fragment: BaseTradeOrderFragment<*>
    ) : Function1<KeyboardBmpQuoteView.QuoteClickTarget, Unit> {

        override fun invoke(actions: KeyboardBmpQuoteView.QuoteClickTarget) {
            handleAction(actions)
        }

        private fun handleAction(actions: KeyboardBmpQuoteView.QuoteClickTarget) {
            inputView.isClickedAdd = false
            inputView.isClickedSub = false
            when (actions) {
                KeyboardBmpQuoteView.QuoteClickTarget.Quotes -> {
                    CommonWebViewActivity.openTitledUrl(
                        fragment.requireContext(), "", ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index")
                    )
                    com.fentalor.stock.views.keyboard.Keyboard.dismissCurrent()
                }
                KeyboardBmpQuoteView.QuoteClickTarget.Last -> {
                    val stallItem = StallConditionPopup.StallItem.fromCode("5")
                    fragment.applyStallItem(stallItem)
                    com.fentalor.stock.views.keyboard.Keyboard.dismissCurrent()
                }
                KeyboardBmpQuoteView.QuoteClickTarget.Refresh -> {
                    fragment.presenter.showStock(fragment.stock, true)
                }
                else -> Unit
            }
        }
    }

    /**
     * Follow bid 1 maps to code "1", ask 1 to "3", and market to "5", which applyStallItem turns
     * into a price. The keyboard is closed for every type, including the ones that set no price.
     */
    private class FollowTypeCallback(
        private val inputView: TradeInputViewV3,
        private val fragment: BaseTradeOrderFragment<*>
    ) : Function1<TradeDialogs.PriceTypeItem, Unit> {

        override fun invoke(item: TradeDialogs.PriceTypeItem) {
            handleEvent(item)
        }

        private fun handleEvent(item: TradeDialogs.PriceTypeItem) {
            // The destructuring takes the item's first component, its price type.
            val (type) = item
            inputView.isClickedAdd = false
            inputView.isClickedSub = false
            when (type) {
                TradeDialogs.PriceType.FollowBid1 -> {
                    val stallItem = StallConditionPopup.StallItem.fromCode("1")
                    fragment.applyStallItem(stallItem)
                }
                TradeDialogs.PriceType.FollowAsk1 -> {
                    val stallItem = StallConditionPopup.StallItem.fromCode("3")
                    fragment.applyStallItem(stallItem)
                }
                TradeDialogs.PriceType.FollowMarket -> {
                    val stallItem = StallConditionPopup.StallItem.fromCode("5")
                    fragment.applyStallItem(stallItem)
                }
                else -> Unit
            }
            com.fentalor.stock.views.keyboard.Keyboard.dismissCurrent()
        }
    }

    /**
     * Stores the chosen date on the fragment, then shows the stored value in the expiry label.
     */
    private class InputTextCallback(
        private val fragment: BaseTradeOrderFragment<*>
    ) : Function1<String, Unit> {

        override fun invoke(text: String) {
            applyText(text)
        }

        private fun applyText(text: String) {
            fragment.selectOption(text)
            fragment.binding.tvExpiryDate.text = fragment.selectedOption()
        }
    }

    private class ItemBindCallback(
        private val fragment: BaseTradeOrderFragment<*>
    ) : Function1<TradePositionPopup.PositionItem, Unit> {

        override fun invoke(item: TradePositionPopup.PositionItem) {
            bindItem(item)
        }

        private fun bindItem(item: TradePositionPopup.PositionItem) {
            fragment.selectPositionItem(item)
            // The title is read back through the fragment right after it is stored, so the label
            // matches positionItem.
            fragment.binding.tvTradePosition.text = fragment.selectedPositionItem()?.title
        }
    }

    /**
     * Adapts refreshData to a no-argument callback.
     */
    private class RefreshCallback(
        private val fragment: BaseTradeOrderFragment<*>
    ) : Function0<Unit> {

        override fun invoke() {
            fragment.refreshData()
        }
    }

    private class RequestListener(
        private val fragment: BaseTradeOrderFragment<*>
    ) : UserUtil.TradeCallback {

        override fun onSuccess() {
            fragment.onTradeCallbackSuccess()
        }
    }

    /**
     * Runs the base observer's onNext first, then hands the value to the callback.
     */
    private class CallbackSubscriber(
        private val callback: Function1<Any?, Unit>
    ) : NextObserver<Any>() {

        override fun onNext(o: Any) {
            super.onNext(o)
            callback(o)
        }
    }
}
