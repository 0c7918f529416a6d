/*
 * Displays one EconomicData node's short-selling figures in the cross_selling_ratio layout. It
 * keeps the same seven view IDs and the same fill pattern as EconomicCrossView, but the fields are
 * mapped differently. The hold-number slot shows shortShares, and the change slot shows volume.
 * Only setCrossData writes to the views, and prices are coloured against preClose.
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
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.yx.basic.util.CommonUtils
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout

/**
 * 融券比例数据
 */
class SellingRatioCrossView(context: Context, attr:AttributeSet):SkinCompatConstraintLayout(context,attr){

    private val dateView: TextView
    private val holdRatioView: TextView
    private val holdNumView: TextView
    private val changeVolumeView: TextView
    private val openView: TextView
    private val closeView: TextView
    private val rocView: TextView

    /**
     * The layout is attached to this view so the lookups below resolve. The IDs share the
     * economic_ names even though the layout is different.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.cross_selling_ratio,this,true)
        dateView=findViewById(R.id.economic_date)
        holdRatioView=findViewById(R.id.economic_hold_ratio)
        holdNumView=findViewById(R.id.economic_hold_num)
        changeVolumeView=findViewById(R.id.economic_change_volume)
        openView=findViewById(R.id.economic_open)
        closeView=findViewById(R.id.economic_close)
        rocView=findViewById(R.id.economic_roc)
    }

    fun setCrossData(node: EconomicData){
        dateView.text=    EconomicTextHelper.formatVolumeDate(node.date)
        // Always uses two decimals, unlike EconomicCrossView, which switches to three for ratios
        // of 1 or less.
        holdRatioView.text=  EconomicTextHelper.formatValue(2,node.holdRatio)+"%"
        // Both quantities pass false as the last formatVolume argument and get the stock unit
        // appended.
        holdNumView.text= QuoteFormatter.formatVolume(node.shortShares.toDouble(),2,false)+ ResUtils.getAppString(R.string.stock_unit)
        changeVolumeView.text= QuoteFormatter.formatVolume(node.volume.toDouble(),2,false)+ ResUtils.getAppString(R.string.stock_unit)

        openView.text= EconomicTextHelper.formatValue(node.priceBase,node.open)
        // The colour comes from the sign of open minus preClose. Close below uses the same rule
        // against preClose.
        openView.setTextColor(StockUtils.getPriceColorForApp(node.open-node.preClose))
        closeView.text=  EconomicTextHelper.formatValue(node.priceBase,node.close)
        closeView.setTextColor(StockUtils.getPriceColorForApp(node.close-node.preClose))

        // pctChange gets an explicit sign with two decimals and is coloured by its own sign.
        rocView.text= CommonUtils.formatWithSign(2,node.pctChange)+"%"
        rocView.setTextColor(StockUtils.getPriceColorForApp(node.pctChange))
    }
}
