/*
 * Renders one price level of the deal statistics list inside a horizontally scrollable row: price,
 * volume, buy, sell, neutral and proportion texts, plus a stacked progress bar. Callers pass the
 * largest volume across all rows and the previous close. Each row colours its price against that
 * close and sizes its bar relative to the biggest row.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder
import com.yx.basic.common.SingleManager
import com.yx.quote.domainmodel.model.quote.data.DealStaticsData

class DealVH(
    itemView: View,
) : HVSRecyclerViewHolder(itemView) {

    private val priceText: TextView = itemView.findViewById(R.id.tv_price)
    private val volumeText: TextView = itemView.findViewById(R.id.tv_volume)
    private val buyText: TextView = itemView.findViewById(R.id.tv_buy)
    private val sellText: TextView = itemView.findViewById(R.id.tv_sell)
    private val neutralText: TextView = itemView.findViewById(R.id.tv_neutral)
    private val proportionText: TextView = itemView.findViewById(R.id.tv_proportion)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)

    fun bind(item: DealStaticsData.PriceData, maxVolume: Long, prevClose: Double) {

        priceText.text = DealStaticsFormatter.formatPriceTradePrice(item)
        priceText.setTextColor(
            StockUtils.getPriceColorForApp(item.tradePrice - prevClose)
        )
        volumeText.text = DealStaticsFormatter.formatPriceVolume(item)
        buyText.text = DealStaticsFormatter.formatPriceBidSize(item)
        buyText.setTextColor(StockUtils.getRiseColor())
        sellText.text = DealStaticsFormatter.formatPriceAskSize(item)
        sellText.setTextColor(StockUtils.getFallColor())
        neutralText.text = DealStaticsFormatter.formatPriceBothSize(item)
        proportionText.text = DealStaticsFormatter.formatPriceRate(item)

        // A user colour setting of 2 picks the green-then-red progress drawable; any other value
        // keeps red-then-green.
        val drawable: Drawable =
            if (SingleManager.getUserInfo().lineColorHk == 2) {
                ResUtils.getDrawable(itemView.context, R.drawable.deal_progress_g_r)
            } else {
                ResUtils.getDrawable(itemView.context, R.drawable.deal_progress_r_g)
            }
        progressBar.progressDrawable = drawable
        // The progress layers stack: primary shows bid size, secondary shows bid plus ask, and the
        // rest up to max is neutral. With volume 1000, bid 600 and ask 300, the bar reads 600,
        // then 900, leaving 100.
        progressBar.max = item.volume.toInt()
        progressBar.progress = item.bidSize.toInt()
        progressBar.secondaryProgress = item.askSize.toInt() + item.bidSize.toInt()
        val params = progressBar.layoutParams as LinearLayout.LayoutParams
        // The weight scales the bar's width against the biggest row, so volume 500 with maxVolume
        // 2000 gives a weight of 0.25.
        params.weight = item.volume.toFloat() / maxVolume
        progressBar.layoutParams = params
    }
}
