/*
 * A ConstraintLayout that ties an optional global-layout listener to window attachment,
 * registering it with the view tree observer on attach and removing it on detach; keyboardHeight
 * is public to read but written only inside the class.
 */
package com.fentalor.stock.module.information.views

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

class KeyboardLayout : ConstraintLayout {
    private var visibilityListener: EmptyGlobalLayoutListener? = null
    var keyboardListener: KeyboardListener? = null

    interface KeyboardListener

    /**
     * Starts at 0.
     */
    var keyboardHeight = 0
        private set

    protected constructor(context: Context) : super(context)

    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers only when a listener has been set.
        visibilityListener?.let { getViewTreeObserver().addOnGlobalLayoutListener(it) }
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getViewTreeObserver().removeOnGlobalLayoutListener(visibilityListener)
    }
}
