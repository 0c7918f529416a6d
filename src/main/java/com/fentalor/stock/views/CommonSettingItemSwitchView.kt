/*
 * A settings row holding a title, an optional description, a switch and a divider, filled from XML
 * attributes when it is constructed. The user can't toggle the switch itself. Code changes it
 * through setChecked, reads it through isChecked and observes it through setOnCheckChangeListener.
 * The row's caller decides what a tap on the row does.
 */
package com.fentalor.stock.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.CommonSettingItemSwitchBinding
import com.fentalor.stock.utils.ResUtils.getAppDrawable
import com.fentalor.stock.utils.visible

class CommonSettingItemSwitchView : FrameLayout {

    /**
     * This is lazy, but the constructor touches it first, so inflation and attaching to this view
     * happen during construction.
     */
    val binding: CommonSettingItemSwitchBinding by lazy {
        CommonSettingItemSwitchBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {

        val commonSettingItemAttr = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.CommonSettingItemSwitchView
        )
        val isSelected = commonSettingItemAttr.getBoolean(
            R.styleable.CommonSettingItemSwitchView_isSelected,
            false
        )
        val name =
            commonSettingItemAttr.getString(R.styleable.CommonSettingItemSwitchView_title)
        val description =
            commonSettingItemAttr.getString(R.styleable.CommonSettingItemSwitchView_description)
        val isLastOne =
            commonSettingItemAttr.getBoolean(
                R.styleable.CommonSettingItemSwitchView_is_last_one,
                false
            )

        commonSettingItemAttr.recycle()

        binding.settingTvTitle.text = name
        binding.settingTvDesc.text = description
        // No listener is set yet at this point, so the starting state fires no callback.
        binding.settingSwitchCompat.isChecked = isSelected
        // The switch is disabled and not clickable, so taps can't flip it. Its state changes only
        // through setChecked.
        binding.settingSwitchCompat.isEnabled = false
        binding.settingSwitchCompat.isClickable = false
        // The divider is hidden for the row flagged is_last_one. The description view is hidden
        // when its text is null or empty.
        binding.settingDivider.visible(!isLastOne)
        binding.settingTvDesc.visible(!description.isNullOrEmpty())

        // In the layout editor preview the custom drawables are skipped, so the preview keeps the
        // default switch look.
        if (!isInEditMode) {
            binding.settingSwitchCompat.thumbDrawable = getAppDrawable(R.drawable.selector_setting_switch_thumb)
            binding.settingSwitchCompat.trackDrawable = getAppDrawable(R.drawable.selector_setting_switch_track)
        }
    }

    fun setChecked(isChecked: Boolean) {
        binding.settingSwitchCompat.isChecked = isChecked
    }

    /**
     * Passing null removes the listener. setChecked only fires the listener when the state
     * actually changes.
     */
    fun setOnCheckChangeListener(onCheckChangeListener: CompoundButton.OnCheckedChangeListener?) {
        binding.settingSwitchCompat.setOnCheckedChangeListener(onCheckChangeListener)
    }

    fun isChecked(): Boolean {
        return binding.settingSwitchCompat.isChecked
    }

    fun setDividerVisible(visible: Boolean) {
        binding.settingDivider.visible(visible)
    }
}
