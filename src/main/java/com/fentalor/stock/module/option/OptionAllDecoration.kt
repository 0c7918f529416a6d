/*
 * Draws the separators of an option chain list sorted by strike: a thin divider under most rows,
 * and a taller labelled band where the underlying's current price falls between two strikes. Rows
 * are read straight from the shared SortedList and the price from quoteInfo; while quoteInfo is
 * null the price counts as 0.0. getItemOffsets reserves the space and onDraw paints into that same
 * space, so both make the same per-row choice through isAtNowPrice and the same first-row test.
 */
package com.fentalor.stock.module.option

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import com.fentalor.stock.R
import com.fentalor.stock.module.option.model.OptionChainPair
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseApplication
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.quote.QuoteInfo

class OptionAllDecoration(private val items: SortedList<OptionChainPair>) :
    RecyclerView.ItemDecoration() {

    private var useSimpleDivider = false

    var quoteInfo: QuoteInfo? = null

    private val bounds = Rect()
    private val dividerColor = ResUtils.getAppColor(R.color.dividerColor)
    private val sectionColor = ResUtils.getAppColor(R.color.dark_fourth_text_color)

    private val dividerHeight = WindowUtils.dpToPx(1f)
    private val sectionHeight = WindowUtils.dpToPx(20f)

    private val backgroundPaint = Paint()
    private val textPaint = TextPaint()

    init {
        backgroundPaint.color = ResUtils.getAppColor(R.color.popupBackground)
        textPaint.color = ResUtils.getAppColor(R.color.white)
        textPaint.textSize = WindowUtils.spToPx(10f).toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = ResourcesCompat.getFont(BaseApplication.getInstance(), R.font.dinpro_medium)
    }

    fun getNowPrice(): Double {
        return quoteInfo?.quote_data?.now ?: 0.0
    }

    // True when the current price lies between this row's strike and the next row's strike
    private fun isAtNowPrice(position: Int): Boolean {
        // With strikes 10, 12, 14: a price of 13 marks position 1, a price of 9 marks position 0
        // (band above it), and a price of 15 marks position 2. An out-of-range position, such as
        // NO_POSITION for a view being removed, gives false.
        if (position in 0 until items.size()) {
            if (position == 0 && items[position].strikePrice > getNowPrice()) {
                return true
            }
            if (position == items.size() - 1 && items[position].strikePrice < getNowPrice()) {
                return true
            }
            // A strike equal to the price counts as at the price, so the band goes below the row
            // whose strike matches.
            val currentStrike = items[position].strikePrice
            val nextStrike =
                if (position >= items.size() - 1) {
                    // For the last row the next strike is taken as price plus one, so that row
                    // matches whenever its strike is at or below the price.
                    getNowPrice() + 1
                } else {
                    items[position + 1].strikePrice
                }
            return currentStrike <= getNowPrice() && nextStrike > getNowPrice()
        }
        return false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val atNowPrice = isAtNowPrice(position)
        // The first-row test comes before atNowPrice because isAtNowPrice is also true there, but
        // that band belongs above the row, so it gets a top offset instead of a bottom one.
        if (position in 0 until items.size()) {
            if (useSimpleDivider) {
                outRect.bottom = dividerHeight
            } else if (position == 0 && items[position].strikePrice > getNowPrice()) {
                outRect.top = sectionHeight
            } else if (atNowPrice) {
                outRect.bottom = sectionHeight
            } else {
                outRect.bottom = dividerHeight
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        canvas.save()
        val recyclerWidth = parent.width
        val count = parent.childCount
        for (i in 0 until count) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            if (position in 0 until items.size()) {
                parent.getDecoratedBoundsWithMargins(view, bounds)
                if (useSimpleDivider) {
                    backgroundPaint.color = dividerColor
                    canvas.drawRect(
                        0f,
                        (bounds.bottom - dividerHeight).toFloat(),
                        recyclerWidth.toFloat(),
                        bounds.bottom.toFloat(),
                        backgroundPaint
                    )
                } else {
                    // For a first row above the price the band sits in the top offset, so its
                    // lower edge is bounds.top plus the band height; every other row draws at its
                    // bottom edge.
                    val bottom =
                        if (position == 0 && items[position].strikePrice > getNowPrice()) {
                            bounds.top + sectionHeight
                        } else {
                            bounds.bottom
                        }
                    val atNowPrice = isAtNowPrice(position)
                    // Shadows the field: the price row's rect spans the full band height and other
                    // rows get one dp, matching what getItemOffsets reserved.
                    val dividerHeight =
                        if (atNowPrice) sectionHeight else dividerHeight
                    var sectionBackground = backgroundPaint
                    sectionBackground.color = if (atNowPrice) sectionColor else dividerColor
                    canvas.drawRect(
                        0f, (bottom - dividerHeight).toFloat(), recyclerWidth.toFloat(), bottom.toFloat(),
                        sectionBackground
                    )
                    if (atNowPrice) {
                        // Baseline that centres the text in the band: band centre minus half of
                        // fontMetrics.top plus bottom. With a 60 px band ending at 160, top -30
                        // and bottom 8, the baseline is 130 + 15 - 4 = 141.
                        val textY =
                            (bottom - dividerHeight + bottom) / 2f - textPaint.fontMetrics.top / 2f -
                                    textPaint.fontMetrics.bottom / 2f
                        canvas.drawText(
                            StockMarketUtils.getNowPriceSummary(quoteInfo),
                            (0f + recyclerWidth) / 2f,
                            textY,
                            textPaint
                        )
                    }
                }
            }
        }
        canvas.restore()
    }
}
