/*
 * Gives a RadioGroup a segmented-control look. It draws a filled shape behind the checked child
 * and a rounded outer border, then the children, then vertical dividers between unchecked
 * neighbours. The fill follows checkedIndex, which setOnCheckedChangeListener keeps in sync with
 * the checked radio once it has been called. The path is rebuilt on each layout, size change and
 * assignment of checkedIndex. One shared Paint is reconfigured before each drawing step, so each
 * draw method sets its own style and colour.
 */
package com.fentalor.stock.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.WindowUtils

class TitleRadioGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {

	/**
	 * A child position, not a radio id; setting it rebuilds the path from the last measured size
	 * and redraws.
	 */
	var checkedIndex = 0
		set(value) {
			field = value
			updateCheckedPath(measuredWidth, measuredHeight)
			invalidate()
		}

	var checkedColor = ResUtils.getAppColor(R.color.colorAccent)
	var borderColor = ResUtils.getAppColor(R.color.colorAccent)
	/**
	 * These are pixel values converted from dp. The paint's stroke width is copied from
	 * borderWidth only once, in init.
	 */
	var borderWidth = WindowUtils.dpToPx(1f)
	var cornerRadius = WindowUtils.dpToPx(4f)

	val mPaint: Paint = Paint()

	var checkedPath = Path()
	var borderRectF = RectF()


    init {
        mPaint.run {
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeWidth = borderWidth.toFloat()
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }
    }

	/**
	 * This order sets the layering: fill and border go under the children, and dividers go on top
	 * of them.
	 */
	override fun dispatchDraw(canvas: Canvas?) {
		drawChecked(canvas)
		drawBorder(canvas)
		super.dispatchDraw(canvas)
		drawDividers(canvas)
	}

    private fun drawDividers(canvas: Canvas?) {
        canvas ?: return
        mPaint.run {
            style = Paint.Style.STROKE
            color = borderColor
        }
        // With two or fewer children, no dividers are drawn.
        if (childCount > 2) {
            for (i in 0 until childCount) {
                // Draws a line at the right edge of child i unless that edge touches the checked
                // child or i is the last child. With 4 children and checkedIndex 1: i=0 borders
                // the checked child and is skipped, i=1 is the checked child, i=2 gets a line, and
                // i=3 is last.
                if (checkedIndex - i > 1 || i > checkedIndex && i < childCount - 1) {
                    val child = getChildAt(i)
                    if (child.visibility == View.VISIBLE) {
                        // The line runs from borderWidth to the canvas height minus borderWidth,
                        // so it stops inside the border stroke.
                        canvas.drawLine(
                            child.right.toFloat(),
                            borderWidth.toFloat(),
                            child.right.toFloat(),
                            canvas.height.toFloat() - borderWidth,
                            mPaint
                        )
                    }
                }
            }
        }
    }

	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		super.onLayout(changed, l, t, r, b)
		updateCheckedPath(measuredWidth, measuredHeight)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		updateCheckedPath(w, h)
	}

	private fun drawChecked(canvas: Canvas?) {
		canvas ?: return
		mPaint.run {
			style = Paint.Style.FILL
			color = checkedColor
		}
		canvas.drawPath(checkedPath, mPaint)
	}

	private fun drawBorder(canvas: Canvas?) {
		canvas ?: return
		mPaint.run {
            style = Paint.Style.STROKE
            color = borderColor
		}
		canvas.drawRoundRect(borderRectF, cornerRadius.toFloat(), cornerRadius.toFloat(), mPaint)
	}

	private fun updateCheckedPath(width: Int, height: Int) {
		// Skips zero sizes, such as a checkedIndex set before the first layout; onSizeChanged and
		// onLayout fill the path in later.
		if (width <= 0 || height <= 0) return
		// Insetting by half the stroke keeps the whole border inside the view; a 3px border on a
		// 100px-wide view gives a rect from 1.5 to 98.5.
		val offset = borderWidth / 2f
		borderRectF.set(offset, offset, width - offset, height - offset)
		// With a single child, or an index out of range such as -1 from indexOfChild when no child
		// matches, the previous path is left as it was.
		if (childCount > 1 && checkedIndex in 0 until childCount) {
			val selectedView = getChildAt(checkedIndex)
			val left = selectedView.left.toFloat()
			val top = selectedView.top.toFloat()
			val right = selectedView.right.toFloat()
			val bottom = selectedView.bottom.toFloat()
			checkedPath.run {
				reset()
				// checkedIndex is already in range here, so this equals checkedIndex. The first
				// child rounds its left corners, the last child its right corners, and a middle
				// child is a plain rectangle.
				when (checkedIndex % childCount) {
					0 -> {
						// Arcs sweep -90 degrees, so the outline runs counter-clockwise from the
						// top edge around both left corners, then straight along the bottom and
						// right edges.
						moveTo(left + cornerRadius, top)
						arcTo(
							RectF(
								left,
								top,
								left + cornerRadius * 2,
								top + cornerRadius * 2
							), -90f, -90f, false
						) // 左上
						lineTo(left, bottom - cornerRadius)
						arcTo(
							RectF(
								left,
								bottom - cornerRadius * 2,
								left + cornerRadius * 2,
								bottom
							), 180f, -90f, false
						) // 左下
						lineTo(right, bottom)
						lineTo(right, top)
						close()
					}
					childCount - 1 -> {
						// Mirror of the first case: square left corners, then rounded bottom-right
						// and top-right corners.
						moveTo(left, top)
						lineTo(left, bottom)
						lineTo(right - cornerRadius, bottom)
						arcTo(
							RectF(
								right - cornerRadius * 2,
								bottom - cornerRadius * 2,
								right,
								bottom
							), 90f, -90f, false
						) // 右下
						lineTo(right, top + cornerRadius)
						arcTo(
							RectF(
								right - cornerRadius * 2,
								top,
								right,
								top + cornerRadius * 2
							), 0f, -90f, false
						) // 右上
						close()
					}
					else -> {
						moveTo(left, top)
						lineTo(left, bottom)
						lineTo(right, bottom)
						lineTo(right, top)
						close()
					}
				}
			}
		}
	}

	override fun setOnCheckedChangeListener(listener: RadioGroup.OnCheckedChangeListener?) {
		// Even a null listener gets wrapped, so the index update is always installed. The id is
		// turned into a child position before the caller's listener runs, so checkedIndex is
		// already current there.
		super.setOnCheckedChangeListener { group, checkedId ->
			checkedIndex = indexOfChild(findViewById(checkedId))
			listener?.onCheckedChanged(group, checkedId)
		}
	}
}
