/*
 * A text setter shows new text at the largest autosize size, then re-enables uniform autosizing
 * after layout. A recursive visitor walks leaf views, and a fling-distance estimate is built from
 * screen density and system scroll friction. The constants are computed once, when the object is
 * first used.
 */
package com.fentalor.stock.utils

import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.yx.basic.base.BaseApplication
import kotlin.math.abs

object TextAutoSizer {
    private val screenDpi = BaseApplication.getInstance().resources.displayMetrics.let { dm ->
        dm.density * 160f
    }

    private val flingScale = screenDpi * 386.0878f * 0.84f

    private val scrollFriction = ViewConfiguration.getScrollFriction()

    /**
     * About 2.358, that is ln 0.78 divided by ln 0.9.
     */
    private val decelerationRate = (Math.log(0.78) / Math.log(0.9)).toFloat()

    private val inflectionRatio = 0.35f

    fun TextView.setAutoSizeText(text: String?) {
        // Read before autosize is disabled, because disabling clears these values; a view without
        // autosize gives non-positive sizes and just gets the text.
        val min = TextViewCompat.getAutoSizeMinTextSize(this)
        val max = TextViewCompat.getAutoSizeMaxTextSize(this)

        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            this,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
        )
        if (min <= 0 || max <= 0) {
            this.text = text
            return
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, max.toFloat())
        this.text = text

        // Posted so autosizing resumes after the view has laid out the text at max size, letting
        // it shrink only as far as needed.
        post {
            applyAutoSize(this, min, max)
        }
    }

    private fun applyAutoSize(tvNum: TextView, min: Int, max: Int) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            tvNum,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            tvNum,
            min,
            max,
            Math.max(
                1,
                TextViewCompat.getAutoSizeStepGranularity(tvNum)
            ),
            TypedValue.COMPLEX_UNIT_PX
        )
    }

    private fun computeDeceleration(velocity: Double): Double {
        return (decelerationRate - 1.0) * Math.log(velocity / (scrollFriction * flingScale)) / decelerationRate
    }

    /**
     * Distance equals friction*scale*(v/(friction*scale))^((D-1)/D)/0.35. At density 3 with
     * friction 0.015, friction*scale is about 2335, so v = 2335 gives about 6671 px. Pass a
     * positive speed: zero yields 0, and a negative value makes the log NaN, which converts to 0.
     */
    fun computeFlingDistance(velocity: Double): Int {
        val decel = computeDeceleration(velocity)
        val distance: Double = Math.exp(decel) * scrollFriction * flingScale
        return abs((distance / inflectionRatio).toInt())
    }

    /**
     * Visits leaf views depth first; nested ViewGroups are descended into but never passed to the
     * callback.
     */
    fun ViewGroup.forEachChild(eachChild: (View) -> Unit) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewGroup) {
                child.forEachChild(eachChild)
            } else {
                eachChild.invoke(child)
            }
        }
    }
}
