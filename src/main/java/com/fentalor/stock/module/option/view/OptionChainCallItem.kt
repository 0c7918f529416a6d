/*
 * Compound view that shows one option record as a fixed set of labelled fields, handing the same
 * record to each child field view.
 */
package com.fentalor.stock.module.option.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutChainCallItemBinding
import com.yx.quote.domainmodel.model.quote.data.OptionChainData

class OptionChainCallItem @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defAttr: Int = 0,
    defRes: Int = 0
) : ConstraintLayout(context, set, defAttr, defRes) {
    /**
     * Must stay above the binding property below, since Kotlin runs initializers in declaration
     * order and bind needs the inflated children.
     */
    init {
        inflate(context, R.layout.layout_chain_call_item, this)
    }

    private val binding = LayoutChainCallItemBinding.bind(this)
    /**
     * A null record is passed through as is, so each field view decides how to show the empty
     * case.
     */
    fun setData(data: OptionChainData?) {
        binding.nowItem.bindData(data)
        binding.rocItem.bindData(data)
        binding.bidItem.bindData(data)
        binding.volumeItem.bindData(data)
        binding.changeItem.bindData(data)
        binding.askItem.bindData(data)
        binding.turnoverItem.bindData(data)
        binding.openItem.bindData(data)
        binding.volatilityItem.bindData(data)
    }
}
