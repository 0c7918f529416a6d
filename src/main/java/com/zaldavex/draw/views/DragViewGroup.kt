/*
 * A FrameLayout whose children can be dragged by a handle view. setDragView installs a touch
 * listener on the handle. On each move that listener shifts the direct child holding the handle by
 * the raw screen delta, clamped so the child stays inside this group. All handles share lastX and
 * lastY.
 */
package com.zaldavex.draw.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * Holds a floating panel (the drawing tools) that the user moves by dragging its handle; the panel
 * stays within this group.
 */
class DragViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Dragging handle moves the child of this group that holds it.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setDragView(handle: View) {
        handle.setOnTouchListener { _, event ->
            val panel = panelOf(handle) ?: return@setOnTouchListener false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw coordinates are screen based, so they are not skewed by the panel's own
                    // translation while it moves.
                    lastX = event.rawX
                    lastY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    moveBy(panel, event.rawX - lastX, event.rawY - lastY)
                    lastX = event.rawX
                    lastY = event.rawY
                }
            }
            // Returning true claims the gesture, so moves keep arriving after the down event.
            true
        }
    }

    /**
     * Walks up the parents and returns the ancestor directly under this group. It returns null if
     * the chain ends before reaching this group.
     */
    private fun panelOf(view: View): View? {
        var child: View = view
        while (true) {
            val parent = child.parent
            if (parent === this) return child
            if (parent !is View) return null
            child = parent
        }
    }

    private fun moveBy(panel: View, dx: Float, dy: Float) {
        // For example, a panel with left 20 and right 120 in a group 300 wide may translate from
        // −20 to 180. minOf and maxOf keep the range valid when the panel is larger than the
        // group.
        val minX = -panel.left.toFloat()
        val maxX = (width - panel.right).toFloat()
        val minY = -panel.top.toFloat()
        val maxY = (height - panel.bottom).toFloat()
        panel.translationX = (panel.translationX + dx).coerceIn(minOf(minX, maxX), maxOf(minX, maxX))
        panel.translationY = (panel.translationY + dy).coerceIn(minOf(minY, maxY), maxOf(minY, maxY))
    }
}
