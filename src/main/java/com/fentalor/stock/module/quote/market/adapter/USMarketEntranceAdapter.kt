/*
 * Binds each ModuleEntrancePage to one USEntranceHolder and forwards taps on the holder's entrance
 * layouts to the matching item's click listener. Listeners are attached once per holder in
 * onCreateViewHolder and only look up the page when tapped, so they stay correct after a holder is
 * rebound to another page.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.ModuleEntrancePage

class USMarketEntranceAdapter(
    private var pages: List<ModuleEntrancePage>,
    private var context: Context
) : RecyclerView.Adapter<USEntranceHolder>() {

    /**
     * The page comes from holder.adapterPosition, so a holder with no position, or a missing page,
     * item or listener, turns the tap into a no-op.
     */
    private fun handleEntranceClick(holder: USEntranceHolder, adapter: USMarketEntranceAdapter, position: Int, v: View) {
        adapter.pages.getOrNull(holder.adapterPosition)?.entranceItemList?.getOrNull(position)?.clickListener?.onClick(
            v
        )
    }

    override fun onBindViewHolder(holder: USEntranceHolder, position: Int) {
        holder.bindPage(pages[position])
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): USEntranceHolder {
        val layoutInflater = LayoutInflater.from(context)
        val holder = USEntranceHolder(
            layoutInflater.inflate(
                R.layout.item_market_entrance_new, parent, false
            )
        )
        holder.entranceLayouts
            .forEachIndexed { position, layout ->
                layout.setOnClickListener {
                    handleEntranceClick(holder, this, position, it)
                }
            }
        return holder
    }
}
