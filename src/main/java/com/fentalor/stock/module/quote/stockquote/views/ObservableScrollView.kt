package com.fentalor.stock.module.quote.stockquote.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * 自定义ScrollView
 */
class ObservableScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : NestedScrollView(context, attrs, defStyle) {

    /**
     * 0 idle, 1 dragging, 2 settling.
     */
    private var scrollState = 0
    private val scrollIdleDelay = 80 // 滚动停止检测延时ms

    private val scrollCheckWhat = 1
    private var touching = false

    private fun updateTouchState(ev: MotionEvent?) {
        val action = ev?.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false
            // Content may keep moving after the finger lifts, so the idle check decides when it
            // has stopped.
            postScrollCheck()
        }
    }

    private fun onTouchDown(ev: MotionEvent?) {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            touching = true
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // While touching, every scroll counts as dragging; otherwise it is settling and the idle
        // check is pushed back.
        if (this.touching) {
            setScrollState(1) // 被拖拽状态
        } else {
            setScrollState(2) // 自动滚动状态
            postScrollCheck()
        }
        this.scrollListener?.onScrolled(this, touching, l, t, oldl, oldt)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Dispatch sees every event of the gesture, even when a child consumes it and disallows
        // intercepting, so touching is set and cleared here.
        onTouchDown(ev)
        updateTouchState(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Idle is reported only when the view is not touched and scrollY is the same at two checks
     * 80ms apart, e.g. 500 at one check and 500 at the next.
     */
    private val handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        private var lastScrollY = Integer.MIN_VALUE
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == scrollCheckWhat) {
                val scrollY = scrollY
                if (!touching && lastScrollY == scrollY) {
                    // No indication that the user is scrolling, so
                    // the scroll is now idle.
                    lastScrollY = Integer.MIN_VALUE
                    setScrollState(0) // 静止状态
                } else {
                    lastScrollY = scrollY
                    postScrollCheck()
                }
                return true
            }
            return false
        }
    })

    private var scrollListener: ScrollListener? = null

    /**
     * Sets the [ScrollListener] that will receive notifications from
     * this View.
     *
     * @param listener Listener that will handle events, or `null` to remove
     */
    fun setOnScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    /**
     * Set the new scroll state and notify the scroll listener if
     * the scroll state has changed.
     *
     * @param state The new scroll state (0 idle, 1 dragging, 2 settling)
     */
    private fun setScrollState(state: Int) {
        // The listener hears only real transitions, not repeats of the same state.
        if (scrollState != state) {
            // 当滚动状态变化时回调到外部。
            scrollState = state
            this.scrollListener?.onScrollStateChanged(this, state)
        }
    }

    /**
     * Schedules a check whether the idle state should be reported yet
     * (i.e. the user is not touching the view and the scroll position
     * has not changed for a short period of time.)
     */
    private fun postScrollCheck() {
        // Only one check is ever pending; each new scroll restarts the 80ms wait.
        handler.removeMessages(scrollCheckWhat)
        handler.sendEmptyMessageDelayed(scrollCheckWhat, scrollIdleDelay.toLong())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending check so the main-looper handler does not fire after detach.
        handler.removeMessages(scrollCheckWhat)
    }

    /**
     * Receives scroll callbacks from [ObservableScrollView].
     */
    interface ScrollListener {
        /**
         * Callback method to be invoked when the ScrollView's scroll state
         * changes.
         *
         * @param view The ObservableScrollView whose scroll state has changed.
         * @param scrollState The updated scroll state (0 idle, 1 dragging, 2 settling)
         */
        fun onScrollStateChanged(view: ObservableScrollView, scrollState: Int)

        /**
         * Callback method to be invoked when the ScrollView has been scrolled.
         *
         * @param view The ScrollView which scrolled.
         * @param touching Whether the user is touching the view.
         * @param dx The current horizontal scroll position.
         * @param dy The current vertical scroll position.
         * @param oldX The previous horizontal scroll position.
         * @param oldY The previous vertical scroll position.
         */
        fun onScrolled(view: ObservableScrollView, touching: Boolean, dx: Int, dy: Int, oldX: Int, oldY: Int)

        companion object
    }
}
