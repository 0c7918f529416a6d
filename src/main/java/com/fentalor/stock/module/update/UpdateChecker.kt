package com.fentalor.stock.module.update

/**
 * Whether this start's update check has run to its end: MainActivity clears it before checking,
 * UpdateChecker2 marks it once a response needs no more prompting.
 */
object UpdateChecker {

    @Volatile
    private var checked = false

    @JvmStatic
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    @JvmStatic
    fun checkComplete() {
        checked = true
    }
}
