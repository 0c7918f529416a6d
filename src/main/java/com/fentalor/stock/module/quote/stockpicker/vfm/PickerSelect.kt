/*
 * Immutable value pairing a group key and item key with a display name and value.
 */
package com.fentalor.stock.module.quote.stockpicker.vfm

/**
 * 指标元素的选择项
 */
data class PickerSelect(val groupKey: String, val itemKey: String, val name: String, val value: String) {
    override fun toString() = "PickerSelectBean(groupKey=$groupKey, itemKey=$itemKey, name=$name, value=$value)"
}
