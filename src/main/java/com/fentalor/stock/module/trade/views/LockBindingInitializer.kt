/*
 * Inflates the lock layout binding into the given LockLayout and attaches it there whenever this
 * function is invoked.
 */
package com.fentalor.stock.module.trade.views

import android.view.LayoutInflater
import com.fentalor.stock.databinding.LayoutLockBinding

class LockBindingInitializer(private val layout: LockLayout) : () -> LayoutLockBinding {
    override fun invoke(): LayoutLockBinding {
        return LayoutLockBinding.inflate(LayoutInflater.from(layout.context), layout, true)
    }
}
