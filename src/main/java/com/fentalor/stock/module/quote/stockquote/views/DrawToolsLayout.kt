/*
 * Drawing toolbar that keeps one mutable DrawConfig and edits it through three lazily built popups
 * (color, stroke width and dash type), plus toggle and action buttons. Each click goes through
 * onClick. That handler either opens a popup, or flips a flag, updates that button's icon and
 * passes the same DrawConfig instance to onToolsSelectListener. Popup item clicks write the chosen
 * value into that instance when calling the listener, so listeners and getDrawConfig callers share
 * one object. updateConfig works the other way: it copies an outside config in and redraws the
 * buttons from it.
 */
package com.fentalor.stock.module.quote.stockquote.views

import android.content.Context
import android.graphics.DashPathEffect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.fentalor.stock.R
import com.fentalor.stock.databinding.DrawToolsLayoutBinding
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.NewShadowContainer
import com.zaldavex.draw.DpUtils
import com.zaldavex.draw.DrawConfig
import com.zaldavex.draw.views.CircleView
import com.yx.basic.util.WindowUtils

class DrawToolsLayout constructor(context: Context, attrs: AttributeSet?) :
    NewShadowContainer(context, attrs), View.OnClickListener {

    /**
     * Inflated with attachToParent set to true, so the toolbar's child views are added to this
     * container during construction.
     */
    private val binding = DrawToolsLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Shared state for all tools. It starts with draw_color1, a 1.6dp stroke and no dash array.
     * Listener callbacks receive this same object, not a copy.
     */
    private var drawConfig = DrawConfig(
        ResUtils.getAppColor(R.color.draw_color1),
        WindowUtils.dpToPx(1.6f).toFloat(),
        null
    )
    /**
     * Built on first show. Every child of color_container must be a CircleView, because
     * onColorSelected casts the clicked view to read its color.
     */
    private val popWind by lazy {
        val popView = LayoutInflater.from(context)
            .inflate(R.layout.color_selector_pop_window, null)
        PopupWindow(popView).apply {
            val container2 = contentView.findViewById<LinearLayout>(R.id.color_container)
            for (i in 0 until container2.childCount) {
                container2.getChildAt(i).setOnClickListener {
                    onColorSelected(this, it)
                }
            }
        }
    }

    /**
     * Every child of line_style_container must be a LineStyleView. The stroke button is redrawn
     * only when the popup is dismissed, from whatever width drawConfig then holds. Any dismissal,
     * including an outside touch, refreshes it.
     */
    private val lineStylePopWind by lazy {
        val popView = LayoutInflater.from(context)
            .inflate(R.layout.line_style_selector_pop_window, null)
        PopupWindow(popView).also { pw ->
            val container = pw.contentView.findViewById<LinearLayout>(R.id.line_style_container)
            for (i in 0 until container.childCount) {
                (container.getChildAt(i) as LineStyleView).applyConfig(drawConfig)
                container.getChildAt(i).setOnClickListener {
                    onLineStyleClicked(pw, it)
                }
            }
            pw.setOnDismissListener {
                refreshStrokeWidth()
            }
        }
    }

    /**
     * Has the same child contract as the stroke popup but uses line_type_selector_pop_window. The
     * dash button is redrawn inside onLineTypeClicked, while the dismiss hook calls
     * refreshDashPath.
     */
    private val lineTypePopWind by lazy {
        val popView = LayoutInflater.from(context)
            .inflate(R.layout.line_type_selector_pop_window, null)
        PopupWindow(popView).also { pw ->
            val container = pw.contentView.findViewById<LinearLayout>(R.id.line_style_container)
            for (i in 0 until container.childCount) {
                (container.getChildAt(i) as LineStyleView).applyConfig(drawConfig)
                container.getChildAt(i).setOnClickListener {
                    onLineTypeClicked(pw, it)
                }
            }
            pw.setOnDismissListener {
                refreshDashPath()
            }
        }
    }

    /**
     * All callbacks are optional, and each call site checks for null before calling.
     */
    var onToolsSelectListener: ToolsSelectListener? = null

    /**
     * Edit-text, magnet, lock and delete share this one handler. drag_iv gets no listener here and
     * is returned by getDragIv.
     */
    init {
        binding.colorSelector.setOnClickListener(this)
        binding.lineStroke.setOnClickListener(this)
        binding.lineType.setOnClickListener(this)
        binding.editTextIv.setOnClickListener(this)
        binding.magnetIv.setOnClickListener(this)
        binding.lockIv.setOnClickListener(this)
        binding.deleteIv.setOnClickListener(this)
    }

    private fun showLineStylePopup() {
        // Returns early while the popup is showing, so repeated taps don't show it again.
        if (lineStylePopWind.isShowing) return
        lineStylePopWind.isOutsideTouchable = true
        lineStylePopWind.isTouchable = true

        val contentView = lineStylePopWind.contentView
        val container = contentView.findViewById<LinearLayout>(R.id.line_style_container)
        // Previews are re-applied on every show, not only at creation, so they follow changes made
        // by updateConfig since the first show.
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as LineStyleView).applyConfig(drawConfig)
        }
        // Measuring with UNSPECIFIED specs gives the container's natural height. That height plus
        // 4dp becomes the popup height, while the width is fixed at 76dp.
        container.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val itemHeight = container.measuredHeight + WindowUtils.dpToPx(4f)

        lineStylePopWind.width = WindowUtils.dpToPx(76f)
        lineStylePopWind.height = itemHeight

        val location = intArrayOf(0, 0)
        binding.lineStroke.getLocationInWindow(location)
        // Centers the popup under the button. With a 228px popup and a 90px button, xOff = -114 +
        // 45 = -69.
        val xOff = -lineStylePopWind.width / 2 + binding.lineStroke.width / 2
        val yOff = 0

        lineStylePopWind.showAsDropDown(binding.lineStroke, xOff, yOff)
    }

    /**
     * Same steps as showLineStylePopup, but anchored and centered on the lineType button.
     */
    private fun showLineTypePopup() {
        if (lineTypePopWind.isShowing) return
        lineTypePopWind.isOutsideTouchable = true
        lineTypePopWind.isTouchable = true

        val contentView = lineTypePopWind.contentView
        val container = contentView.findViewById<LinearLayout>(R.id.line_style_container)
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as LineStyleView).applyConfig(drawConfig)
        }
        container.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val itemHeight = container.measuredHeight + WindowUtils.dpToPx(4f)

        lineTypePopWind.width = WindowUtils.dpToPx(76f)
        lineTypePopWind.height = itemHeight
        val location = intArrayOf(0, 0)
        binding.lineType.getLocationInWindow(location)
        val xOff = -lineTypePopWind.width / 2 + binding.lineType.width / 2
        val yOff = 0

        lineTypePopWind.showAsDropDown(binding.lineType, xOff, yOff)
    }

    private fun showColorPopup() {
        if (popWind.isShowing) return
        popWind.isOutsideTouchable = true
        popWind.isTouchable = true
        // The color strip spans the toolbar's full width at a fixed 48dp height.
        popWind.width = this.width
        popWind.height = WindowUtils.dpToPx(48f)
        val location = intArrayOf(0, 0)
        this.getLocationInWindow(location)
        val screenHeight = WindowUtils.getScreenHeight(context)
        // Compares the toolbar's top in the window with half the screen height. On a 2000px screen
        // with a top of 1500, the popup goes above, at 1500 minus its height. With a top of 400,
        // it goes below, at 400 plus the toolbar height.
        if (location[1] > screenHeight / 2) {
            val yOff = location[1] - popWind.height
            popWind.showAtLocation(this, Gravity.NO_GRAVITY, location[0], yOff)
        } else {
            val yOff = location[1] + this.height
            popWind.showAtLocation(this, Gravity.NO_GRAVITY, location[0], yOff)
        }
    }

    /**
     * Sets the preview circle and the shared config's lineColor, notifies the listener with that
     * config, then closes the popup.
     */
    private fun onColorSelected(popupWindow: PopupWindow, it: View) {
        val color = (it as CircleView).color
        binding.colorSelector.setInnerCircleColor(color)
        if (onToolsSelectListener != null) {
            onToolsSelectListener!!.onColorSelect(drawConfig.apply { lineColor = color })
        }
        drawConfig.lineColor = color
        popupWindow.dismiss()
    }

    private fun refreshStrokeWidth() {
        (binding.lineStroke).updateStroke(drawConfig.strokeWidth, null)
    }

    /**
     * The clicked item's stroke width is stored in drawConfig inside the listener call. The
     * dismiss that follows runs refreshStrokeWidth, which draws the button from that value.
     */
    private fun onLineStyleClicked(popupWindow: PopupWindow, it: View) {
        if (onToolsSelectListener != null) {
            onToolsSelectListener!!.onLineStyleSelect(drawConfig.apply { strokeWidth = (it as LineStyleView).style.strokeWidth })
        }
        popupWindow.dismiss()
    }

    /**
     * The dash array stored in drawConfig comes from the clicked item's dashPathEffectArray. The
     * button itself is redrawn from that item's style width and path effect.
     */
    private fun onLineTypeClicked(popupWindow: PopupWindow, it: View) {
        if (onToolsSelectListener != null) {
            onToolsSelectListener!!.onLineStyleSelect(drawConfig.apply { dashPathEffect = (it as LineStyleView).dashPathEffectArray })
        }

        val lineStyle = (it as LineStyleView).style
        binding.lineType.updateStroke(lineStyle.strokeWidth, lineStyle.pathEffect)
        popupWindow.dismiss()
    }

    private fun refreshDashPath() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.color_selector -> {
                showColorPopup()
            }

            R.id.line_stroke -> {
                showLineStylePopup()
            }

            R.id.line_type -> {
                showLineTypePopup()
            }

            // Magnet and lock each flip their flag in drawConfig, swap the icon to match and pass
            // the updated config on. Delete and edit-text only notify the listener.
            R.id.magnet_iv -> {
                drawConfig.magnet = !drawConfig.magnet
                binding.magnetIv.setImageResource(if (drawConfig.magnet) R.drawable.ic_draw_magnet_selected else R.drawable.ic_draw_magnet)
                onToolsSelectListener?.onMagnet(drawConfig)
            }

            R.id.lock_iv -> {
                drawConfig.lock = !drawConfig.lock
                binding.lockIv.setImageResource(if (drawConfig.lock) R.drawable.ic_draw_lock else R.drawable.ic_draw_unlock)
                onToolsSelectListener?.onLock(drawConfig)
            }

            R.id.delete_iv -> {
                onToolsSelectListener?.onDelete()
            }

            R.id.edit_text_iv -> {
                onToolsSelectListener?.onEditText()
            }
        }
    }

    /**
     * Returns the drag icon, which this class gives no click handling of its own.
     */
    fun getDragIv(): ImageView {
        return binding.dragIv
    }

    /**
     * Type 5 shows the edit-text button and hides stroke, dash type and divider. Any other type
     * does the reverse.
     */
    fun updateConfig(config: DrawConfig, type: Int) {
        if (type == 5) {
            binding.editTextIv.visibility = View.VISIBLE
            binding.lineStroke.visibility = View.GONE
            binding.lineType.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            binding.editTextIv.visibility = View.GONE
            binding.lineStroke.visibility = View.VISIBLE
            binding.lineType.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
        }
        // continueDraw is read before copy and written back afterwards, so the layout keeps its
        // own value whatever the incoming config holds.
        val continueDraw = drawConfig.continueDraw
        this.drawConfig.copy(config)
        this.drawConfig.continueDraw = continueDraw
        (binding.colorSelector).setInnerCircleColor(config.lineColor)
        (binding.lineStroke).updateStroke(config.strokeWidth, null)
        // The dash button's width depends on the first dash length. A null array gives a solid 1dp
        // line. A first entry that truncates to the same int as dpToPx(2f) gives a 1dp dashed
        // line, and anything else a 2dp dashed line. For example, if dpToPx(2f) is 6, an array
        // starting with 6.0 takes the middle branch.
        val dashPathEffect = config.dashPathEffect
        if (dashPathEffect == null) {
            (binding.lineType).updateStroke(DpUtils.dpToPx(1f), null)
        } else if (dashPathEffect[0].toInt() == DpUtils.dpToPx(2f).toInt()) {
            (binding.lineType).updateStroke(DpUtils.dpToPx(1f), DashPathEffect(dashPathEffect, 0f))
        } else {
            (binding.lineType).updateStroke(DpUtils.dpToPx(2f), DashPathEffect(dashPathEffect, 0f))
        }
        binding.magnetIv.setImageResource(if (config.magnet) R.drawable.ic_draw_magnet_selected else R.drawable.ic_draw_magnet)
        binding.lockIv.setImageResource(if (config.lock) R.drawable.ic_draw_lock else R.drawable.selector_draw_unlock)
    }

    /**
     * Affects only lock, delete and edit-text; the popups and magnet stay usable.
     */
    fun setToolButtonsEnabled(enable: Boolean) {
        binding.lockIv.isEnabled = enable
        binding.deleteIv.isEnabled = enable
        binding.editTextIv.isEnabled = enable
    }

    /**
     * Clears the lock flag in the shared config and disables the three action buttons.
     */
    fun resetTools() {
        drawConfig.lock = false
        setToolButtonsEnabled(false)
    }

    fun getDrawConfig(): DrawConfig {
        return drawConfig
    }

    interface ToolsSelectListener {
        fun onColorSelect(drawConfig: DrawConfig)
        fun onLineStyleSelect(drawConfig: DrawConfig)
        fun onMagnet(drawConfig: DrawConfig)
        fun onLock(drawConfig: DrawConfig)
        fun onDelete()
        fun onEditText()
    }
}
