/*
 * A vertical panel of four speed buttons that sends the chosen playback rate and that button's
 * label to one listener, then hides itself. The constructor inflates the layout and routes each
 * button's click to its own handler. Choices are reported only after setOnItemSelectListener is
 * called.
 */
package com.fentalor.stock.module.information.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fentalor.stock.databinding.LayoutSpeedBinding

class PlaySpeed : LinearLayout {
    private val binding: LayoutSpeedBinding
    /**
     * Null until setOnItemSelectListener is called, and a later call replaces the earlier
     * listener.
     */
    private var speedListener: SpeedSelectListener? = null

    interface SpeedSelectListener {
        fun onSpeedSelected(speed: Float, tip: String)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        // Passing this as the root attaches the inflated views directly to this LinearLayout.
        binding = LayoutSpeedBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        binding.speedDouble.setOnClickListener { view -> selectDoubleSpeed(view) }
        binding.speedOneAndHalf.setOnClickListener { view -> selectOneAndHalfSpeed(view) }
        binding.speedNormal.setOnClickListener { view -> selectNormalSpeed(view) }
        binding.speedHalf.setOnClickListener { view -> selectHalfSpeed(view) }
    }

    /**
     * Each handler sends a fixed rate with the clicked button's current text, for example 0.5f
     * with the half-speed label. It hides the panel even when no listener is set.
     */
    private fun selectHalfSpeed(view: android.view.View) {
        this.speedListener?.onSpeedSelected(0.5f, binding.speedHalf.getText().toString())
        this.visibility = android.view.View.GONE
    }

    private fun selectOneAndHalfSpeed(view: android.view.View) {
        this.speedListener?.onSpeedSelected(1.5f, binding.speedOneAndHalf.getText().toString())
        this.visibility = android.view.View.GONE
    }

    private fun selectNormalSpeed(view: android.view.View) {
        this.speedListener?.onSpeedSelected(1.0f, binding.speedNormal.getText().toString())
        this.visibility = android.view.View.GONE
    }

    private fun selectDoubleSpeed(view: android.view.View) {
        this.speedListener?.onSpeedSelected(2.0f, binding.speedDouble.getText().toString())
        this.visibility = android.view.View.GONE
    }

    fun setOnItemSelectListener(listener: SpeedSelectListener) {
        this.speedListener = listener
    }
}
