/*
 * Gives each entrance page to an HKEntranceHolder. Click listeners are attached once per slot when
 * the holder is created. On a click, the item is looked up from the holder's current adapter
 * position, so recycled holders still open the right entry.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.ModuleEntrancePage

class HKMarketEntranceAdapter(
    private var pages: List<ModuleEntrancePage>,
    private var context: Context
) : RecyclerView.Adapter<HKEntranceHolder>() {

    override fun onBindViewHolder(holder: HKEntranceHolder, position: Int) {
        holder.bindPage(pages[position])
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    /**
     * Inflates with the context passed to the constructor, not with the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HKEntranceHolder {
        val inflater = LayoutInflater.from(context)
        val vg = inflater.inflate(R.layout.item_market_entrance_new, parent, false)
        // One listener per slot; the slot index is captured, and the page is looked up when the
        // click happens.
        return HKEntranceHolder(vg).apply {
            getLayouts().forEachIndexed { index, view ->
                view.setOnClickListener {
                    onEntranceClicked(this, this@HKMarketEntranceAdapter, index, it)
                }
            }
        }
    }


    private companion object {
        /**
         * If the holder has no position (-1), getOrNull gives null, and an empty slot gives no
         * item. In both cases the click does nothing.
         */
        private fun onEntranceClicked(
            holder: HKEntranceHolder,
            adapter: HKMarketEntranceAdapter,
            index: Int,
            view: View
        ) {
            val holderPosition = holder.adapterPosition
            val page = adapter.pages.getOrNull(holderPosition)
            val item = page?.entranceItemList?.getOrNull(index)
            if (item != null) {
                item.clickListener.onClick(view)
            }
        }
    }
}
