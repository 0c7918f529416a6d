/*
 * Shows quote detail rows as title and value pairs in a RecyclerView, inflating each row through
 * view binding.
 */
package com.fentalor.stock.module.quote.stockquote.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fentalor.stock.databinding.ItemTraditionalPankouBinding
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailRow
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter

class TraditionalPankouAdapter(context: Context) :
    SimpleRecyclerAdapter<TraditionalPankouAdapter.PankouHolder, QuoteDetailRow>(context) {
    class PankouHolder(
        private val binding: ItemTraditionalPankouBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null row leaves both texts as they were, so a recycled holder keeps its previous
         * values.
         */
        fun bind(row: QuoteDetailRow?) {
            row?.apply {
                binding.tvTitle.text = title
                binding.tvValue.text = value
            }
        }
    }

    override fun onCreateView(parent: ViewGroup): PankouHolder {
        val binding = ItemTraditionalPankouBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return PankouHolder(binding)
    }

    /**
     * Binds whatever the base class's getItemPosition returns for this position, and a null holder
     * is skipped.
     */
    override fun onBindView(holder: PankouHolder?, position: Int) {
        holder?.bind(getItemPosition(position))
    }
}
