/*
 * Function object that inflates the switch setting-item layout into the given
 * CommonSettingItemSwitchView, attaching it at once, and returns the binding.
 */
package com.fentalor.stock.views

import android.view.LayoutInflater
import com.fentalor.stock.databinding.CommonSettingItemSwitchBinding

internal class SwitchBindingInitializer(
    private val view: CommonSettingItemSwitchView
) : () -> CommonSettingItemSwitchBinding {

    override fun invoke(): CommonSettingItemSwitchBinding {
        return CommonSettingItemSwitchBinding.inflate(LayoutInflater.from(view.context), view, true)
    }
}
