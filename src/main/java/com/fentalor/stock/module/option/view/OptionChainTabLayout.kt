/*
 * Three-way All/Call/Put tab bar plus a chain-settings button, reporting picks to one optional
 * listener. Each click goes through onClick, which marks exactly one text tab selected and then
 * notifies mListener; the settings icon only notifies.
 */
package com.fentalor.stock.module.option.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.databinding.OptionChainTabBinding

class OptionChainTabLayout @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, set, defStyleAttr), View.OnClickListener {

    var mListener: OnTypeSelectedListener? = null

    private val binding: OptionChainTabBinding =
        OptionChainTabBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        bindClicks()
    }

    /**
     * Exactly one of the three tabs ends up selected; any other view would clear all three.
     */
    private fun updateSelection(view: View) {
        binding.tvAll.isSelected = view == binding.tvAll
        binding.tvCall.isSelected = view == binding.tvCall
        binding.tvPut.isSelected = view == binding.tvPut
    }

    private fun bindClicks() {
        binding.tvAll.setOnClickListener(this)
        binding.tvCall.setOnClickListener(this)
        binding.tvPut.setOnClickListener(this)
        binding.ivChainType.setOnClickListener(this)
    }

    /**
     * Selection updates before the listener runs, so a listener that reads the tab state sees the
     * new choice.
     */
    private fun selectType(view: View, type: TabType) {
        updateSelection(view)
        mListener?.onTypeSelected(type)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.tvAll -> selectType(v, TabType.ALL_TYPE)
            binding.tvCall -> selectType(v, TabType.CALL_UP)
            binding.tvPut -> selectType(v, TabType.PUT_DOWN)
            binding.ivChainType -> mListener?.onTypeSelected(TabType.CHAIN_SETTINGS)
        }
    }

    /**
     * Also notifies the listener, so setting mListener first lets it receive the initial type;
     * CHAIN_SETTINGS is ignored here.
     */
    fun setDefaultSelectedType(type: TabType) {
        when (type) {
            TabType.ALL_TYPE -> selectType(binding.tvAll, type)
            TabType.CALL_UP -> selectType(binding.tvCall, type)
            TabType.PUT_DOWN -> selectType(binding.tvPut, type)
            else -> { }
        }
    }

    /**
     * Each value equals the constant's declaration position, 0 to 3.
     */
    enum class TabType(val value: Int) {
        ALL_TYPE(0), CALL_UP(1), PUT_DOWN(2), CHAIN_SETTINGS(3);
    }

    interface OnTypeSelectedListener {
        fun onTypeSelected(type: TabType)
    }
}
