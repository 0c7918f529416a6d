/*
 * Callback for image taps, with an optional press-state hook that does nothing by default.
 */
package com.fentalor.stock.views

import android.view.View

interface ImageClickListener {
    fun onClick(view: View)

    fun onPressChanged(view: View, pressed: Boolean) {}
}
