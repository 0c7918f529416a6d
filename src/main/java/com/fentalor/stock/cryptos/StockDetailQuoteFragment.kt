/*
 * Runs the quote detail screen for one Stock: a scrollable quote area with chart, handicap and
 * ViewStub-backed sections, plus a bottom sheet of child tabs in a ViewPager whose page layouts
 * are inflated off the main thread. Each StockPageModel emitted on pageModelLiveData runs every
 * update step, which shows or hides stubs and hooks view observers onto the view model's LiveData.
 * Showing a stub for the first time inflates it, and the inflate listeners set in initBaseView
 * capture its binding, so those listeners must be in place first. Observers are dropped in onPause
 * and added again in onResume.
 */
package com.fentalor.stock.cryptos

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.CodedValue
import com.fentalor.stock.bean.event.EmptyEventH
import com.fentalor.stock.cache.StockTempCache
import com.fentalor.stock.databinding.FragmentStockQuoteCryptosBinding
import com.fentalor.stock.databinding.IncludeStockChipCryptosBinding
import com.fentalor.stock.databinding.LayoutStockBottomCryptosBinding
import com.fentalor.stock.databinding.LayoutStockBrokerBinding
import com.fentalor.stock.databinding.LayoutStockCrossBinding
import com.fentalor.stock.databinding.LayoutStockDealCryptosBinding
import com.fentalor.stock.databinding.LayoutStockDeepBinding
import com.fentalor.stock.databinding.LayoutStockQuoteLabelsExpandBinding
import com.fentalor.stock.databinding.LayoutStockQuoteNoPermissionBinding
import com.fentalor.stock.databinding.LayoutViewExtBinding
import com.fentalor.stock.module.quote.stockquote.ChipDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockCashFlowFragment
import com.fentalor.stock.module.quote.stockquote.adapter.StockChildTab
import com.fentalor.stock.module.quote.stockquote.adapter.StockTabAdapter
import com.fentalor.stock.module.quote.stockquote.model.ExtTipModel
import com.fentalor.stock.module.quote.stockquote.model.StockPageModel
import com.fentalor.stock.module.update.view.PermissionKickActivity
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.jakewharton.rxbinding4.view.clicks
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.base.BaseBindModelFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.utils.log.AppLog
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Screen host for one stock's quote page, implementing IDetailView so callers can take a snapshot
 * or read the current quote. It also implements ViewPager.OnPageChangeListener, whose only
 * non-empty method forwards the scroll state to the view model.
 */
class StockDetailQuoteFragment : BaseBindModelFragment<FragmentStockQuoteCryptosBinding, StockDetailViewModel>() ,
    IDetailView, ViewPager.OnPageChangeListener {

    /**
     * Created on first use, when the first batch of tab layouts is requested; it runs each
     * inflation off the main thread and delivers the view back on the main thread.
     */
    private val asyncLayoutInflater by lazy {
        AsyncLayoutInflater(mActivity)
    }
    /**
     * Set only when the labels stub inflates; stockLabelsClickListener uses null here to tell a
     * first click from a later one.
     */
    var labelsBinding: LayoutStockQuoteLabelsExpandBinding? = null
    /**
     * True once the sheet has reached STATE_EXPANDED since it was last collapsed, so flipperNext
     * and flipperPrevious on the activity run as a pair rather than on every state change.
     */
    private var realExpand = false
    /**
     * The ViewStub bindings below stay null until their stub is first made visible; every use goes
     * through ?. so code that runs before inflation does nothing.
     */
    private var noPermissionBinding: LayoutStockQuoteNoPermissionBinding? = null
    private var crossBinding: LayoutStockCrossBinding? = null
    private var extBinding: LayoutViewExtBinding? = null
    private var bottomBinding: LayoutStockBottomCryptosBinding? = null
    private var brokerBinding: LayoutStockBrokerBinding? = null
    var labelsAdapter: SlimAdapter? = null
    private var chipBinding: IncludeStockChipCryptosBinding? = null
    private var dealBinding: LayoutStockDealCryptosBinding? = null
    private var deepBinding: LayoutStockDeepBinding? = null
    /**
     * Last vertical scroll offset of the nested scroll view; refresh is allowed only while it is
     * 0.
     */
    private var barOffset = 0
    /**
     * True while a crosshair node is shown on the chart.
     */
    private var chartMoving = false
    /**
     * Holds the inverse of the flag the chart passes to its refresh callback.
     */
    private var tickRefreshing = false

    /**
     * Assigned in initBottomView; stays null if the view setup has not run, so callers use ?. on
     * it.
     */
    private var bottomSheetBehavior: ViewPagerBottomSheetBehavior<View>? = null

    companion object {
        /**
         * Argument read in onInflateFinished to pick the starting child tab; 0 or a missing key
         * leaves the first page selected.
         */
        const val KEY_TAB_INDEX = "key_tab_index"

        const val KEY_TARGET_TAB_INDEX = "key_target_tab_index"

        /**
         * Fragment tag for the cash flow child, used by updateCashFlow to find it again so
         * repeated page models do not add it twice.
         */
        private const val TAG_CASH = "TAG_CASH"
    }

    /**
     * Shows or hides a red badge on the child tab whose type is 1200; if no tab has that type,
     * indexOf gives -1, TabLayout.getTabAt returns null and nothing happens.
     */
    private val discussDotObserver = Observer<Boolean> {
        mViewBinding?.bottomSheetView?.stockTabLayout?.getTabAt(
            stockTabAdapter.fragments.map { it.type }.indexOf(1200)
        )?.orCreateBadge?.apply {
                badgeGravity = BadgeDrawable.TOP_END
                backgroundColor = Color.RED
                isVisible = it
            }

    }

    /**
     * Starts with an empty tab list; updateChildTabs replaces fragments each time a page model
     * arrives, and the adapter is attached to the pager only when the first tab layout finishes
     * inflating.
     */
    private val stockTabAdapter: StockTabAdapter by lazy {
        StockTabAdapter(
            childFragmentManager, emptyList(),
            mViewModel.stock, null
        )
    }

    /**
     * Reselecting the current tab pulls the sheet fully open; selection and unselection do nothing
     * here.
     */
    private val tabSelectListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    /**
     * Crosshair callback for the main chart: a null node means the crosshair was lifted, so the
     * info bar hides; a non-null node shows it. Because crossInfoView is a ViewStub, the first
     * VISIBLE inflates it synchronously and its listener fills crossBinding before the data call
     * on the next line. Both paths then recompute whether pull-to-refresh is allowed.
     */
    private val crossCallBack = object : BaseChartsLayout.CrossCallBack {
        override fun onCrossKlineMoved(node1: KLineNode?, index: Int) {
            if (node1 == null) {
                AppLog.logDebug(TAG, "onCrossKlineMoved:chartMoving=false")
                chartMoving = false
                mViewBinding?.crossInfoView?.visibility = View.GONE
            } else {
                AppLog.logDebug(TAG, "onCrossKlineMoved:chartMoving=true")
                chartMoving = true
                mViewBinding?.crossInfoView?.visibility = View.VISIBLE
                crossBinding?.crossInfoView?.setCrossKlineData(node1, index)
            }
            notifyRefreshEnableChanged()
        }

        // Same flow for the time-sharing chart, without logging.
        override fun onCrossTimeMoved(node1: TimeSharingNode?, index: Int) {
            chartMoving = node1 != null
            if (node1 == null) {
                mViewBinding?.crossInfoView?.visibility = View.GONE
            } else {
                mViewBinding?.crossInfoView?.visibility = View.VISIBLE
                crossBinding?.crossInfoView?.setCrossTimeSharingData(node1, index)
            }
            notifyRefreshEnableChanged()
        }
    }

    private val simpleCrossCallBack = object : BaseChartsLayout.CrossCallBack {
        override fun onCrossKlineMoved(node1: KLineNode?, index: Int) {
            chartMoving = node1 != null
            notifyRefreshEnableChanged()
        }

        override fun onCrossTimeMoved(node1: TimeSharingNode?, index: Int) {
            chartMoving = node1 != null
            notifyRefreshEnableChanged()
        }
    }

    class LabelDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

        }
    }

    override fun processLayoutId(tabType: Int): Int {
        return super<IDetailView>.processLayoutId(tabType)
    }

    /**
     * Inflated tab views keyed by tab type; a LinkedHashMap keeps them in the order their
     * inflations finished.
     */
    override val viewCache: IDetailView.TabViewCache = IDetailView.TabViewCache(LinkedHashMap())

    /**
     * Queues background inflation for each tab type not yet cached, using the pager as parent so
     * layout params resolve. Two requests for one type can be in flight if models arrive quickly;
     * the later result replaces the cached view.
     */
    private fun asyncLayouts(tabs: List<Int>) {
        tabs.filterNot { viewCache.viewCacheMap.containsKey(it) }.forEach { type ->
            asyncLayoutInflater.inflate(
                processLayoutId(type),
                mViewBinding.bottomSheetView.stockViewPager
            ) { view, _, _ ->
                onInflateFinished(type, view)
            }
        }
    }

    /**
     * Feeds scrollY into barOffset for the refresh rule, then forwards the same scroll event to
     * the title view's own listener when the host is a CryptoDetailActivity.
     */
    private val scrollListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        barOffset = scrollY
        notifyRefreshEnableChanged()
        (mActivity as? CryptoDetailActivity)?.getStockTitle()?.apply {
            scrollListener?.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    /**
     * Stops the refresh spinner once loading reports false or null; a true value leaves it
     * running.
     */
    private val loadingObserver = Observer<Boolean> {
        if (it != true) {
            mViewBinding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Runs on the main thread when a tab layout finishes inflating. It caches the view and marks
     * the tab inflated; the first completion attaches the adapter, while later ones only notify
     * the adapter so it picks up the new views.
     */
    private fun onInflateFinished(type: Int, view: View) {
        AppLog.logDebug(TAG, "onInflateFinished;type=$type")
        // The inflation may finish after the fragment was detached or saved its state; touching
        // the pager then is skipped.
        if (!isAdded || isDetached || isStateSaved || isRemoving) return
        viewCache.viewCacheMap[type] = view
        stockTabAdapter.fragments.find { it.type == type }?.inflated = true
        if (mViewBinding.bottomSheetView.stockViewPager.adapter == null) {
            mViewBinding.bottomSheetView.stockViewPager.adapter = stockTabAdapter
            // With KEY_TAB_INDEX set to 2, page 2 is selected and the sheet is expanded; with 0 or
            // no arguments the sheet keeps its current state.
            val index = arguments?.getInt(KEY_TAB_INDEX) ?: 0
            if (index > 0) {
                mViewBinding.bottomSheetView.stockViewPager.currentItem = index
                val bottomSheet = bottomSheetBehavior ?: return
                bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } else {
            stockTabAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Wires the bottom bar stub, the sheet behavior and the tab layout with its pager. The sheet
     * callback keeps the bottom bar and the sheet mutually exclusive: the bar is visible only
     * while the sheet is collapsed.
     */
    private fun initBottomView() {
        WindowUtils.setNavigationBarColor2(mActivity, ResUtils.getAppColor(R.color.dialogBackground))
        mViewBinding.barBottomViewStub.setOnInflateListener { stub, inflated ->
            bottomBinding = LayoutStockBottomCryptosBinding.bind(inflated)
            bottomBinding?.stockBarBottom?.updateViewModel(mViewModel)
        }
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(mViewBinding.bottomSheetView.root)
        bottomSheetBehavior?.isGestureInsetBottomIgnored = true
        // Any non-collapsed state, including DRAGGING and SETTLING, hides the bar; only
        // STATE_EXPANDED advances the activity header, and COLLAPSED reverses every step. For
        // example, COLLAPSED to DRAGGING hides the bar, EXPANDED flips the header once, and
        // COLLAPSED again flips it back and restores the bar.
        bottomSheetBehavior?.addBottomSheetCallback(object :
            ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                AppLog.logDebug(TAG, "ViewPagerBottomSheetBehavior===>onStateChanged:$newState")
                if (newState != BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomBinding?.root?.let {
                        if (it.visibility == View.VISIBLE) {
                            // Slides the bar down by its own height before hiding it, so it leaves
                            // the screen instead of vanishing in place.
                            it.animate().translationY(it.height.toFloat()).withEndAction {
                                it.visibility = View.GONE
                            }.start()
                        }
                    }
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        if (!realExpand) {
                            realExpand = true
                            (mActivity as? CryptoDetailActivity)?.flipperNext()
                        }
                    }
                    (mActivity as? CryptoDetailActivity)?.disableSensor()

                    WindowUtils.setNavigationBarColor2(
                        mActivity,
                        ResUtils.getAppColor(R.color.colorForeground)
                    )
                } else {
                    bottomBinding?.root?.let {
                        if (it.visibility == View.GONE) {
                            it.animate().translationY(0f).setDuration(50).withStartAction {
                                it.visibility = View.VISIBLE
                            }.start()
                        }
                    }
                    // Reverses the header flip only if the matching flipperNext ran, so a drag
                    // that never reached EXPANDED does not flip the header back.
                    if (realExpand) {
                        (mActivity as? CryptoDetailActivity)?.flipperPrevious()
                    }
                    realExpand = false
                    (mActivity as? CryptoDetailActivity)?.enableSensor()
                    WindowUtils.setNavigationBarColor2(
                        mActivity,
                        ResUtils.getAppColor(R.color.dialogBackground)
                    )
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // setupWithViewPager builds the tabs from the pager adapter's titles, so the tab row
        // follows stockTabAdapter as its fragment list changes.
        mViewBinding.bottomSheetView.stockTabLayout.setupWithViewPager(mViewBinding.bottomSheetView.stockViewPager)
        mViewBinding.bottomSheetView.stockTabLayout.addOnTabSelectedListener(tabSelectListener)
        BottomSheetUtils.setupViewPager(mViewBinding.bottomSheetView.stockViewPager)
        mViewBinding.bottomSheetView.stockViewPager.addOnPageChangeListener(object:
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                tabSelectListener.onTabSelected(mViewBinding.bottomSheetView.stockTabLayout.getTabAt(position))
                // The divider hides only on the page whose tab type is 100; with no such tab
                // indexOf returns -1, no page matches and the divider stays visible.
                mViewBinding.bottomSheetView.divider.visibility = if (position == stockTabAdapter.fragments.map { it.type }.indexOf(100)) View.INVISIBLE else View.VISIBLE

            }
        })
    }

    /**
     * Captures the broker and deep order bindings when their stubs inflate.
     */
    private fun initBrokerView() {
        mViewBinding.viewStubBroker.setOnInflateListener { _, view ->
            brokerBinding = LayoutStockBrokerBinding.bind(view)
        }
        mViewBinding.deepLayout.setOnInflateListener { stub, inflated ->
            deepBinding = LayoutStockDeepBinding.bind(inflated)
            // Registers the deep order view on the fragment lifecycle, which is why onRefresh can
            // call its onResume directly.
            lifecycle.addObserver(deepBinding!!.root)
            deepBinding?.deepLayout?.apply {
                setPadding(DensityUtils.dp2px(16f), 0, DensityUtils.dp2px(16f), 0)
                this.attachStock(mViewModel.stock)
            }
        }
    }

    /**
     * Hooks the chart to the quote source, crosshair and tick refresh signals, and binds the
     * crosshair info stub when it first inflates.
     */
    private fun initChartView() {
        mViewModel.quoteSourceLiveData.observe(viewLifecycleOwner){
            if (it!=null&&it.data!=null){
                it.data?.stock?.apply {
                    // Re-attaches and reloads only when the source names a stock the chart does
                    // not already hold, so routine quote updates do not reset the K line.
                    if (mViewBinding.stockChartView.isStockChange(this)){
                        mViewBinding.stockChartView.attachStock(this)
                        mViewBinding.stockChartView.onRefreshKLine()
                    }
                }
            }
        }
        mViewBinding.stockChartView.onRefreshKLine(false)
        mViewBinding.stockChartView.setCrossCallBack(crossCallBack)
        mViewBinding.stockChartView.setRefreshCallback { enabled ->
            AppLog.logDebug(TAG, "addOnOffsetChangedListener:tickRefreshing=$enabled")
            // The chart reports enabled=false while a tick refresh runs; storing the inverse lets
            // notifyRefreshEnableChanged block pull-to-refresh during that time.
            tickRefreshing = !enabled
            notifyRefreshEnableChanged()
        }
        mViewBinding.stockChartView.setOnTimeShareCallback { _, _, _ -> }
        // On first inflation the crosshair info view subscribes to quote and strategy data,
        // because onResume may have run before this binding existed.
        mViewBinding.crossInfoView.setOnInflateListener { _, view ->
            crossBinding = LayoutStockCrossBinding.bind(view)
            crossBinding?.crossInfoView?.quoteInfoObserver?.let {
                mViewModel.quoteInfoLiveData.observe(viewLifecycleOwner, it)
            }
            crossBinding?.crossInfoView?.stockKInfoView?.strategyObserver?.let {
                mViewModel.kStrategyLiveData.observe(viewLifecycleOwner, it)
            }
        }
    }

    /**
     * Binds the deal section on inflation, registers it on the fragment lifecycle and hands it the
     * view model.
     */
    private fun initDealView() {
        mViewBinding.viewStubDeal.setOnInflateListener { _, view ->
            dealBinding = LayoutStockDealCryptosBinding.bind(view)
            lifecycle.addObserver(dealBinding!!.root)
            dealBinding?.root?.viewModel = mViewModel
        }
    }

    /**
     * Binds the chip distribution stub and starts observing chip data only after the view exists,
     * so chipObserver has a target.
     */
    private fun initDistribution() {
        mViewBinding.stubChip.setOnInflateListener { _, view ->
            chipBinding = IncludeStockChipCryptosBinding.bind(view)
            chipBinding?.root?.viewModel = mViewModel
            mViewModel.chipLiveData.observe(viewLifecycleOwner, chipObserver)
        }
    }

    /**
     * Each emission re-parses the chip data into the view and replaces its click listener, which
     * opens the chip detail screen for the current stock.
     */
    private val chipObserver = Observer<ChipDistributionData.ListData> { it ->
        chipBinding?.root?.apply{
            this.parseData(it)
            setOnClickListener {
                ChipDetailActivity.start(mActivity, mViewModel.stock)
            }
        }
    }

    private fun initExtView() {
        mViewBinding.stockExtView.setOnInflateListener { _, view ->
            extBinding = LayoutViewExtBinding.bind(view)
        }
    }

    private fun initHandicapView() {
        mViewBinding.stockInfoView.setViewModel(mViewModel)
    }

    /**
     * A pull reloads the view model data and refreshes the chart, simple handicap and deep order
     * views; loadingObserver later ends the spinner.
     */
    private fun initSrlRefresh() {
        mViewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.fetchData()
            onRefresh()
        }
        // Single sink for the refresh rule: notifyRefreshEnableChanged writes the LiveData and
        // this observer applies it to the layout.
        mViewModel.refreshEnabledLiveData.observe(viewLifecycleOwner) {
            mViewBinding.refreshLayout.setEnableRefresh(it)
        }
    }

    /**
     * First click: labelsBinding is still null, so making the stub visible inflates it and its
     * listener sets labelsBinding. Each later click toggles the inflated root between VISIBLE and
     * GONE.
     */
    private val stockLabelsClickListener = View.OnClickListener {
        labelsBinding?.apply {
            root.visibility = if (root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        } ?: run {
            mViewBinding.containerLabels.visibility = View.VISIBLE
        }
    }

    /**
     * Sets up the labels panel once its stub inflates: a throttled click handler, a vertical list
     * with a SlimAdapter for DetailLabelItem rows, and an observer on labelsLiveData.
     */
    private fun initStockLabels() {
        mViewBinding.containerLabels.setOnInflateListener { _, view ->
            labelsBinding = LayoutStockQuoteLabelsExpandBinding.bind(view)
            labelsBinding?.root?.let {
                // throttleFirst passes the first click in each 500 ms window and drops the rest,
                // so rapid taps act once.
                it.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                    onLabelsClick()
                }
            }

            labelsBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
            labelsBinding?.recyclerView?.addItemDecoration(LabelDecoration())
            labelsAdapter = SlimAdapter.create()
                .register(
                    R.layout.item_stock_detail_labels_expand,
                    BaseDetailViewModel.DetailLabelItem::class.java
                ) { item, injector ->
                    bindLabelItem(item, injector)
                }.attachTo(labelsBinding?.recyclerView)

            // Observed with the fragment as owner, not viewLifecycleOwner, so this observer is not
            // removed with the view lifecycle.
            mViewModel.labelsLiveData.observe(this) {
                onLabelsChanged(it)
            }
        }
    }

    /**
     * Fills one label row from its item; the row reacts to taps only when the item carries a
     * jumpRunnable.
     */
    private fun bindLabelItem(
        item: BaseDetailViewModel.DetailLabelItem, injector: SlimViewHolder<*>
    ) {
        injector.apply {
            image(R.id.icon_iv, item.icon)
            text(R.id.title_tv, item.title)
            text(R.id.desc_tv, item.desc)
            // The arrow icon signals that a row can be tapped; it is hidden exactly when there is
            // no action to run.
            if (item.jumpRunnable == null) {
                gone(R.id.clickable_iv)
            } else {
                visible(R.id.clickable_iv)
            }
            // A subscription is made on each bind; clicks within 500 ms of the first are dropped,
            // and a null runnable makes a tap do nothing.
            itemView().clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                item.jumpRunnable?.run()
            }
        }
    }

    private fun onLabelsClick() {
    }

    private fun onLabelsChanged(it: Any?) {
    }

    private fun initLoginGuideLayout() {
        mViewBinding.noLoginLayout.setOnInflateListener { stub, inflated ->
            inflated.findViewById<TextView>(R.id.tv_login).setOnClickListener { LoginActivity.startLogin(mActivity) }

        }
    }

    /**
     * Binds the no-permission banner on inflation and wires its declare action.
     */
    private fun initNoPermissionLayout() {
        mViewBinding.noPermissionLayout.setOnInflateListener { stub, inflated ->
            noPermissionBinding = LayoutStockQuoteNoPermissionBinding.bind(inflated)
            // The declare texts replace the layout defaults only for a logged-in user who has not
            // confirmed the quote statement.
            if (!SingleManager.getUserInfo().isConfirmQuoteStatement && SingleManager.getUserInfo().isLogin) {
                noPermissionBinding?.tvDeclareTips?.text = ResUtils.getAppString(R.string.quote_declare_tips)
                noPermissionBinding?.tvDeclare?.text = ResUtils.getAppString(R.string.quote_declare)
            }
            noPermissionBinding?.ivClose?.setOnClickListener {
            }
            // Tapping declare reloads data and refreshes the views, throttled to one tap per 500
            // ms.
            noPermissionBinding?.tvDeclare?.let {
                it.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        mViewModel.fetchData()
                        onRefresh()
                    }
            }
        }
    }

    private fun notifyRefreshEnableChanged() {
        // Pull-to-refresh is allowed only while all three hold: the page is scrolled to the top,
        // no crosshair is shown on the chart, and the chart reports no tick refresh in progress.
        // For example, a crosshair drag sets chartMoving and disables refresh until the crosshair
        // is cleared.
        mViewModel.refreshEnabledLiveData.value = barOffset == 0 && !chartMoving && !tickRefreshing
    }

    /**
     * Detaches the scroll and labels listeners, pauses the chart and removes the listed observers
     * that viewLifecycleOwner owns on those LiveData, so no quote update reaches the views while
     * the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        mViewBinding.nestedScrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        mViewBinding.stockFoundationView.setOnLabelsClickListener(null)
        mViewBinding.stockChartView.onPause()
        val viewLifecycleOwner = viewLifecycleOwner
        // removeObservers drops every observer with this owner on the LiveData, including those
        // added by updateDealGrade, updateBroker and updateDeepOrder.
        mViewModel.quoteInfoLiveData.removeObservers(viewLifecycleOwner)
        mViewModel.quoteSourceLiveData.removeObservers(viewLifecycleOwner)
        mViewModel.ahLiveData.removeObservers(viewLifecycleOwner)
        mViewModel.adrLiveData.removeObservers(viewLifecycleOwner)
        mViewModel.relatedQuoteLiveData.removeObservers(viewLifecycleOwner)
        mViewModel.warrantSignalLiveData.removeObservers(viewLifecycleOwner)
        mViewModel.optionTotalLiveData.removeObservers(viewLifecycleOwner)
        mViewModel.dispose()
    }

    /**
     * Reverses onPause: listeners are set again, data is fetched, and each view observer is
     * re-registered on the LiveData it reads from, but only for sections whose binding or view
     * already exists.
     */
    override fun onResume() {
        super.onResume()
        mViewBinding.nestedScrollView.setOnScrollChangeListener(scrollListener)
        mViewBinding.stockFoundationView.setOnLabelsClickListener(stockLabelsClickListener)
        // This subscription is disposed automatically at PAUSE and made again here, so background
        // events do not refresh a paused screen.
        SingleManager.getRxBus().toAutoLifecycleObservable(
            this,
            EmptyEventH::class.java,
            FragmentEvent.PAUSE
        ).observeOn(AndroidSchedulers.mainThread()).subscribe {
            onRefresh()
        }
        // Chart setup is redone before data is fetched, so the incoming quotes land on the current
        // chart type.
        mViewBinding.stockChartView.changeChartView()
        mViewBinding.stockChartView.onResume()
        mViewModel.fetchData()
        // LiveData ignores a repeat registration of the same observer with the same owner, so
        // these calls are safe even when updates have already added the observer.
        mViewModel.quoteInfoLiveData.apply {
            with(viewLifecycleOwner) {
                extBinding?.stockExtraTipView?.quoteObserver?.let {
                    observe(this, it)
                }
                crossBinding?.crossInfoView?.quoteInfoObserver?.let {
                    observe(this, it)
                }
                mViewBinding.stockFoundationView.quoteInfoObserver.let {
                    observe(this, it)
                }
                mViewBinding.stockInfoView.quoteInfoObserver.let {
                    observe(this, it)
                }
            }
        }
        mViewModel.quoteSourceLiveData.apply {
            with(viewLifecycleOwner) {
                mViewBinding.stockChartView.mQuoteInfoObserver.let {
                    observe(this, it)
                }
            }
        }
        mViewModel.ahLiveData.apply {
            with(viewLifecycleOwner) {
                extBinding?.stockExtraTipView?.ahObserver?.let {
                    observe(this, it)
                }
            }
        }
        mViewModel.adrLiveData.apply {
            with(viewLifecycleOwner) {
                extBinding?.stockExtraTipView?.adrObserver?.let {
                    observe(this, it)
                }
                mViewBinding.stockInfoView.adrObserver?.let {
                    observe(this, it)
                }
            }
        }
        // Related quotes are subscribed only while the related view is visible, matching
        // updateRelatedStock.
        mViewModel.relatedQuoteLiveData.apply {
            with(viewLifecycleOwner) {
                extBinding?.stockExtraTipView?.stockRelatedView?.let {
                    if (it.visibility == View.VISIBLE) {
                        observe(this, it.relatedQuoteObserver)
                    }
                }
            }
        }
        // Deal and broker sections get quote updates back only if their stubs were made visible by
        // a page model.
        if (mViewBinding.viewStubDeal.visibility == View.VISIBLE) {
            mViewModel.quoteInfoLiveData.apply {
                with(viewLifecycleOwner) {
                    dealBinding?.root?.quoteInfoObserver?.let {
                        observe(this, it)
                    }
                }
            }
        }
        if (mViewBinding.viewStubBroker.visibility == View.VISIBLE) {
            brokerBinding?.root?.let {
                mViewModel.quoteInfoLiveData.apply {
                    with(viewLifecycleOwner) {
                        observe(this, it)
                    }
                }
            }
        }

        crossBinding?.crossInfoView?.stockKInfoView?.let {
            mViewModel.kStrategyLiveData.apply {
                with(viewLifecycleOwner) {
                    observe(this, it.strategyObserver)
                }
            }
        }

        // Chip permission 0 shows the level guide over the chart, any other value hides it, the
        // same rule as updateDistribution.
        chipBinding?.root?.let {
            if (SingleManager.getUserInfo().getQuotePermission(mViewModel.stock.market) == 0) {
                it.showLevelGuide()
            } else {
                it.dismissLevelGuide()
            }
            mViewModel.chipLiveData.observe(viewLifecycleOwner,chipObserver)
        }
        bottomBinding?.stockBarBottom?.updateViewModel(mViewModel)
    }

    /**
     * Each init step sets ViewStub inflate listeners or callbacks; they must be in place before a
     * page model first shows a stub, or the binding fields stay null.
     */
    override fun initBaseView(view: View) {
        super.initBaseView(view)
        initSrlRefresh()
        initChartView()
        initHandicapView()
        initExtView()
        initDealView()
        initBrokerView()
        initDistribution()
        initBottomView()
        initStockLabels()
        initNoPermissionLayout()
        initLoginGuideLayout()
    }

    /**
     * Permission and login state can change while hidden, so the guides are re-evaluated whenever
     * the page becomes visible.
     */
    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        if (visible) {
            updateGuideView()
            updateNoPermissionLayout()
            updateLoginGuide()
        }
    }

    private fun updateGuideView() {
        mViewBinding.stallGuide.refreshState()
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Publishes the pager scroll state so other observers of viewPagerState can react to it.
     */
    override fun onPageScrollStateChanged(state: Int) {
        mViewModel.viewPagerState.value = state
    }

    /**
     * Registers the view lifecycle observers that are not dropped in onPause: level, page model,
     * loading, and the bus events.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.levelLiveData.observe(viewLifecycleOwner, mViewBinding.stockChartView.mLevelObserver)
        // A change in quote level reloads the quote info and chip data, which depend on it.
        mViewModel.levelLiveData.observe(viewLifecycleOwner) {
            mViewModel.loadQuoteInfo()
            mViewModel.loadChip()
        }
        mViewModel.pageModelLiveData.observe(viewLifecycleOwner, pageModelObserver)
        // These run only if the extra tip stub was already inflated and its child views are
        // visible at view creation; otherwise the matching update methods register them later.
        extBinding?.stockExtraTipView?.stockEventView?.let {
            if (it.visibility == View.VISIBLE) {
                mViewModel.eventTipLiveData.observe(viewLifecycleOwner, it)
            }
        }
        extBinding?.stockExtraTipView?.stockNewsView?.let {
            if (it.visibility == View.VISIBLE) {
                mViewModel.stockMarqueeNewsLiveData.observe(viewLifecycleOwner, it)
            }
        }
        extBinding?.stockExtraTipView?.insightBriefView?.let {
            mViewModel.insightBriefLiveData.observe(viewLifecycleOwner, it)
        }
        mViewModel.loadingLiveData.observe(viewLifecycleOwner, loadingObserver)
        // A US index opened by a user flagged for kick-out launches the permission screen straight
        // away.
        if (mViewModel.stock.isUSIndex()
            && SingleManager.getUserInfo().isUsIndexPermissionKickOut
        ) {
            PermissionKickActivity.launchWithMessage(
                mActivity,
                ResUtils.getAppString(R.string.permission_msg)
            )
        }
        // Each CodedValue on the bus reloads the K line at the chart's current tsIndex; the
        // subscription ends with the fragment lifecycle.
        SingleManager.getRxBus().toAutoLifecycleObservable(
            this,
            CodedValue::class.java
        ).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val chartView = mViewBinding.stockChartView
            chartView.onRefreshKLine(chartView.tsIndex)
        }
    }

    /**
     * Shared refresh for pull, declare and bus events: reloads chart data, the simple handicap and
     * the deep order view.
     */
    private fun onRefresh() {
        mViewBinding.stockChartView.refreshChartsData()
        extBinding?.stockExtraTipView?.simpleHandicapLayout?.refresh()
        deepBinding?.deepLayout?.onResume()
    }

    private fun updateTips(model: StockPageModel) {}

    /**
     * Acts only before the bottom bar exists; once inflated, its visibility belongs to the sheet
     * callback, so later models cannot fight it.
     */
    private fun updateBottomView(model: StockPageModel) {
        if (bottomBinding == null) {
            mViewBinding.barBottomViewStub.visibility = if (model.showBottomBar) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rebuilds the child tabs from the model and sizes the quote area so it does not sit under the
     * sheet or the bar.
     */
    private fun updateChildTabs(model: StockPageModel) {
        val layoutParams = mViewBinding.quoteContainerLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The test counts raw tabs, before type 800 is removed.
        if (model.tabs.size>1) {
            mViewBinding.bottomSheetView.root.visibility = View.VISIBLE
            // Type 800 never becomes a tab; each tab starts marked inflated if its view is already
            // cached.
            stockTabAdapter.fragments = model.tabs.filterNot { it == 800 }.map {
                StockChildTab(
                    it,
                    viewCache.viewCacheMap.containsKey(it)
                )
            }
            // Keeps every page alive. For tabs [100, 800, 1200] there are 2 pages and the limit is
            // 1; a single page gives 0, which ViewPager raises to its minimum of 1.
            mViewBinding.bottomSheetView.stockViewPager.offscreenPageLimit= stockTabAdapter.fragments.size-1
            asyncLayouts(model.tabs.filterNot { it == 800 }.filterNot { viewCache.viewCacheMap.containsKey(it) })
            stockTabAdapter.notifyDataSetChanged()
            mViewBinding.bottomSheetView.divider.visibility = if (mViewBinding.bottomSheetView.stockViewPager.currentItem == stockTabAdapter.fragments.map { it.type }.indexOf(100)) View.INVISIBLE else View.VISIBLE
            // Reserves room for the sheet's peek height; the else branch reserves the bottom bar
            // height instead.
            layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.stock_bottom_sheet_pick_height)
            mViewBinding.quoteContainerLayout.layoutParams = layoutParams
        } else {
            mViewBinding.bottomSheetView.root.visibility = View.GONE
            layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.stock_bottom_bar_height)
            mViewBinding.quoteContainerLayout.layoutParams = layoutParams
        }
    }

    /**
     * Shows the AH tip with its type text and subscribes it to ahLiveData, or hides the tip.
     */
    private fun updateAH(model: ExtTipModel) {
        if (model.showAh) {
            extBinding?.stockExtraTipView?.ahTipStub?.visibility = View.VISIBLE
            extBinding?.stockExtraTipView?.ahTypeTv?.setText(model.ahType)
            extBinding?.stockExtraTipView?.ahObserver?.let {
                mViewModel.ahLiveData.observe(viewLifecycleOwner, it)
            }
        } else {
            extBinding?.stockExtraTipView?.ahTipStub?.visibility = View.GONE
        }
    }

    /**
     * The two ADR stubs are shown independently, and the shared ADR observer is subscribed if
     * either is shown.
     */
    private fun updateADR(model: ExtTipModel) {
        extBinding?.stockExtraTipView?.adrTipStub?.visibility =
            if (model.showAdr) View.VISIBLE else View.GONE
        extBinding?.stockExtraTipView?.adrHViewStub?.visibility =
            if (model.showAdrH) View.VISIBLE else View.GONE
        if (model.showAdr||model.showAdrH) {
            extBinding?.stockExtraTipView?.adrObserver?.let {
                mViewModel.adrLiveData.observe(viewLifecycleOwner, it)
            }
        }
    }

    /**
     * The tag lookup makes this idempotent: the cash flow child is added only when wanted and
     * missing, and removed only when unwanted and present.
     */
    private fun updateCashFlow(model: StockPageModel) {
        mViewBinding.containerCashFlow.visibility = if (model.cashFlow) View.VISIBLE else View.GONE
        val fragment = childFragmentManager.findFragmentByTag(TAG_CASH)
        if (model.cashFlow && fragment==null){
            childFragmentManager.beginTransaction()
                .replace(R.id.container_cash_flow, StockCashFlowFragment(), TAG_CASH)
                .commit()
        } else if (!model.cashFlow&&fragment!=null){
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    /**
     * Shows the related stock stub and subscribes its view when the model asks for it.
     */
    private fun updateRelatedStock(model: StockPageModel) {
        extBinding?.stockExtraTipView?.relatedStockViewStub?.visibility = if (model.showRelatedStock) View.VISIBLE else View.GONE
        if (model.showRelatedStock) {
            extBinding?.stockExtraTipView?.stockRelatedView?.relatedQuoteObserver?.let {
                mViewModel.relatedQuoteLiveData.observe(viewLifecycleOwner, it)
            }
        }
    }

    /**
     * Shows the news marquee and subscribes it, or hides it; the observer is not removed when
     * hidden.
     */
    private fun updateNews(model: StockPageModel) {
        if (model.showNewsMarquee) {
            extBinding?.stockExtraTipView?.stockMarqueeNewStub?.visibility = View.VISIBLE
            extBinding?.stockExtraTipView?.stockNewsView?.let {
                mViewModel.stockMarqueeNewsLiveData.observe(viewLifecycleOwner, it)
            }
        } else {
            extBinding?.stockExtraTipView?.stockMarqueeNewStub?.visibility = View.GONE
        }
    }

    /**
     * Same show-and-subscribe pattern for the event tip.
     */
    private fun updateEvent(model: StockPageModel) {
        if (model.showEventTip) {
            extBinding?.stockExtraTipView?.eventStockViewStub?.visibility = View.VISIBLE
            extBinding?.stockExtraTipView?.stockEventView?.let {
                mViewModel.eventTipLiveData.observe(viewLifecycleOwner, it)
            }
        } else {
            extBinding?.stockExtraTipView?.eventStockViewStub?.visibility = View.GONE
        }
    }

    /**
     * Same show-and-subscribe pattern for the insight brief.
     */
    private fun updateInsightBrief(model: StockPageModel) {
        if (model.showInsightBrief) {
            extBinding?.stockExtraTipView?.insightViewStub?.visibility = View.VISIBLE
            extBinding?.stockExtraTipView?.insightBriefView?.let {
                mViewModel.insightBriefLiveData.observe(viewLifecycleOwner, it)
            }
        } else {
            extBinding?.stockExtraTipView?.insightViewStub?.visibility = View.GONE
        }
    }

    /**
     * Fills the simple handicap at once from the current quote, if any; with no quote yet it waits
     * for the next quote update.
     */
    private fun updatePostTimeSharing(model: ExtTipModel) {
        if (model.showUSPost) {
            extBinding?.stockExtraTipView?.simpleHandicapStub?.visibility = View.VISIBLE
            mViewModel.quoteInfoLiveData.value?.let {
                extBinding?.stockExtraTipView?.simpleHandicapLayout?.setSimpleHandicap(it)
            }
        } else {
            extBinding?.stockExtraTipView?.simpleHandicapStub?.visibility = View.GONE
        }
    }

    /**
     * Same as updatePostTimeSharing, but pushes the current quote into the fixed post view.
     */
    private fun updatePostFixed(model: ExtTipModel) {
        if (model.showPost) {
            extBinding?.stockExtraTipView?.postFixedStub?.visibility = View.VISIBLE
            mViewModel.quoteInfoLiveData.value?.let {
                extBinding?.stockExtraTipView?.setPostData(it)
            }
        } else {
            extBinding?.stockExtraTipView?.postFixedStub?.visibility = View.GONE
        }
    }

    /**
     * Making the stub visible inflates it synchronously, so brokerBinding is set by the time the
     * next line subscribes it.
     */
    private fun updateBroker(model: StockPageModel) {
        if (model.broker) {
            mViewBinding.viewStubBroker.visibility = View.VISIBLE
            brokerBinding?.root?.let {
                mViewModel.quoteInfoLiveData.observe(viewLifecycleOwner, it)
            }
        } else {
            mViewBinding.viewStubBroker.visibility = View.GONE
        }
    }

    private fun updateGoldValue(model: StockPageModel) {
        extBinding?.stockExtraTipView?.goldValueViewStub?.visibility = View.GONE
    }

    private fun updateOptionStatic(model: StockPageModel) {
    }

    /**
     * Same ordering as updateBroker: the first VISIBLE inflates the stub and binds dealBinding
     * before its observer is added.
     */
    private fun updateDealGrade(model: StockPageModel) {
        if (model.dealGrade) {
            mViewBinding.viewStubDeal.visibility = View.VISIBLE
            dealBinding?.root?.quoteInfoObserver?.let {
                mViewModel.quoteInfoLiveData.observe(viewLifecycleOwner, it)
            }
        } else {
            mViewBinding.viewStubDeal.visibility = View.GONE
        }
    }

    /**
     * Same ordering again: inflation fills deepBinding, then the deep view is subscribed to quote
     * info.
     */
    private fun updateDeepOrder(model: StockPageModel) {
        if (model.deeper) {
            mViewBinding.deepLayout.visibility = View.VISIBLE
            deepBinding?.deepLayout?.let {
                mViewModel.quoteInfoLiveData.observe(viewLifecycleOwner, it)
            }
        } else {
            mViewBinding?.deepLayout?.visibility = View.GONE
        }
    }

    /**
     * Applies a whole page model in one pass. Each step reads only its own flags, so a repeated
     * model re-runs them, and the repeated observer registrations are ignored by LiveData.
     */
    private val pageModelObserver = Observer<StockPageModel> {
        updateBottomView(it)
        updateChildTabs(it)
        updateTips(it)
        updateAH(it.extTips)
        updateADR(it.extTips)
        updatePostFixed(it.extTips)
        updatePostTimeSharing(it.extTips)
        updateGoldValue(it)
        updateRelatedStock(it)
        updateEvent(it)
        updateNews(it)
        updateOptionStatic(it)
        updateDealGrade(it)
        updateBroker(it)
        updateDeepOrder(it)
        updateDistribution(it)
        updateCashFlow(it)
        updateGuideView()
        updateNoPermissionLayout()
        updateLoginGuide()
    }

    /**
     * Showing the chip stub first inflates it and sets chipBinding, so the permission guide call
     * in the same pass reaches the new view.
     */
    private fun updateDistribution(model: StockPageModel) {
        if (model.chipDistribution) {
            mViewBinding.stubChip.visibility = View.VISIBLE
            if (SingleManager.getUserInfo().getQuotePermission(mViewModel.stock.market) == 0) {
                chipBinding?.root?.showLevelGuide()
            } else {
                chipBinding?.root?.dismissLevelGuide()
            }
        } else {
            mViewBinding.stubChip.visibility = View.GONE
        }
    }

    /**
     * The login prompt appears only for a logged-out user on a US stock.
     */
    private fun updateLoginGuide() {
        val show = !SingleManager.getUserInfo().isLogin && mViewModel.stock.isUSStock
        mViewBinding.noLoginLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shown only for a US index. With permission 2 and a confirmed statement it is hidden; with
     * permission 2 but no confirmation, or any other permission value, it is shown.
     */
    fun updateNoPermissionLayout() {
        val isConfirmQuoteStatement =
            SingleManager.getUserInfo().isConfirmQuoteStatement
        val show = mViewModel.stock.isUSIndex()
            && (SingleManager.getUserInfo()
            .highestUSIndexQuotePermission != 2 || !isConfirmQuoteStatement)
        mViewBinding.noPermissionLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Captures the root view, stitched with the bottom bar when that bar has been inflated, and
     * returns the result only if it is a Bitmap, otherwise null.
     */
    override fun snapshot(): Bitmap? {
        val visibility = mViewBinding.bottomSheetView.root.visibility
        val bottomBarVisibility: Int? = bottomBinding?.root?.visibility
        val captured: Any? = bottomBinding?.let {
            SingleManager.getSnapshotTools().let { t -> t.stitchBitmaps(t.captureView(mViewBinding.root), t.captureView(it.root)) }
        } ?: kotlin.run {
            SingleManager.getSnapshotTools().captureView(mViewBinding.root)
        }
        // Restores the visibility values read before capture; with no bottom bar the fallback GONE
        // is never applied because the binding is null.
        mViewBinding.bottomSheetView.root.visibility = visibility
        bottomBinding?.root?.visibility = bottomBarVisibility ?: View.GONE
        if (captured is Bitmap) {
            return captured
        }
        return null
    }

    override val nullableViewModel: BaseDetailViewModel?
        get() = mViewModel

    /**
     * Latest quote held by the view model; null before the first load completes.
     */
    override val quoteInfo: QuoteInfo?
        get() = mViewModel?.quoteInfoLiveData?.value

    /**
     * The bar is visible only while the sheet is collapsed, so a visible bar means collapsed; a
     * bar that was never inflated also counts as collapsed.
     */
    fun isBottomSheetCollapsed(): Boolean {
        return bottomBinding?.root?.let { it.visibility == View.VISIBLE } ?: true
    }

    /**
     * Builds the view model for this fragment and sets its stock from the KEY_MARKET and KEY_CODE
     * arguments before any observer reads it.
     */
    override fun initViewModel(): StockDetailViewModel {
        mViewModel = ViewModelProvider(this).get(StockDetailViewModel::class.java)
        val market = arguments?.getString("KEY_MARKET")
        val code = arguments?.getString("KEY_CODE")
        // If newStock returns null for the arguments, a fixed market and code are used so the
        // screen always has a stock.
        val stock: Stock = Stock.newStock(market, code) ?:  Stock.newStock("hk",
            "00700"
        )
        mViewModel.stock = stock
        mViewModel.stockLiveData.value = stock
        // Seeds the view model with any temporary data cached for this stock id, then refreshes
        // the quote level, which in turn drives loading through levelLiveData.
        mViewModel.tempStock = StockTempCache.getTemp(stock.id)
        mViewModel.refreshQuoteLevel()
        mViewModel.newPostLiveData.observe(viewLifecycleOwner,discussDotObserver)
        return mViewModel
    }

    override fun getLayoutId(): Int = R.layout.fragment_stock_quote
}
