/*
 * A MutableLiveData that passes every setValue to an optional callback, and lets an optional
 * transform rewrite what getValue returns; when the transform returns null, the stored value is
 * returned instead.
 */
package com.fentalor.stock.utils.livedata

import androidx.lifecycle.MutableLiveData

class MarkLiveData<T : Any?>(
    value: T,
    private val onValueSet: ((T) -> Unit)?,
    private val transform: ((T) -> T)? = null
) : MutableLiveData<T>(value) {
    override fun getValue(): T {
        transform?.let {
            val newValue = it(super.getValue() as T)
            if (newValue != null) {
                return newValue
            }
        }
        return super.getValue() as T
    }

    override fun setValue(value: T) {
        super.setValue(value)
        onValueSet?.invoke(value)
    }
}
