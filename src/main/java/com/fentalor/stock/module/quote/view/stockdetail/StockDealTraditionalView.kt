/*
 * Renders a stock's bid/ask order-book panel, with a best bid/ask header and a list of price
 * levels, and gates its content on the quote permission level. Quote updates arrive through
 * quoteInfoObserver: levels above 1 go straight to setData, while lower levels trigger a single
 * realtime stream request, and its result is rendered instead. setData switches the guide, delay
 * labels and text sizes by level, then hands DealAdapter the level count (stallGrade), price base,
 * reference close and position list. stallGrade is loaded only when viewModel is assigned, so
 * until then the adapter shows zero rows. The grade popup changes stallGrade, saves it and posts a
 * StockDealGradeChange event.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.StockDealGradeChange
import com.fentalor.stock.databinding.ItemDealStallTraditionalBinding
import com.fentalor.stock.databinding.ViewStockDealTraditionalBinding
import com.fentalor.stock.feature.router.GotoNativeHelper
import com.fentalor.stock.module.quote.api.response.GuideSettingResponse
import com.fentalor.stock.module.quote.formatAskCount
import com.fentalor.stock.module.quote.formatAskPrice
import com.fentalor.stock.module.quote.formatAskVolume
import com.fentalor.stock.module.quote.formatBidCount
import com.fentalor.stock.module.quote.formatBidPrice
import com.fentalor.stock.module.quote.formatBidVolume
import com.fentalor.stock.module.quote.QuoteFormatter.getValidPositionQuote
import com.fentalor.stock.module.quote.isSameAskCount
import com.fentalor.stock.module.quote.isSameAskPrice
import com.fentalor.stock.module.quote.isSameAskVolume
import com.fentalor.stock.module.quote.isSameBidCount
import com.fentalor.stock.module.quote.isSameBidPrice
import com.fentalor.stock.module.quote.isSameBidVolume
import com.fentalor.stock.module.quote.setPriceText
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup
import com.fentalor.stock.module.quote.stockquote.views.StallGradePopup
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.utils.setOnClickWithDelay
import com.fentalor.stock.views.fixItemLayout.FixItemAdapter
import com.fentalor.stock.views.fixItemLayout.ItemHolder
import com.yx.basic.common.SingleManager
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.SharedPrefsHolder
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.PositionQuoteData
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class StockDealTraditionalView(
    context: Context, attr: AttributeSet
) : SkinCompatConstraintLayout(context, attr) {
    /**
     * Assigning a model with a stock loads the level count. For a non-HK stock, or an HK stock
     * whose market permission is not 2, it reads the saved value for that market and defaults to
     * 5; an HK stock with permission 2 is fixed at 1 level.
     */
    var viewModel: StockDetailViewModel? = null
        set(value) {
            field = value
            value?.run {
                stock?.let { stock ->
                    stallGrade = if (!stock.isHKStock ||
                        SingleManager.getUserInfo().getQuotePermission(stock.market) != 2
                    ) SharedPrefsHolder.getInstance().getInt("key_stall_grade_${stock.market}", 5) else 1
                    binding.tvGrade.text = stallGrade.toString()
                }

            }

        }
    /**
     * Passing this as parent attaches the inflated layout directly to this view.
     */
    private val binding = ViewStockDealTraditionalBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Built on the first tap of the grade area, using the grade and quote info current at that
     * moment; later quote changes do not rebuild it here.
     */
    private val popupWindow: StallGradePopup by lazy {
        val quoteInfo = viewModel?.getQuoteInfoLiveData()?.value
        StallGradePopup(context, stallGrade, gradeSelectCallback).also {
            it.setAlphaBack(true)
            it.setupGrades(quoteInfo, true)
        }
    }
    private val dealAdapter by lazy { DealAdapter(context) }
    /**
     * Stays 0 until viewModel is set, and DealAdapter.getCount returns this value, so no rows
     * appear before then.
     */
    private var stallGrade = 0
    /**
     * Set by setData whenever the guide is shown for a permission reason, and read by the guide
     * click to choose between the guide link and the login/account path.
     */
    private var permissionLimited = false
    private var guideSetting: GuideSettingResponse? = null
    private var stallDisposable: Disposable? = null
    private var quoteDisposable: Disposable? = null
    /**
     * Runs when a level count is picked: it updates the label, copies the current position list,
     * stores and persists the grade, rebuilds the adapter and broadcasts the change on the bus.
     */
    private val gradeSelectCallback: BaseListPopup.ItemSelectCallback<Int> =
        BaseListPopup.ItemSelectCallback { _, item ->
            val quoteInfo = viewModel?.getQuoteInfoLiveData()?.value
            binding.tvGrade.text = item.toString()
            val items = arrayListOf<PositionQuoteData.PositionItem>()
            if (!getValidPositionQuote(quoteInfo)?.position_list.isNullOrEmpty()) {
                getValidPositionQuote(quoteInfo)?.position_list?.let(items::addAll)
            }
            stallGrade = item
            SharedPrefsHolder.getInstance().putInt("key_stall_grade_hk", item)
            // The colour reference is today's close during simple-quote hours and the previous
            // close otherwise, with 0.0 when missing. With pclose 10.0, a bid of 10.2 gives a
            // delta of 0.2.
            val close =
                if (quoteInfo?.isSimpleQuoteHours == true) quoteInfo.quote_data?.close ?: 0.0
                else quoteInfo?.quote_data?.pclose ?: 0.0
            dealAdapter.updateData(item, quoteInfo?.price_base, close, items)
            SingleManager.getRxBus().post(StockDealGradeChange(item))
        }

    init {
        binding.viewGrade.setOnClickWithDelay {
            showPopWin()
        }
        binding.dealView.setAdapter(dealAdapter)
        binding.guideView.setOnClickWithDelay {
            val guide = guideSetting
            // A guide link is followed only when the panel is permission-limited and a guide
            // setting exists: redirectMethod 1 goes through the in-app router, and any other value
            // opens the link as a URL.
            if (permissionLimited && guide != null)  when (guide.redirectMethod) {
                1 -> {
                    // 路由
                    GotoNativeHelper.handleUrl(context, guide.appLink)
                }
                else -> {
                    StockUtils.viewUrl(context, guide.appLink)
                }
            }
            else {
                // Otherwise the checks run in order: not logged in opens login, no opened account
                // routes to the trade page, and else the hk market quotes page opens.
                if (!SingleManager.getUserInfo().isLogin) {
                    LoginActivity.startLogin(context)
                } else if (!SingleManager.getUserInfo().isOpenedAccount) {
                    GotoNativeHelper.handleUrl(context, "example-goto://main_trade")
                } else {
                    // The hosting context must be an Activity, or this cast throws.
                    StockUtils.openMarketQuotesForMarket(context as Activity, "hk") }
            }
        }
        // Both bid and ask header areas open the same dialog, which does nothing unless the delay
        // labels are visible.
        binding.viewBidBg.setOnClickWithDelay { showDelayDialog() }
        binding.viewAskBg.setOnClickWithDelay { showDelayDialog() }
    }

    private fun showDelayDialog() {
        // The delay labels are visible only after setData saw quote_level below 2, so the dialog
        // appears only in that state.
        if (binding.textDelayAsk.visibility == VISIBLE) {
            DialogHelper.showConfirmDialogWithTitle(
                context as Activity,
                ResUtils.getAppString(R.string.bmp_delay_quote_info),
                ResUtils.getAppString(R.string.to_know),
                {
                    if (!SingleManager.getUserInfo().isLogin) {
                        LoginActivity.startLogin(context)
                    } else {
                        StockUtils.openMarketQuotesForMarket(context as Activity, "hk")
                    }
                },
                ResUtils.getAppString(R.string.cancel)
            ) { }
        }
    }

    private fun showPopWin() {
        // With fewer than two grade choices there is nothing to pick, so the popup is not shown.
        if (popupWindow.itemCount < 2) return
        popupWindow.showAsDropDown(binding.tvGrade)
    }

    private fun setData(quoteInfo: QuoteInfo?) {
        val info = quoteInfo ?: return
        val stock = info.stock ?: return

        // Below level 2 the deal list is hidden, the delay labels and guide appear, and the header
        // prices shrink to 14sp; from level 2 the list returns and prices use 18sp. This block
        // never hides the guide.
        if (quoteInfo.quote_level < 2) {
            binding.guideView.visibility = VISIBLE
            binding.groupDeal.visibility = GONE
            binding.textDelayAsk.visibility = VISIBLE
            binding.textDelayBid.visibility = VISIBLE
            binding.tvBidPrice.textSize = 14f
            binding.tvAskPrice.textSize = 14f
            binding.tvLevelTips.text = ResUtils.getAppString(R.string.permission_hk_tip)
            permissionLimited = true
        } else {
            binding.groupDeal.visibility = VISIBLE
            binding.textDelayAsk.visibility = GONE
            binding.textDelayBid.visibility = GONE
            binding.tvBidPrice.textSize = 18f
            binding.tvAskPrice.textSize = 18f
            permissionLimited = false
        }

        // This second pass overrides the first. An HK stock at exactly level 2 keeps the guide,
        // hides the grade label and shows the lv2 tip; any other level of 2 or more hides the
        // guide. Levels below 2 keep the first block's settings.
        if (stock.isHKStock && quoteInfo.quote_level == 2) {
            binding.guideView.visibility = VISIBLE
            binding.tvGrade.visibility = GONE
            binding.tvLevelTips.text = ResUtils.getAppString(R.string.permission_hk_lv2_tip)
            permissionLimited = true
        } else if (quoteInfo.quote_level >= 2) {
            binding.guideView.visibility = GONE
            binding.tvGrade.visibility = VISIBLE
            permissionLimited = false
        }

        // 默认档位逻辑
        val items = arrayListOf<PositionQuoteData.PositionItem>()
        // The positions are copied into a fresh list, so the adapter never holds the quote's own
        // list.
        if (!getValidPositionQuote(quoteInfo)?.position_list.isNullOrEmpty()) {
            getValidPositionQuote(quoteInfo)?.position_list?.let(items::addAll)
        }
        // The header shows the first (best) level; with an empty list the previous header text
        // stays.
        items.getOrNull(0)?.let { first ->
            val bidPrice = formatBidPrice(first, quoteInfo.price_base)
            binding.tvBidPrice.setPriceText(bidPrice)
            val askPrice = formatAskPrice(first, quoteInfo.price_base)
            binding.tvAskPrice.setPriceText(askPrice)
        }

        // HK stock with quote_level 3, need to show delay
        dealAdapter.setShowDelay(stock.isHKStock && quoteInfo.quote_level == 3)

        // Same close choice as in the grade callback, so row colours match after either path.
        val close =
            if (quoteInfo.isSimpleQuoteHours) quoteInfo.quote_data?.close ?: 0.0
            else quoteInfo.quote_data?.pclose ?: 0.0
        // The row count comes from stallGrade, not from items.size.
        dealAdapter.updateData(stallGrade, quoteInfo.price_base, close, items)
    }

    /**
     * Shows exactly grade rows however many positions exist. The holder also accepts a null item,
     * which it shows in the flat colour.
     */
    class DealAdapter(context: Context) :
        FixItemAdapter<DealAdapter.DealHolder, PositionQuoteData.PositionItem>(context) {
        private var grade = 0
        /**
         * Default precision used until updateData runs, and whenever the quote has no price_base.
         */
        private var priceBase = 2
        private var closePrice = 0.0
        private var showDelay = true

        fun setShowDelay(showDelay: Boolean) {
            this.showDelay = showDelay
        }
        
        fun updateData(
            grade: Int, priceBase: Int?, closePrice: Double,
            dataList: List<PositionQuoteData.PositionItem>,
        ) {
            this.grade = grade
            this.priceBase = priceBase ?: 2
            this.closePrice = closePrice
            // Every update replaces the whole list and rebinds all rows; the holders themselves
            // skip unchanged fields.
            this.dataList = dataList
            notifyDataSetChanged()
        }

        override fun createView(parent: ViewGroup): DealHolder =
            ItemDealStallTraditionalBinding.inflate(LayoutInflater.from(context), parent, false)
                .let { DealHolder(it) }

        override fun getCount(): Int = grade

        override fun bindView(holder: DealHolder, position: Int, o: Any?) {
            holder.bind(grade, priceBase, closePrice, showDelay, getItem(position))
        }

        /**
         * Caches the last grade and item it bound, so each bind rewrites only the fields that
         * changed.
         */
        class DealHolder(private val binding: ItemDealStallTraditionalBinding) :
            ItemHolder(binding.root) {
            private var lastGrade = 0
            private var lastItem: PositionQuoteData.PositionItem? = null

            fun bind(
                grade: Int, priceBase: Int, closePrice: Double, showDelay: Boolean,
                item: PositionQuoteData.PositionItem?,
            ) {
                // Row height changes only when the grade changes: a single level gets a 30dp row,
                // and any other count gets 24dp.
                if (grade != lastGrade) {
                    itemView.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = when (grade) {
                            1 -> DensityUtils.dp2px(30f)
                            else -> DensityUtils.dp2px(24f)
                        }
                    }
                }
                // Colours are recomputed on every bind from the sign of price minus close; a null
                // item falls back to the flat colour on both sides.
                item?.let {
                    // 买价
                    val bidDelta = it.bid_price - closePrice
                    binding.bidPrice.setTextColor(StockUtils.getPriceColorForApp(bidDelta))
                    // 卖价
                    val askDelta = it.ask_price - closePrice
                    binding.askPrice.setTextColor(StockUtils.getPriceColorForApp(askDelta))
                } ?: let {
                    binding.bidPrice.setTextColor(ResUtils.getAppColor(R.color.flat))
                    binding.askPrice.setTextColor(ResUtils.getAppColor(R.color.flat))
                }
                // Each text is rewritten only when the matching field differs between the last
                // item and this one.
                if (!isSameBidPrice(lastItem, item)) {
                    binding.bidPrice.text = formatBidPrice(item, priceBase)
                }
                if (!isSameAskPrice(lastItem, item)) {
                    binding.askPrice.text = formatAskPrice(item, priceBase)
                }
                if (!isSameBidVolume(lastItem, item)) {
                    binding.bidVolume.text = formatBidVolume(item)
                }
                if (!isSameAskVolume(lastItem, item)) {
                    binding.askVolume.text = formatAskVolume(item)
                }
                if (!isSameBidCount(lastItem, item)) {
                    // %3s right-pads the count to width three, so "5" shows as "(  5)".
                    binding.bidDelay.text = String.format("(%3s)", formatBidCount(item))
                }
                if (!isSameAskCount(lastItem, item)) {
                    binding.askDelay.text = String.format("(%3s)", formatAskCount(item))
                }
                // Visibility is set on every bind, so a change to showDelay appears even when the
                // counts themselves are unchanged.
                binding.bidDelay.visibility = if (showDelay) View.VISIBLE else View.GONE
                binding.askDelay.visibility = if (showDelay) View.VISIBLE else View.GONE

                // Recorded last, so the next bind compares against the values shown now.
                lastGrade = grade
                lastItem = item
            }

        }
    }

    /**
     * Null updates are ignored. Above level 1 each update renders directly. At level 1 or below,
     * one realtime stream is requested while needRequest is true: any pending request is disposed
     * first, and a success renders singleInfo on the main thread and clears the flag, so later
     * low-level updates do nothing. On error it only logs and the flag stays true, so the next
     * update retries.
     */
    val quoteInfoObserver: Observer<QuoteInfo?> = Observer {
        it ?: return@Observer

        if (it.quote_level > 1){
            setData(it)
        }else{
            if (needRequest){
                if (quoteDisposable?.isDisposed == false) {
                    quoteDisposable?.dispose()
                }
                val stream = QuoteManager.buildRealtimeStream(it.stock, 0, 0)
                // Subscription is turned off, so the request delivers a single snapshot and no
                // ongoing pushes.
                stream.isSubscribeEnable = false
                quoteDisposable = StreamManager.getInstance().requestStream(stream)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        setData(it.singleInfo)
                        needRequest = false
                    },{
                        AppLog.logError("StockDealTraditionalView",it.message)
                    })
            }
        }
    }

    // Whether a realtime quote still has to be fetched for a low quote level
    var needRequest = true

    /**
     * Disposes any live request so a callback cannot call setData after the view has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        if (stallDisposable?.isDisposed == false) {
            stallDisposable?.dispose()
        }
        if (quoteDisposable?.isDisposed == false) {
            quoteDisposable?.dispose()
        }
        super.onDetachedFromWindow()
    }
}
