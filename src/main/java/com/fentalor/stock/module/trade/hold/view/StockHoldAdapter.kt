/*
 * Shows an account's holdings as horizontally scrollable rows, with a trailing "more" row when the
 * list is collapsed. The adapter reads rows straight from holdInfos and hands the base adapter an
 * empty list. getItemCount and getItemViewType decide whether position 5 becomes the "more" row,
 * and onBindViewHolder passes every other position to StockHolder.bindData. A holder either fills
 * its row with formatted amounts and colors or, when hide is set, masks it with "***". Tapping a
 * row toggles the shared selectPosition and rebinds all rows, so only one row shows its quote, buy
 * and sell bar; those buttons open the detail or order screen for that row's stock.
 */
package com.fentalor.stock.module.trade.hold.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutAccountMoreBinding
import com.fentalor.stock.databinding.StockHoldRecordItemBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.trade.TradeOrderActivity
import com.fentalor.stock.module.trade.api.response.HoldInfo
import com.fentalor.stock.module.trade.helper.*
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setGoneOrVisible
import com.fentalor.stock.utils.setVisibleOrInvisible
import com.fentalor.stock.utils.visible
import com.fentalor.stock.utils.orZero
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder
import com.yx.basic.base.BaseApplication
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.Stock
import java.math.RoundingMode
import java.util.Locale

/**
 * hide, totalCount and showAll are vars so the owner can change them on an existing adapter; they
 * take effect on the next bind.
 */
class StockHoldAdapter(
    val context: Context,
    var hide: Boolean,
    val holdInfos: List<HoldInfo>,
    var totalCount: Int,
    var showAll: Boolean = false,
    private val moreAction: Runnable?
) : HVSRecyclerAdapter<Any>(context, ArrayList(), R.layout.stock_hold_record_item, R.id.scroll_layout) {

    /**
     * Used only to inflate the "more" row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Adapter position of the row whose action bar is shown; -1 when no row is selected.
     */
    private var selectPosition = -1

    /**
     * Wraps the item view built from stock_hold_record_item in a StockHolder so bindData can reach
     * its views.
     */
    override fun createViewHolder(item: View, viewType: Int): HVSRecyclerViewHolder {
        val binding = StockHoldRecordItemBinding.bind(item)
        return StockHolder(binding)
    }

    //收起时最多显示5条持仓，第6行为“更多”
    override fun getItemCount(): Int {
        // The cap depends on totalCount, not on holdInfos.size. Collapsed with 8 holdings and
        // totalCount 8, minOf(8, 6) gives 6 rows: five holdings plus "more". With 3 holdings, the
        // list is shown whole.
        return if (!showAll && holdInfos.size >= 5) minOf(totalCount, 6) else holdInfos.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 5 is the "more" row (type 1), and only while collapsed; when expanded,
        // every position is type 0.
        return if (position != 5 || showAll) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HVSRecyclerViewHolder {
        // The "more" row gets its own binding and the moreAction callback; type 0 rows use the
        // base adapter's inflation.
        return if (viewType == 1) {
            val binding = LayoutAccountMoreBinding.inflate(inflater, parent, false)
            MoreHolder(binding, moreAction)
        } else super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: HVSRecyclerViewHolder, position: Int) {
        // The base bind runs for every row, but only StockHolder rows index holdInfos, so the
        // "more" row at position 5 never reads holdInfos[5].
        super.onBindViewHolder(holder, position)
        if (holder is StockHolder) {
            holder.bindData(holdInfos[position])
        }
    }

    /**
     * Inner so that binding and clicks read hide, showAll, selectPosition and holdInfos from the
     * adapter.
     */
    inner class StockHolder(viewBinding: StockHoldRecordItemBinding) : HVSRecyclerViewHolder(viewBinding.root),
        View.OnClickListener {

        private val binding: StockHoldRecordItemBinding

        init {
            binding = viewBinding
            // Labels and click targets are set once per holder; bindData only changes content and
            // visibility.
            binding.tvRecordQuote.setText(R.string.quotes)
            binding.tvRecordBuy.setText(R.string.buy)
            binding.tvRecordSell.setText(R.string.sale)
            // The whole row and the three action buttons share one listener, and onClick tells
            // them apart by view.
            binding.root.setOnClickListener(this)
            binding.tvRecordQuote.setOnClickListener(this)
            binding.tvRecordBuy.setOnClickListener(this)
            binding.tvRecordSell.setOnClickListener(this)
            // The action bar keeps a fixed 55dp height; only its visibility changes per row.
            binding.llRecordActions.layoutParams.height = WindowUtils.dpToPx(55f)
            binding.llRecordActions.setBackgroundColor(ResUtils.getAppColor(R.color.shares_group_unchecked_color))
            // These three slots are hidden at creation, and bindData never sets their visibility
            // again.
            binding.tvRecordUnused2.visibility = View.GONE
            binding.tvRecordUnused1.visibility = View.GONE
            binding.tvRecordWarrant.visibility = View.GONE
        }

        /**
         * Holding bound last; onClick reads it so the buttons act on the row's current holding
         * after the holder is reused.
         */
        private var holdInfo: HoldInfo? = null

        /**
         * Both branches set visibility explicitly because one holder can be reused across rows and
         * across masked and unmasked modes.
         */
        fun bindData(data: HoldInfo) {
            holdInfo = data

            //设置快捷菜单的图标
            if (!hide) {
                // Each unmasked bind reapplies the icons at 16dp square.
                ResUtils.setTopDrawable(
                    BaseApplication.getInstance(),
                    binding.tvRecordQuote,
                    R.drawable.quote,
                    WindowUtils.dpToPx(16f),
                    WindowUtils.dpToPx(16f)
                )
                ResUtils.setTopDrawable(
                    BaseApplication.getInstance(),
                    binding.tvRecordBuy,
                    R.drawable.ic_buy,
                    WindowUtils.dpToPx(16f),
                    WindowUtils.dpToPx(16f)
                )
                ResUtils.setTopDrawable(
                    BaseApplication.getInstance(),
                    binding.tvRecordSell,
                    R.drawable.ic_sell,
                    WindowUtils.dpToPx(16f),
                    WindowUtils.dpToPx(16f)
                )
                ResUtils.setTopDrawable(
                    BaseApplication.getInstance(),
                    binding.tvRecordWarrant,
                    R.drawable.icon_op_warrant,
                    WindowUtils.dpToPx(16f),
                    WindowUtils.dpToPx(16f)
                )

                //放开所有显示内容
                binding.llRecordActions.visibility = View.VISIBLE
                // The masked branch turns these views off, so they must be turned back on when a
                // reused holder returns to unmasked mode.
                binding.tvRecordSymbol.visibility = View.VISIBLE
                binding.tvRecordAmount.visibility = View.VISIBLE
                binding.tvRecordCost.visibility = View.VISIBLE
                binding.tvRecordProfitRate.visibility = View.VISIBLE

                //股票信息
                binding.tvRecordName.setText(data.symbolName)
                binding.tvRecordName.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color))
            // Joins the symbol with the upper-cased market, so "AAPL" and "us" give "AAPL.US".
            binding.tvRecordSymbol.text = data.symbol + "." + data.market?.uppercase(Locale.ROOT)
            binding.tvRecordMarketValue.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color))
            binding.tvRecordPrice.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color))

            // The pattern asks for thousands grouping and up to four decimals rounded half up, so
            // 1234.56789 reads 1,234.5679. A null amount shows "--".
            binding.tvRecordAmount.text =
                data.currentAmount?.let {
                    formatWithPattern(
                        it.toDouble(),
                        "###,##0.####",
                        RoundingMode.HALF_UP
                    )
                } ?: "--"
            binding.tvRecordCost.text = formatFixedDecimals(data.costPrice)
            // A null or zero latest price shows "--" instead of a zero price; otherwise 3 is
            // passed as the decimal count.
            binding.tvRecordPrice.text =
                if (isNullOrZero(data.latestPrice)) "--" else formatGroupedDecimals(
                    data.latestPrice,
                    3
                )
            // A "+" is added only for a positive balance; zero and null get none.
            binding.tvRecordProfit.text = (if (data.holdingBalance.orZero > 0) "+" else "") + CommonUtils.formatGrouped(2, data.holdingBalance)
            // holdingBalancePercent is multiplied by 100 before "%" is added, so 0.0523 becomes
            // 5.23. Today's rate further down gets "%" with no scaling.
            binding.tvRecordProfitRate.text = data.holdingBalancePercent?.let { CommonUtils.formatWithSign(2, it.toDouble() * 100) + "%" } ?: "--"

            // Colors go through orZero, so a null value gets the same color as zero.
            binding.tvRecordProfit.setTextColor(QuoteFormatter.getChangeColor(data.holdingBalance.orZero))
            binding.tvRecordProfitRate.setTextColor(QuoteFormatter.getChangeColor(data.holdingBalancePercent.orZero))
            // A null or zero market value shows "--".
            binding.tvRecordMarketValue.text =
                if (isNullOrZero(data.marketValue)) "--" else CommonUtils.formatGrouped(2, data.marketValue)

            // Symbol visibility and the name's line count both depend on a case-insensitive
            // "usoption" market; option names get two lines.
            binding.tvRecordSymbol.setGoneOrVisible("usoption".equals(data.market, ignoreCase = true))
            binding.tvRecordName.setMaxLines(if ("usoption".equals(data.market, ignoreCase = true)) 2 else 1)

            // When null, today's profit and today's rate each show "--" in the zero color instead
            // of a formatted 0.
            if (data.todayProfitLocal != null) {
                binding.tvRecordTodayProfit.text = (if (data.todayProfitLocal.orZero > 0) "+" else "") +  CommonUtils.formatGrouped(2, data.todayProfitLocal)
                binding.tvRecordTodayProfit.setTextColor(QuoteFormatter.getChangeColor(data.todayProfitLocal.orZero))
            } else {
                binding.tvRecordTodayProfit.text = "--"
                binding.tvRecordTodayProfit.setTextColor(QuoteFormatter.getChangeColor(0.0))
            }
            if (data.todayProfitPercentLocal != null) {
                binding.tvRecordTodayProfitRate.text =
                    (if (data.todayProfitPercentLocal.orZero > 0) "+" else "") + CommonUtils.formatGrouped(2, data.todayProfitPercentLocal) + "%"
                binding.tvRecordTodayProfitRate.setTextColor(QuoteFormatter.getChangeColor(data.todayProfitPercentLocal.orZero))
            } else {
                binding.tvRecordTodayProfitRate.text = "--"
                binding.tvRecordTodayProfitRate.setTextColor(QuoteFormatter.getChangeColor(0.0))
            }

            // Tag checks run in order: option market, then quote level 0 as delayed, then pre- or
            // post-market. A delayed stock in pre-market therefore shows the delay tag.
            if ("usoption".equals(data.market, ignoreCase = true)) {
                binding.tvRecordQuoteTag.setVisibleOrInvisible()
            } else if (data.quoteLevelLocal == 0) {
                binding.tvRecordQuoteTag.text = ResUtils.getAppString(R.string.delay)
                binding.tvRecordQuoteTag.visible()
            } else if (data.isBefore || data.isAfter) {
                binding.tvRecordQuoteTag.text = ResUtils.getAppString(if (data.isBefore) R.string.before_plate else R.string.after_plate)
                binding.tvRecordQuoteTag.visible()
            }
            else {
                binding.tvRecordQuoteTag.setVisibleOrInvisible()
            }

            //是否选中
            binding.llRecordActions.visibility = if (selectPosition == adapterPosition) View.VISIBLE else View.GONE
            } else {
                // Masked rows hide the action bar and the detail fields whatever the selection;
                // only name, market value, price and profit get the neutral color.
                binding.llRecordActions.visibility = View.GONE
                binding.tvRecordSymbol.visibility = View.GONE
                binding.tvRecordQuoteTag.visibility = View.GONE
                binding.tvRecordAmount.visibility = View.GONE
                binding.tvRecordCost.visibility = View.GONE
                binding.tvRecordProfitRate.visibility = View.GONE

                //股票信息
                binding.tvRecordName.text = "***"
                binding.tvRecordMarketValue.text = "***"
                binding.tvRecordPrice.text = "***"
                binding.tvRecordProfit.text = "***"
                // Masked rows also drop any drawables on the profit text.
                binding.tvRecordProfit.setCompoundDrawables(null, null, null, null)
                binding.tvRecordTodayProfit.text = "***"
                binding.tvRecordTodayProfitRate.text = "***"

                //mask
                TextColorHelper.setNeutralColor(binding.tvRecordName)
                TextColorHelper.setNeutralColor(binding.tvRecordMarketValue)
                TextColorHelper.setNeutralColor(binding.tvRecordPrice)
                TextColorHelper.setNeutralColor(binding.tvRecordProfit)
            }

            // Divider: expanded, every row but the last. Collapsed, rows before minOf(5, size
            // - 1): 3 holdings gives rows 0–1; 8 holdings gives rows 0–4, so the holding above
            // "more" keeps its divider.
            if (showAll) {
                binding.recordDivider.visibility =
                    if (adapterPosition < itemCount - 1) View.VISIBLE else View.GONE
            } else {
                binding.recordDivider.visibility =
                    if (adapterPosition < minOf(5, holdInfos.size - 1)) View.VISIBLE else View.GONE
            }
        }

        /**
         * The row body toggles selection, and the three buttons open screens for the bound
         * holding.
         */
        override fun onClick(v: View) {
            if (v == binding.root) {
                // Row taps are ignored while masked, before any holding is bound, or when the
                // holder has no valid adapter position (-1).
                if (!hide && holdInfo != null && adapterPosition >= 0 && adapterPosition < holdInfos.size) {
                    // Tapping the selected row clears the selection, and tapping another row moves
                    // it there. The full rebind is needed so the previously selected row also
                    // hides its bar.
                    selectPosition = if (selectPosition == adapterPosition) -1 else adapterPosition
                    notifyDataSetChanged()
                }

            } else if (v == binding.tvRecordQuote) {
                holdInfo?.also {
                    // The stock is built from stockMarket and symbol, not from the market string
                    // used for display.
                    StockDetailActivity.startActivity(
                        context, Stock.newStock(
                            it.stockMarket,
                            it.symbol
                        )
                    )
                }
            } else if (v == binding.tvRecordBuy || v == binding.tvRecordSell) {
                holdInfo?.also {
                    val stock = Stock.newStock(it.stockMarket, it.symbol)
                    // Buy passes 1 and sell passes 2 as the request code to TradeOrderActivity.
                    val reqCode = if (v == binding.tvRecordBuy) 1 else 2
                    TradeOrderActivity.startActivity(context, stock, reqCode)
                }
            }
        }
    }
}
