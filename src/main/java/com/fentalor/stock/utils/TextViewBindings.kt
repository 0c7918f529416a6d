/*
 * Data-binding adapter that lets layouts set a TextView's top compound drawable from a drawable
 * resource id.
 */
package com.fentalor.stock.utils

import android.widget.TextView
import androidx.databinding.BindingAdapter

object TextViewBindings {

    /**
     * Sets top drawable
     */
    @BindingAdapter("android:drawableTop")
    @JvmStatic
    fun setDrawableTop(tv: TextView, drawableTop: Int) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, drawableTop, 0, 0)
    }
}
