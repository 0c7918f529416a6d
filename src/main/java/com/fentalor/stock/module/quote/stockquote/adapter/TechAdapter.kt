/*
 * Lists the indicator items of KlineTechConfig with their titles and lets the user reorder them by
 * dragging. The drag library asks onCheckCanStartDrag whether a touch may start a drag, allows a
 * drop anywhere, and calls onMoveItem to reorder mDataList, which then holds the new order.
 */
package com.fentalor.stock.module.quote.stockquote.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.view.factory.indicator.KlineTechConfig
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter

class TechAdapter constructor(context: Context?) :
    SimpleRecyclerAdapter<TechAdapter.TechViewHolder, KlineTechConfig.TechItem>(context),
    DraggableItemAdapter<TechAdapter.TechViewHolder> {
    class TechViewHolder(itemView: View) :
        AbstractDraggableItemViewHolder(itemView) {
        val titleView: TextView
        val actionView: View

        init {
            titleView = itemView.findViewById(R.id.tv_tech)
            actionView = itemView.findViewById(R.id.tv_action)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_tech_set
    }

    /**
     * The string resource id of the item's description also serves as its stable id, so two items
     * with the same descRes would share an id.
     */
    override fun getItemId(position: Int): Long {
        return mDataList[position].descRes.toLong()
    }

    /**
     * Returning null sets no limit on the range, so an item may be dragged across the whole list.
     */
    override fun onGetItemDraggableRange(holder: TechViewHolder, position: Int): ItemDraggableRange? {
        return null
    }

    /**
     * A drag starts only when the touch falls inside the action view's edges, both ends included,
     * as given by its left, top, right and bottom within its parent.
     */
    override fun onCheckCanStartDrag(holder: TechViewHolder, position: Int, x: Int, y: Int): Boolean {
        val top = holder.actionView.top
        val bottom = holder.actionView.bottom
        val left = holder.actionView.left
        val right = holder.actionView.right
        return y in top..bottom && x in left..right
    }

    override fun onCheckCanDrop(fromPosition: Int, toPosition: Int): Boolean {
        return true
    }

    override fun onItemDragStarted(position: Int) {}

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {}

    /**
     * Removes the item and puts it back at the target index; for example, moving 1 to 3 in [a, b,
     * c, d] gives [a, c, d, b].
     */
    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) {
            return
        }
        mDataList.removeAt(fromPosition).apply {
            mDataList.add(toPosition,this)
        }
    }

    override fun onCreateView(parent: ViewGroup): TechViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false)
        return TechViewHolder(itemView)
    }

    override fun onBindView(holder: TechViewHolder, position: Int) {
        holder.titleView.text =
            ResUtils.getAppString(mDataList[position].descRes)
    }
}
