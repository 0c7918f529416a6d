/*
 * A TableLayout that passes its inflation attributes to SkinViewHelper at construction and
 * re-applies them whenever applySkin is called through SkinApplier.
 */
package com.fentalor.stock.views.skin

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout

import app.skin.loader.SkinApplier
import com.brirotix.support.skin.widget.helper.SkinViewHelper

class SkinTableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet) : TableLayout(context, attrs), SkinApplier {

    private var skinHelper: SkinViewHelper? = SkinViewHelper(this)

    init {
        skinHelper?.loadFromAttributes(attrs, 0)
    }

    override fun applySkin() {
        skinHelper?.applySkin()
    }
}
