/*
 * A full-width popup showing a stock's name, a grid of feature labels (margin ratio, HS connect,
 * cryptos) and its price, change and rate with a direction arrow. The constructor inflates the
 * layout, finds the views, sets up dismissal on outside touch, and prepares a help dialog and
 * arrow icons chosen by the user's color setting. bindStockInfo rebuilds the label grid for a
 * stock and then refreshes prices; updateQuotePrice can later be called alone with each new quote.
 * The context must be an Activity, since it is cast for the dialogs.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.stockquote.getChangeColor
import com.fentalor.stock.module.quote.stockquote.getChangeText
import com.fentalor.stock.module.quote.stockquote.getPriceText
import com.fentalor.stock.module.quote.stockquote.getRocText
import com.fentalor.stock.module.quote.stockquote.getStockCodeLabel
import com.fentalor.stock.module.quote.stockquote.getStockName
import com.fentalor.stock.module.quote.stockquote.isGgtStock
import com.fentalor.stock.module.trade.api.response.MarginRatioResp
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.dialog.CommonDialog
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.util.CommonUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import io.reactivex.rxjava3.disposables.Disposable

/**
 * showName decides whether bindStockInfo shows or hides the name line.
 */
@SuppressLint("ClickableViewAccessibility")
class StockLabelPopup(private val context: Context, private val showName: Boolean) :
    PopupWindow(context) {
    /**
     * bindStockInfo empties this grid and re-adds only the containers that apply, so their order
     * follows the order of its checks.
     */
    private val labelGrid: GridLayout
    private val stockNameTv: TextView
    private val marginContainer: View
    private val shortSelfContainer: View
    private val marginDesc: TextView
    private val dailyMarginContainer: View
    private val dailyMarginDesc: TextView
    private val dailyMarginIcon: TextView
    private val hsContainer: View
    private val hsTitle: TextView
    private val hsDesc: TextView
    private val cryptosContainer: View
    private val directionIv: ImageView
    private val stockPriceTv: TextView
    private val stockRocTv: TextView
    private val stockChangeTv: TextView

    /**
     * Built once in init; its i_know_tv button dismisses it.
     */
    private val shortSelfDialog: CommonDialog
    private var currentStock: Stock? = null
    /**
     * Disposed by the dismiss listener when it is non-null and not yet disposed.
     */
    private var disposable: Disposable? = null

    /**
     * Chosen once in init from the user's color setting, so a later change to that setting shows
     * up only in a new popup.
     */
    private val riseIcon: Drawable
    private val fallIcon: Drawable

    init {
        // Inflated with no parent, so the window size is set explicitly just below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_pop_stock_label, null)
        contentView = view
        labelGrid = view.findViewById(R.id.label_grid_layout)
        stockNameTv = view.findViewById(R.id.stock_name_tv)
        marginContainer = view.findViewById(R.id.margin_container)
        shortSelfContainer = view.findViewById(R.id.short_self_container)
        marginDesc = view.findViewById(R.id.margin_desc)

        dailyMarginContainer = view.findViewById(R.id.daily_margin_container)
        dailyMarginDesc = view.findViewById(R.id.daily_margin_desc)
        dailyMarginIcon = view.findViewById(R.id.daily_margin_icon)
        hsContainer = view.findViewById(R.id.hs_container)
        hsTitle = view.findViewById(R.id.hs_title)
        hsDesc = view.findViewById(R.id.hs_desc)
        cryptosContainer = view.findViewById(R.id.cryptos_container)

        directionIv = view.findViewById(R.id.direction_iv)
        stockPriceTv = view.findViewById(R.id.stock_price_tv)
        stockRocTv = view.findViewById(R.id.stock_roc_tv)
        stockChangeTv = view.findViewById(R.id.stock_change_tv)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Gives the window a transparent background, so the layout's own drawables are all that is
        // seen.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true

        // The cast throws ClassCastException if the popup was built with a non-Activity context.
        shortSelfDialog =
            CommonDialog.with(context as Activity).setCustomLayout(R.layout.dialog_short_self_layout)
                .build()
        shortSelfDialog.findViewById<View>(R.id.i_know_tv)
            .setOnClickListener { _: View? -> shortSelfDialog.dismiss() }

        bindListeners()

        // The icon pair follows the user's up/down color convention; any value other than 2 takes
        // the second pair.
        val ud = SingleManager.getUserInfo()
        val fallRes: Int
        val riseRes: Int
        // 2 = 绿涨红跌
        if (ud.lineColorHk == 2) {
            fallRes = R.drawable.ic_price_fall_red
            riseRes = R.drawable.ic_price_rise_green
        } else {
            fallRes = R.drawable.ic_price_fall_green
            riseRes = R.drawable.ic_price_rise_red
        }
        riseIcon = ResUtils.getAppDrawable(riseRes)
        fallIcon = ResUtils.getAppDrawable(fallRes)
    }

    private fun bindListeners() {
        // Outside touches dismiss the popup and are consumed; every other event returns false so
        // the window handles it as usual.
        setTouchInterceptor { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                return@setTouchInterceptor true
            }
            false
        }

        // Builds and shows a new tip dialog on each tap, with its message aligned to the start.
        marginContainer.setOnClickListener { _: View? ->
            CommonDialog.with(context as Activity).setTitle("")
                .setMessage(ResUtils.getAppString(R.string.stock_detail_margin_tips))
                .setConfirmText(ResUtils.getAppString(R.string.i_know)).setCancelText("")
                .setTextGravity(Gravity.START)
                .build().show()
        }

        dailyMarginContainer.setOnClickListener {
            // The path is resolved against the trade base URL by buildTradeUrl and opened in the
            // in-app web view.
            val url =
                ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=Day_Margin_Introduction ")
            CommonWebViewActivity.openTitledUrl(context, "", url)
        }
        // Stops any live subscription when the popup closes, so no further emissions reach it.
        setOnDismissListener {
            if (disposable != null && !(disposable?.isDisposed)!!)
                disposable?.dispose()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateQuotePrice(quoteInfo: QuoteInfo) {
        // Cryptos quotes read change from cryptos_quote_data, converted to Double, and all others
        // from quote_data; a missing value counts as 0.0.
        val change: Double =
            if (quoteInfo.stock.isCryptosCoin()) quoteInfo.cryptos_quote_data?.change?.toDouble()
                ?: 0.0
            else quoteInfo.quote_data?.change ?: 0.0
        // Positive change shows the rise icon and negative the fall icon, while exactly 0.0 clears
        // the arrow; e.g. -0.35 shows the fall icon.
        directionIv.setImageDrawable(
            if (change > 0) riseIcon else if (change < 0) fallIcon else null
        )
        // Price, rate and change all take the same color from getChangeColor.
        stockPriceTv.text = quoteInfo.getPriceText()
        stockPriceTv.setTextColor(quoteInfo.getChangeColor())
        stockRocTv.text = quoteInfo.getRocText()
        stockRocTv.setTextColor(quoteInfo.getChangeColor())
        stockChangeTv.text = quoteInfo.getChangeText()
        stockChangeTv.setTextColor(quoteInfo.getChangeColor())
    }

    @SuppressLint("SetTextI18n")
    fun bindStockInfo(quoteInfo: QuoteInfo, resp: MarginRatioResp?) {
        currentStock = quoteInfo.stock


        if (showName) {
            stockNameTv.visibility = View.VISIBLE
            // The name is directly followed by the code label, with no separator.
            stockNameTv.text =
                "${quoteInfo.stock?.let { it.getStockName() }}${quoteInfo.stock?.let { it.getStockCodeLabel() }}"
        } else {
            stockNameTv.visibility = View.GONE
        }
        // Clearing first keeps repeated binds from adding labels twice and removes labels that no
        // longer apply.
        labelGrid.removeAllViews()
        val list = resp?.list
        if (!list.isNullOrEmpty()) {
            // Only the first margin entry counts, and only a positive mortgageRatio adds the
            // label; e.g. 0.25 is multiplied to 25.0, passed to formatDecimal with 2, and given a
            // "%" suffix.
            if ((list[0].mortgageRatio ?: 0.0) > 0) {
                labelGrid.addView(marginContainer)
                marginDesc.text = ResUtils.getAppString(R.string.margin_ratio_) + " " +
                        CommonUtils.formatDecimal(2, list[0].mortgageRatio!! * 100) + "%"
            }
        }

        // The HS label is added for any Ggt stock, but its title and text are set only when the
        // stock is non-null.
        if (quoteInfo.isGgtStock()) {
            labelGrid.addView(hsContainer)
            if (quoteInfo.stock != null) {
                hsTitle.setText(R.string.stock_detail_hsgt)
                hsDesc.setText(R.string.stock_support_hs_trade)
            }
        }

        // 是加密货币
        if (quoteInfo.stock.isCryptosCoin()) {
            labelGrid.addView(cryptosContainer)
        }
        // Ends by refreshing price, change and arrow, so one bind fills the whole popup.
        updateQuotePrice(quoteInfo)
    }
}
