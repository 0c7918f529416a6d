/*
 * Reports single taps on RecyclerView rows to a consumer as the tapped child's layout position.
 * Register it through attachToRecyclerView, which also stores the RecyclerView that tap handling
 * reads. Every intercepted event goes to a GestureDetector that is created lazily on first touch.
 */
package com.fentalor.stock.module.quote.market.listener

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.yx.basic.common.callback.SingleConsumer

class IndexItemClickListener(val context: Context, val listener: SingleConsumer<Int?>) :
    RecyclerView.OnItemTouchListener {

    val gestureDetector by lazy(LazyThreadSafetyMode.NONE) { GestureDetector(context, TapGestureListener()) }
    var recyclerView: RecyclerView? = null
        private set

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        this.recyclerView?.addOnItemTouchListener(this)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    private inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A tap on a child makes the detector return true, so onInterceptTouchEvent claims
            // that event for the empty onTouchEvent. Taps on empty space are not intercepted.
            recyclerView?.findChildViewUnder(e.x, e.y)?.let { child ->
                listener.accept(recyclerView?.getChildLayoutPosition(child))
                return true
            }
            return super.onSingleTapUp(e)
        }
    }


}
