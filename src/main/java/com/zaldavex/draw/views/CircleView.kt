/*
 * A view that paints one filled, anti-aliased circle in its color property. That property starts
 * from the android:color attribute, and the circle is centred in the area inside the padding.
 */
package com.zaldavex.draw.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.fentalor.stock.R

/**
 * A filled circle of one colour (android:color), a choice in the drawing tools' colour picker.
 */
class CircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Setting color redraws the view. The default 0 is fully transparent when the attribute is
     * missing.
     */
    @ColorInt
    var color: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleView, defStyleAttr, 0)
        color = a.getColor(R.styleable.CircleView_android_color, 0)
        // Recycle only after the last read, because the TypedArray goes back to a shared pool.
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = (width - paddingLeft - paddingRight).toFloat()
        val height = (height - paddingTop - paddingBottom).toFloat()
        paint.color = color
        // The radius is half the smaller side, so 100×60 content gives radius 30, centred 50 and
        // 30 past the padding.
        canvas.drawCircle(paddingLeft + width / 2, paddingTop + height / 2, minOf(width, height) / 2, paint)
    }
}
