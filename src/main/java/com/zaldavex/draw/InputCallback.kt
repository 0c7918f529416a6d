package com.zaldavex.draw

/**
 * BaseInputDialog calls exactly one of these, then dismisses itself.
 */
interface InputCallback {
    fun onConfirm(string: String?)

    fun cancel()
}
