/*
 * Header bar for an optional-stock list that shows the sort label, the sort arrow and a reset
 * icon, and turns taps on its icons and labels into MenuCallback calls. setSortState and the
 * mGroupId setter store state and then redraw through refreshSortViews. That method sets the reset
 * icon's visibility and the chart icon's selection, and puts the direction arrow on either the
 * range label or the last-price label. Feature flags from SingleManager decide whether the
 * landscape and refresh icons show. The view does no sorting itself; it only reflects the state it
 * is given.
 */
package com.fentalor.stock.module.quote.optional.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutOptStockMenuBinding
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.util.WindowUtils

class OptStockMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Sort type 0 puts the arrow on the last-price label; 1, 2 and 11 put it on the range label
     * with different text. Direction 0 is none, 1 ascending, and any other value descending.
     */
    private var sortType: Int = 1
    private var sortDirection: Int = 0
    private var rangeType: Int = 1
    private var defaultSelected: Boolean = true
    private lateinit var mViewBinding: LayoutOptStockMenuBinding

    private var menuCallback: MenuCallback? = null

    /**
     * Group 8 always hides the landscape icon; other groups show it only when the landscape
     * feature is enabled. Every set also redraws the sort views.
     */
    var mGroupId: Int = 0
        set(value) {
            field = value
            val showGroup =
                value != 8 && SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_LANDSCAPE)
            setGroupVisible(showGroup)
            refreshSortViews()
        }

    fun setMenuCallback(callback: MenuCallback) {
        menuCallback = callback
    }

    fun getTvSortView(): TextView = mViewBinding.tvSortType

    init {
        LinearLayout.inflate(context, R.layout.layout_opt_stock_menu, this)
        mViewBinding = LayoutOptStockMenuBinding.bind(this)
        // Skipped in the layout editor preview, so the feature checks run only on a device.
        if (!isInEditMode) {
            if (!SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_LANDSCAPE)) {
                mViewBinding.toLandIcon.isVisible = false
            }
            mViewBinding.refreshIcon.isVisible =
                SingleManager.getFeatureStrategy().isReady()
        }
        bindClickListeners()
    }

    fun setSortState(
        newSortType: Int,
        newDirection: Int,
        newRangeType: Int,
        isDefault: Boolean
    ) {
        sortType = newSortType
        sortDirection = newDirection
        rangeType = newRangeType
        defaultSelected = isDefault
        refreshSortViews()
    }

    private fun refreshSortViews() {
        updateSortVisibility()
        mViewBinding.chartIcon.isSelected = defaultSelected
        // Example: sortType 2 with direction 1 gives tvSortType the change label with an ascending
        // arrow, and tvLastPrice a plain icon.
        val iconRes = when (sortDirection) {
            0 -> R.drawable.ic_sort_none
            1 -> R.drawable.ic_sort_asc
            else -> R.drawable.ic_sort_desc
        }
        when (sortType) {
            1 -> {
                mViewBinding.tvSortType.setText(R.string.optionalStockManager_roc)
                applySortIcon(mViewBinding.tvSortType, iconRes)
                applySortIcon(mViewBinding.tvLastPrice, R.drawable.ic_sort_none)
            }
            2 -> {
                mViewBinding.tvSortType.setText(R.string.optionalStockManager_change)
                applySortIcon(mViewBinding.tvSortType, iconRes)
                applySortIcon(mViewBinding.tvLastPrice, R.drawable.ic_sort_none)
            }
            // Last-price sorting leaves tvSortType's text as it was and moves the arrow to
            // tvLastPrice. Sort types not listed here change no icons.
            0 -> {
                applySortIcon(mViewBinding.tvSortType, R.drawable.ic_sort_none)
                applySortIcon(mViewBinding.tvLastPrice, iconRes)
            }
            11 -> {
                mViewBinding.tvSortType.setText(R.string.this_year_roc)
                applySortIcon(mViewBinding.tvSortType, iconRes)
                applySortIcon(mViewBinding.tvLastPrice, R.drawable.ic_sort_none)
            }
        }
        // Runs after the sortType branch, so the label follows rangeType when the two differ. For
        // example, sortType 1 with rangeType 11 shows the this-year label.
        when (rangeType) {
            1 -> mViewBinding.tvSortType.setText(R.string.optionalStockManager_roc)
            2 -> mViewBinding.tvSortType.setText(R.string.optionalStockManager_change)
            11 -> mViewBinding.tvSortType.setText(R.string.this_year_roc)
        }
    }

    private fun updateSortVisibility() {
        // The reset icon is hidden only in the default state: range 1, no direction and
        // defaultSelected. Range 2 with no direction still shows it.
        val isDefaultSort = rangeType == 1 && sortDirection == 0 && defaultSelected
        if (isDefaultSort) {
            mViewBinding.recoverIcon.isVisible = false
        } else {
            mViewBinding.recoverIcon.isVisible = true
        }
    }

    private fun applySortIcon(view: TextView, iconRes: Int) {
        val drawable = ResUtils.getDrawable(context, iconRes)
        drawable.setBounds(
            0, 0, WindowUtils.dpToPx(6f), WindowUtils.dpToPx(9f)
        )
        // Places the arrow to the right of the text and clears any other compound drawables.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    private fun setGroupVisible(visible: Boolean) {
        mViewBinding.toLandIcon.isVisible = visible
    }

    private fun bindClickListeners() {
        // The callback runs first; then the icon turns a full circle over 800 ms as feedback.
        mViewBinding.refreshIcon.setOnClickListener {
            menuCallback?.onRefresh()
            it
                .animate()
                .setDuration(800)
                .rotationBy(360f)
                .start()
        }
        // Every listener calls the callback null-safely, so taps before setMenuCallback are
        // ignored.
        mViewBinding.toLandIcon.setOnClickListener { menuCallback?.onGroupClick() }
        mViewBinding.recoverIcon.setOnClickListener { menuCallback?.onRocClick() }
        mViewBinding.chartIcon.setOnClickListener { menuCallback?.onChangeClick() }
        mViewBinding.editIcon.setOnClickListener { menuCallback?.onPriceClick() }
        mViewBinding.tvLastPrice.setOnClickListener { menuCallback?.onLastPriceClick() }
        mViewBinding.tvSortType.setOnClickListener { menuCallback?.onSortTypeClick() }
    }

    /**
     * Implemented by the host. Each method maps to one tap target in bindClickListeners, for
     * example recoverIcon calls onRocClick and editIcon calls onPriceClick.
     */
    interface MenuCallback {
        fun onRefresh()
        fun onGroupClick()
        fun onRocClick()
        fun onChangeClick()
        fun onPriceClick()
        fun onLastPriceClick()
        fun onSortTypeClick()
    }
}
