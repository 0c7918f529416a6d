/*
 * Shows deal statistics for one stock: average price, trade count and volume, a pie chart of bid,
 * ask and both counts, and a per-price list. It shares the activity-scoped TickDealViewModel and
 * changes its dealStaticsParams, then calls loadDealStatics whenever the count filter, the
 * landscape sort title, pull-to-refresh, quote availability or a realtime update changes. Results
 * come back through dealStaticsLiveData into bindData. Drawing the data and ending the refresh
 * both happen only while the view model's sourceType is 0. params is assigned in initBaseView, and
 * everything that reads it depends on that having run first.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.module.quote.stockquote.model.DealStaticsParams
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup
import com.google.android.material.appbar.AppBarLayout
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnClickWithDelay
import com.fentalor.stock.views.itemdivider.HorizontalDividerItemDecoration
import com.yx.basic.base.BaseBindModelFragment
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.quote.data.DealStaticsData

class DealStaticsPriceFragment : BaseBindModelFragment<com.fentalor.stock.databinding.FragmentDealStaticsPriceBinding, TickDealViewModel>(), LandTitleContainer.LandTitleListener {
    /**
     * Created in initRecyclerView; calling bindData before that would throw, because the property
     * is lateinit.
     */
    private lateinit var adapter: DealStaticsAdapter
    /**
     * Holds the same object as the view model's dealStaticsParams, so the setters called here
     * change the view model's own params.
     */
    private lateinit var params: DealStaticsParams

    companion object {
        fun newInstance(): DealStaticsPriceFragment = DealStaticsPriceFragment()
    }

    private fun setupLandTitle() {
        mViewBinding.landTitle.titleContainer.setDoubleStatus(true)

        mViewBinding.landTitle.titleContainer.initTitles()

        // Turns the params sort type into a title state: 0 gives 1 and any other value gives 2, so
        // sortType 3 shows state 2.
        val sortType = (if (params.sortType == 0) 1 else 2)

        mViewBinding.landTitle.titleContainer.setTitleState(params.count, sortType)

        // Registers this fragment so that title changes reach onStateChanged.
        mViewBinding.landTitle.titleContainer.setChangeListener(this)
    }

    private fun setupPieChart() {
        with(mViewBinding.pieChart) {
            setUsePercentValues(false)
            description.setEnabled(false)
            isDrawHoleEnabled = false
            setDrawCenterText(false)
            isRotationEnabled = false
            isHighlightPerTapEnabled = false

            setNoDataText(ResUtils.getAppString(R.string.empty_default))
            setNoDataTextColor(ResUtils.getAppColor(R.color.dark_default_text_color))
        }

        // A lineColor of 2 makes the bid dot green and the ask dot red; any other value gives a
        // red bid dot and a green ask dot.
        val lineColor = SingleManager.getUserInfo().getLineColorHk()

        val bidDotDrawable: Drawable = if (lineColor == 2) {
            ResUtils.getDrawable(mActivity, R.drawable.dot_green)
        }else {
            ResUtils.getDrawable(mActivity, R.drawable.dot_red)
        }

        val askDotDrawable: Drawable = if (lineColor == 2) {
            ResUtils.getDrawable(mActivity, R.drawable.dot_red)
        }else {
            ResUtils.getDrawable(mActivity, R.drawable.dot_green)
        }

        mViewBinding.bidLegend.setCompoundDrawablesRelativeWithIntrinsicBounds(bidDotDrawable, null, null, null)
        mViewBinding.askLegend.setCompoundDrawablesRelativeWithIntrinsicBounds(askDotDrawable, null, null, null)
    }

    private fun updatePieChart(data: DealStaticsData?) {
        if (data == null) {
            return
        }

        mViewBinding.bidCountText.text = DealStaticsFormatter.formatTotalBidCount(data)
        mViewBinding.askCountText.text = DealStaticsFormatter.formatTotalAskCount(data)
        mViewBinding.bothCountText.text = DealStaticsFormatter.formatTotalBothCount(data)

        // The order bid, ask, both must match the order of the colors below: rise, fall, then
        // flat.
        val entries = listOf(
            PieEntry(data.totalBidCount.toFloat()),
            PieEntry(data.totalAskCount.toFloat()),
            PieEntry(data.totalBothCount.toFloat())
        )

        val dataSet = PieDataSet(entries, null).apply {
            setColors(
                listOf<Int>(
                    StockUtils.getRiseColor(),
                    StockUtils.getFallColor(),
                    ResUtils.getAppColor(R.color.flat)
                )
            )
            setDrawValues(false)
        }

        val pieData = PieData(dataSet)

        mViewBinding.pieChart.apply {
            setData(pieData)
            // Clears any slice highlight left from the previous data.
            highlightValues(null)
            invalidate()

            legend.setEnabled(false)

            // The center text appears only when all three counts are zero, so an empty chart shows
            // the empty_default string instead of a blank circle.
            setDrawCenterText(
                data.totalAskCount == 0L && data.totalBidCount == 0L && data.totalBothCount == 0L
            )

            setCenterText(ResUtils.getAppString(R.string.empty_default))
            setCenterTextColor(ResUtils.getAppColor(R.color.dark_default_text_color))
        }
    }

    private fun finishRefresh() {
        // Skips stopping the refresh spinner when the view model holds a source type other than 0.
        if (mViewModel.sourceType != 0) {
            return
        }
        mViewBinding.refreshLayout.finishRefresh()
    }

    private fun bindData(data: DealStaticsData?) {
        // Ignores updates unless sourceType is 0. When data is null, the formatters still receive
        // null, updatePieChart returns early and leaves the old chart, and the adapter is given a
        // null list.
        if (mViewModel.sourceType != 0) {
            return
        }
        mViewBinding.avgPriceText.text = DealStaticsFormatter.formatAvgTradePrice(data)
        mViewBinding.tradeCountText.text = DealStaticsFormatter.formatTotalTradeCount(data)
        mViewBinding.tradeVolumeText.text = DealStaticsFormatter.formatTotalTradeVolume(data)

        updatePieChart(data)

        adapter.setPriceList(data?.priceData)
        // Redraws the whole list, because the adapter is given no finer change information.
        adapter.notifyDataSetChanged()
    }

    /**
     * Built lazily on the first tap of countFilter. It starts with the first deal_counts entry
     * selected. Picking an item shows its text, stores its index in params and reloads the
     * statistics.
     */
    private val filterPopup: FilterPopup by lazy {
        val countFilters = ResUtils.getAppStringArray(R.array.deal_counts)

        FilterPopup(
            requireContext(),
            countFilters.asList(),
            BaseListPopup.ItemSelectCallback<String> { position, item ->
                mViewBinding.countFilter.text = item
                params.setCountIndex(position)
                mViewModel.loadDealStatics()
            },
        ).apply { setSelectedItem(countFilters[0]) }
    }

    private fun onAppBarOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        // Allows pull-to-refresh only when the app bar is fully expanded; collapsing gives
        // negative offsets and turns it off.
        mViewBinding.refreshLayout.setEnableRefresh(verticalOffset >= 0)
    }

    private fun initRecyclerView() {
        mViewBinding.recyclerView.run {
            // Lets the pool keep up to 20 recycled views of view type 100.
            recycledViewPool.setMaxRecycledViews(100, 20)

            layoutManager = LinearLayoutManager(mActivity)

            // 设置分割线
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(mActivity)
                    .colorResId(R.color.dividerColor)
                    .size(WindowUtils.dpToPx(1f))
                    .margin(WindowUtils.dpToPx(12f), WindowUtils.dpToPx(12f))
                    .build()
            )
        }

        // Stores the adapter in the field and attaches it to the list in one step.
        adapter = DealStaticsAdapter(mActivity).also { mViewBinding.recyclerView.adapter = it }
    }

    override fun initBaseView(view: View) {
        super.initBaseView(view)

        // Must come before the setup calls below, because setupLandTitle reads params.
        params = mViewModel.dealStaticsParams
        setupPieChart()
        setupLandTitle()
        initRecyclerView()

        mViewBinding.refreshLayout.setOnRefreshListener { mViewModel.loadDealStatics() }
        mViewBinding.appBarLayout.addOnOffsetChangedListener(::onAppBarOffsetChanged)

        val stock = mViewModel.stock

        // Shows the tip only for a US stock when the user lacks the US nation permission but
        // isAllUSQuoteAccess is true.
        if (stock.isUSStock() && !SingleManager.getUserInfo().hasUsNationPermission()
            && SingleManager.getUserInfo().isAllUSQuoteAccess
        ) {
            mViewBinding.usQuoteTip.visibility = View.VISIBLE
        } else {
            mViewBinding.usQuoteTip.visibility = View.GONE
        }

        // Opens the US quote page in a web view with an empty title.
        mViewBinding.usQuoteLink.setOnClickWithDelay {
            CommonWebViewActivity.openTitledUrl(
                context, "",
                ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index?market=us&levelType=1")
            )
        }

        mViewBinding.countFilter.run {
            // Starts with the deal_count_20 label before the popup has been opened.
            text = ResUtils.getAppString(R.string.deal_count_20)
            setOnClickListener {
                filterPopup.showAsDropDown(it)
            }
        }
    }

    /**
     * Asking the activity's provider returns the instance shared by every fragment that requests
     * TickDealViewModel from the same activity.
     */
    override fun initViewModel(): TickDealViewModel =
        ViewModelProvider(mActivity as FragmentActivity).get(TickDealViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the fragment itself as the owner, while the observers below use viewLifecycleOwner.
        mViewModel.dealStaticsLiveData.observe(this, ::bindData)

        // Any state emission ends the refresh, whatever its value.
        mViewModel.dealStaticsStateLiveData.observe(viewLifecycleOwner) {
            finishRefresh()
        }

        // A null or false value does nothing; only true starts a load.
        mViewModel.hasQuoteLiveData.observe(viewLifecycleOwner) { hasQuote ->
            hasQuote?.let {
                if (it) {
                    mViewModel.loadDealStatics()
                }
            }
        }

        mViewModel.realtimeLiveData.observe(viewLifecycleOwner) {
            // When disableSort returns true for this realtime item, the sort mode is reset to 0
            // first; every realtime emission then reloads.
            if (mViewBinding.landTitle.titleContainer.disableSort(it.disablePosition, it.sortType, it.sortMode)) {
                params.setSortMode(0)
            }
            mViewModel.loadDealStatics()
        }
    }

    /**
     * 横屏状态改变
     */
    override fun onStateChanged(status: Int, sort: Int) {
        // Status values 0 to 5 become the same sort mode; any other status leaves the mode as it
        // was, but the data is still reloaded.
        when (status) {
            0 -> params.setSortMode(0)
            1 -> params.setSortMode(1)
            2 -> params.setSortMode(2)
            3 -> params.setSortMode(3)
            4 -> params.setSortMode(4)
            5 -> params.setSortMode(5)
        }
        // A sort of 1 gives display mode 0; any other value gives 1.
        params.setDisplayMode(if (sort == 1) 0 else 1)
        mViewModel.loadDealStatics()
    }
}
