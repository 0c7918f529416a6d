/*
 * Shows a cancelable dialog that lists trading days and reports the day the user taps. The
 * constructor sizes the dialog's container and connects a RecyclerView to a lazily built adapter.
 * showDialog then loads the list and shows the dialog. Tapping a row other than the selected one
 * updates selectedPosition, invokes onDaySelected and dismisses the dialog.
 */
package com.fentalor.stock.module.quote.market.view

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.api.response.TradeDayResponse
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.dialog.CommonDialog
import com.fentalor.stock.views.recycler.SlimAdapter
import com.yx.basic.util.WindowUtils

class DateSelectorPopup(private var activity: Activity, private var mDatas: List<TradeDayResponse.TradeDayInfo>, private var onDaySelected: ((TradeDayResponse.TradeDayInfo) -> Unit)?) {

    private val dialog by lazy {
        CommonDialog.with(activity)
            .setCustomLayout(R.layout.layout_pop_date_selector)
            .setCancelable(true)
            .build()
    }

    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private var selectedPosition = 0
    private val adapter by lazy {
        SlimAdapter.create()
            .register(R.layout.item_simple_text, TradeDayResponse.TradeDayInfo::class.java) {info, holder ->
                holder.setText(R.id.tv_content, "${info.displayDate} ${info.sortKey}")
                holder.setTextColor(R.id.tv_content, ResUtils.getAppColor( if (selectedPosition == holder.itemPosition) R.color.colorAccent else R.color.dark_default_text_color))
                holder.setOnClickListener(R.id.tv_content) {
                    // Tapping the row that is already selected does nothing: no callback runs and
                    // the dialog stays open.
                    if (selectedPosition != holder.itemPosition) {
                        selectedPosition = holder.itemPosition
                        onDaySelected?.invoke(info)
                        dialog.dismiss()
                    }
                }
            }
    }

    init {
        val containerLayout = dialog.findView<android.view.View>(R.id.container)
        val lp = containerLayout.layoutParams
        // Two thirds of the screen height, so a 1920 px screen gives 1280 px.
        lp.height = (WindowUtils.getScreenHeight(activity) * 2 / 3).toInt()
        containerLayout.layoutParams = lp

        val rv = dialog.findView(R.id.recycler_view) as RecyclerView
        rv.layoutManager = LinearLayoutManager(activity)
        adapter.attachTo(rv)
    }

    fun showDialog() {
        // Rows are rebound from mDatas every time the dialog is shown.
        adapter.updateData(mDatas)
        dialog.show()
    }


}
