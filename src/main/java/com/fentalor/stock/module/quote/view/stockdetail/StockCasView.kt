/*
 * Shows closing-auction details for a quote in a fixed layout: the session label, price range,
 * reference price, indicative price and volume, imbalance quantity and direction. updateData takes
 * every text from QuoteFormatter and writes it into views that are looked up once, right after the
 * layout is inflated.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout

class StockCasView(context: Context, attr: AttributeSet) :
    SkinCompatConstraintLayout(context, attr) {

    val tag = "StockCasView"

    /**
     * Inflation runs in init before the view fields below because Kotlin runs initializers in
     * declaration order. If the fields were moved above this block, findViewById would find
     * nothing and the non-null TextView fields would fail.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_stock_cas, this, true)
    }

    private val durationView: TextView = findViewById(R.id.cas_duration);

    private val priceView: TextView = findViewById(R.id.cas_price);

    private val priceReferenceView: TextView = findViewById(R.id.price_reference);

    private val indicativePriceView: TextView = findViewById(R.id.iep);

    private val indicativeVolumeView: TextView = findViewById(R.id.iev);

    private val imbalanceQtyView: TextView = findViewById(R.id.cas_imb_qty);

    private val directionView: TextView = findViewById(R.id.direction);


    @SuppressLint("SetTextI18n")
    fun updateData(quoteInfo: QuoteInfo) {
        // Without market status info nothing is updated, not even the price fields.
        quoteInfo.market_status_info?.let {
            // Only statuses 2 and 6 set the session label; any other status leaves the previous
            // label in place.
            when (it.status) {
                //盘前、盘后时段
                2 -> {
                    durationView.setText(R.string.cas_duration_pre)
                }
                6 -> {
                    durationView.setText(R.string.cas_duration_after)
                }
            }

            //参考价
            val priceRangeLow = QuoteFormatter.getPriceRangeLow(quoteInfo)
            val priceRangeHigh = QuoteFormatter.getPriceRangeHigh(quoteInfo)
            // Joins low and high with a hyphen; for example, formatter results "10.00" and "11.00"
            // display as "10.00-11.00".
            priceView.text = "$priceRangeLow-$priceRangeHigh"

            val referenceText = QuoteFormatter.getReferencePriceText(quoteInfo)
            priceReferenceView.text = referenceText

            //预计成交价
            val indicativePriceText = QuoteFormatter.getIndicativePriceText(quoteInfo)
            indicativePriceView.text = indicativePriceText

            //预计成交量
            val indicativeVolumeText = QuoteFormatter.getIndicativeVolumeText(quoteInfo)
            indicativeVolumeView.text = indicativeVolumeText

            //不平衡股数

            val imbalanceText = QuoteFormatter.getImbalanceText(quoteInfo)
            imbalanceQtyView.text = imbalanceText

            //方向

            val directionText = QuoteFormatter.getDirectionText(quoteInfo)
            directionView.text = directionText
        }
    }


}
