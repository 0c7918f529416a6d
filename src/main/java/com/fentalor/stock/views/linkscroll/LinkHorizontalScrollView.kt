/*
 * Horizontal scroll view that reports touch down, touch up and every scroll change to a
 * LinkScrollCallback, so a list can mirror one row's offset across others. A layout attribute can
 * ask it to jump to the right end on its first layout with content wider than itself; with a
 * scroll key, a flag stored under that key stops the jump from repeating. stopFling aborts the
 * platform scroller read at construction, and scheduleFling posts one delayed fling.
 */
package com.fentalor.stock.views.linkscroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.OverScroller

import com.fentalor.stock.R
import com.fentalor.stock.utils.TextAutoSizer
import com.yx.basic.util.SharedPrefsHolder
import com.yx.basic.utils.log.AppLog

class LinkHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr, defStyleRes) {
    var callback: LinkScrollCallback? = null
    private var scroller: OverScroller? = null
    /**
     * A nonzero value enables the one-time jump to the end in onLayout; it defaults to 0.
     */
    private val scrollToEnd: Int
    /**
     * Null when the attribute is absent; then no flag is read or written, so the jump happens on
     * every layout that finds a positive range.
     */
    private val scrollKey: String?
    private var scrollScheduled = false

    init {
        isHorizontalFadingEdgeEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        initScroller()

        val typed = context.obtainStyledAttributes(attrs, R.styleable.LinkHorizontalScrollView)
        scrollToEnd = typed.getInt(R.styleable.LinkHorizontalScrollView_lhs_scrollToEnd, 0)
        scrollKey = typed.getString(R.styleable.LinkHorizontalScrollView_lhs_scrollKey)
    }

    fun setScrollCallBack(callback: LinkScrollCallback) {
        this.callback = callback
    }

    // Reads the platform scroller so a running fling can be stopped
    private fun initScroller() {
        try {
            val field = HorizontalScrollView::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val scroller = field[this]
            this.scroller = scroller as? OverScroller
        } catch (e: Throwable) {
            AppLog.logException("LinkHorizontalScrollView", e)
        }
    }

    private fun getScrollRange(): Int {
        val childScrollRange = 0
        val child = getChildAt(0)
        return if (child != null) {
            // The distance the content can scroll: padding 8 and 8, a child 500 wide and a view
            // 300 wide give 216. It is zero or negative when the child fits.
            paddingLeft + child.width + paddingRight - width
        } else {
            childScrollRange
        }
    }

    private fun isAutoScrolled(): Boolean {
        val key = scrollKey
        return if (key != null) {
            SharedPrefsHolder.getPrefs().getBoolean("LinkHorizontalScrollView_$key")
        } else {
            false
        }
    }

    private fun markAutoScrolled() {
        val key = scrollKey
        if (key != null) {
            SharedPrefsHolder.getPrefs().putBoolean("LinkHorizontalScrollView_$key", true)
        }
    }

    fun stopFling() {
        scroller?.abortAnimation()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val range = getScrollRange()
        // The range check skips the jump until the child is wider than the view. Marking right
        // after scrollTo keeps later layouts from forcing the offset back to the end.
        if (scrollToEnd != 0 && range > 0 && !isAutoScrolled()) {
            scrollTo(range, 0)
            markAutoScrolled()
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // This fires for any change, including offsets set by scrollTo from other rows, not only
        // for user drags.
        callback?.onScrolled(this, l)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The parent handles the event first. The callbacks only observe it, and the parent's
        // result is returned unchanged.
        val ret = super.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> callback?.onTouchDown(this)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callback?.onTouchUp()
            else -> {}
        }
        return ret
    }

    fun scheduleFling() {
        // Flings back only once, 500 ms after the first request
        if (!this.scrollScheduled) {
            postDelayed({ flingSelf(this) }, 500)
            this.scrollScheduled = true
        }
    }

    companion object {

        /**
         * Static, so the posted lambda only acts on the view it was given. The distance is
         * computed from scrollX when the post runs, not when it was scheduled.
         */
        private fun flingSelf(view: LinkHorizontalScrollView) {
            view.fling(-TextAutoSizer.computeFlingDistance(view.scrollX.toDouble()))
        }
    }
}
