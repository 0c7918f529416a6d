/*
 * One label/value pair in a LinearLayout. The constructor calls two overridable hooks: the first
 * sets orientation and gravity, the second inflates a layout that must contain tv_key and
 * tv_value. The constructor then looks up both views.
 */
package com.fentalor.stock.module.quote.stockquote.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.fentalor.stock.R

/**
 * One key/value cell of the quote panel (tv_key, tv_value). Subclasses choose the item layout
 * and the orientation.
 */
open class PankouInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val keyTv: TextView
    private val valueTv: TextView

    /**
     * The hooks run inside the base constructor, before a subclass's own properties are
     * initialised, so overrides must not read them.
     */
    init {
        setOrientation()
        inflateLayout()
        keyTv = findViewById(R.id.tv_key)
        valueTv = findViewById(R.id.tv_value)
    }

    protected open fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.view_info_pankou, this, true)
    }

    protected open fun setOrientation() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun getKeyTv(): TextView = keyTv

    fun setTitle(title: CharSequence?) {
        keyTv.text = title
    }

    fun setValue(value: CharSequence?) {
        valueTv.text = value
    }

    fun setColor(color: Int) {
        valueTv.setTextColor(color)
    }

    /** An icon after the key; 0 or QuoteDetailRow's -1 (no icon) removes it. */
    fun setIcon(iconRes: Int) {
        // Only positive resource ids set an icon; the drawable goes in the end slot, after the key
        // text.
        keyTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (iconRes > 0) iconRes else 0, 0)
    }

    fun setContentGravity(gravity: Int) {
        // Keeps vertical centring whatever horizontal gravity is passed in.
        this.gravity = gravity or Gravity.CENTER_VERTICAL
    }
}
