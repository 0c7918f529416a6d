/*
 * Shows a list of strings in a bubble popup with an arrow. Tapping a row passes its position and
 * item to the base class callback and closes the popup. The row width and arrow offset depend on
 * wideMode and on whether GlobalConfig.getLogLevel() equals LanguagePrefs.LANG_TYPE_EN.
 * showAsDropDown puts the popup below the anchor when there is room and above it otherwise. It
 * aligns the popup to the anchor's left or right edge depending on which half of the screen the
 * anchor is in. setSelectedIndex marks one row as selected and rebinds the list.
 */
package com.fentalor.stock.module.quote.view.option

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.databinding.ItemOptionAnalyzeBinding
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup
import com.fentalor.stock.views.bubble.BubbleDirection
import com.yx.basic.common.GlobalConfig
import com.yx.basic.util.LanguagePrefs
import com.yx.basic.util.WindowUtils

class OptionPopupWindow(context: Context) :
    BaseListPopup<String>(context) {

    private var wideMode = 0 // 0: normal, otherwise wide
    private val adapter = OptionAdapter()
    private var selectedIndex = 0

    init {
        mRecyclerView.adapter = adapter
        // Top is only the starting arrow direction, because showAsDropDown sets it again on each
        // showing.
        mBubbleLayout.setArrowDirection(BubbleDirection.TOP)
        mBubbleLayout.setCornerRadius(WindowUtils.dpToPx(5f))
        animationStyle = android.R.style.Animation_Dialog
    }

    override fun getItemHeight(context: Context): Int {
        return WindowUtils.dpToPx(50f)
    }

    override fun getItemWidth(context: Context): Int {
        // Normal mode uses 118dp. Wide mode uses 180dp when the check matches and 136dp otherwise.
        return if (wideMode == 0) WindowUtils.dpToPx(118f) else
            if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) WindowUtils.dpToPx(180f) else WindowUtils.dpToPx(136f)
    }

    fun setWideMode(mode: Int) {
        wideMode = mode
        if (mode == 0) {
            // The arrow offset follows the width: 25dp for narrow rows, and 120dp or 80dp for the
            // two wide widths.
            mBubbleLayout.setArrowPosition(WindowUtils.dpToPx(25f))
        } else {
            if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
                mBubbleLayout.setArrowPosition(WindowUtils.dpToPx(120f))
            } else {
                mBubbleLayout.setArrowPosition(WindowUtils.dpToPx(80f))
            }

        }
    }

    override fun showAsDropDown(anchor: View) {
        val anchorLoc = IntArray(2)
        anchor.getLocationOnScreen(anchorLoc)
        val screenHeight = WindowUtils.getScreenHeight(anchor.context)
        // This is the free space below the anchor, excluding the navigation bar. For example, a
        // screen of 2000, a bar of 100, an anchor height of 50 and an anchor top of 1500 give 350,
        // so a popup 400 high is shown above.
        val bottomMargin =
            screenHeight - WindowUtils.getNavigationBarHeight(anchor.context as Activity) - anchor.height - anchorLoc[1]
        if (bottomMargin > getRealHeight(anchor.context)) {
            mBubbleLayout.setArrowDirection(BubbleDirection.TOP)
            if (anchorLoc[0] < WindowUtils.getScreenWidth(anchor.context) / 2) {
                // When the anchor is in the left half, the popup drops below it, shifted left by
                // the bubble's shadow size.
                super.showAsDropDown(
                    anchor,
                    -mBubbleLayout.getShadowSize(),
                    0
                )
            } else {
                // When the anchor is in the right half, the offset anchor.width minus the item
                // width right-aligns the popup. For example, 100 minus 360 gives -260, minus the
                // shadow.
                super.showAsDropDown(
                    anchor,
                    anchor.width - getItemWidth(anchor.context) - mBubbleLayout.getShadowSize(),
                    0
                )
            }

        } else {
            // When there is no room below, the arrow points down and the popup is placed at screen
            // coordinates its own height plus 3dp above the anchor's top.
            mBubbleLayout.setArrowDirection(BubbleDirection.BOTTOM)
            if (anchorLoc[0] < WindowUtils.getScreenWidth(anchor.context) / 2) {
                super.showAtLocation(
                    anchor,
                    Gravity.NO_GRAVITY,
                    anchorLoc[0] - mBubbleLayout.getShadowSize(),
                    anchorLoc[1] - WindowUtils.dpToPx(3f) - getRealHeight(anchor.context)
                )
            } else {
                // Subtracting (item width minus anchor width) lines the right edges up, as in the
                // drop-down case.
                super.showAtLocation(
                    anchor,
                    Gravity.NO_GRAVITY,
                    anchorLoc[0] - (getItemWidth(anchor.context) - anchor.width) - mBubbleLayout.getShadowSize(),
                    anchorLoc[1] - WindowUtils.dpToPx(3f) - getRealHeight(anchor.context)
                )
            }
        }
    }


    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        // A full refresh rebinds both the previously selected row and the newly selected one.
        adapter.notifyDataSetChanged()
    }

    internal inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionPriceViewHolder>() {

        internal inner class OptionPriceViewHolder(val binding: ItemOptionAnalyzeBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // This reuses the existing layout params or creates them, then always forces the
                // width to the current getItemWidth.
                val layout = binding.text.layoutParams ?: ViewGroup.LayoutParams(
                    getItemWidth(itemView.context),
                    WindowUtils.dpToPx(50f)
                )
                layout.width = getItemWidth(itemView.context)
                binding.text.layoutParams = layout
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Using wideMode as the view type stops holders sized for one mode from being reused
            // after setWideMode switches modes.
            return wideMode
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): OptionPriceViewHolder {
            return OptionPriceViewHolder(
                ItemOptionAnalyzeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: OptionPriceViewHolder, position: Int) {
            holder.binding.text.setText(getItemPosition(position))
            holder.binding.text.isSelected = position == selectedIndex
            // The callback runs only when it is set, but the popup is dismissed in either case.
            holder.itemView.setOnClickListener { view ->
                if (mCallback != null) {
                    mCallback.onItemSelected(position, getItemPosition(position))
                }
                dismiss()
            }
        }

        override fun getItemCount(): Int {
            // The row count follows mData from the base popup.
            return mData.size
        }
    }

}
