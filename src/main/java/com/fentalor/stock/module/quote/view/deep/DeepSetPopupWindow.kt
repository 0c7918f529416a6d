/*
 * A bubble-shaped popup lists DeepSet options, and tapping a row flips that option's check flag
 * and reports the item through the selection callback. setData hands the list to a lazily created
 * adapter, and the view holder sizes each row from getItemWidth and getItemHeight. showAsDropDown
 * measures the room beneath the anchor. It drops the popup below with the arrow on top, or places
 * it above with the arrow at the bottom, using the same horizontal offset in both cases.
 */
package com.fentalor.stock.module.quote.view.deep

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.databinding.LayoutDeepSetBinding
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter
import com.fentalor.stock.views.bubble.BubbleDirection
import com.yx.basic.common.GlobalConfig
import com.yx.basic.util.WindowUtils

class DeepSetPopupWindow(context: Context, callback: BaseListPopup.ItemSelectCallback<DeepSet>?) : BaseListPopup<DeepSet>(context, callback) {

    private val adapter by lazy { DeepSetAdapter(context) }

    init {
        mRecyclerView.adapter = adapter
        // Only the first item decoration is removed, if one exists; any further decorations stay
        // on the list.
        if (mRecyclerView.itemDecorationCount > 0) {
            mRecyclerView.removeItemDecorationAt(0)
        }
        mBubbleLayout.setArrowDirection(BubbleDirection.TOP_RIGHT)
        mBubbleLayout.setArrowPosition(WindowUtils.dpToPx(36f))
        mBubbleLayout.setCornerRadius(WindowUtils.dpToPx(5f))
    }

    override fun getItemHeight(context: Context): Int {
        return WindowUtils.dpToPx(28f)
    }

    override fun getItemWidth(context: Context): Int {
        // This width is reused by the view holder and by both placement offsets, so changing it
        // moves the popup as well as resizing rows.
        return if (GlobalConfig.getLogLevel() == Log.DEBUG) {
            WindowUtils.dpToPx(164f)
        } else {
            WindowUtils.dpToPx(112f)
        }
    }

    inner class DeepSetAdapter(context: Context) : SimpleRecyclerAdapter<ViewHolder, DeepSet>(context) {

        override fun onBindView(holder: ViewHolder, position: Int) {
            getItemPosition(position)?.let { item ->
                holder.binding.contentText.isSelected = item.check
                holder.binding.contentText.text = item.name
                holder.binding.contentText.setOnClickListener {
                    // toggle the option and report it
                    item.check = !item.check
                    holder.binding.contentText.isSelected = item.check
                    mCallback?.onItemSelected(position, item)
                }
            }
        }

        override fun onCreateView(parent: ViewGroup): ViewHolder {
            return ViewHolder(LayoutDeepSetBinding.inflate(LayoutInflater.from(mContext), parent, false))
        }
    }

    inner class ViewHolder(val binding: LayoutDeepSetBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            var layoutParams = binding.contentText.layoutParams
            // If the inflated text has no layout params, new ones set both width and height;
            // otherwise only the width is overwritten and the inflated height is kept.
            if (layoutParams == null) {
                layoutParams = ViewGroup.LayoutParams(getItemWidth(itemView.context), getItemHeight(itemView.context))
            } else {
                layoutParams.width = getItemWidth(itemView.context)
            }
            binding.contentText.layoutParams = layoutParams
        }
    }


    override fun setData(data: MutableList<DeepSet>) {
        super.setData(data)
        adapter.setDataList(data)
        // The whole list is rebound, so every row's selected state is refreshed from its item's
        // check flag.
        adapter.notifyDataSetChanged()
    }

    override fun showAsDropDown(anchor: View) {
        if (mIsAlphaBack) {
            // The host window is dimmed to 80% alpha; the cast requires the content view's context
            // to be an Activity.
            WindowUtils.setWindowAlpha(contentView.context as Activity, 0.8f)
        }
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // whether the whole popup fits below the anchor; otherwise it is shown above it
        val containEntireFlag =
            (WindowUtils.getScreenHeight(anchor.context) - WindowUtils.getNavigationBarHeight(anchor.context as Activity) - anchor
                .height) - location[1] > getRealHeight(anchor.context)
        if (containEntireFlag) {
            mBubbleLayout.setArrowDirection(BubbleDirection.TOP_RIGHT)
            val xOffset = (-getItemWidth(anchor.context) + mBubbleLayout.getShadowSize() + mBubbleLayout.getArrowPosition()
                    + mBubbleLayout.getArrowWidth() / 2).toInt()
            super.showAsDropDown(anchor, xOffset, -WindowUtils.dpToPx(2f))
        } else {
            mBubbleLayout.setArrowDirection(BubbleDirection.BOTTOM_RIGHT)
            val x = (-getItemWidth(anchor.context) + mBubbleLayout.getShadowSize() + mBubbleLayout.getArrowPosition()
                    + mBubbleLayout.getArrowWidth() / 2).toInt()
            // These are screen coordinates: the popup's top is set to the anchor's top plus 2dp
            // minus the popup height, so its bottom overlaps the anchor's top edge by 2dp.
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + x,
                location[1] + WindowUtils.dpToPx(2f) - getRealHeight(anchor.context))
        }
    }


}
