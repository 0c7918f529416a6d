/*
 * Bare view holder wrapping an inflated row view; it binds no data.
 */
package com.fentalor.stock.module.trade.order.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
