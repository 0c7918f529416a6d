/*
 * LiveData that skips values equal to the current one when enableSame is false, and runs block
 * after each value it accepts.
 */
package com.fentalor.stock.cryptos

import androidx.lifecycle.MutableLiveData

class MarkLiveData<T>(
    defaultValue: T,
    val enableSame: Boolean = true,
    val block: ((T) -> Unit)? = null
) : MutableLiveData<T>(defaultValue) {

    override fun setValue(value: T?) {
        if (enableSame || value != this.value) {
            super.setValue(value)
            @Suppress("UNCHECKED_CAST")
            block?.invoke(value as T)
        }
    }
}
