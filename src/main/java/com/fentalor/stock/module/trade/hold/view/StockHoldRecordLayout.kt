/*
 * Binds an account's holdings to a record list and keeps them sorted by the header's choice.
 * bindAccount copies the holdings into datas, pushes hide, showAll and the count onto the existing
 * StockHoldAdapter, then calls applySort. onStateChanged records the header's column and state and
 * sorts again. applySort refills sortDatas, the list handed to the adapter in getHVSAdapter, so
 * notifying the adapter is enough to show the new order.
 */
package com.fentalor.stock.module.trade.hold.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.fentalor.stock.module.trade.hold.AccountActivity
import com.fentalor.stock.module.trade.hold.HoldItem
import com.fentalor.stock.utils.orZero
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter

class StockHoldRecordLayout : BaseRecordLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Last account bound; the "more" action reads its market.
     */
    private var accountInfo: HoldItem? = null

    /**
     * currentSort 0 restores the order of datas; otherwise sortDatas is refilled from datas and
     * sorted in place.
     */
    fun applySort() {
        if (currentSort == 0) {
            sortDatas.clear()
            sortDatas.addAll(datas)
        } else {
            sortDatas.clear()
            sortDatas.addAll(datas)
            // currentSort 2 sorts ascending and any other nonzero state sorts descending. sortType
            // 1 compares holdingBalance and 2 compares absMarketValueLocal, with nulls counting as
            // 0; any other type returns 0 and keeps the order of datas, since sortWith is stable.
            // For example, balances 5, null, -3 sorted descending stay 5, null, -3.
            sortDatas.sortWith(Comparator { o1, o2 ->
                if (sortType == 1) {
                    if (currentSort == 2)
                        o1.holdingBalance.orZero.compareTo(
                            o2.holdingBalance.orZero
                        ) else o2.holdingBalance.orZero.compareTo(
                        o1.holdingBalance.orZero
                    )
                } else if (sortType == 2) {
                    if (currentSort == 2)
                        o1.absMarketValueLocal.orZero.compareTo(
                            o2.absMarketValueLocal.orZero
                        ) else o2.absMarketValueLocal.orZero.compareTo(
                        o1.absMarketValueLocal.orZero
                    )
                } else 0
            })
        }
        viewBinding.recordRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun getHVSAdapter(): HVSRecyclerAdapter<Any> {
        // Starts unmasked, with count 0 and collapsed, until bindAccount overwrites these. The
        // "more" row opens AccountActivity on tab 0 for the bound account's market.
        return StockHoldAdapter(context, false, sortDatas, 0, false, Runnable {
            accountInfo?. also { AccountActivity.startWithTab(context, it.market, 0, true) }
        })
    }

    fun bindAccount(info: HoldItem?, hide: Boolean, showAll: Boolean) {
        this.accountInfo = info
        // With a null account or a null holdings list, datas keeps the previously bound holdings.
        this.accountInfo?.assetDetail?.holdInfos?.also {
            datas.clear()
            datas.addAll(it)
        }
        val adapter: StockHoldAdapter = (viewBinding.recordRecyclerView.adapter as StockHoldAdapter).apply {
            // The flags are set before applySort so its notifyDataSetChanged rebinds rows in the
            // new mode.
            this.hide = hide
            totalCount = accountInfo?.assetDetail?.holdInfos?.size ?: 0
            this.showAll = showAll
        }
        applySort()
        // The empty text replaces both the list and its title.
        if (datas.isNotEmpty()) {
            viewBinding.recordRecyclerView.visibility = View.VISIBLE
            viewBinding.recordTitle.root.visibility = View.VISIBLE
            viewBinding.recordEmptyTv.visibility = View.GONE
        } else {
            viewBinding.recordRecyclerView.visibility = View.GONE
            viewBinding.recordTitle.root.visibility = View.GONE
            viewBinding.recordEmptyTv.visibility = View.VISIBLE
        }
    }

    override fun onStateChanged(index: Int, state: Int) {
        currentSort = state
        // Header index 0 sorts by market value, index 2 by holding balance, and any other index by
        // neither.
        sortType = if (index == 0) 2 else if (index == 2) 1 else 0
        applySort()
    }
}
