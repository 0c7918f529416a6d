/*
 * Shows a crypto pair's quote page: a chart with a crosshair, a quote panel and an optional deal
 * section, all fed from CryptosDetailViewModel's LiveData. initViewModel builds the stock from the
 * newInstance arguments. onViewCreated then wires the level and page-model observers. onResume
 * adds the scroll listener, a bus subscription and the quote observers, and onPause removes the
 * listener and quote observers again. The crosshair callbacks and the scroll listener update
 * chartMoving and barOffset, and each change recomputes whether pull-to-refresh is allowed. The
 * deal and crosshair views sit in ViewStubs whose bindings exist only after inflation.
 */
package com.fentalor.stock.cryptos

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fentalor.stock.bean.event.CodedValue
import com.fentalor.stock.bean.event.EmptyEventH
import com.fentalor.stock.cache.StockTempCache
import com.fentalor.stock.databinding.FragmentCryptosQuoteBinding
import com.fentalor.stock.databinding.LayoutCryptosDealBinding
import com.fentalor.stock.databinding.LayoutViewCrossCryptoBinding
import com.fentalor.stock.module.quote.stockquote.model.StockPageModel
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.base.BaseBindModelFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class StockDetailCryptosFragment :
    BaseBindModelFragment<FragmentCryptosQuoteBinding, CryptosDetailViewModel>(), IDetailView {
    companion object {
        @JvmStatic
        fun newInstance(market: String, code: String): StockDetailCryptosFragment {
            val bundle = Bundle()
            bundle.putString("KEY_MARKET", market)
            bundle.putString("KEY_CODE", code)
            val fragment = StockDetailCryptosFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * True while a crosshair is shown on the chart; while it is true, refresh stays disabled.
     */
    private var chartMoving: Boolean = false
    /**
     * Last vertical scroll position of scrollView; any nonzero value disables refresh.
     */
    private var barOffset = 0

    /**
     * Stays null until dealStub inflates, so the deal observer hookups in updateDealGrade and
     * onResume do nothing before that.
     */
    private var dealBinding: LayoutCryptosDealBinding? = null

    internal var crossBinding: LayoutViewCrossCryptoBinding? = null

    /**
     * Scoped to the parent fragment when there is one, so the hosting page sees
     * refreshEnabledLiveData; otherwise it falls back to this fragment's own scope.
     */
    private val mStockViewModel: StockDetailViewModel by lazy {
        ViewModelProvider(parentFragment ?: this).get(
            StockDetailViewModel::class.java
        )
    }
    private val crossCallBack = object : BaseChartsLayout.CrossCallBack {
        override fun onCrossTimeMoved(data: TimeSharingNode?, i: Int) {
            // A null node means the crosshair was released.
            chartMoving = data != null
            if (data == null) {
                mViewBinding?.crossInfoStub?.visibility = View.GONE
            } else {
                // Making the stub visible the first time inflates it, which runs the inflate
                // listener from initChartView and creates crossBinding before the next line reads
                // it.
                mViewBinding?.crossInfoStub?.visibility = View.VISIBLE
                crossBinding?.crossSuspendLayout?.setCrossTimeSharingData(data, i)
            }
            notifyRefreshEnableChanged()
        }

        // Same flow as the time-sharing case, for the K-line crosshair, with debug logging.
        override fun onCrossKlineMoved(data: KLineNode?, i: Int) {
            if (data == null) {
                AppLog.logDebug(TAG, "onCrossKlineMoved:chartMoving=false")
                chartMoving = false
                mViewBinding?.crossInfoStub?.visibility = View.GONE
            } else {
                AppLog.logDebug(TAG, "onCrossKlineMoved:chartMoving=true")
                chartMoving = true
                mViewBinding?.crossInfoStub?.visibility = View.VISIBLE
                crossBinding?.crossSuspendLayout?.setCrossKlineData(data, i)
            }
            notifyRefreshEnableChanged()
        }
    }

    /**
     * Shows or hides the deal section on every page model emitted.
     */
    private val pageModelObserver = Observer<StockPageModel> {
        updateDealGrade(it)
    }

    private val scrollListener =
        NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldX, oldY ->
            barOffset = scrollY
            notifyRefreshEnableChanged()
            if (mActivity is CryptoDetailActivity) {
                (mActivity as CryptoDetailActivity).getStockTitle().scrollListener?.onScrollChange(
                    v,
                    scrollX,
                    scrollY,
                    oldX,
                    oldY
                )
            }
        }

    private fun initChartView() {
        mViewBinding.stockChartView.attachStock(mViewModel.stock)
        mViewBinding.stockChartView.onRefreshKLine(false)
        mViewBinding.stockChartView.setCrossCallBack(crossCallBack)
        mViewBinding.stockChartView.setOnTimeShareCallback { _, _, _ -> }
        // This listener must be set before the stub first becomes visible, or crossBinding would
        // never be created. Once inflated, the crosshair layout follows the latest quote info.
        mViewBinding.crossInfoStub.setOnInflateListener { _, inflated ->
            crossBinding = LayoutViewCrossCryptoBinding.bind(inflated)
            (mViewModel as CryptosDetailViewModel).quoteInfoLiveData.observe(viewLifecycleOwner) {
                crossBinding?.crossSuspendLayout?.attachStock(it)
            }
        }
    }

    private fun initDealView() {
        // Gives the inflated deal view the view model as soon as the stub inflates.
        mViewBinding.dealStub.setOnInflateListener { _, inflated ->
            dealBinding = LayoutCryptosDealBinding.bind(inflated)
            dealBinding?.root?.setViewModel(mViewModel)
        }
    }

    /**
     * Refresh is allowed only with a zero scroll offset and no cursor: offset 0 with no
     * cursor gives true, while any showing cursor gives false.
     */
    private fun notifyRefreshEnableChanged() {
        // LiveData.setValue must run on the main thread; the view callbacks that call this method
        // deliver there.
        mStockViewModel.refreshEnabledLiveData.value =
            barOffset == 0 && !chartMoving
    }

    private fun onRefresh() {
        // Runs when an EmptyEventH arrives on the bus while the page is resumed.
        mViewBinding.stockChartView.refreshChartsData()
    }

    private fun updateDealGrade(pageModel: StockPageModel) {
        if (pageModel.dealGrade) {
            // The first VISIBLE inflates dealStub, so dealBinding is already set when the next
            // line reads it.
            mViewBinding.dealStub.visibility = View.VISIBLE
            dealBinding?.root?.quoteInfoObserver?.let {
                (mViewModel as CryptosDetailViewModel).quoteInfoLiveData.observe(
                    viewLifecycleOwner,
                    it
                )
            }
        } else {
            mViewBinding.dealStub.visibility = View.GONE
        }
    }

    override val nullableViewModel: BaseDetailViewModel?
        get() = mViewModel

    override val quoteInfo: QuoteInfo?
        get() = mViewModel?.quoteInfoLiveData?.value

    /**
     * Returns a new, empty cache on every access, so nothing is kept between calls.
     */
    override val viewCache: IDetailView.TabViewCache
        get() = IDetailView.TabViewCache(LinkedHashMap())

    override fun initBaseView(rootView: View) {
        super.initBaseView(rootView)
        // Both stub inflate listeners are registered here, before any stub can be made visible.
        initChartView()
        initDealView()
    }


    override fun onPause() {
        super.onPause()
        // The cast picks the NestedScrollView listener overload of the call.
        mViewBinding.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        mViewBinding.stockChartView.onPause()
        // Only the quote info and quote source observers are removed; the level and page-model
        // observers from onViewCreated stay until the view is destroyed.
        val owner = viewLifecycleOwner
        (mViewModel as CryptosDetailViewModel).quoteInfoLiveData.removeObservers(owner)
        (mViewModel as CryptosDetailViewModel).quoteSourceLiveData.removeObservers(owner)
        mViewModel.dispose()

    }

    override fun onResume() {
        super.onResume()
        // Re-added on every resume because onPause clears it.
        mViewBinding.scrollView.setOnScrollChangeListener(scrollListener)
        // An EmptyEventH event refreshes the chart data while the page is resumed.
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(this, EmptyEventH::class.java, FragmentEvent.PAUSE)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                onRefresh()
            }
        mViewBinding.stockChartView.changeChartView()
        mViewBinding.stockChartView.onResume()
        // Starts loading, then the quote panel, basic view and chart observe the results.
        mViewModel.fetchData()
        (mViewModel as CryptosDetailViewModel).quoteInfoLiveData.observe(
            viewLifecycleOwner,
            mViewBinding.stockPankouView.quoteInfoObserver
        )

        (mViewModel as CryptosDetailViewModel).quoteInfoLiveData.observe(
            viewLifecycleOwner,
            mViewBinding.stockPankouView.stockBasicView.cryptosQuoteInfoObserver
        )
        (mViewModel as CryptosDetailViewModel).quoteSourceLiveData.observe(
            viewLifecycleOwner,
            mViewBinding.stockChartView.mQuoteInfoObserver
        )

        // Re-attaches the deal observer only if the section was already shown; otherwise
        // updateDealGrade attaches it when dealGrade turns true.
        if (mViewBinding.dealStub.visibility == View.VISIBLE) {
            dealBinding?.root?.quoteInfoObserver?.let {
                (mViewModel as CryptosDetailViewModel).quoteInfoLiveData.observe(
                    viewLifecycleOwner,
                    it
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers added here live for the view's lifetime, across pause and resume.
        super.onViewCreated(view, savedInstanceState)
        (mViewModel as CryptosDetailViewModel).levelLiveData.observe(
            viewLifecycleOwner,
            mViewBinding.stockChartView.mLevelObserver
        )
        (mViewModel as CryptosDetailViewModel).levelLiveData.observe(viewLifecycleOwner) {
            // Every level change reloads the quote info.
            mViewModel.loadQuoteInfo()
        }

        (mViewModel as CryptosDetailViewModel).pageModelLiveData.observe(
            viewLifecycleOwner,
            pageModelObserver
        )
        // A CodedValue bus event redraws the K-line, with the subscription bound to this
        // fragment's lifecycle.
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(this, CodedValue::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                mViewBinding.stockChartView.onRefreshKLine()
            }
    }

    override fun initViewModel(): CryptosDetailViewModel {
        // Scoped to this fragment, unlike mStockViewModel, which may belong to the parent.
        mViewModel = ViewModelProvider(this)[CryptosDetailViewModel::class.java]
        val market = arguments?.getString("KEY_MARKET")
        val code = arguments?.getString("KEY_CODE")
        var stock = Stock.newStock(market, code)
        // Fall back to a default pair when the arguments don't describe a stock
        if (stock == null) {
            stock = Stock.newStock("cryptoosl", "ZECUSDT")
        }
        (mViewModel as CryptosDetailViewModel).setStock(stock)
        (mViewModel as CryptosDetailViewModel).stockLiveData.value = stock
        // Seeds the view model with any cached data for this stock id.
        mViewModel.setTempStock(StockTempCache.getTemp(stock.id))
        // Emits to levelLiveData, whose observer in onViewCreated then calls loadQuoteInfo.
        mViewModel.refreshQuoteLevel()
        return mViewModel as CryptosDetailViewModel
    }
}
