/*
 * Drives a RecyclerView over a mixed list, mapping each item's class to a layout resource ID that
 * doubles as its view type. onCreateViewHolder reverses that mapping to pick a holder, and
 * onBindViewHolder binds only order and more rows. A single selected position decides which order
 * row shows its operation bar. Tapping a row toggles it and redraws the whole list.
 */
package com.fentalor.stock.module.trade.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fentalor.stock.R
import com.fentalor.stock.databinding.TodayOrderItemBinding

class OrderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<Any> = mutableListOf()
    /**
     * At most one row is selected, and NO_POSITION means none is.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION
    private var selectionListener: ((Int) -> Unit)? = null

    fun getItems(): MutableList<Any> = items

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Any item that is not one of the three marker types gets the order layout and is later
        // cast to OrderItem. Only OrderItem instances may therefore be added besides those
        // markers.
        val item = items.getOrNull(position) ?: return super.getItemViewType(position)
        return when (item) {
            is OrderItemPlaceholder -> R.layout.today_order_nofinal_empty_item
            is OrderItemSpacer -> R.layout.today_final_title
            is MoreOrderItem -> R.layout.layout_account_more
            else -> R.layout.today_order_item
        }
    }

    fun setSelectionListener(listener: ((Int) -> Unit)?) {
        selectionListener = listener
    }

    fun clearSelection() {
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    private fun toggleSelection(position: Int) {
        // With 3 selected, tapping 3 gives NO_POSITION and tapping 5 gives 5.
        selectedPosition = if (position == selectedPosition) {
            RecyclerView.NO_POSITION
        } else {
            position
        }
        notifyDataSetChanged()
        // The listener receives the tapped position even when that tap cleared the selection.
        selectionListener?.invoke(position)
    }

    /**
     * A null list just empties the adapter.
     */
    fun setItems(items: List<Any>?) {
        this.items.clear()
        items?.let { this.items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position) ?: return
        // Divider and empty holders fall through unbound, since their layouts are static.
        when (holder) {
            is OrderHolder -> holder.bind(
                item as OrderItem,
                position == selectedPosition
            ) {
                toggleSelection(position)
            }

            is MoreOrderHolder -> holder.bind(item as MoreOrderItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.layout_account_more -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                MoreOrderHolder(view)
            }

            R.layout.today_final_title -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                FinalStateDividerHolder(view)
            }

            R.layout.today_order_nofinal_empty_item -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                EmptyHolder(view)
            }

            else -> {
                val viewBinding =
                    TodayOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OrderHolder(viewBinding)
            }
        }
    }
}
