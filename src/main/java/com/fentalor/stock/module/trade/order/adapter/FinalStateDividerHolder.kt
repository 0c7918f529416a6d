/*
 * View holder for a static divider row that keeps its view and binds nothing.
 */
package com.fentalor.stock.module.trade.order.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FinalStateDividerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
