/*
 * Shows a filter popup with a grid of selectable items grouped under full-width header rows, and
 * reports the chosen items through a callback when the confirm button is pressed. Callers
 * configure it through Builder, whose build() sets up the RecyclerView, then pass data through
 * setItems(). setItems() rebuilds the header and selection position lists. selectItem() uses those
 * lists to keep at most one tapped selection per section, and confirm() reads them to produce the
 * result.
 */
package com.fentalor.stock.module.trade.hold.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.databinding.PopOrderFilterBinding
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.SlimInjector
import com.yx.basic.util.WindowUtils

class OrderFilterPop private constructor(context: Context) : PopupWindow(context) {

    private val binding = PopOrderFilterBinding.inflate(LayoutInflater.from(context), null, false)
    private var spanCount = 3
    /**
     * Applied as item offsets to every non-header cell: 8dp at start and end, none on top and 16dp
     * below.
     */
    private var padding: Builder.Padding = Builder.Padding(
        WindowUtils.dpToPx(8f),
        0,
        WindowUtils.dpToPx(8f),
        WindowUtils.dpToPx(16f)
    )
    private val adapter = SlimAdapter.create()
    private var items: List<FilterItem>? = null
    /**
     * Both position lists are rebuilt from the item flags in setItems and must stay in step with
     * the items list, since they are plain indexes into it.
     */
    private val headerPositions = mutableListOf<Int>()
    /**
     * toMutableSet gives an insertion-ordered set, so confirm reports items in the order their
     * selections were made rather than in list order.
     */
    private var selectedPositions = emptySet<Int>().toMutableSet()
    private var callback: ((List<FilterItem>) -> Unit)? = null

    init {
        // Stretching the background to the full screen height lets a tap anywhere outside the
        // content reach its dismiss listener.
        binding.backgroundLayout.layoutParams.height = WindowUtils.getScreenHeight(context)
        setContentView(binding.root)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true

        // Touches outside the window arrive as ACTION_OUTSIDE because the popup is
        // outside-touchable; they are consumed and close it.
        setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                true
            } else false
        }

        binding.backgroundLayout.setOnClickListener { dismiss() }
        // An empty listener makes the content clickable, so taps on it are consumed there and do
        // not fall through to the background's dismiss listener.
        binding.contentLayout.setOnClickListener { }

        binding.cancelTv.setOnClickListener { dismiss() }
        binding.confirmTv.setOnClickListener { confirm() }
    }

    /**
     * The popup reads only header, enabled and selected. It sets selected on taps and leaves title
     * and tag for the bound injectors and the callback receiver.
     */
    open class FilterItem {
        var enabled: Boolean = true
        var title: String? = null
        var header: Boolean = false
        var selected = false
        var tag: Any? = null
    }

    class Builder(context: Context) {

        /**
         * The popup is created at once, so every setter writes straight into its views and fields.
         * The private constructor makes this the only way to obtain one.
         */
        private val popup = OrderFilterPop(context)

        /**
         * Primary styles the cancel button. A null colour or size keeps the current style, but the
         * text is always replaced.
         */
        fun setPrimaryText(
            text: String?,
            textColor: Int?,
            textSize: Float?
        ): Builder {
            val tv = popup.binding.cancelTv
            tv.text = text
            textColor?.let { tv.setTextColor(it) }
            textSize?.let { tv.textSize = it }
            return this
        }

        fun setSecondaryText(
            text: String?,
            textColor: Int?,
            textSize: Float?
        ): Builder {
            val tv = popup.binding.confirmTv
            tv.text = text
            textColor?.let { tv.setTextColor(it) }
            textSize?.let { tv.textSize = it }
            return this
        }

        fun setPrimaryBackground(background: Drawable?): Builder {
            popup.binding.cancelTv.background = background
            return this
        }

        fun setSecondaryBackground(background: Drawable?): Builder {
            popup.binding.confirmTv.background = background
            return this
        }

        fun <T> bindType(
            type: Int,
            dataClass: Class<T>,
            injector: SlimInjector<T>
        ): Builder {
            popup.adapter.register(type, dataClass, injector)
            return this
        }

        /**
         * The callback receives the confirmed items and is skipped if never set; the popup
         * dismisses either way.
         */
        fun setCallback(callback: (List<FilterItem>) -> Unit): Builder {
            popup.callback = callback
            return this
        }

        /**
         * The recycler is wired here, so items can be supplied with setItems before or after
         * showing.
         */
        fun build(): OrderFilterPop {
            popup.setupRecycler()
            return popup
        }

        data class Padding(val start: Int, val top: Int, val end: Int, val bottom: Int)
    }

    private fun setupRecycler() {
        binding.recyclerView.apply {
            val layoutManager =
                androidx.recyclerview.widget.GridLayoutManager(this.context, spanCount)
            // Headers take all spanCount columns, 3 by default, so each starts its own row; other
            // items take one column, as does any position with no items loaded.
            layoutManager.spanSizeLookup = object :
                androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = items?.getOrNull(position)
                    return if (item?.header == true) layoutManager.spanCount else 1
                }
            }
            this.layoutManager = layoutManager

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Headers and positions that do not resolve to an item get no offsets.
                    val item = items?.getOrNull(parent.getChildAdapterPosition(view)) ?: return
                    if (item.header) return
                    outRect.set(padding.start, padding.top, padding.end, padding.bottom)
                }
            })

            addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                // Click handlers are attached per visible row and cleared on detach, so each
                // handler is tied to the view currently showing that adapter position.
                override fun onChildViewAttachedToWindow(view: View) {
                    view.setOnClickListener {
                        selectItem(this@apply.getChildAdapterPosition(view))
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    view.setOnClickListener(null)
                }
            })
        }
        adapter.attachTo(binding.recyclerView)
    }

    private fun selectItem(position: Int) {
        val item = items?.getOrNull(position) ?: return
        // Tapping a selected item never deselects it, and headers and disabled items ignore taps.
        // An unresolved adapter position (-1) is dropped by getOrNull above.
        if (item.header || !item.enabled || item.selected) return
        item.selected = true
        adapter.notifyItemChanged(position)

        // Only one selection per section: clear the others of the same section
        val header = headerIndexFor(position)
        // The filter both computes the kept set and, as a side effect, clears and refreshes every
        // earlier selection in the tapped item's section.
        val kept = selectedPositions.filter {
            val sameSection = header == headerIndexFor(it)
            if (sameSection) {
                items?.getOrNull(it)?.selected = false
                adapter.notifyItemChanged(it)
            }
            !sameSection
        }
        selectedPositions = kept.toMutableSet()
        selectedPositions.add(position)
    }

    // Index of the first header after the position, or the header count if there is none
    private fun headerIndexFor(position: Int): Int {
        // With headers at [0, 4], position 2 yields 1, because 4 is the first header after it,
        // while position 5 yields 2. Items between two headers therefore share the index of the
        // following header.
        var result = headerPositions.size
        for ((index, i) in headerPositions.withIndex()) {
            if (position < i) {
                result = index
                break
            }
        }
        return result
    }

    private fun confirm() {
        val result = mutableListOf<FilterItem>()
        // Positions that no longer exist in the items list are skipped silently.
        selectedPositions.forEach {
            items?.getOrNull(it)?.let { item -> result.add(item) }
        }
        callback?.invoke(result)
        dismiss()
    }

    /**
     * Selections preset on the items are collected as-is. Several in one section all stay selected
     * until a tap in that section clears them.
     */
    fun setItems(items: List<FilterItem>?): OrderFilterPop {
        this.items = items
        headerPositions.clear()
        selectedPositions.clear()
        items?.forEachIndexed { index, item ->
            if (item.header) {
                headerPositions.add(index)
            }
            if (item.selected) {
                selectedPositions.add(index)
            }
        }
        // The full refresh redraws every cell, since selection flags and section layout may all
        // have changed.
        adapter.updateData(items)
        adapter.notifyDataSetChanged()
        return this
    }

}
