/*
 * Detects swipes in four directions over the children by feeding every intercepted touch event to
 * a GestureDetector and reporting qualifying flings to an optional SlideListener. A fling counts
 * when its displacement along an axis exceeds the system touch slop and its velocity on that axis
 * exceeds the minimum fling velocity. Horizontal directions are checked before vertical ones.
 */
package com.fentalor.stock.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * 上下左右滑动事件处理
 */
class SlideContainer : FrameLayout {

    var slideListener: SlideListener? = null

    /**
     * System thresholds scaled for screen density; both gate every swipe direction.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * Created on first touch; NONE mode skips locking.
     */
    private val gestureListener by lazy(LazyThreadSafetyMode.NONE) {
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Branch order settles diagonals. A fling with dx -100 and dy -100, both
                // velocities above the minimum, reports onSwipeLeft and never onSwipeUp.
                when {
                    e1.x - e2.x > touchSlop && Math.abs(velocityX) > minFlingVelocity -> {
                        slideListener?.onSwipeLeft()
                        return true
                    }
                    e2.x - e1.x > touchSlop && Math.abs(velocityX) > minFlingVelocity -> {
                        slideListener?.onSwipeRight()
                        return true
                    }
                    e1.y - e2.y > touchSlop && Math.abs(velocityY) > minFlingVelocity -> {
                        slideListener?.onSwipeUp()
                        return true
                    }
                    e2.y - e1.y > touchSlop && Math.abs(velocityY) > minFlingVelocity -> {
                        slideListener?.onSwipeDown()
                        return true
                    }
                    else -> return false
                }
            }
        }
    }

    private val gestureDetector by lazy(LazyThreadSafetyMode.NONE) {
        GestureDetector(context, gestureListener)
    }

    /**
     * Returning true once a fling qualifies takes the rest of the gesture from the children, which
     * then receive CANCEL. Flings are detected on UP, and this method only sees events after DOWN
     * while some child is handling the gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(ev)
    }

    interface SlideListener {
        fun onSwipeLeft()
        fun onSwipeRight()
        fun onSwipeDown()
        fun onSwipeUp()
    }
}
