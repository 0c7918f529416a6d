/*
 * List that links the horizontal scroll views of its rows. The dragged row reports offsets through
 * syncScroll, which copies them to every other visible row and to an optional active view;
 * onScrollStart stops flings in those views so they do not fight the drag. Taps and long presses
 * become item positions through a GestureDetector fed by an item touch listener. refreshEnable is
 * cleared while a row drag scrolls, and set again when the drag ends or the list itself gets move
 * events.
 */
package com.fentalor.stock.views.linkscroll

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yx.basic.utils.log.AppLog

class LinkRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Extra scroll view set through setActiveScrollView that follows the same offset and has its
     * fling stopped; null means there is none.
     */
    private var activeScrollView: LinkHorizontalScrollView? = null
    /**
     * True between a row's touch down and its touch up or cancel. Only during that span does
     * syncScroll clear refreshEnable.
     */
    private var userScrolling: Boolean = false

    private var longClickCallback: ((Int) -> Unit)? = null
    private var clickCallback: ((Int) -> Unit)? = null
    var refreshEnable: Boolean = true
        private set
    private val gestureDetector: GestureDetector = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                val child = findChildViewUnder(e.x, e.y)
                if (child != null) {
                    // This is the layout position, which can differ from the adapter position
                    // while updates are pending.
                    val position = getChildLayoutPosition(child)
                    longClickCallback?.invoke(position)
                }
            }

            // Returns true only when the tap lands on a child, so taps on empty space are not
            // reported as intercepted.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val child = findChildViewUnder(e.x, e.y)
                if (child != null) {
                    val position = getChildLayoutPosition(child)
                    clickCallback?.invoke(position)
                    return true
                }
                return false
            }
        })

    init {
        //添加手势事件监听
        addOnItemTouchListener(object : OnItemTouchListener {
            // Every event goes to the detector, so it sees the whole gesture. The list intercepts
            // only when the detector returns true.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(e)
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    fun setActiveScrollView(scrollView: LinkHorizontalScrollView?) {
        activeScrollView = scrollView
    }

    fun onScrollStart(scrollView: LinkHorizontalScrollView?) {
        userScrolling = true
        if (scrollView != activeScrollView) {
            activeScrollView?.stopFling()
        }
        (layoutManager as? LinearLayoutManager)?.let {
            val head = it.findFirstVisibleItemPosition()
            val tail = it.findLastVisibleItemPosition()
            // Rows off screen have no holder to stop here. They pick up the offset later through
            // the adapter's draw listener.
            for (i in head..tail) {
                val viewHolder = findViewHolderForAdapterPosition(i)
                if (viewHolder is LinkRecyclerAdapter.LinkViewHolder) {
                    val otherScrollView = viewHolder.scrollView
                    if (otherScrollView != null && scrollView != otherScrollView) {
                        otherScrollView.stopFling()
                    }
                }
            }
        }
    }

    /**
     * Called on a row's touch up or cancel. A fling that continues after release keeps syncing but
     * no longer clears refreshEnable.
     */
    fun onScrollEnd() {
        AppLog.logDebug("linkRecyclerView", "onScrollEnd")
        refreshEnable = true
        userScrolling = false
    }

    /**
     * Any move event that reaches the list itself re-enables refresh before normal handling.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_MOVE) {
            refreshEnable = true
        }
        return super.onTouchEvent(e)
    }

    fun setOnClickCallBack(callback: ((Int) -> Unit)?) {
        clickCallback = callback
    }

    fun setOnLongClickCallBack(callback: ((Int) -> Unit)?) {
        longClickCallback = callback
    }

    fun syncScroll(scrollView: LinkHorizontalScrollView?, scrollX: Int) {
        if (userScrolling) {
            AppLog.logDebug("linkRecyclerView", "synScroll")
            // Only drags clear the flag; scrolls from flings or scrollTo calls leave it as it is.
            refreshEnable = false
        }
        // The reference comparison skips the source view, so it is not scrolled back to its own
        // offset.
        if (scrollView != activeScrollView) {
            activeScrollView?.scrollTo(scrollX, 0)
        }
        (layoutManager as? LinearLayoutManager)?.let {
            val head = it.findFirstVisibleItemPosition()
            val tail = it.findLastVisibleItemPosition()
            for (i in head..tail) {
                val viewHolder = findViewHolderForAdapterPosition(i)
                if (viewHolder is LinkRecyclerAdapter.LinkViewHolder) {
                    val otherScrollView = viewHolder.scrollView
                    if (otherScrollView != null && scrollView != otherScrollView) {
                        // Each scrollTo here triggers that row's onScrolled and another
                        // syncScroll. This stops once the rows already sit at scrollX, because
                        // View.scrollTo reports only actual changes.
                        otherScrollView.scrollTo(scrollX, 0)
                    }
                }
            }
        }
    }


}
