package com.fentalor.stock.module.quote.stockquote.views

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * Picks how many order-book levels (grades) are shown; the chosen one is marked.
 */
class StallGradePopup(
    context: Context,
    private var selectValue: Int,
    listener: ItemSelectCallback<Int>?
) : BaseListPopup<Int>(context, listener) {

    private val adapter = GradeAdapter()

    init {
        mRecyclerView.adapter = adapter
    }

    override fun getItemHeight(context: Context): Int = WindowUtils.dpToPx(36f)

    override fun setData(data: List<Int>?) {
        super.setData(data)
        adapter.notifyDataSetChanged()
    }

    fun setSelectValue(value: Int) {
        selectValue = value
        adapter.notifyDataSetChanged()
    }

    fun initGrades(info: QuoteInfo?) = setupGrades(info, true)

    /**
     * The grades the quote has levels for, out of 1, 5 and 10; withOne keeps the single level.
     */
    fun setupGrades(info: QuoteInfo?, withOne: Boolean) {
        val levels = QuoteFormatter.getValidPositionQuote(info)?.position_list?.size ?: 0
        setData(listOf(1, 5, 10).filter { (it <= levels || it == 1) && (withOne || it != 1) })
    }

    private inner class GradeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.gravity = Gravity.CENTER
            text.layoutParams = ViewGroup.LayoutParams(WindowUtils.dpToPx(80f), getItemHeight(parent.context))
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItemPosition(position) ?: return
            val text = holder.itemView as TextView
            text.text = item.toString()
            text.setTextColor(ResUtils.getAppColor(if (item == selectValue) R.color.colorAccent else R.color.textColorDefault))
            text.setOnClickListener {
                selectValue = item
                mCallback?.onItemSelected(position, item)
                dismiss()
            }
        }

        override fun getItemCount(): Int = this@StallGradePopup.itemCount
    }
}
