/*
 * Holds a tick row's binding so the adapter can reach the row's views.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.databinding.ItemTickDetailBinding

class TickVH(val binding: ItemTickDetailBinding) : RecyclerView.ViewHolder(binding.root)
