/*
 * A collapsible group whose selectKeys default to a LinkedHashSet, so selected keys keep insertion
 * order.
 */
package com.fentalor.stock.module.quote.stockpicker.vfm

data class PickerGroup(val key: String, val name: String, var collapse: Boolean = false, val selectKeys: MutableSet<String> = LinkedHashSet()) {
    override fun toString() = "PickerGroupBean(key=$key, name=$name, collapse=$collapse, selectKeys=$selectKeys)"
}
