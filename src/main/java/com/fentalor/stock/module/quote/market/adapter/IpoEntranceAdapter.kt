/*
 * Shows pages of IPO entrance items, one page per holder. Click listeners are set once per created
 * holder and look up the current page and slot at tap time. They clear that item's new-message
 * flag and badge, then run the item's own click listener.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.ModuleEntrancePage

class IpoEntranceAdapter(
    private var pages: List<ModuleEntrancePage>,
    private var context: Context
) : RecyclerView.Adapter<IpoEntranceHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IpoEntranceHolder {
        return IpoEntranceHolder(LayoutInflater.from(context).inflate(R.layout.item_ipo_operation,parent,false)).apply {
            layouts.forEachIndexed { index, view ->
                view.setOnClickListener { clickedView ->
                    val position = adapterPosition
                    pages.getOrNull(position)?.let { page ->
                        page.entranceItemList?.getOrNull(index)?.let { item ->
                            item.showNewMsg = false
                            newMsgViews.getOrNull(index)?.let { view->
                                view.visibility = View.GONE
                            }
                            item.clickListener.onClick(clickedView)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: IpoEntranceHolder, position: Int) {
        holder.bindPage(pages[position])
    }

    override fun getItemCount(): Int {
        return pages.size
    }
}
