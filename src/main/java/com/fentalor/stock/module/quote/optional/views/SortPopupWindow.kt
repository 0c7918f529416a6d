/*
 * Popup for choosing which quote column to sort by (tab codes 1, 2 and 11) and the sort direction
 * (0 none, 1 ascending, 2 descending). Each click updates tabState or sortMode, repaints the
 * highlighted choices in refreshStyles and reports both values to the single registered listener;
 * direction clicks also close the popup. Showing through either showAsDropDown override dims the
 * host window to 0.6 alpha and the dismiss listener restores it to 1, so the Context passed in
 * must be an Activity. applySelection seeds the state from the caller without notifying the
 * listener.
 */
package com.fentalor.stock.module.quote.optional.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutPopupOptSortBinding
import com.fentalor.stock.utils.ResUtils.getAppColor
import com.yx.basic.util.WindowUtils

class SortPopupWindow @JvmOverloads constructor(
    context: Context,
    defStyleRes: Int = 0,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PopupWindow(context, attrs, defStyleAttr) {
    private val binding: LayoutPopupOptSortBinding

    /**
     * Default tab is 2 (the changeText entry) with no sorting.
     */
    private var tabState = 2
    private var sortMode = 0
    /**
     * Only one listener is held; a later setOnSortSelectedListener call replaces it.
     */
    private var listener: OnSortSelectedListener? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_opt_sort, null)
        binding = LayoutPopupOptSortBinding.bind(contentView)

        // Undoes the dimming applied in showAsDropDown whenever the popup closes, whether by a
        // direction click or an outside touch.
        setOnDismissListener {
            WindowUtils.setWindowAlpha(context as Activity, 1f)
        }
        isFocusable = true//为了点击外部聚焦的时候dismiss
        isOutsideTouchable = true//为了点击外部聚焦的时候dismiss
        refreshStyles()

        // Tab clicks keep the popup open so a direction can still be chosen, but already report
        // the new tab together with the current sortMode.
        binding.rocText.setOnClickListener {
            tabState = 1
            notifySelection()
        }
        binding.changeText.setOnClickListener {
            tabState = 2
            notifySelection()
        }
        binding.thisYearText.setOnClickListener {
            tabState = 11
            notifySelection()
        }

        // Direction clicks report first and then dismiss, so the listener sees the new state
        // before the window alpha is restored.
        binding.sortNoneFrame.setOnClickListener {
            sortMode = 0
            notifySelection()
            dismiss()
        }
        binding.sortAscFrame.setOnClickListener {
            sortMode = 1
            notifySelection()
            dismiss()
        }
        binding.sortDescFrame.setOnClickListener {
            sortMode = 2
            notifySelection()
            dismiss()
        }
    }

    private fun refreshStyles() {
        // Values other than 1, 2 or 11 match no branch and leave the previous highlight in place;
        // the same holds for sortMode outside 0 to 2.
        when (tabState) {
            1 -> {
                binding.rocText.setBackgroundResource(R.color.popup_select_background)
                binding.changeText.setBackgroundResource(R.color.popup_background)
                binding.thisYearText.setBackgroundResource(R.color.popup_background)

                binding.rocText.setTextColor(getAppColor(R.color.dialogOkBtnTextColor))
                binding.changeText.setTextColor(getAppColor(R.color.textColorSecond))
                binding.thisYearText.setTextColor(getAppColor(R.color.textColorSecond))
            }
            2 -> {
                binding.rocText.setBackgroundResource(R.color.popup_background)
                binding.changeText.setBackgroundResource(R.color.popup_select_background)
                binding.thisYearText.setBackgroundResource(R.color.popup_background)

                binding.rocText.setTextColor(getAppColor(R.color.textColorSecond))
                binding.changeText.setTextColor(getAppColor(R.color.dialogOkBtnTextColor))
                binding.thisYearText.setTextColor(getAppColor(R.color.textColorSecond))
            }
            11 -> {
                binding.rocText.setBackgroundResource(R.color.popup_background)
                binding.changeText.setBackgroundResource(R.color.popup_background)
                binding.thisYearText.setBackgroundResource(R.color.popup_select_background)

                binding.rocText.setTextColor(getAppColor(R.color.textColorSecond))
                binding.changeText.setTextColor(getAppColor(R.color.textColorSecond))
                binding.thisYearText.setTextColor(getAppColor(R.color.dialogOkBtnTextColor))
            }
        }
        when (sortMode) {
            0 -> {
                binding.sortNoneImage.setBackgroundResource(R.drawable.bg_popup_sort_select)
                binding.sortAscImage.setBackgroundResource(R.drawable.bg_popup_sort)
                binding.sortDescImage.setBackgroundResource(R.drawable.bg_popup_sort)
            }
            1 -> {
                binding.sortNoneImage.setBackgroundResource(R.drawable.bg_popup_sort)
                binding.sortAscImage.setBackgroundResource(R.drawable.bg_popup_sort_select)
                binding.sortDescImage.setBackgroundResource(R.drawable.bg_popup_sort)
            }
            2 -> {
                binding.sortNoneImage.setBackgroundResource(R.drawable.bg_popup_sort)
                binding.sortAscImage.setBackgroundResource(R.drawable.bg_popup_sort)
                binding.sortDescImage.setBackgroundResource(R.drawable.bg_popup_sort_select)
            }
        }
    }

    /**
     * Styles are refreshed before the callback, so the popup already shows the selection when the
     * listener runs.
     */
    private fun notifySelection() {
        refreshStyles()
        listener?.onSelected(tabState, sortMode)
    }

    fun setOnSortSelectedListener(onSortSelectedListener: OnSortSelectedListener) {
        listener = onSortSelectedListener
    }

    override fun showAsDropDown(anchor: View?, xOff: Int, yOff: Int) {
        // Casts the content view's context, which is the constructor's Context, to Activity to
        // reach its window.
        WindowUtils.setWindowAlpha(contentView.context as Activity, 0.6f)
        super.showAsDropDown(anchor, xOff, yOff)
    }

    /**
     * Sets both values from the caller and repaints without calling the listener, so restoring a
     * saved state triggers no sort callback.
     */
    fun applySelection(tabState: Int, sortMode: Int) {
        this.tabState = tabState
        this.sortMode = sortMode
        refreshStyles()
    }

    override fun showAsDropDown(anchor: View?) {
        WindowUtils.setWindowAlpha(contentView.context as Activity, 0.6f)
        super.showAsDropDown(anchor)
    }

    interface OnSortSelectedListener {
        fun onSelected(tabState: Int, sortMode: Int)
    }
}
