/*
 * Feeds deal statistics rows, one per price level, into a horizontally scrollable recycler,
 * followed by a single footer row. setPriceList stores the list and its largest volume. At bind
 * time each price row receives its item, that maximum and the previous close from a
 * TickDealViewModel shared at activity scope.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.fentalor.stock.R
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.quote.data.DealStaticsData

class DealStaticsAdapter(context: Context) :
    HVSRecyclerAdapter<DealStaticsData.PriceData>(context, null, R.layout.item_deal_statics, R.id.scroll_layout) {

    private var priceList: List<DealStaticsData.PriceData>? = null
    private var maxVolume: Long = 1
    /**
     * Scoped to the hosting activity, so the cast throws if the adapter is built with any other
     * Context.
     */
    private val viewModel = ViewModelProvider(context as FragmentActivity)
        .get(TickDealViewModel::class.java)
    private val context2 = context

    override fun createViewHolder(itemView: View, viewType: Int): HVSRecyclerViewHolder {
        return DealVH(itemView)
    }

    // one extra row for the "no more" footer
    override fun getItemCount(): Int {
        val list = priceList
        return if(list != null) 1 + list.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is always the last position: with three prices the count is 4, so position 3
        // gets 101 and positions 0 to 2 get 100.
        return if (position == itemCount - 1) 101 else 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HVSRecyclerViewHolder {
        AppLog.d("DealStatics", "onCreateViewHolder;viewType=$viewType")
        if (viewType == 101) {
            val view = LayoutInflater.from(context2).inflate(R.layout.deal_no_more, parent, false);
            return HVSRecyclerViewHolder(view)
        } else {
            return super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(viewHolder: HVSRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        AppLog.d("DealStatics", "onBindViewHolder;position=$position")
        if (viewHolder is DealVH) {
            // The non-null assertion holds because price rows exist only when priceList is
            // non-null, at positions 0 until its size; a null list yields just the footer.
            val item = priceList!!.get(position)
            val vh = viewHolder
            vh.bind(item, maxVolume, viewModel.prevClose)
        }
    }

    fun setPriceList(list: List<DealStaticsData.PriceData>?) {
        this.priceList = list
        // Falls back to 1 for a null or empty list; volumes 300, 1200 and 500 give 1200.
        this.maxVolume = (list?.maxByOrNull { it.volume }?.volume ?: 1L);
    }
}
