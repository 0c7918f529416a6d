/*
 * Callers build a toast through a create factory, may call setGravity, then call show. SystemToast
 * hands both calls to an Android Toast. ActivityToast keeps its gravity and offsets in fields, and
 * on show adds a new TextView to the activity's content frame and posts its removal.
 */
package com.fentalor.stock.utils.en

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.fentalor.stock.R
import com.yx.basic.util.WindowUtils

/**
 * A toast that ToastUtils shows: the system one when the app may post notifications, else one
 * drawn in the activity's own window.
 */
interface AppToast {
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int)

    fun show()
}

/** The system toast. */
class SystemToast private constructor(private val toast: Toast) : AppToast {
    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        toast.setGravity(gravity, xOffset, yOffset)
    }

    override fun show() {
        toast.show()
    }

    companion object {
        @JvmStatic
        fun create(context: Context, text: CharSequence, duration: Int): SystemToast =
            SystemToast(Toast.makeText(context, text, duration))
    }
}

/** A toast view laid over the activity's content, removed again after its duration. */
class ActivityToast private constructor(
    private val activity: Activity,
    private val text: CharSequence,
    private val duration: Int
) : AppToast {
    private var gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    private var xOffset = 0
    /**
     * Until setGravity is called, the toast sits 64 dp above the bottom, centred horizontally.
     */
    private var yOffset = WindowUtils.dpToPx(64f)

    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
    }

    override fun show() {
        // Without a content view nothing is shown.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val padding = WindowUtils.dpToPx(12f)
        val view = TextView(activity).apply {
            text = this@ActivityToast.text
            setTextColor(ContextCompat.getColor(activity, R.color.white))
            setBackgroundColor(ContextCompat.getColor(activity, R.color.half_transparent_dark))
            // Padding is 12 dp at the sides and half that, rounded down, at the top and bottom.
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity
        )
        // xOffset always becomes the left margin.
        params.leftMargin = xOffset
        // yOffset is used only for top or bottom gravity; with vertical centring it has no effect.
        if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP) params.topMargin = yOffset
        else if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) params.bottomMargin = yOffset
        content.addView(view, params)
        // Each show adds its own view, so toasts shown close together are all on screen at once
        // until each delay ends; a long toast stays 3.5 s, any other duration 2 s.
        view.postDelayed({ content.removeView(view) }, if (duration == Toast.LENGTH_LONG) 3500L else 2000L)
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, text: CharSequence, duration: Int): ActivityToast =
            ActivityToast(activity, text, duration)
    }
}
