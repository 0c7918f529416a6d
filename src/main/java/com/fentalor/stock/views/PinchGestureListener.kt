/*
 * Routes gesture detector callbacks to a PinchImageView. Double taps and flings call the view's
 * own doubleTap and fling, each only in one pinchMode value and only when no animation is running.
 * Long presses and confirmed single taps go to the view's optional listeners.
 */
package com.fentalor.stock.views

import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class PinchGestureListener(
    private val view: PinchImageView
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (view.pinchMode == 1) {
            // A running animation swallows the double tap, but the tap is still reported as
            // handled.
            if (view.anim != null && view.anim!!.isRunning) {
                return true
            }
            view.doubleTap(e.x, e.y)
        }
        return true
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (view.pinchMode == 0) {
            if (view.anim != null && view.anim!!.isRunning) {
                return true
            }
            view.fling(velocityX, velocityY)
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        view.clk?.onLongClick(view)
    }

    /**
     * Confirmed single taps wait out the double-tap window, so a double tap never also fires
     * click.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        view.click?.onClick(view)
        return true
    }
}
