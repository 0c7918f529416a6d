/*
 * Subclasses provide the view holders and binding. The item count follows items, and a null list
 * counts as zero.
 */
package com.fentalor.stock.module.quote.market.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Base adapter holding a list of items and an optional item callback.
 */
abstract class IPOCenterBaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: List<Any>? = null

    protected fun getItems(): List<Any>? {
        return items
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }


    /**
     * Replaces the list and asks for a full refresh.
     */
    open fun setData(items: List<Any>?) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Swaps the list without any notify call, so the caller must refresh the view.
     */
    protected fun setItemsInternal(items: List<Any>?) {
        this.items = items
    }

    /**
     * Holds the callback for subclasses; it can be null until setCallback runs.
     */
    @JvmField
    var callback: BlockCallback? = null
    fun setCallback(callback: BlockCallback?) {
        this.callback = callback
    }

    fun getCallback(): BlockCallback? {
        return callback
    }
}
