/*
 * Draws a line of dots, either circles or rectangles, along its width or height, from the start
 * padding to the end padding. Colour, spacing, size, shape and direction come from XML attributes.
 */
package com.fentalor.stock.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.fentalor.stock.R

class DottedView : View {

    private var isRound = true
    private var spacing = 0f
    private var orientation = 0 // 0：水平；1：垂直
    private var dotSize = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DottedView, defStyleAttr, 0)
        isRound = typedArray.getBoolean(R.styleable.DottedView_isRound, true)
        // getDimension returns pixels, so the fallback values of 5 and 3 are raw pixels, not dp.
        spacing = typedArray.getDimension(R.styleable.DottedView_spacing, 5f)
        val color =
            typedArray.getColor(R.styleable.DottedView_dotColor, Color.parseColor("#ffeeeeee"))
        orientation = typedArray.getInt(R.styleable.DottedView_dotOrientation, 0)
        dotSize = typedArray.getDimension(R.styleable.DottedView_dotSize, 3f)
        typedArray.recycle()

        paint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        var drawPos = if (orientation == 0) paddingStart.toFloat() else paddingTop.toFloat()
        val end = if (orientation == 0) width - paddingEnd else height - paddingBottom

        // The last dot may start just before end, so it can reach into the end padding.
        while (drawPos < end) {
            if (orientation == 0) {
                if (isRound) {
                    // A round dot's diameter is the view's height, and dotSize is ignored. For
                    // example, with height 6px and spacing 5px, the radius is 3 and each step is
                    // 11px, so centres fall at start+3, start+14, start+25 and so on.
                    val radius = height / 2f
                    canvas.drawCircle(drawPos + radius, height / 2f, radius, paint)
                    drawPos += 2 * radius + spacing
                } else {
                    canvas.drawRect(drawPos, height.toFloat(), drawPos + dotSize, 0f, paint)
                    // The step is twice dotSize plus spacing, so rectangles sit dotSize+spacing
                    // apart. With dotSize 3 and spacing 5, rectangles start at 0, 11, 22 and so
                    // on.
                    drawPos += 2 * dotSize + spacing
                }
            } else {
                if (isRound) {
                    // In vertical mode the width sets the circle diameter, in the same way the
                    // height does horizontally.
                    val radius = width / 2f
                    canvas.drawCircle(width / 2f, drawPos + radius, radius, paint)
                    drawPos += 2 * radius + spacing
                } else {
                    canvas.drawRect(0f, drawPos, width.toFloat(), drawPos + dotSize, paint)
                    drawPos += 2 * dotSize + spacing
                }
            }
        }
    }
}
