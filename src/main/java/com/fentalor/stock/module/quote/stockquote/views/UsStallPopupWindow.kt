/*
 * Shows a bubble popup listing two US market options, each flagged with whether the current user
 * holds that permission. The base popup supplies the list data, recycler view, bubble layout and
 * callback, and initItemData fills mData. StallNumberAdapter binds each row, taking its checked
 * state from selectedIndex. Tapping a permitted row stores its index, refreshes the list and
 * reports it through mCallback; tapping any other row opens a web page for that level instead.
 * Both paths dismiss the popup, and showAsDropDown places the bubble below the anchor when it
 * fits, otherwise above it.
 */
package com.fentalor.stock.module.quote.stockquote.views

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemUsStallBinding
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnClickWithDelay
import com.fentalor.stock.views.bubble.BubbleDirection
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.util.WindowUtils

class UsStallPopupWindow(private val context: Context) :
    BaseListPopup<GradeSelection>(context) {
    /**
     * Row shown as checked. setSelectedIndex only stores the value, so the change shows on the
     * next bind.
     */
    private var selectedIndex = 0
    val adapter by lazy { StallNumberAdapter() }

    override fun getItemHeight(context: Context): Int {
        return WindowUtils.dpToPx(40f)
    }

    override fun getItemWidth(context: Context): Int {
        return WindowUtils.dpToPx(210f)
    }

    /**
     * List order fixes the positions: 0 uses the Nasdaq permission flag and 1 the national one.
     * Each position is reused both as selectedIndex and as levelType in the web URL, and the flags
     * are read when this runs.
     */
    override fun initItemData(context: Context) {
        mData = listOf(
            GradeSelection(
                R.string.us_nasdaq_detail,
                SingleManager.getUserInfo().hasUsNasdaqPermission()
            ),
            GradeSelection(
                R.string.us_national_detail,
                SingleManager.getUserInfo().hasUsNationPermission()
            )
        )
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    val windowContext: Context
        get() = context

    /**
     * Defaults to an upward arrow 5dp high; showAsDropDown sets the direction again on each show.
     */
    init {
        mRecyclerView.adapter = adapter
        mBubbleLayout.setArrowDirection(BubbleDirection.TOP_CENTER)
        mBubbleLayout.setArrowHeight(WindowUtils.dpToPx(5f))
    }

    override fun showAsDropDown(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val screenHeight = WindowUtils.getScreenHeight(anchor.context)
        val navigationBarHeight =
            WindowUtils.getNavigationBarHeight(anchor.context as Activity)
        // The space below equals screen height minus navigation bar, anchor height and anchor top,
        // e.g. 2000 - 100 - 120 - 1500 = 280px, so a taller popup opens above. The anchor's
        // context must be an Activity for the navigation bar lookup cast.
        val realHeight = screenHeight - anchor.height - navigationBarHeight
        val heightOffset = realHeight - location[1]
        if (heightOffset > getRealHeight(anchor.context)) {
            //have enough place, show bottom
            mBubbleLayout.setArrowDirection(BubbleDirection.TOP_CENTER)
            // The x offset centres the popup (item width plus shadow on both sides) under the
            // anchor: a 300px anchor and a 420 + 2*10 popup give (300-440)/2 = -70. The y offset
            // pulls it up by 5dp, the arrow height set in init.
            super.showAsDropDown(
                anchor,
                (anchor.width - (getItemWidth(anchor.context) + mBubbleLayout.getShadowSize() * 2)) / 2,
                -WindowUtils.dpToPx(5f)
            )
        } else {
            //not enough place, above anchor
            mBubbleLayout.setArrowDirection(BubbleDirection.BOTTOM_CENTER)
            // Above the anchor, the popup gets an absolute screen position with the same
            // horizontal centring from the anchor's left. Its top is placed so the popup's bottom
            // sits 5dp below the anchor's top.
            super.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                location[0] + (anchor.width - (getItemWidth(anchor.context) + mBubbleLayout.getShadowSize() * 2)) / 2,
                location[1] + WindowUtils.dpToPx(5f) - getRealHeight(
                    anchor.context
                )
            )
        }
    }

    /**
     * 行情档位选项的Adapter
     */
    inner class StallNumberAdapter : RecyclerView.Adapter<StallNumberAdapter.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val binding = ItemUsStallBinding.inflate(
                LayoutInflater.from(
                    windowContext
                ), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            // getOrNull yields null for an out-of-range position; bind then skips the view setup
            // but still attaches the click handlers.
            holder.bind(mData.getOrNull(position), position)
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        inner class ViewHolder(private val binding: ItemUsStallBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            fun bind(item: GradeSelection?, position: Int) {
                // Any result other than true from hasPermission, including a null item, takes the
                // web branch. There the checkbox is cleared, because a tap on it toggles it on its
                // own.
                fun onItemClicked() {
                    //点击时判断有无权限
                    //有权限 则选中，并返回上层
                    //无权限 则跳转到web，并返回上层
                    if (item?.hasPermission() == true) {
                        selectedIndex = position
                        // Rebinding every row moves the check mark, so only selectedIndex stays
                        // checked.
                        adapter.notifyDataSetChanged()
                        mCallback?.onItemSelected(position, item)
                    } else {
                        binding.checkBox.isChecked = false
                        CommonWebViewActivity.openTitledUrl(
                            windowContext,
                            "",
                            ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index?market=us&levelType=$position")
                        )
                    }
                    dismiss()
                }
                if (item != null) {
                    if (!item.hasPermission()) {
                        binding.noPermissionView.visibility = View.VISIBLE
                        binding.tvName.setTextColor(ResUtils.getAppColor(R.color.dark_third_text_color))
                    } else {
                        binding.noPermissionView.visibility = View.GONE
                        binding.tvName.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color))
                    }
                    binding.checkBox.isChecked = selectedIndex == position
                    binding.tvName.text = ResUtils.getAppString(item.nameRes)
                }
                // The checkbox and the whole row route to the same handler, so either tap selects
                // or redirects.
                binding.checkBox.setOnClickWithDelay { onItemClicked() }
                itemView.setOnClickWithDelay { onItemClicked() }
            }
        }
    }
}
