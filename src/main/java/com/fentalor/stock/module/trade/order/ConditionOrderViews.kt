package com.fentalor.stock.module.trade.order

import android.graphics.Color
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemConditionOrderBinding
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.trade.TradeOrderActivity
import com.fentalor.stock.module.trade.api.response.ConditionOrderResponse
import com.fentalor.stock.module.trade.helper.*
import com.fentalor.stock.module.trade.views.ExpiryDatePopup
import com.fentalor.stock.module.trade.views.OrderTypePopup
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.TextAutoSizer
import com.fentalor.stock.utils.setGoneOrVisible
import com.fentalor.stock.utils.visible as setVisibleOrGone
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.yx.basic.base.BaseApplication
import com.yx.quote.domainmodel.model.Stock
import java.math.BigDecimal

/**
 * Fills one condition-order card from a response bean and wires its three buttons. Text is built
 * first, then colors are chosen by final state, then visibility is set, and click handlers are
 * attached last. For example, entrustPrice 12.5 and entrustQty 200 give the line "12.5…*200…" and
 * a total of 2500.0, each followed by the currency name.
 */
fun ItemConditionOrderBinding.bindItem(bean: ConditionOrderResponse.ConditionOrderBean, injector: SlimViewHolder<*>) {
    val stockName = String.format("%s(%s.%s)", bean.symbolName, bean.symbol, bean.market.uppercase())
    // A null or empty expiry date gives an empty string. Otherwise the date is wrapped in
    // parentheses with the expire label after it. The text is shown only for GTD orders.
    val expireDate = if (!bean.orderExpiryDate.isNullOrEmpty()) "(${bean.orderExpiryDate}${ResUtils.getAppString(R.string.expire)})" else ""
    val conditionType = OrderTypePopup.OrderType.ofCondition(bean.conditionType).label
    // For a two-way condition, entrustPrice is the stop-surplus trigger on the left and
    // conditionPrice is the stop-loss trigger on the right. Otherwise the left shows
    // conditionPrice and the right is left empty.
    val isTwoWay = bean.isTwoWayCondition()
    val currencyName = AccountUtils.getCurrencyName(bean.currency)
    val triggerLeft = if (isTwoWay) {
        String.format("%s:%s%s", ResUtils.getAppString(R.string.stop_surplus_trigger_price), formatGroupedFourDecimals(bean.entrustPrice), currencyName)
    } else {
        String.format("%s:%s%s", ResUtils.getAppString(R.string.trigger_price), formatGroupedFourDecimals(bean.conditionPrice), currencyName)
    }
    val triggerRight = if (isTwoWay) String.format("%s:%s%s", ResUtils.getAppString(R.string.stop_loss_trigger_price), formatGroupedFourDecimals(bean.conditionPrice), currencyName) else ""
    // Only a side equal to "B", ignoring case, counts as buy. Any other value, null included, gets
    // the sale label and the sell color.
    val entrustSideName = if ("B".equals(bean.entrustSide, ignoreCase = true)) ResUtils.getAppString(R.string.buy) else ResUtils.getAppString(R.string.sale)
    val entrustSideColor = if ("B".equals(bean.entrustSide, ignoreCase = true)) ResUtils.getAppColor(R.color.buy) else ResUtils.getAppColor(R.color.sell)
    val isGtd = bean.orderValidity == "GTD"
    // The price and the quantity are multiplied as BigDecimal and only then turned back into a
    // double. For example, 12.5 × 200 gives 2500.0.
    val bigDecimal = BigDecimal.valueOf(bean.entrustPrice)
    val entryQty = BigDecimal.valueOf(bean.entrustQty)
    val totalPrice = bigDecimal.multiply(entryQty).toDouble()
    val numStr = formatGroupedFourDecimals(bean.entrustQty.toDouble()) + ResUtils.getAppString(R.string.stock_unit)
    val priceStr = formatGroupedFourDecimals(bean.entrustPrice) + currencyName
    val priceNumStr = "$priceStr*$numStr"
    val totalStr = formatGroupedFourDecimals(totalPrice) + currencyName
    // The validity code picks its display label from the expiry popup's list. The isGtd flag above
    // controls whether the date text is shown.
    val gtdType = ExpiryDatePopup.Expiry.of(bean.orderValidity).label
    val setDate = String.format("%s %s", bean.createTime, ResUtils.getAppString(R.string.set2))
    val stopSurplus = String.format("%s*%s", priceStr, numStr)
    val stopLoss = String.format("%s%s*%s", formatGroupedFourDecimals(bean.stopPrice), currencyName, numStr)
    // Only the exact string "1" marks a final state. Any other value, null included, keeps the
    // active colors.
    val isFinalState = bean.finalStateFlag == "1"

    run {
        stockNameText.text = stockName
        expireDateText.text = expireDate
        statusText.text = bean.statusName
        conditionTypeText.text = conditionType
        triggerPriceLeftText.text = triggerLeft
        triggerPriceRightText.text = triggerRight
        entrustSideText.text = entrustSideName
        entrustQtyText.text = priceNumStr
        totalPriceText.text = totalStr
        expireDateTypeText.text = gtdType
        settingDateText.text = setDate
        stopSurplusSellText.text = stopSurplus
        stopLossSellText.text = stopLoss
    }

    // These colors are resolved once and shared by both branches below.
    val textColorDefault = ResUtils.getAppColor(R.color.textColorDefault)
    val textColorThird = ResUtils.getAppColor(R.color.textColorThird)
    val textColorSecond = ResUtils.getAppColor(R.color.textColorSecond)
    val sellColor = ResUtils.getAppColor(R.color.sell)
    if (isFinalState) {
        // Orders in a final state show every text of the card in the muted color
        with(TextAutoSizer) { contentLayout.forEachChild { child -> if (child is TextView) child.setTextColor(textColorThird) } }
    } else {
        // The colors are set explicitly in this branch so that a reused holder does not keep the
        // muted colors left by an earlier final-state bind.
        run {
            stockNameText.setTextColor(textColorDefault)
            // A fixed literal color is used here, not a theme resource.
            statusText.setTextColor(Color.parseColor("#ff5b3be8"))
            conditionTypeText.setTextColor(textColorSecond)
            triggerPriceLeftText.setTextColor(textColorSecond)
            triggerPriceRightText.setTextColor(textColorSecond)
            stopSurplusSellTitleText.setTextColor(sellColor)
            stopSurplusSellText.setTextColor(textColorDefault)
            stopLossSellTitleText.setTextColor(sellColor)
            stopLossSellText.setTextColor(textColorDefault)
            entrustSideText.setTextColor(entrustSideColor)
            entrustQtyText.setTextColor(textColorDefault)
            totalPriceText.setTextColor(textColorDefault)
        }
    }

    // The revoke button's visibility depends only on whether cancelFlag equals 1.
    revokeButton.setGoneOrVisible(bean.cancelFlag != 1)
    expireDateText.setVisibleOrGone(isGtd)
    // These two layouts get opposite flags, so the two-way price rows and the
    // stop-surplus/stop-loss block take opposite visibility.
    priceGroup.setGoneOrVisible(isTwoWay)
    stopSurplusLossLayout.setGoneOrVisible(!isTwoWay)

    // The handlers are rebound on every bind, so each one captures the bean currently shown in
    // this holder.
    injector.clicked(R.id.tv_quote) { onQuoteClick(bean, injector) }
    injector.clicked(R.id.tv_revoke) { onRevokeClick(bean) }
    injector.clicked(R.id.tv_reorder) { onReorderClick(bean, injector) }
}

/**
 * Revoking delegates to the bean's cancel callback with false. If no callback is set, nothing
 * happens.
 */
private fun onRevokeClick(bean: ConditionOrderResponse.ConditionOrderBean) {
    bean.cancelMarketAction?.invoke(false)
}

/**
 * Opens the stock detail page for the order's market and symbol, using the item view's context.
 */
private fun onQuoteClick(bean: ConditionOrderResponse.ConditionOrderBean, injector: SlimViewHolder<*>) {
    val context = injector.itemView().context
    StockDetailActivity.startActivityByCode(
        context,
        bean.market,
        bean.symbol
    )
}

private fun onReorderClick(bean: ConditionOrderResponse.ConditionOrderBean, injector: SlimViewHolder<*>) {
    // Only market, symbol, condition type, quantity and validity are copied into the trade-module
    // bean. The trigger prices and the entrust price are not carried over.
    val orderBean = com.fentalor.stock.module.trade.bean.ConditionOrderBean()
    orderBean.market = bean.market
    orderBean.code = bean.symbol
    orderBean.conditionType = bean.conditionType
    orderBean.quantity = bean.entrustQty
    orderBean.expireType = bean.orderValidity
    orderBean.expireDate = bean.orderExpiryDate
    // A fresh Stock is built from market and symbol, so the trade page receives only identifiers
    // and not quote data.
    val stock = Stock.newStock(bean.market, bean.symbol)
    val topActivity = BaseApplication.getCurrentActivity()
    // Reuse the trade page when it is already on top, otherwise start it
    if (topActivity is TradeOrderActivity) {
        // The order config goes to the open page's openOrder call, with the bean passed by the
        // named argument config.
        topActivity.openOrder(stock, config = orderBean)
    } else {
        TradeOrderActivity.startWithConfig(injector.itemView().context, stock, orderBean)
    }
}
