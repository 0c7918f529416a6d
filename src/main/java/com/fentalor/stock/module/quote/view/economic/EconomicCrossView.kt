/*
 * Shows the values of one EconomicData node in a compound view inflated from cross_economic. The
 * seven TextViews are found once in init, and only setCrossData changes them. Open and close are
 * coloured by their sign against preClose, and the change percentage by its own sign.
 */
package com.fentalor.stock.module.quote.view.economic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.yx.basic.util.CommonUtils
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout

class EconomicCrossView(context: Context, attr:AttributeSet):SkinCompatConstraintLayout(context,attr){

    private val dateView:TextView
    private val holdRatioView:TextView
    private val holdNumView:TextView
    private val changeVolumeView:TextView
    private val openView:TextView
    private val closeView:TextView
    private val rocView:TextView

    /**
     * The last argument attaches the inflated layout to this view, which lets the findViewById
     * calls below find its children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.cross_economic,this,true)
        dateView=findViewById(R.id.economic_date)
        holdRatioView=findViewById(R.id.economic_hold_ratio)
        holdNumView=findViewById(R.id.economic_hold_num)
        changeVolumeView=findViewById(R.id.economic_change_volume)
        openView=findViewById(R.id.economic_open)
        closeView=findViewById(R.id.economic_close)
        rocView=findViewById(R.id.economic_roc)
    }

    fun setCrossData(node:EconomicData){
        dateView.text= EconomicTextHelper.formatVolumeDate(node.date)
        // Decimal places depend on size: a ratio above 1, such as 12.5, gets 2 places. A ratio of
        // 1 or less, such as 0.85, gets 3 places. Both get a "%" suffix.
        holdRatioView.text= EconomicTextHelper.formatValue(if (node.holdRatio >1)2 else 3,node.holdRatio) +"%"
        // Both volumes use 2 decimals plus the stock unit string. The last argument is false here
        // and true for netAmount on the next line.
        holdNumView.text= QuoteFormatter.formatVolume(node.holdVolume.toDouble(),2,false)+ ResUtils.getAppString(R.string.stock_unit)
        changeVolumeView.text= QuoteFormatter.formatVolume(node.netAmount.toDouble(),2,true)+ ResUtils.getAppString(R.string.stock_unit)

        openView.text= EconomicTextHelper.formatValue(node.priceBase,node.open)
        // StockUtils picks the colour from the sign of the difference. For example, open 10.2
        // against preClose 10.0 gives +0.2.
        openView.setTextColor(StockUtils.getPriceColorForApp(node.open-node.preClose))
        closeView.text=  EconomicTextHelper.formatValue(node.priceBase,node.close)
        closeView.setTextColor(StockUtils.getPriceColorForApp(node.close-node.preClose))
        // formatWithSign uses two decimals, and the colour follows pctChange directly.
        rocView.text= CommonUtils.formatWithSign(2,node.pctChange)+"%"
        rocView.setTextColor(StockUtils.getPriceColorForApp(node.pctChange))
    }
}
