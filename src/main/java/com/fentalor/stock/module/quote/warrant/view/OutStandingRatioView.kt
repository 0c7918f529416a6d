/*
 * Draws one row of a horizontal outstanding chart: a price-range label, a coloured bar whose width
 * is proportional to this row's outstanding amount, a value text, and a flag text. All rows share
 * static state in the companion object: the price base, the largest cell, its outstanding amount
 * and a cached bar width limit. Callers set that state through setSPriceBase and setMaxBean, then
 * assign mBean before the row is attached. The content is drawn only in onAttachedToWindow.
 */
package com.fentalor.stock.module.quote.warrant.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.warrant.api.bean.OutStandingResponse
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.WindowUtils

class OutStandingRatioView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs,defStyleAttr
) {
    var mRange: TextView? = null
    var mCount: TextView? = null
    var mValue: TextView? = null
    var mFlag: TextView? = null
    /**
     * The cell this row renders. It is read only on attach, so it must be assigned before the view
     * is added to a window.
     */
    var mBean: OutStandingResponse.CellBean?=null
    /**
     * Inflation happens at construction, so the four text views exist before any attach-time
     * rendering.
     */
    init {
        initViews()
    }

    private fun initViews() {
        orientation = HORIZONTAL
        // Passing this as the root adds the layout's children directly into this LinearLayout.
        inflate(context, R.layout.outstanding_ratio_item,this)
        mRange = findViewById(R.id.tv_price_range)
        mCount = findViewById(R.id.tv_count)
        mValue = findViewById(R.id.tv_value_and_add)
        mFlag = findViewById(R.id.tv_flag)
    }

    // Width left for the count bar: parent width minus the range and value texts and a 25dp margin, shared by all rows.
    private fun getLimitWidth(): Int {
        // The result is cached while non-zero. If the parent is not measured yet, or is narrower
        // than the value text, it stays 0, every bar is 0 px wide, and the next call measures
        // again.
        if (limitWidth == 0) {
            maxBean?.let { cellBean ->
                mValue?.text = buildValueText(cellBean)
                // UNSPECIFIED with size 0 lets each text view report its natural, unconstrained
                // width.
                val mode = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                mValue!!.measure(mode, mode)
                mRange!!.measure(mode, mode)
                val valueWidth = mValue!!.measuredWidth
                val parentWidth = if (parent != null) (parent as ViewGroup).measuredWidth
                else 0
                if (parentWidth > valueWidth) {
                    limitWidth = parentWidth - mRange!!.measuredWidth - valueWidth - WindowUtils.dpToPx(25F)
                }
            }
        }
        return limitWidth
    }

    /**
     * Converting to double avoids integer division. For example, value 500, maxOutstanding 2000
     * and limit 400 px give 0.25 × 400 = 100 px.
     */
    private fun outstandingWidth(value: Int) = (value / maxOutstanding.toDouble() * getLimitWidth()).toInt()

    /**
     * Outstanding and change are each divided by 100 and shown with one decimal, with the change
     * signed inside brackets. For example, outstanding 1230 and change 50 give "12.3" followed by
     * a bracketed, signed 0.5.
     */
    private fun buildValueText(cellBean: OutStandingResponse.CellBean?) =
        if (cellBean==null) ""
        else "${CommonUtils.formatDecimal(1, cellBean.outstanding / 100.0)}${
            "[${
                CommonUtils.formatSigned(
                    1,
                    CommonUtils.formatDecimal(1, cellBean.change / 100.0),
                    true
                )
            }]"
        }"

    /**
     * If both markers are set, the two strings are joined with "/". If only one is set, that
     * string is used. If neither is set, or the cell is null, the result is empty.
     */
    private fun buildFlagText(cellBean: OutStandingResponse.CellBean?) =
        if (cellBean == null) ""
        else if (cellBean.heavyCargo && cellBean.maxIncrease) "${
            ResUtils.getAppString(R.string.hightest)
        }/${
            ResUtils.getAppString(R.string.top_increase)
        }"
        else if (cellBean.heavyCargo) ResUtils.getAppString(R.string.hightest)
        else if (cellBean.maxIncrease) ResUtils.getAppString(R.string.top_increase)
        else ""

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mBean?.apply {
            mRange?.text = getRange(priceBase)
            // callPutFlag 4 takes the colour for a negative change, and every other value takes
            // the positive colour. The bar on the next line uses the same choice.
            mFlag?.setTextColor(QuoteFormatter.getChangeColor(if (callPutFlag == 4) -1.0 else 1.0))
            mCount?.setBackgroundColor(QuoteFormatter.getChangeColor(if(callPutFlag!=4) 1.0 else -1.0))
            val countViewLayoutParams = mCount?.layoutParams
            countViewLayoutParams?.width = outstandingWidth(outstanding)
            // Reassigning the params is what makes the new bar width take effect on the next
            // layout.
            mCount?.layoutParams = countViewLayoutParams
            // Clears any flag left from an earlier attach, because only one of mFlag or mCount
            // receives the new text.
            mFlag?.text =""
            mValue?.text = buildValueText(this)
            val flagText = buildFlagText(this)
            // The flag is drawn inside the bar when the bar's pixel width fits the text measured
            // with the bar's paint; otherwise it goes in mFlag. Empty flag text measures 0, so it
            // always lands in the bar.
            if(countViewLayoutParams!!.width >= mCount!!.paint.measureText(flagText)){
                mCount?.text = flagText
            }else{
                mFlag?.text = flagText
            }
        }
    }

    companion object{
        /**
         * These values are static and shared by every row.
         */
        private var priceBase:Int = 0
        private var limitWidth:Int = 0
        private var maxOutstanding = 0
        private var maxBean:OutStandingResponse.CellBean?=null

        @JvmStatic
        fun setSPriceBase(base:Int){
            priceBase = base
        }

        @JvmStatic
        fun setMaxBean(cellBean: OutStandingResponse.CellBean){
            maxBean = cellBean
            maxOutstanding = cellBean.outstanding
            limitWidth = 0
        }

        @JvmStatic
        fun getSPriceBase() = priceBase
    }
}
