/*
 * Decorates an option chain RecyclerView with thin dividers under rows and a taller band that
 * marks where the underlying's current price falls between strikes. getItemOffsets reserves the
 * space, and onDraw paints into those same places. Both call isAtmRow, which compares each row's
 * strike with the price read from quoteInfo (0.0 while none is set). quoteInfo and compactMode are
 * read on every pass, so new values show only after the list lays out and draws again. In compact
 * mode the price band is dropped and each row gets only a divider.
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
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseApplication
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.OptionChainData

class OptionDecoration(dataList: SortedList<OptionChainData>) :
    RecyclerView.ItemDecoration() {
    /**
     * Kept as a reference to the given SortedList, so offsets and drawing use its size and order
     * as they are at each pass.
     */
    private val options = dataList
    /**
     * Scratch rectangle refilled for each child in onDraw instead of allocating one per row.
     */
    private val bounds = Rect()
    private val dividerColor = ResUtils.getAppColor(R.color.dividerColor)
    private val dimTextColor = ResUtils.getAppColor(R.color.dark_fourth_text_color)
    /**
     * Pixel sizes: a 1dp divider line and a 20dp band that holds the price text.
     */
    private val dividerHeight = WindowUtils.dpToPx(1f)
    private val headerHeight = WindowUtils.dpToPx(20f)
    /**
     * Shared paint whose colour is switched per row in onDraw, so each drawRect sets the colour
     * first.
     */
    private val bgPaint = Paint()
    private val textPaint = TextPaint()

    private var quoteInfo : QuoteInfo?= null

    private var compactMode = false

    init {
        bgPaint.color = ResUtils.getAppColor(R.color.popupBackground)

        textPaint.color = ResUtils.getAppColor(R.color.white)
        textPaint.textSize = WindowUtils.spToPx(10f).toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = ResourcesCompat.getFont(
            BaseApplication.getInstance(),
            R.font.dinpro_medium
        )
    }
    fun setCompactMode(compactMode : Boolean){
        this.compactMode = compactMode
    }

    fun getQuoteInfo(): QuoteInfo? {
        return quoteInfo
    }

    fun isCompactMode(): Boolean {
        return compactMode
    }

    fun setQuoteInfo(quoteInfo: QuoteInfo?) {
        this.quoteInfo = quoteInfo
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // A view being removed can report NO_POSITION (-1). The range check below skips it, as it
        // skips any position past the list.
        val position = parent.getChildAdapterPosition(view)

        val isAtmRow = isAtmRow(position)

        if (position in 0 until options.size()) {
            if (compactMode) {
                outRect.bottom = dividerHeight
            } else {
                // When even the first strike is above the price, the band belongs above row 0, so
                // the space goes on top. isAtmRow is also true here, but this branch wins, so no
                // bottom band is added.
                if (position == 0 && options[position].strikePrice > getCurrentPrice()) {
                    outRect.top = headerHeight
                } else if (isAtmRow) {
                    outRect.bottom = headerHeight
                } else {
                    outRect.bottom = dividerHeight
                }

            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // The matching restore at the end leaves the canvas state as this pass found it.
        c.save()

        val left = 0
        val right = parent.width

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            if (position in 0 until options.size()) {
                // These bounds include the offsets set in getItemOffsets, so the reserved strip
                // sits at the top or bottom edge of this rectangle.
                parent.getDecoratedBoundsWithMargins(child, bounds)

                if (compactMode) {
                    bgPaint.color = dividerColor
                    val top = bounds.bottom - dividerHeight
                    val bottom = bounds.bottom
                    c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), bgPaint)
                } else {
                    // Row 0 with a strike above the price had its band reserved above it, so the
                    // band ends at bounds.top plus the band height. Every other row draws at its
                    // bottom edge.
                    val bottom =
                        if (position == 0 && options[position].strikePrice > getCurrentPrice()) {
                            bounds.top + headerHeight
                        } else {
                            bounds.bottom
                        }

                    val isAtmRow = isAtmRow(position)
                    val height = if (isAtmRow) headerHeight else dividerHeight
                    bgPaint.color = if (isAtmRow) dimTextColor else dividerColor

                    val top = bottom - height
                    c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), bgPaint)
                    if (isAtmRow) {
                        // Shifts the baseline so the text's vertical midpoint meets the band's.
                        // With fontMetrics top -12 and bottom 3, the baseline lands 4.5px below
                        // the band centre.
                        val y = (top + bottom) / 2f - textPaint.fontMetrics.top / 2 - textPaint.fontMetrics.bottom / 2
                        c.drawText(
                            StockMarketUtils.getNowPriceSummary(quoteInfo),
                            (left + right) / 2f,
                            y,
                            textPaint
                        )
                    }
                }
            }
        }

        c.restore()
    }

    /**
     * Returns 0.0 when quoteInfo, its quote_data or now is null.
     */
    fun getCurrentPrice(): Double {
        return quoteInfo?.quote_data?.now ?: 0.0
    }

    /**
     * True for the row after which the current price falls, and also for the two edge cases where
     * the price lies outside all strikes.
     */
    private fun isAtmRow(position: Int): Boolean {
        return when {
            // Out-of-range positions, such as NO_POSITION, are never marked.
            position !in 0 until options.size() -> false
            // 出现了所有行的执行价格 都大于现价的情况
            position == 0 && options[position].strikePrice > getCurrentPrice() -> true
            // 出现了所有行的执行价格 都小于现价的情况
            position == options.size() - 1 && options[position].strikePrice < getCurrentPrice() -> true
            else -> {
                val currentPrice = options[position].strikePrice
                val nextPrice = if (position < options.size() - 1) {
                    options[position + 1].strikePrice
                } else {
                    // For the last row, nextPrice is the price plus one, which always exceeds the
                    // price, so that row is marked whenever its strike is at or below the price.
                    getCurrentPrice() + 1
                }

                // Example with strikes 10, 12, 14 and a price of 13: row 1 has 12 <= 13 and next
                // 14 > 13, so only row 1 is marked. With a price of exactly 12, row 1 is still
                // marked, because the check uses <=.
                currentPrice <= getCurrentPrice() && nextPrice > getCurrentPrice()
            }
        }
    }
}
