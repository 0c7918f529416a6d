/*
 * Binds one order row of TodayOrderItemBinding from an OrderItem. The operation button labels are
 * set once in init. bind then fills texts and colours, and shows each operation button only when
 * its matching optional callback is present. Every click goes to a private handler that invokes
 * that callback. The whole operation bar is shown only when showOperations is true. Because
 * holders are recycled, bind resets each visibility, drawable and listener it touches instead of
 * relying on the state left by an earlier item.
 */
package com.fentalor.stock.module.trade.order.adapter

import android.view.View

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.fentalor.stock.R
import com.fentalor.stock.databinding.TodayOrderItemBinding
import com.fentalor.stock.feature.strategy.checkFeature
import com.fentalor.stock.module.trade.summary.applyGreyFlag
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setGoneOrVisible
import com.yx.basic.base.BaseApplication
import com.yx.basic.common.feature.Feature
import com.yx.basic.util.WindowUtils

class OrderHolder(private val binding: TodayOrderItemBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        BaseApplication.getInstance()

        with(binding) {
            layoutQuote.text = ResUtils.getAppString(R.string.quotes)
            layoutEdit.text = ResUtils.getAppString(R.string.order_edit)
            layoutRevoke.text = ResUtils.getAppString(R.string.order_cancel)
            layoutRevokeAll.text = ResUtils.getAppString(R.string.order_cancel_all)
            layoutTrade.text = ResUtils.getAppString(R.string.trade)
            layoutOrderDetail.text = ResUtils.getAppString(R.string.orders_detail)
            layoutShare.text = ResUtils.getAppString(R.string.share)
        }
    }

    private fun onTradeClick(data: OrderItem, view: View) {
        data.tradeAction?.invoke()
    }

    /**
     * Cancel-all and single cancel share cancelAction and differ only in the Boolean passed: true
     * here, false in onCancelClick.
     */
    private fun onCancelAllClick(data: OrderItem, view: View) {
        data.cancelAction?.invoke(true)
    }

    private fun onQuoteClick(data: OrderItem, view: View) {
        data.quoteAction?.invoke()
    }

    /**
     * The safe call yields null only when the item has no itemClickAction, so the adapter's
     * fallback runs just in that case. An item callback that returns Unit suppresses the fallback.
     */
    private fun onItemClick(data: OrderItem, itemClickAction: () -> Unit, view: View) {
        data.itemClickAction?.invoke() ?: itemClickAction.invoke()
    }

    private fun onNameClick(data: OrderItem, view: View) {
        data.statusAction?.invoke()
    }

    private fun onCancelClick(data: OrderItem, view: View) {
        data.cancelAction?.invoke(false)
    }

    private fun onEditClick(data: OrderItem, view: View) {
        data.modifyAction?.invoke()
    }

    private fun onDetailClick(data: OrderItem, view: View) {
        data.detailAction?.invoke()
    }

    private fun onShareClick(data: OrderItem, view: View) {
        data.shareAction?.invoke()
    }

    internal fun bind(
        data: OrderItem,
        showOperations: Boolean,
        itemClickAction: () -> Unit
    ) {
        val application = BaseApplication.getInstance()
        // Keeps the text before the first dot, so "A.B" gives "A". A symbol with no dot is used
        // whole.
        val marketSymbol = data.marketSymbol.split(".").first()

        with(binding) {
            layoutOp.isVisible = showOperations

            tvDate.text = data.dateText
            tvDate.isVisible = data.isShowDateText()

            tvName.text = data.stockName
            tvMarket.text = data.marketSymbol

            tvPriceEntrust.text = data.entrustPrice
            tvAvg.text = data.tradedAvgPrice
            tvAmountEntrust.text = data.entrustQty
            tvAmountSuccess.text = data.tradedQty
            tvTradeStatus.text = data.statusName
            tvTradeType.text = data.directionText
            layoutQuote.isVisible = data.quoteAction != null
            layoutQuote.setOnClickListener { onQuoteClick(data, it) }
            layoutEdit.isVisible = data.modifyAction != null
            layoutEdit.setOnClickListener { onEditClick(data, it) }
            layoutRevoke.isVisible = data.cancelAction != null
            layoutRevoke.setOnClickListener { onCancelClick(data, it) }
            // Cancel-all needs both a cancelAction and the ORDER_CANCEL_ALL feature check, so it
            // can be hidden while single cancel shows.
            layoutRevokeAll.isVisible = data.cancelAction != null && checkFeature(Feature.ORDER_CANCEL_ALL)
            layoutRevokeAll.setOnClickListener { onCancelAllClick(data, it) }
            layoutTrade.isVisible = data.tradeAction != null
            layoutTrade.setOnClickListener { onTradeClick(data, it) }
            layoutOrderDetail.isVisible = data.detailAction != null
            layoutOrderDetail.setOnClickListener { onDetailClick(data, it) }
            layoutShare.isVisible = data.shareAction != null
            layoutShare.setOnClickListener { onShareClick(data, it) }

            // A null statusDrawableEnd clears the compound drawables so a recycled row does not
            // keep the previous item's icon. Otherwise a 10dp by 10dp right drawable is set.
            data.statusDrawableEnd?.let {
                ResUtils.setRightDrawable(application, tvTradeStatus, it, WindowUtils.dpToPx(10F), WindowUtils.dpToPx(10F))
            } ?: tvTradeStatus.setCompoundDrawables(null, null, null, null)

            tvTradeStatus.setOnClickListener { onNameClick(data, it) }

            // Must follow setOnClickListener, which makes a view clickable. Setting it afterwards
            // turns clicks off again when there is no statusAction.
            tvTradeStatus.isClickable = data.statusAction != null

            tvName.setTextColor(ResUtils.getAppColor(data.stockNameColor))
            tvMarket.setTextColor(ResUtils.getAppColor(data.marketSymbolColor))
            tvPriceEntrust.setTextColor(ResUtils.getAppColor(data.entrustPriceColor))
            tvAvg.setTextColor(ResUtils.getAppColor(data.tradedAvgPriceColor))
            tvAmountEntrust.setTextColor(ResUtils.getAppColor(data.entrustQtyColor))
            tvAmountSuccess.setTextColor(ResUtils.getAppColor(data.tradedQtyColor))
            tvTradeStatus.setTextColor(ResUtils.getAppColor(data.statusNameColor))
            tvTradeType.setTextColor(ResUtils.getAppColor(data.directionColor))

            // The text flag takes precedence over the plate flag. At most one of the two is
            // visible, and both are hidden when neither is set.
            if (data.getFlag() != null) {
                tvFlag.tag = data.getFlag()
                tvFlag.isVisible = true
                ivPlateFlag.isVisible = false
            } else if (data.plateFlag != null) {
                ivPlateFlag.background = data.plateFlag
                ivPlateFlag.isVisible = true
                tvFlag.isVisible = false
            } else {
                tvFlag.isVisible = false
                ivPlateFlag.isVisible = false
            }

            // The comparison ignores case. A "usoption" symbol gets a two-line name, and the same
            // check is passed to setGoneOrVisible for the market label.
            tvName.maxLines = if (marketSymbol.equals("usoption", true)) 2 else 1
            tvMarket.setGoneOrVisible(marketSymbol.equals("usoption", true))

            // isInvisible keeps the dot's space in the layout when there is no dotResId, so the
            // row's alignment does not shift.
            dot.background = data.dotResId?.let { ResUtils.getAppDrawable(it) }
            dot.isInvisible = data.dotResId == null
            topLine.isVisible = data.isShowTopLine()
            bottomLine.isVisible = data.isShowBottomLine()

            // Re-set on every bind so the listener captures this item and this position's
            // fallback, not those of the row's previous occupant.
            itemView.setOnClickListener { onItemClick(data, itemClickAction, it) }

            // The 20dp by 20dp top icons are reapplied on each bind even though they never depend
            // on the item.
            ResUtils.setTopDrawable(application, layoutQuote, R.drawable.quote, WindowUtils.dpToPx(20F), WindowUtils.dpToPx(20F))
            ResUtils.setTopDrawable(application, layoutEdit, R.drawable.order_edit, WindowUtils.dpToPx(20F), WindowUtils.dpToPx(20F))
            ResUtils.setTopDrawable(application, layoutRevoke, R.drawable.revoke, WindowUtils.dpToPx(20F), WindowUtils.dpToPx(20F))
            ResUtils.setTopDrawable(application, layoutRevokeAll, R.drawable.revoke_all, WindowUtils.dpToPx(20F), WindowUtils.dpToPx(20F))
            ResUtils.setTopDrawable(application, layoutTrade, R.drawable.transaction, WindowUtils.dpToPx(20F), WindowUtils.dpToPx(20F))
            ResUtils.setTopDrawable(application, layoutOrderDetail, R.drawable.trade_history, WindowUtils.dpToPx(20F), WindowUtils.dpToPx(20F))
            ResUtils.setTopDrawable(application, layoutShare, R.drawable.ic_share_hold, WindowUtils.dpToPx(20F), WindowUtils.dpToPx(20F))

            // The else branch clears the drawables so a recycled view does not keep the flag from
            // a previous item.
            if (data.isMatchingTradePeriod()) {
                tvTradeType.applyGreyFlag()
            } else {
                tvTradeType.setCompoundDrawables(null, null, null, null)
            }
        }
    }
}
