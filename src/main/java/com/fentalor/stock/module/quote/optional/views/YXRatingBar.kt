/*
 * Draws a star rating by painting a full row of empty stars and then the selected-star image
 * clipped to a width proportional to the rating. onMeasure loads both images and records the empty
 * image's size, which onDraw uses for the clip; setNum stores the rating capped at maxStars and
 * requests a redraw.
 */
package com.fentalor.stock.module.quote.optional.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.fentalor.stock.R

/**
 * 星级评分
 */
class YXRatingBar constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val paint by paintLazy

    private var rating = 0f //分数
    private val maxStars = 5 //星级总数
    private lateinit var starBitmap: Bitmap //背景图片
    private lateinit var starSelectBitmap: Bitmap //选中图片
    private var starWidth = 0f
    private var starHeight = 0f

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            //画背景图
            drawBitmap(starBitmap, 0f, 0f, paint)
            if (rating > 0) {
                // Each star is taken as a fifth of the image width plus paddingEnd; e.g. a 200px
                // image, paddingEnd 4 and rating 2.5 gives (40 + 4) * 2.5 = 110px of selected
                // stars.
                var w: Float = (starWidth / maxStars + paddingEnd) * rating
                clipRect(
                    paddingStart.toFloat(),
                    paddingTop.toFloat(),
                    w.toFloat(),
                    paddingTop + starHeight
                )

                drawBitmap(starSelectBitmap, 0f, paddingTop.toFloat(), paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both bitmaps are decoded again on every measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //背景图片
        starBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_star_normal)
        //选中图片
        starSelectBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_star_select)
        starWidth = starBitmap.width.toFloat()
        starHeight = starBitmap.height.toFloat()
    }

    fun setNum(rating: Float) {
        // Values above 5 are capped at 5; zero or negative values draw only the empty stars.
        if (rating > maxStars) this.rating = maxStars.toFloat()
        else this.rating = rating
        invalidate()
    }
}
