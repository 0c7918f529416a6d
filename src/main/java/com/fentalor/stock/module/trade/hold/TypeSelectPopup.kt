/*
 * Shows a full-width popup that lists TypeBean entries over a dimmed backdrop and lets the user
 * pick one. Tapping an unselected row marks it selected, clears the flag on other entries with a
 * different name, refreshes the list, passes the bean to the callback and closes the popup.
 * Tapping the row that is already selected only closes the popup. The typeDatas list is shared
 * with the caller and changed in place, so its select flags keep the last choice. The whole view
 * is built from init, so the popup is ready to show as soon as it is constructed.
 */
package com.fentalor.stock.module.trade.hold

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.CommonCheckboxItem
import com.fentalor.stock.views.recycler.SlimAdapter

class TypeSelectPopup(
    private val context: Context,
    private val typeDatas: ArrayList<TypeBean>,
    private val callback: (TypeBean) -> Unit
) : PopupWindow(context) {

    /**
     * Kept as a field so the click handler can rebind the rows after it changes the selection
     * flags; it stays null until initView creates it.
     */
    private var adapter: SlimAdapter? = null

    init {
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val findViewById = View.inflate(context, R.layout.end_order_pop_layout, null)
        val container = findViewById.findViewById<ViewGroup>(R.id.container)

        // A full-size view is inserted at index 0 of container, so it sits behind the list, and
        // tapping the dimmed area outside the list dismisses the popup.
        val backCover = View(context)
        backCover.setBackgroundResource(R.color.half_transparent_dark)
        backCover.setOnClickListener { dismiss() }
        val param = ViewGroup.MarginLayoutParams(-1, -1)
        container.addView(backCover, 0, param)

        val recyclerView = findViewById.findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Creates and attaches a single adapter that binds each TypeBean to an end_order_pop_item
        // row.
        if (recyclerView.adapter == null) {
            adapter = SlimAdapter.create()
                .register(R.layout.end_order_pop_item, TypeBean::class.java) { typeBean, mInjector ->
                    mInjector.getItemView()
                        .setOnClickListener {
                            // An already selected row changes nothing and does not invoke the
                            // callback.
                            if (typeBean.select) {
                                dismiss()
                                return@setOnClickListener
                            } else {
                                typeBean.select = true
                                // Entries are deselected by name, so if two beans are both named
                                // "A", picking one leaves the other's flag as it was.
                                typeDatas.forEach {
                                    if (it.name != typeBean.name) {
                                        it.select = false
                                    }
                                }
                                // Rebinds every row so the checkbox and text colours follow the
                                // new flags before the callback runs.
                                adapter?.notifyDataSetChanged()
                                callback(typeBean)
                                dismiss()
                            }
                        }
                    val typeItem = mInjector.findViewById<CommonCheckboxItem>(R.id.type_item) as CommonCheckboxItem
                    typeItem.setBackgroundColor(Color.TRANSPARENT)
                    typeItem.titleTv.text = typeBean.name
                    // A selected row gets the primary text colour and a checked box, and other
                    // rows get the secondary colour.
                    if (typeBean.select) {
                        typeItem.titleTv.setTextColor(ResUtils.getAppColor(R.color.textColorPrimary))
                    } else {
                        typeItem.titleTv.setTextColor(ResUtils.getAppColor(R.color.textColorSecond))
                    }

                    typeItem.setChecked(typeBean.select)
                }.attachTo(recyclerView)
                .updateData(typeDatas)
        }

        findViewById.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        contentView = findViewById
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(ResUtils.getAppColor(R.color.half_transparent_dark)))         // 设置Drawable背景
        // Outside touches and focus let the popup close itself. The interceptor consumes
        // ACTION_OUTSIDE by dismissing and returning true, and it returns false for every other
        // event so normal handling continues.
        isOutsideTouchable = true
        isFocusable = true
        setTouchInterceptor { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                return@setTouchInterceptor true
            }
            false
        }
    }

    /**
     * name serves as the row label and as the key used for deselection. typeValue is not read in
     * this class, and select is mutable and drives the binding.
     */
    data class TypeBean(
        val name: String,
        val typeValue: Int,
        var select: Boolean,
    )
}
