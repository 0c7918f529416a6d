/*
 * Renders a card listing up to three stock entries from a multi-stock K-line chart, each with
 * price, change and rate of change, over a rounded background with a blurred shadow. onSizeChanged
 * sizes the background rectangle, and dispatchDraw paints it before the inflated child views so
 * they sit on top. setData fills the rows in list order. The rectangle and paint are shared
 * between these methods, so the background has its real size only after a size change.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutMultiCrossViewBinding
import com.fentalor.stock.module.quote.optional.util.StringWidthUtil
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.CommonUtils

class MultiKlineCrossView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {

    /**
     * Public, so other code can also reach the child views directly.
     */
    val binding = LayoutMultiCrossViewBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    private val shadowPaint = Paint()

    private val shadowColor = Color.parseColor("#33000000")

    /**
     * Used both as the blur radius and as the inset of rectF on every side, which keeps the blur
     * inside the view's bounds.
     */
    private val shadowSize = DensityUtils.dpToPx(3f).toFloat()

    private val cornerRadius = DensityUtils.dpToPx(4f).toFloat()

    /**
     * All zero until onSizeChanged sets it.
     */
    private val rectF = RectF()

    init {
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.isAntiAlias = true
        // The fill takes the dialog background colour, and the shadow layer adds shadowColor
        // around its edge.
        shadowPaint.color = ResUtils.getAppColor(R.color.dialogBackground)
        shadowPaint.setShadowLayer(shadowSize, 0f, 0f, shadowColor)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        if (shadowSize > 0) {
            // the shadow layer is only drawn with software rendering
            if (layerType != LAYER_TYPE_SOFTWARE) {
                // Checked first so the layer type is set once, not on every draw.
                setLayerType(LAYER_TYPE_SOFTWARE, null)
            }
            // Drawn before super.dispatchDraw so the children paint over the background.
            canvas?.drawRoundRect(rectF, cornerRadius, cornerRadius, shadowPaint)
        }
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Inset by shadowSize on each side. For example, a 200x100 px view with a 9 px shadowSize
        // gives a rectangle from (9,9) to (191,91).
        rectF.left = shadowSize
        rectF.right = width.toFloat() - shadowSize
        rectF.top = shadowSize
        rectF.bottom = height.toFloat() - shadowSize
    }

    /**
     * A null or empty list returns without touching any view. Rows past the list's size are left
     * as they were, and entries after the third are ignored.
     */
    fun setData(list: List<MultiKlineView.KlineStockCrossData>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        // With data, price and change take the colour for the sign of change, and roc takes the
        // colour for its own sign. Without data, all three fields show "--" in the colour for
        // zero. dateTime is shared, so each row with data overwrites it and the last such row
        // wins.
        list.getOrNull(0)?.let { item ->
            item.data?.let { data ->
                binding.dateTime.text = DateUtil.formatQuoteTimeToYYYYMMDD(data.time)
                binding.price1.text = CommonUtils.formatDecimal(3, data.price)
                binding.price1.setTextColor(StockUtils.getPriceColorForApp(data.change))
                binding.change1.text = CommonUtils.formatWithSign(3, data.change)
                binding.change1.setTextColor(StockUtils.getPriceColorForApp(data.change))
                binding.roc1.text =
                    CommonUtils.formatWithSign(2, data.roc) + "%"
                binding.roc1.setTextColor(StockUtils.getPriceColorForApp(data.roc))
            } ?: run {
                binding.price1.text = "--"
                binding.price1.setTextColor(StockUtils.getPriceColorForApp(0.0))
                binding.change1.text = "--"
                binding.change1.setTextColor(StockUtils.getPriceColorForApp(0.0))
                binding.roc1.text = "--"
                binding.roc1.setTextColor(StockUtils.getPriceColorForApp(0.0))
            }
            // Set whether or not data is present.
            binding.stockName1.text =
                StringWidthUtil.truncateByWidth(item.stockName, 16, true)
        }
        // Same steps as the first row, writing the views numbered 2.
        list.getOrNull(1)?.let { item ->
            item.data?.let { data ->
                binding.dateTime.text = DateUtil.formatQuoteTimeToYYYYMMDD(data.time)
                binding.price2.text = CommonUtils.formatDecimal(3, data.price)
                binding.price2.setTextColor(StockUtils.getPriceColorForApp(data.change))
                binding.change2.text = CommonUtils.formatWithSign(3, data.change)
                binding.change2.setTextColor(StockUtils.getPriceColorForApp(data.change))
                binding.roc2.text =
                    CommonUtils.formatWithSign(2, data.roc) + "%"
                binding.roc2.setTextColor(StockUtils.getPriceColorForApp(data.roc))
            } ?: run {
                binding.price2.text = "--"
                binding.price2.setTextColor(StockUtils.getPriceColorForApp(0.0))
                binding.change2.text = "--"
                binding.change2.setTextColor(StockUtils.getPriceColorForApp(0.0))
                binding.roc2.text = "--"
                binding.roc2.setTextColor(StockUtils.getPriceColorForApp(0.0))
            }
            binding.stockName2.text =
                StringWidthUtil.truncateByWidth(item.stockName, 16, true)
        }
        // Same steps as the first row, writing the views numbered 3.
        list.getOrNull(2)?.let { item ->
            item.data?.let { data ->
                binding.dateTime.text = DateUtil.formatQuoteTimeToYYYYMMDD(data.time)
                binding.price3.text = CommonUtils.formatDecimal(3, data.price)
                binding.price3.setTextColor(StockUtils.getPriceColorForApp(data.change))
                binding.change3.text = CommonUtils.formatWithSign(3, data.change)
                binding.change3.setTextColor(StockUtils.getPriceColorForApp(data.change))
                binding.roc3.text =
                    CommonUtils.formatWithSign(2, data.roc) + "%"
                binding.roc3.setTextColor(StockUtils.getPriceColorForApp(data.roc))
            } ?: run {
                binding.price3.text = "--"
                binding.price3.setTextColor(StockUtils.getPriceColorForApp(0.0))
                binding.change3.text = "--"
                binding.change3.setTextColor(StockUtils.getPriceColorForApp(0.0))
                binding.roc3.text = "--"
                binding.roc3.setTextColor(StockUtils.getPriceColorForApp(0.0))
            }
            binding.stockName3.text =
                StringWidthUtil.truncateByWidth(item.stockName, 16, true)
        }
        // otherGroup is shown only for three or more entries.
        binding.otherGroup.visibility = if (list.size >= 3) View.VISIBLE else View.GONE
    }
}
