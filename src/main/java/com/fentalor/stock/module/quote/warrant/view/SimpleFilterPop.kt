package com.fentalor.stock.module.quote.warrant.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils

/**
 * A drop-down list of filter values (such as price ranges or dates) with one of them selected. A
 * tap selects the value and tells the listener; the texts come from formatValue.
 */
open class SimpleFilterPop<T>(
    context: Context,
    items: List<T>?,
    private val listener: FilterSelectListener
) : PopupWindow(context), PopupWindow.OnDismissListener {

    interface FilterSelectListener {
        fun onFilterSelected(position: Int, pop: SimpleFilterPop<*>?, refresh: Boolean)
    }

    private val listView = ListView(context)
    private var items: List<T> = items.orEmpty()
    private var selectedIndex = 0

    /** The selected value; read once values are set. */
    val selected: T
        get() = items[selectedIndex]

    init {
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.setOnItemClickListener { _, _, position, _ ->
            setSelectedIndex(position)
            listener.onFilterSelected(position, this, true)
        }
        contentView = listView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ResUtils.getAppColor(R.color.popupBackground)))
        setOnDismissListener(this)
        setItems(items)
    }

    open fun formatValue(value: T): String = value.toString()

    fun setItems(items: List<T>?) {
        this.items = items.orEmpty()
        listView.adapter = ArrayAdapter(listView.context, android.R.layout.simple_list_item_single_choice,
            this.items.map { formatValue(it) })
        setSelectedIndex(selectedIndex)
    }

    /** An index past the end selects the last value. */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index.coerceAtMost(items.size - 1).coerceAtLeast(0)
        if (items.isNotEmpty()) {
            listView.setItemChecked(selectedIndex, true)
        }
    }

    override fun onDismiss() {}
}
