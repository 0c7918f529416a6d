/*
 * Inflates the trade lock binding into the given TradeLockLayout and attaches it right away
 * whenever this function is invoked.
 */
package com.fentalor.stock.module.trade.views

import android.view.LayoutInflater
import com.fentalor.stock.databinding.LayoutTradeLockBinding

class TradeLockBindingInitializer(private val layout: TradeLockLayout) :
    () -> LayoutTradeLockBinding {
    override fun invoke(): LayoutTradeLockBinding {
        return LayoutTradeLockBinding.inflate(LayoutInflater.from(layout.context), layout, true)
    }
}
