/*
 * Inflates a DerivativeItemViewBinding from the item view's context, with that view as parent, for
 * any caller that expects a no-argument binding supplier.
 */
package com.fentalor.stock.module.quote.market.view

import android.view.LayoutInflater
import com.fentalor.stock.databinding.DerivativeItemViewBinding

internal class DerivativeItemBindingFactory(private val itemView: DerivativeItemView) : Function0<DerivativeItemViewBinding> {
    override fun invoke() = DerivativeItemViewBinding.inflate(LayoutInflater.from(itemView.context), itemView)
}
