/*
 * Shows a vertical bar of drawing tools and reports the user's choice through ShapeSelectListener.
 * Of the seven bar entries, the four group entries (types 101 to 104) open a popup of concrete
 * shapes, type 5 picks text directly, 105 toggles continuous drawing and 106 asks before deleting
 * everything. A group click sets selectedShape and opens the popup; a popup choice writes
 * pendingShape, selectedType and hasSelection, which the popup's dismiss listener then reads to
 * either re-highlight the group or reset the bar. show and hide slide the bar horizontally, and
 * hide resets all selection state once its animation ends.
 */
package com.fentalor.stock.module.quote.stockquote.land

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.itemdivider.HorizontalDividerItemDecoration
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.skin.SkinRecyclerView
import com.zaldavex.draw.DpUtils
import com.yx.basic.base.BaseActivity
import com.yx.basic.util.WindowUtils

/**
 * Acts as its own list: the bar adapter is attached to this view in init, and each row click is
 * dispatched on Shape.type.
 */
class ShapeSelectorLayout(context: Context, attrs: AttributeSet?) : SkinRecyclerView(context, attrs) {
    
    /**
     * onSelectShape receives either a popup shape or the text entry; onContinueDraw gets the
     * toggled state of type 105; onDeleteAll fires only after the confirm dialog; onExit fires at
     * the start of hide, before the slide-out.
     */
    interface ShapeSelectListener {
        fun onSelectShape(shape: Shape)
        fun onContinueDraw(enabled: Boolean)
        fun onDeleteAll()
        fun onExit()
    }
    
    /**
     * Every call goes through ?., so with no listener set, clicks still update highlights but
     * report nothing.
     */
    var onSelectShapeListener: ShapeSelectListener? = null
    
    /**
     * As a data class, == compares all field values, including the mutable select and drawingIcon
     * fields. A drawingIcon of -1 means the bar shows the entry's own icon instead of a chosen
     * sub-shape icon.
     */
    data class Shape(
        val type: Int,
        val icon: Int,
        val selectIcon: Int,
        val text: String,
        val pointCount: Int,
        var drawingIcon: Int = -1,
        var drawingIconSelect: Int = -1,
        val showMore: Boolean = false,
        var select: Boolean = false,
    ) {
        /**
         * Passes pointCount plus a zero-progress counter to the format string; for pointCount 3
         * the arguments are 3 and "0/3".
         */
        fun getClickHint(): String {
            val clickHint = ResUtils.getAppString(R.string.click_point_to_draw)
            return String.format(clickHint, pointCount, "0/$pointCount")
        }
    }
    
    /**
     * Holds the type of the last confirmed choice: the group type (101 to 104) for a popup pick,
     * or 5 for text; -1 means none. The dismiss listener uses it to decide which bar entry stays
     * highlighted.
     */
    private var selectedType = -1
    /**
     * Holds the popup item last picked. It is highlighted whenever the popup is redrawn, and the
     * text choice and reset clear it.
     */
    private var pendingShape: Shape? = null
    /**
     * Set by a popup pick or the text choice. If it is still false when the popup closes, the
     * dismiss listener resets the whole bar.
     */
    private var hasSelection = false
    private var showing = false
    
    // 形状列表
    private val shapes = listOf(
        Shape(
            101,
            R.drawable.ic_lines,
            R.drawable.ic_shape_lines_select,
            "",
            2,
            showMore = true
        ),
        Shape(
            102,
            R.drawable.ic_shapes,
            R.drawable.ic_shapes_select,
            "",
            2,
            showMore = true
        ),
        Shape(
            103,
            R.drawable.ic_forms,
            R.drawable.ic_forms_select,
            "",
            2,
            showMore = true
        ),
        Shape(
            104,
            R.drawable.ic_arrows,
            R.drawable.ic_arrows_select,
            "",
            3,
            showMore = true
        ),
        Shape(
            5,
            R.drawable.ic_shape_text,
            R.drawable.ic_shape_text_select,
            ResUtils.getAppString(R.string.text),
            1
        ),
        Shape(
            105,
            R.drawable.ic_continue_draw,
            R.drawable.ic_countine_draw_select,
            "",
            3
        ),
        Shape(
            106,
            R.drawable.ic_delete_all,
            R.drawable.ic_delete_all,
            "",
            1
        )
    )
    
    /**
     * Holds the group entry whose popup is open. A popup pick copies the picked icons onto it, and
     * the dismiss listener clears it.
     */
    private var selectedShape: Shape? = null
    
    // 气泡列表
    private val popupShapes = mutableListOf<Shape>()
    
    // 气泡窗口
    private val popupWindow by lazy {
        // Inflated with no parent, so the size is set explicitly below.
        val contentView = LayoutInflater.from(context).inflate(R.layout.shape_list_pop_window, null)
        
        PopupWindow(contentView).apply {
            isOutsideTouchable = true
            isTouchable = true
            // A fixed width is needed because showPopupFor subtracts window.width from the
            // anchor's x to place the popup to its left.
            width = ResUtils.getAppDimension(R.dimen.shape_list_width).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
            animationStyle = R.style.popupWindowAnimation
            
            val shapeListView = contentView.findViewById<RecyclerView>(R.id.shape_list)
            shapeListView.addItemDecoration(
                HorizontalDividerItemDecoration
                    .Builder(context)
                    .margin(WindowUtils.dpToPx(8f))
                    .colorResId(R.color.magnifier_stroke_color)
                    .size(WindowUtils.dpToPx(0.5f))
                    .build()
            )
            
            shapeListView.layoutManager = LinearLayoutManager(context)
            // Bound to popupShapes, which showPopupFor refills in place and then notifies rather
            // than replacing the list.
            SlimAdapter.create()
                .register(R.layout.item_shape_pop, Shape::class.java){  item, holder ->
                    val textView = holder.getView(R.id.text_tv) as TextView
                    textView.text = item.text
                    textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    // buildShapes makes fresh items with select false, so on reopen the highlight
                    // comes from == against pendingShape. Value equality lets a rebuilt item, for
                    // example the ray entry, match the previous pick.
                    ResUtils.setLeftDrawable(
                        context,
                        textView,
                        if (item.select || item == pendingShape) item.selectIcon else item.icon,
                        DpUtils.dpToPx(15f).toInt(),
                        DpUtils.dpToPx(15f).toInt()
                    )
                    textView.setTextColor(
                        ResUtils.getAppColor(
                            if (item.select || item == pendingShape) R.color.textColorPrimary
                            else R.color.dark_second_text_color
                        )
                    )
                    
                    holder.getRootView().setOnClickListener{
                        // Indices 0 to 3 are the four group entries. Clearing their overrides,
                        // except on the group being edited, leaves only one group showing a
                        // sub-shape icon.
                        for (childIndex in 0..3) {
                            if (shapes[childIndex] != selectedShape) {
                                shapes[childIndex].drawingIcon = -1
                                shapes[childIndex].drawingIconSelect = -1
                            }
                        }
                        pendingShape = item
                        // For example, picking ray (type 12) in group 101 makes the 101 bar button
                        // show the ray icons.
                        selectedShape?.drawingIcon = item.icon
                        selectedShape?.drawingIconSelect = item.selectIcon
                        // Stores the group type from the popup tag, not the item type, so the
                        // dismiss listener highlights the group entry on the bar.
                        selectedType = contentView.getTag(R.id.shape_name_tv) as Int
                        onSelectShapeListener?.onSelectShape(item)
                        // This must be set before dismiss(), because the dismiss listener reads it
                        // to choose between re-highlighting and reset.
                        hasSelection = true
                        dismiss()
                    }
                    
                }.attachTo(shapeListView)
                .updateData(popupShapes)
                
            // 设置监听器
            setOnDismissListener {
                selectedShape = null
                // With nothing picked, reset drops the highlight that the group click set.
                if (!hasSelection) {
                    reset()
                } else {
                    // Deselects everything except the continue-draw toggle, then selects the entry
                    // matching selectedType. For example, if text was chosen earlier and a group
                    // popup closes without a pick, hasSelection is still true and selectedType is
                    // 5, so text is re-highlighted and the group loses its highlight.
                    shapes.forEach {
                        if (it.type != 105) {
                            it.select = false
                        }
                        if (it.type == selectedType) {
                            it.select = true
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    init {
        setLayoutManager(LinearLayoutManager(context))
        addItemDecoration(
            HorizontalDividerItemDecoration
                .Builder(context)
                .margin(WindowUtils.dpToPx(8f))
                .colorResId(R.color.dividerColor2)
                .size(WindowUtils.dpToPx(0.5f))
                .build()
        )
        
        SlimAdapter.create()
            .register(R.layout.item_shape, Shape::class.java){  item, holder ->
                (holder.getView(R.id.more_iv) as ImageView).apply {
                    // INVISIBLE rather than GONE keeps the row's space, so icons line up across
                    // entries.
                    visibility = if (item.showMore) View.VISIBLE else View.INVISIBLE
                    setImageResource(
                        if (item.select) R.drawable.ic_shape_more_select
                        else R.drawable.ic_shape_more
                    )
                }
                
                (holder.getView(R.id.shape_iv) as ImageView).apply {
                    // A chosen sub-shape icon takes precedence over the entry's own icon; select
                    // then picks the normal or selected variant of whichever set applies.
                    setImageResource(
                        if (item.drawingIcon != -1) {
                            if (item.select) item.drawingIconSelect else item.drawingIcon
                        } else {
                            if (item.select) item.selectIcon else item.icon
                        }
                    )
                }
                
                holder.getRootView().setOnClickListener{
                    when (item.type) {
                        // 删除全部
                        106 -> showDeleteConfirm()
                        // This toggle is independent of shape selection; reset and the dismiss
                        // listener both skip type 105, so it survives them.
                        105 -> {
                            // 切换continueDraw状态
                            item.select = !item.select
                            onSelectShapeListener?.onContinueDraw(item.select)
                            // Only this row changes, so a single-item refresh is enough.
                            adapter?.notifyItemChanged(holder.getItemPosition())
                            DialogHelper.showToastRes(
                                if (item.select)
                                    R.string.open_continue_draw
                                else R.string.close_continue_draw
                            )
                        }
                        
                        // 文字
                        5 -> {
                            // 重置状态
                            pendingShape = null
                            // Choosing text clears the group highlights and any sub-shape icons on
                            // the four group entries.
                            for (index in 0..3) {
                                shapes[index].select = false
                                shapes[index].drawingIcon = -1
                                shapes[index].drawingIconSelect = -1
                            }
                            item.select = true
                            hasSelection = true
                            selectedType = item.type
                            // 通知选择
                            onSelectShapeListener?.onSelectShape(item)
                            // 更新UI
                            adapter?.notifyDataSetChanged()
                        }
                        
                        else -> {
                            // Only the group entries are deselected here, so the text entry at
                            // index 4 keeps its highlight until the dismiss listener settles it.
                            for (index in 0..3) {
                                shapes[index].select = false
                            }
                            selectedShape = item
                            item.select = true
                            adapter?.notifyDataSetChanged()
                            // 显示气泡
                            showPopupFor(item.type, it)
                        }
                    }
                }
                
            }.attachTo(this)
            .updateData(shapes)
    }

    /**
     * 显示气泡
     */
    private fun showPopupFor(shapeType: Int, anchor: View) {
        // The first access creates the popup and its adapter.
        val window = popupWindow
        if (window.isShowing) {
            window.dismiss()
        }
        // 准备气泡数据
        popupShapes.clear()
        popupShapes.addAll(buildShapes(shapeType))
        // 设置当前形状类型到contentView tag
        window.contentView.setTag(R.id.shape_name_tv, shapeType)
        // 更新列表
        val shapeListView = window.contentView.findViewById<RecyclerView>(R.id.shape_list)
        shapeListView.adapter?.notifyDataSetChanged()
        
        // 定位在选项左侧
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // The offset is subtracted from the anchor's top to lift the popup: 30 dp for group 101
        // and 4 dp for the other groups.
        val offset = if (shapeType == 101) 30f else 4f
        // The popup's right edge meets the anchor's left edge; for example, with the anchor at x
        // 900 and a width of 300, the popup starts at x 600. getLocationInWindow gives coordinates
        // in this view's window, which showAtLocation uses.
        window.showAtLocation(
            this,
            Gravity.NO_GRAVITY,
            location[0] - window.width, // 在左侧
            location[1] - DpUtils.dpToPx(offset).toInt()
        )
    }

    /**
     * Builds new Shape instances on every call; types other than 101 to 104 yield an empty list,
     * and only those four reach this from the bar.
     */
    private fun buildShapes(
        shapeType: Int,
    ): List<Shape> {
        return when (shapeType) {
            101 -> listOf(
                Shape(
                    1,
                    R.drawable.ic_shape_line,
                    R.drawable.ic_shape_line_select,
                    ResUtils.getAppString(R.string.line_1),
                    2
                ),
                Shape(
                    2,
                    R.drawable.ic_shape_horizontal_line,
                    R.drawable.ic_shape_horizontal_line_select,
                    ResUtils.getAppString(R.string.horizontal_line),
                    2
                ),
                Shape(
                    3,
                    R.drawable.ic_shape_vertical_line,
                    R.drawable.ic_shape_vertical_line_select,
                    ResUtils.getAppString(R.string.vertical_line),
                    2
                ),
                Shape(
                    12,
                    R.drawable.ic_shape_ray,
                    R.drawable.ic_shape_ray_select,
                    ResUtils.getAppString(R.string.ray),
                    2
                ),
                Shape(
                    13,
                    R.drawable.ic_shape_straight_line,
                    R.drawable.ic_shape_straight_line_select,
                    ResUtils.getAppString(R.string.straight_line),
                    2
                ),
                Shape(
                    14,
                    R.drawable.ic_shape_horizontal_straight_line,
                    R.drawable.ic_shape_horizontal_straight_line_select,
                    ResUtils.getAppString(R.string.horizontal_straight_line),
                    1
                ),
                Shape(
                    4,
                    R.drawable.ic_shape_parallel_line,
                    R.drawable.ic_shape_parallel_line_select,
                    ResUtils.getAppString(R.string.parallel_line),
                    3
                ),
                Shape(
                    15,
                    R.drawable.ic_equivalent_periodic_line,
                    R.drawable.ic_equivalent_periodic_line_select,
                    ResUtils.getAppString(R.string.equivalent_periodic_line),
                    2
                ),
                Shape(
                    16,
                    R.drawable.ic_shape_channel_lines,
                    R.drawable.ic_shape_channel_lines_select,
                    ResUtils.getAppString(R.string.channel_line),
                    3
                )
            )

            102 -> listOf(
                Shape(
                    6,
                    R.drawable.ic_shape_triangle,
                    R.drawable.ic_shape_triangle_select,
                    ResUtils.getAppString(R.string.triangle),
                    3
                ),
                Shape(
                    7,
                    R.drawable.ic_shape_rectangle,
                    R.drawable.ic_shape_rectangle_select,
                    ResUtils.getAppString(R.string.rectangle),
                    2
                ),
                Shape(
                    8,
                    R.drawable.ic_shape_parallel_4,
                    R.drawable.ic_shape_parallel_4_select,
                    ResUtils.getAppString(R.string.parallel_4),
                    3
                ),
                Shape(
                    9,
                    R.drawable.ic_shape_circle,
                    R.drawable.ic_shape_circle_select,
                    ResUtils.getAppString(R.string.circle),
                    2
                ),
                Shape(
                    10,
                    R.drawable.ic_shape_oval,
                    R.drawable.ic_shape_oval_select,
                    ResUtils.getAppString(R.string.oval),
                    3
                )
            )

            103 -> listOf(
                Shape(
                    17,
                    R.drawable.ic_shape_three_wave_line,
                    R.drawable.ic_shape_three_wave_line_select,
                    ResUtils.getAppString(R.string.three_wave_line),
                    4
                ),
                Shape(
                    18,
                    R.drawable.ic_shape_five_wave_line,
                    R.drawable.ic_shape_five_wave_line_select,
                    ResUtils.getAppString(R.string.five_wave_line),
                    6
                )
            )

            // The first arrow entry reuses the arrow group's own icons.
            104 -> listOf(
                Shape(
                    11,
                    R.drawable.ic_arrows,
                    R.drawable.ic_arrows_select,
                    ResUtils.getAppString(R.string.arrow),
                    2
                ),
                Shape(
                    19,
                    R.drawable.ic_shape_rising_arrow,
                    R.drawable.ic_shape_rising_arrow_select,
                    ResUtils.getAppString(R.string.rising_arrow),
                    1
                ),
                Shape(
                    20,
                    R.drawable.ic_shape_falling_arrow,
                    R.drawable.ic_shape_falling_arrow_select,
                    ResUtils.getAppString(R.string.falling_arrow),
                    1
                )
            )

            else -> emptyList()
        }
    }
    
    /**
     * The dialog is shown only when the context is a BaseActivity; otherwise the click does
     * nothing.
     */
    private fun showDeleteConfirm() {
        val activity = context as? BaseActivity
        if (activity != null) {
            // 使用项目的确认对话框
            DialogHelper.showConfirmDialogFull(
                activity,
                "",
                ResUtils.getAppString(R.string.confirm_delete_all_shapes),
                ResUtils.getAppString(R.string.confirm),
                { confirmDeleteAll() },
                ResUtils.getAppString(R.string.cancel),
                null,
                false
            )?.run {
                // The width is narrowed to 258 dp after the dialog is created; a null dialog or
                // window skips this.
                window?.attributes?.let{ attributes ->
                    attributes.width = DpUtils.dpToPx(258f).toInt()
                    window?.setAttributes(attributes)
                }
            }
        }
    }
    
    /**
     * 确认删除所有图形
     */
    private fun confirmDeleteAll() {
        // The listener is notified before the bar is cleared; reset keeps the continue-draw
        // toggle.
        onSelectShapeListener?.onDeleteAll()
        reset()
    }
    
    
    /**
     * Slides in from 70 dp right to its resting place, becoming visible as the animation starts so
     * the view is not shown before it moves.
     */
    fun show() {
        showing = true
        val startX = DpUtils.dpToPx(70f)
        ObjectAnimator.ofFloat(this, "translationX", startX, 0f).run {
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    visibility = View.VISIBLE
                }
            })
            start()
        }
    }
    
    /**
     * onExit is reported before the slide starts; the view becomes GONE and its state is reset
     * only when the 200 ms animation ends.
     */
    fun hide() {
        onSelectShapeListener?.onExit()
        showing = false
        val endX = DpUtils.dpToPx(70f)
        ObjectAnimator.ofFloat(this, "translationX", 0f, endX).run {
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = View.GONE
                    // 动画完成后再重置状态
                    reset()
                }
            })
            start()
        }
    }
    
    /**
     * Clears every selection marker and sub-shape icon; the continue-draw entry keeps its select
     * flag. selectedShape is left to the dismiss listener.
     */
    fun reset() {
        hasSelection = false
        pendingShape = null
        selectedType = -1
        shapes.forEachIndexed { index, shape ->
            shapes[index].drawingIcon = -1
            shapes[index].drawingIconSelect = -1
            if (shape.type != 105) {
                shape.select = false // 重置选中状态
            }
        }
        adapter?.notifyDataSetChanged()
    }
}
