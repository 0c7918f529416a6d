/*
 * Shows one EconomicData node's short-share figures in the cross_us_selling_ratio layout. It uses
 * the same seven view IDs as the other cross views, but remaps them: the first three slots show
 * compact share counts. The open slot shows holdRatio as a percentage. setCrossData is the only
 * writer, and only close and the change percentage are coloured.
 */
package com.fentalor.stock.module.quote.view.economic.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.view.economic.EconomicData
import com.fentalor.stock.module.quote.view.economic.EconomicTextHelper
import com.fentalor.stock.utils.StockUtils
import com.yx.basic.util.CommonUtils
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout

class UsSellingRatioCrossView(context: Context, attr:AttributeSet):SkinCompatConstraintLayout(context,attr){

    private val dateView:TextView
    private val holdRatioView:TextView
    private val holdNumView:TextView
    private val changeVolumeView:TextView
    private val openView:TextView
    private val closeView:TextView
    private val rocView:TextView

    /**
     * The inflated layout is attached to this view so the findViewById calls below find its
     * children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.cross_us_selling_ratio,this,true)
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
        // In order, the three slots show nasdaqShortShares, nyseShortShares and shortShares. Each
        // is formatted as a compact volume with one decimal and no unit suffix.
        holdRatioView.text= QuoteFormatter.formatCompactVolume(node.nasdaqShortShares,1)
        holdNumView.text= QuoteFormatter.formatCompactVolume(node.nyseShortShares,1)
        changeVolumeView.text= QuoteFormatter.formatCompactVolume(node.shortShares,1)

        // The open slot shows holdRatio with two decimals and "%", with no sign and no colour
        // change.
        openView.text= CommonUtils.formatDecimal(2,node.holdRatio)+"%"
        closeView.text=  EconomicTextHelper.formatValue(node.priceBase,node.close)
        closeView.setTextColor(StockUtils.getPriceColorForApp(node.close-node.preClose))

        // The change percentage gets an explicit sign with two decimals and is coloured by its own
        // sign.
        rocView.text= CommonUtils.formatWithSign(2,node.pctChange)+"%"
        rocView.setTextColor(StockUtils.getPriceColorForApp(node.pctChange))
    }
}
