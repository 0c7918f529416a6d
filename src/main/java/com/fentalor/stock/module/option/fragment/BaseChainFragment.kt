/*
 * Base for binding fragments that react to option chain length and style changes through one
 * overridable hook.
 */
package com.fentalor.stock.module.option.fragment

import androidx.viewbinding.ViewBinding
import com.yx.basic.base.BaseBindFragment

abstract class BaseChainFragment<T : ViewBinding> : BaseBindFragment<T>() {

    var enabled = true

    protected fun updateChain(len: Int, style: Int) {
        // Always passes 0 as the maturity period type.
        onChainChanged(len, style, 0)
    }

    protected open fun onChainChanged(len: Int, style: Int, maturityPeriodType: Int?) {}

    companion object

}
