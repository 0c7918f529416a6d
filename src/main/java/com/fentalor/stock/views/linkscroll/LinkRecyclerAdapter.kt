/*
 * Base adapter for rows that each hold a LinkHorizontalScrollView kept at one shared horizontal
 * offset. On a holder's first bind, it adds a draw listener that scrolls the row to the last
 * reported offset. It also installs a callback that forwards touch and scroll events to the owning
 * LinkRecyclerView. Subclasses bind content in onBindItem, because onBindViewHolder is final.
 */
package com.fentalor.stock.views.linkscroll

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

abstract class LinkRecyclerAdapter<VH : RecyclerView.ViewHolder>(recyclerView: LinkRecyclerView) :
    RecyclerView.Adapter<VH>() {
    private val context: Context = recyclerView.context
    /**
     * Weak, so the adapter does not keep the list alive; each use goes through get() and does
     * nothing once the reference is cleared.
     */
    protected val recyclerViewRef: WeakReference<LinkRecyclerView>
    /**
     * The last scrollX any row reported. It starts at 0 and is applied to bound rows on every
     * draw.
     */
    private var scrollOffset = 0
    val inflater: LayoutInflater = LayoutInflater.from(context)

    protected val isRefreshEnable: Boolean
        get() = recyclerViewRef.get()?.refreshEnable == true

    private val scrollCallback: LinkScrollCallback = object : LinkScrollCallback {
        override fun onTouchDown(view: LinkHorizontalScrollView) {
            recyclerViewRef.get()?.onScrollStart(view)
        }

        override fun onTouchUp() {
            recyclerViewRef.get()?.onScrollEnd()
        }

        override fun onScrolled(view: LinkHorizontalScrollView, scrollX: Int) {
            recyclerViewRef.get()?.syncScroll(view, scrollX)
            // Stored after syncing, so rows drawn later, including recycled ones scrolled into
            // view, take the same offset.
            scrollOffset = scrollX
        }
    }

    // Keeps every row's scroll view at the shared offset
    private val offsetCaller: (LinkHorizontalScrollView) -> Unit = { view ->
        view.scrollTo(scrollOffset, 0)
    }

    init {
        recyclerViewRef = WeakReference(recyclerView)
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder is LinkViewHolder) {
            // Holders are reused by RecyclerView, so this flag keeps the listeners and the
            // callback from being added again on each rebind.
            if (!holder.isBound) {
                holder.bindScrollView(offsetCaller, scrollCallback)
            }
        }
        onBindItem(holder, position)
    }

    abstract fun onBindItem(holder: VH, position: Int)

    abstract class LinkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract val scrollView: LinkHorizontalScrollView?
        var isBound = false
            private set

        fun bindScrollView(
            offsetCaller: (LinkHorizontalScrollView) -> Unit,
            caller: LinkScrollCallback
        ) {
            val scrollView = scrollView
            if (scrollView != null) {
                val drawListener = ViewTreeObserver.OnDrawListener {
                    offsetCaller(scrollView)
                }
                // The attach listener fires only on later attaches, so a view that is already
                // attached needs the draw listener added now.
                if (scrollView.isAttachedToWindow) {
                    scrollView.viewTreeObserver?.addOnDrawListener(drawListener)
                }
                scrollView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        v.viewTreeObserver?.addOnDrawListener(drawListener)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        // Removing on detach pairs with adding on attach, so an observer never
                        // keeps a listener for a view that has left its window.
                        v.viewTreeObserver?.removeOnDrawListener(drawListener)
                    }
                })
                scrollView.callback = caller
            }
            // Set even when scrollView is null, so a holder without a scroll view is never bound
            // again.
            isBound = true
        }

    }
}
