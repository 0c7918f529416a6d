/*
 * Shows past search terms in a horizontal row with a clear control. init sets up one SlimAdapter
 * for string items, and showHistory feeds it and hides the whole view when there is nothing to
 * show. Taps on a term or on the clear view are only forwarded to mListener, so the view keeps its
 * items until showHistory is called again.
 */
package com.fentalor.stock.module.quote.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.fentalor.stock.R
import com.fentalor.stock.databinding.SearchHistoryLayoutBinding
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder

class SearchHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    val mViewBinding: SearchHistoryLayoutBinding
    /**
     * Created in init, so once construction is done the update in showHistory goes through.
     */
    var mAdapter: SlimAdapter? = null
    var mListener: HistoryListener? = null

    /**
     * Forwards the tapped term; without a listener, the tap does nothing.
     */
    private fun historyClicked(item: String, view: View) {
        if (mListener != null) mListener!!.onItemSelected(item)
    }




    /**
     * Null and empty lists both give GONE, so the view takes no space; a list such as
     * listOf("abc") makes it visible.
     */
    fun showHistory(items: List<String>?) {
        // 根据传入的items决定是否显示视图
        visibility =
            if (items != null && !items.isEmpty()) View.VISIBLE
            else View.GONE
        // 如果适配器存在，则更新列表项
        if (mAdapter != null) mAdapter!!.updateData(items)
    }

    /**
     * Only notifies the listener; the shown terms stay until the caller passes a new list to
     * showHistory.
     */
    private fun clearClicked(view: View) {
        if (mListener != null) mListener!!.onClear()
    }

    interface HistoryListener {
        fun onClear()
        fun onItemSelected(item: String)
    }

    init {
        inflate(context, R.layout.search_history_layout, this)
        mViewBinding = SearchHistoryLayoutBinding.bind(this)
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = SlimAdapter.create()
            .register(R.layout.search_item_history, String::class.java) { item: String, holder: SlimViewHolder<*> ->
                holder.visibility(R.id.divider, if (holder.position() == 0) View.GONE else View.VISIBLE)
                holder.text(R.id.tv_name, item)
                holder.getItemView().setOnClickListener { view -> historyClicked(item, view) }
            }
        mViewBinding.recyclerView.adapter = mAdapter
        mViewBinding.clearView.setOnClickListener { view -> clearClicked(view) }
    }
}
