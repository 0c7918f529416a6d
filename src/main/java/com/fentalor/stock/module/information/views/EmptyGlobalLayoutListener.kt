/*
 * Implements a global-layout callback that does nothing when a layout pass completes.
 */
package com.fentalor.stock.module.information.views

import android.view.ViewTreeObserver

class EmptyGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {

    }
}
