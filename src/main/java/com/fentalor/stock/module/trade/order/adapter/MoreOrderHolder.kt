/*
 * Holds a row whose label text is set once when the holder is created. Each bind then replaces the
 * click listener, so a tap invokes the bound item's clickAction.
 */
package com.fentalor.stock.module.trade.order.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils

class MoreOrderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.findViewById<TextView>(R.id.tv_more).text = ResUtils.getAppString(R.string.order_more_title)
    }

    private fun dispatchClick(data: MoreOrderItem, itemView: View) {
        data.clickAction.invoke()
    }

    fun bind(data: MoreOrderItem) {
        itemView.setOnClickListener {
            dispatchClick(data, it)
        }
    }
}
