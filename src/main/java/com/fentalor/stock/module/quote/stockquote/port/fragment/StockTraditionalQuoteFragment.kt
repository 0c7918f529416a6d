/*
 * Renders a stock quote page from fixed views (basic, pankou, chart, deal) and optional sections:
 * broker, broker bmp and tick views that exist only once their ViewStubs inflate, plus cash flow
 * and analyze child fragments. initBaseView binds the fixed views to the shared view model and
 * registers the stub inflate listeners. onViewCreated starts loading and observes the page model,
 * whose updates decide which optional sections are inflated and shown. Quote LiveData observers
 * and the scroll listener are attached in onResume and removed in onPause, so they run only while
 * the fragment is resumed. Event bus messages forward deal grade changes to the pankou view and
 * mark views for a fresh request.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.EmptyEventH
import com.fentalor.stock.bean.event.StockDealGradeChange
import com.fentalor.stock.databinding.FragmentTraditionalQuoteBinding
import com.fentalor.stock.module.quote.stockquote.StockCashFlowFragment
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.isHKCASstatus
import com.fentalor.stock.module.quote.stockquote.model.StockPageModel
import com.fentalor.stock.module.quote.stockquote.views.ObservableScrollView
import com.fentalor.stock.module.quote.view.stockdetail.StockBrokerBmpView
import com.fentalor.stock.module.quote.view.stockdetail.StockBrokerTraditionalView
import com.fentalor.stock.module.quote.view.stockdetail.StockExtraPankouTraditionalView
import com.fentalor.stock.module.quote.view.stockdetail.StockTickTraditionalView
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.common.rx.NextObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class StockTraditionalQuoteFragment : BaseQuoteFragment<FragmentTraditionalQuoteBinding>() {

    /**
     * Last vertical offset reported by the scroll listener; notifyRefreshEnableChanged reads it to
     * decide whether pull-to-refresh is allowed.
     */
    private var scrollY = 0

    override fun getLayoutId(): Int = R.layout.fragment_traditional_quote

    companion object {

        fun newInstance(): StockTraditionalQuoteFragment {
            return StockTraditionalQuoteFragment()
        }
    }

    /**
     * removeObservers(viewLifecycleOwner) drops every observer tied to that owner, including the
     * ones added later by updateBroker and updateTickSection, so onResume must register all of
     * them again. The page model observer is not removed here and stays active across pauses.
     */
    override fun onPause() {
        super.onPause()
        mViewBinding?.traditionalScrollView?.setOnScrollListener(null)
        mViewBinding?.let {
            viewModel.getQuoteLiveData(greyType).removeObservers(viewLifecycleOwner)
            viewModel.quoteSourceLiveData.removeObservers(viewLifecycleOwner)
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a binding nothing is attached: no scroll listener, no observers and no refresh
        // subscription for this resume.
        val view = mViewBinding ?: return
        view.traditionalScrollView.setOnScrollListener(scrollListener)
        val liveData = viewModel.getQuoteLiveData(greyType)
        // All four fixed views share the same quote LiveData; each new observer receives the
        // current value immediately because the owner is already resumed.
        liveData.observe(viewLifecycleOwner, view.traditionalBasicView.quoteInfoObserver)
        liveData.observe(viewLifecycleOwner, view.traditionalPankouView.quoteInfoObserver)
        liveData.observe(viewLifecycleOwner, view.traditionalChartView.quoteInfoObserver)
        liveData.observe(viewLifecycleOwner, view.traditionalDealView.quoteInfoObserver)
        liveData.observe(viewLifecycleOwner) {
            // Example: with isHkCasStatus the chart container is 215dp tall, otherwise 120dp.
            val height = if (it.isHKCASstatus()) {
                DensityUtils.dpToPx(215f)
            } else {
                DensityUtils.dpToPx(120f)
            }
            view.traditionalChartContainer.let {
                // Layout params are reassigned only when the height actually changes, so repeated
                // quote updates with the same status do not request a new layout each time.
                if (it.layoutParams.height != height) {
                    val layoutParams = it.layoutParams
                    layoutParams.height = height
                    it.layoutParams = layoutParams
                }
            }
        }
        viewModel.quoteSourceLiveData.let {
            // The tick view exists only after its stub has been inflated by updateTickSection;
            // before that, quote source updates have no tick observer.
            tickView?.quoteInfoObserver?.let { observer ->
                it.observe(viewLifecycleOwner, observer)
            }
        }

        // Only the broker view that updateBroker left visible is subscribed again; the hidden one
        // stays detached until the page model switches back.
        brokerView?.let {
            if (it.visibility == View.VISIBLE && brokerView != null) {
                viewModel.getQuoteLiveData(greyType)
                    .observe(viewLifecycleOwner, brokerView!!.quoteInfoObserver)
            }
        }

        bmpBrokerView?.let {
            if (it.visibility == View.VISIBLE) {
                viewModel.getQuoteLiveData(greyType).observe(viewLifecycleOwner, it.quoteInfoObserver)
            }
        }

        extraPankouView?.let {
            if (it.visibility == View.VISIBLE && extraPankouView != null) {
                viewModel.getQuoteLiveData(greyType)
                    .observe(viewLifecycleOwner, extraPankouView!!.quoteInfoObserver)
            }
        }
        // Called on every resume, after all quote observers are in place.
        viewModel.refreshQuoteLevel()
        // Unlike the subscription in onCreate, this one is tied to FragmentEvent.PAUSE, so it is
        // made again on each resume.
        SingleManager.getRxBus().toAutoLifecycleObservable(
            this, EmptyEventH::class.java, FragmentEvent.PAUSE
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each EmptyEventH message marks the tick, bmp broker and deal views to fetch
                // again.
                onRefresh()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.levelLiveData
        // Loading starts before the page model is observed; the observer runs when the page model
        // LiveData holds or receives a value.
        viewModel.loadQuoteInfo()
        viewModel.pageModelLiveData.observe(viewLifecycleOwner, pageModelObserver)
    }

    /**
     * Null page models are ignored. Broker and tick sections come first because making their stubs
     * visible inflates them and fills the view fields that the later steps use.
     */
    private val pageModelObserver = Observer<StockPageModel?> {
        it?.let {
            updateBroker(it)
            updateTickSection(it)
            updateCashFlow(it)
            updateAnalyze(it)
        }
    }

    private fun initRefreshClick() {
        mViewBinding.traditionalBasicView.quoteRefreshView.setOnClickListener {
            // Setting the value, even to null, notifies every observer of the signal LiveData.
            viewModel.getSignalLiveData().value = null
        }
    }

    private fun initPankouView() {
        mViewBinding.traditionalPankouView.setViewModel(viewModel)
    }

    private fun initChartView() {
        mViewBinding.traditionalChartView.viewModel = viewModel
        // The chart view follows the view lifecycle, so it is released with the view.
        viewLifecycleOwner.lifecycle.addObserver(mViewBinding.traditionalChartView)
    }

    private fun initDealView() {
        mViewBinding.traditionalDealView.viewModel = viewModel
    }

    private fun initExtraPankouView() {
        // When the feature is off, the extra pankou view is hidden and never added as a lifecycle observer.
        if (SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_HK_INDEX)) {
            // The extra pankou view is registered on the view lifecycle only when the HK index
            // feature is on.
            viewLifecycleOwner.lifecycle.addObserver(mViewBinding.traditionalExtraPankouView)
        } else {
            mViewBinding.traditionalExtraPankouView.visibility = View.GONE
        }
    }

    /**
     * Inflation happens when updateBroker makes the stub visible; this listener must be registered
     * before then, or brokerView would stay null and never be observed.
     */
    private fun initBrokerView() {
        mViewBinding?.stubBrokerTraditional?.let {
            it.setOnInflateListener { _, inflated ->
                brokerView = inflated as StockBrokerTraditionalView
            }
        }
    }

    private fun initBmpBrokerStub() {
        mViewBinding?.stubBrokerBmp?.let {
            it.setOnInflateListener { _, inflated ->
                bmpBrokerView = inflated as StockBrokerBmpView
            }
        }
    }

    /**
     * Registered in initBaseView so that updateTickSection's first visibility change fills
     * tickView before it is read.
     */
    private fun initTickStub() {
        mViewBinding?.stubTickTraditional?.let { stub ->
            stub.setOnInflateListener { _, inflated ->
                tickView =
                    inflated as StockTickTraditionalView
                // The delay notice is always set up; its visibility follows the page model current at inflation time;
                // updateTickSection sets its visibility again afterwards.
                viewLifecycleOwner.lifecycle.addObserver(tickView!!)
                tickView?.viewModel = viewModel
                tickView?.findViewById<View>(R.id.layout_tick_detail_delay)?.let {
                        it.visibility =
                            if (viewModel.pageModelLiveData.value?.dealGrade == true) View.GONE else View.VISIBLE
                        it.findViewById<TextView>(R.id.text_tick_record_more).let {
                            // Draws the link text underlined.
                            it.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                            it.text = ResUtils.getAppString(R.string.get_more_about)
                            it.setOnClickListener {
                                // Confirming sends a logged-out user to login and a logged-in user
                                // to the HK market quotes page; cancelling does nothing.
                                DialogHelper.showConfirmDialogWithTitle(
                                    requireActivity(),
                                    ResUtils.getAppString(R.string.bmp_delay_quote_info),
                                    ResUtils.getAppString(R.string.to_know),
                                    {
                                        if (!SingleManager.getUserInfo().isLogin) {
                                            LoginActivity.startLogin(mActivity)
                                        } else {
                                            StockUtils.openMarketQuotesForMarket(mActivity, "hk")
                                        }
                                    },
                                    ResUtils.getAppString(R.string.cancel),
                                    {
                                    }
                                )
                            }
                        }
                }
            }
        }
    }

    /**
     * Set only by the inflate listener in initTickStub; null until updateTickSection first shows
     * the tick stub.
     */
    private var tickView: StockTickTraditionalView? = null
    /**
     * Set by the inflate listener in initBrokerView once updateBroker shows the traditional broker
     * stub.
     */
    private var brokerView: StockBrokerTraditionalView? = null
    /**
     * Set by the inflate listener in initBmpBrokerStub once updateBroker shows the bmp broker
     * stub.
     */
    private var bmpBrokerView: StockBrokerBmpView? = null
    private var extraPankouView: StockExtraPankouTraditionalView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Deal grade changes are delivered on the main thread and forwarded to the pankou view.
        SingleManager.getRxBus().toAutoLifecycleObservable(
            this, StockDealGradeChange::class.java
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<StockDealGradeChange>() {
                // Subscribed once per fragment instance and bound to its lifecycle rather than to
                // pause, so grade changes also arrive while the fragment is paused.
                override fun onNext(t: StockDealGradeChange) {
                    super.onNext(t)
                    mViewBinding.traditionalPankouView.setDealGrade(t.grade)
                }
            })
    }

    /**
     * Stub inflate listeners are installed here; any later step that shows a stub depends on them
     * having been set.
     */
    override fun initBaseView(rootView: View) {
        super.initBaseView(rootView)
        initRefreshClick()
        initPankouView()
        initChartView()
        initExtraPankouView()
        initDealView()
        initBrokerView()
        initBmpBrokerStub()
        initTickStub()
    }


    private val scrollListener = object : ObservableScrollView.ScrollListener {
        override fun onScrollStateChanged(scrollView: ObservableScrollView, newState: Int) {

        }

        // Besides tracking the offset for refresh, the scroll is forwarded to the detail
        // activity's title view so it can react to the same offsets.
        override fun onScrolled(
            scrollView: ObservableScrollView,
            dragging: Boolean,
            x: Int,
            y: Int,
            oldX: Int,
            oldY: Int,
        ) {
            scrollY = y
            notifyRefreshEnableChanged()
            if (mActivity is StockDetailActivity) {
                (mActivity as StockDetailActivity).getStockTitleView().scrollListener.onScrollChange(
                    scrollView, x, y, oldX, oldY
                )
            }

        }
    }

    private fun notifyRefreshEnableChanged() {
        // Refresh is enabled only at the top, where the offset is 0; a positive y
        // disables it.
        viewModel.refreshEnabledLiveData.value = scrollY <= 0
    }

    /**
     * Marks the tick, bmp broker and deal views so they request fresh data again.
     */
    private fun onRefresh() {
        tickView?.marketStatus = null
        bmpBrokerView?.needRequest = true
        mViewBinding.traditionalDealView.needRequest = true
    }

    private fun updateTickSection(pageModel: StockPageModel) {
        // The first call inflates the stub and runs initTickStub's listener, so tickView is
        // already set by the next line; later calls only set the visibility of the inflated view,
        // which the ViewStub passes on.
        mViewBinding?.stubTickTraditional?.visibility = View.VISIBLE
        tickView?.let {
            // Calling observe again with the same observer and owner is ignored by LiveData, so
            // repeated page model updates do not stack observers.
            viewModel.quoteSourceLiveData.observe(viewLifecycleOwner, it.quoteInfoObserver)
        }
        // Example: dealGrade true hides the delay notice, false shows it, overriding the value set
        // at inflation.
        if (pageModel.dealGrade) {
            tickView?.findViewById<View>(R.id.layout_tick_detail_delay)?.visibility = View.GONE
        } else {
            tickView?.findViewById<View>(R.id.layout_tick_detail_delay)?.visibility = View.VISIBLE
        }
    }

    private fun updateCashFlow(pageModel: StockPageModel) {
        mViewBinding?.traditionalCashFlowLayout?.visibility = if (pageModel.cashFlow) View.VISIBLE else View.GONE
        // The tag is how later page models find the same cash flow fragment to show or remove
        // instead of adding a second one.
        val fragment = childFragmentManager.findFragmentByTag("TAG_CASH")
        if (pageModel.cashFlow) {
            if (fragment == null) {
                // commitNowAllowingStateLoss runs the transaction synchronously, so
                // findFragmentByTag sees the result on the next page model update, and it does not
                // throw if state was already saved.
                childFragmentManager.beginTransaction()
                    .replace(R.id.container_cash_flow, StockCashFlowFragment(), "TAG_CASH")
                    .commitNowAllowingStateLoss()
            } else {
                childFragmentManager.beginTransaction()
                    .show(fragment)
                    .commitNowAllowingStateLoss()
            }
        } else if (!pageModel.cashFlow && fragment != null) {
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commitNowAllowingStateLoss()
        }
    }

    private fun updateAnalyze(pageModel: StockPageModel) {
        // The analyze fragment is created only once; later page models neither replace nor remove
        // it, even if showAnalyze turns false.
        if (contentFragment != null) {
            return
        }
        if (pageModel.showAnalyze) {
            contentFragment =
                if (viewModel.stock.isUSStockOpt()) OptionAnalyzeFragment() else AnalyzeFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_analyze, contentFragment!!)
                .commitNowAllowingStateLoss()
        }
    }

    private fun updateBroker(pageModel: StockPageModel) {
        // Exactly one broker variant is shown: broker true shows the traditional view and hides
        // the bmp view, false does the reverse. Making a stub visible inflates it on first use,
        // which sets the matching field before the observe call below; re-observing with the same
        // observer is ignored.
        if (pageModel.broker) {
            mViewBinding?.stubBrokerTraditional?.visibility = View.VISIBLE
            brokerView?.apply {
                viewModel.getQuoteLiveData(greyType).observe(viewLifecycleOwner, quoteInfoObserver)
            }
            bmpBrokerView?.visibility = View.GONE
        } else {
            mViewBinding?.stubBrokerBmp?.visibility = View.VISIBLE
            bmpBrokerView?.apply {
                viewModel.getQuoteLiveData(greyType).observe(viewLifecycleOwner, quoteInfoObserver)
            }
            brokerView?.visibility = View.GONE
        }
    }
}
