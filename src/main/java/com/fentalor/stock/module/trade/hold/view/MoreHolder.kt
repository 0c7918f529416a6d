/*
 * View holder for the more row: its init sets the title from a string resource and wires a click
 * to run the optional action, which does nothing when action is null.
 */
package com.fentalor.stock.module.trade.hold.view

import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutAccountMoreBinding
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnClickWithDelay
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder

class MoreHolder(viewBinding: LayoutAccountMoreBinding, val action: Runnable?) :
    HVSRecyclerViewHolder(viewBinding.root) {

    init {
        viewBinding.tvTitle.text = ResUtils.getAppString(R.string.hold_more_title)
        viewBinding.root.setOnClickWithDelay {
            action?.run()
        }
    }
}
