/*
 * Shows one side of an option chain, calls or puts as picked by an argument, in a RecyclerView
 * that is filled first by a one-shot stream request and then kept current by a repeating watch
 * stream for the visible rows. Stock, quote, maturity date and period type come from a shared view
 * model owned by the activity or by the parent's parent fragment, and a new maturity date or the
 * first quote starts a reset load. loadOptionChain cancels both subscriptions, requests the chain,
 * fills the adapter and scrolls to the current price. After a layout pass it calls
 * watchVisibleRange, which replaces the watch subscription, and scrolling calls it again. Hiding
 * the fragment cancels both streams, and the count popup changes defaultCount and chainMode before
 * reloading.
 */
package com.fentalor.stock.module.option.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentOptionCallBinding
import com.fentalor.stock.module.option.OnScrollListenerWrap
import com.fentalor.stock.module.option.OptionChainViewModel
import com.fentalor.stock.module.option.OptionDecoration
import com.fentalor.stock.module.option.OptionLimitPopup
import com.fentalor.stock.module.option.adapter.OptionAdapter
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.common.rx.SuccessObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.stream.OptionChainStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 期权盘口
 */
class OptionChainFragment : BaseBindFragment<FragmentOptionCallBinding>() {

    /**
     * Argument keys read by the lazy properties below; KEY_OPTION_TYPE true or absent selects the
     * call source, false the put source.
     */
    companion object {
        const val KEY_MODE_ACTIVITY = "KEY_MODE_ACTIVITY"
        const val KEY_OPTION_TYPE = "KEY_OPTION_TYPE"
        const val BUNDLE_FROM_TRADE = "from_trade"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_option_call
    }

    /**
     * Subscription of the repeating watch stream; there is one at a time, replaced on each
     * watchVisibleRange call and cancelled when the fragment is hidden.
     */
    var watchDisposable: Disposable? = null
    /**
     * Subscription of the one-shot chain request, cancelled by dispose() before each new request.
     */
    var requestDisposable: Disposable? = null

    // 是否为Activity模式
    private val activityMode: Boolean by lazy { arguments?.getBoolean(KEY_MODE_ACTIVITY) ?: true }

    // 从交易页面
    private val fromTrade: Int by lazy {
        // A missing key or missing arguments both give 0, which is passed on to the adapter.
        arguments?.getInt(
            BUNDLE_FROM_TRADE
        ) ?: 0
    }

    /**
     * In activity mode the state is shared with the activity's OptionChainViewModel; otherwise it
     * is StockDetailViewModel of the parent fragment's parent, so the fragment must then sit two
     * levels deep.
     */
    private val viewModel: OptionFragmentState by lazy {
        if (activityMode) {
            ViewModelProvider(mActivity as ViewModelStoreOwner)[OptionChainViewModel::class.java] as OptionFragmentState
        } else ViewModelProvider(parentFragment?.parentFragment as ViewModelStoreOwner)[StockDetailViewModel::class.java] as OptionFragmentState
    }

    private val adapter: OptionAdapter by lazy { OptionAdapter(mActivity, fromTrade) }
    /**
     * Built over the adapter's item list, so it draws from the same rows the adapter shows.
     */
    private val decoration: OptionDecoration by lazy { OptionDecoration(adapter.items) }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(mActivity) }
    /**
     * Picks the call or put source from KEY_OPTION_TYPE, defaulting to call, and wraps it; both
     * the title and the parsing of every stream result come from it.
     */
    private val presenter: OptionChainSource by lazy {
        val type = arguments?.getBoolean(KEY_OPTION_TYPE) ?: true
        val source = if (type) CallChainSource() else PutChainSource()
        DelegatingChainSource(source)
    }

    // 为 2 时以现价请求 defaultCount 条
    var chainMode = 2
    /**
     * Row count sent with each request and, in mode 2, each watch; the popup sets the pair to 6/2,
     * 20/2 or 0/0.
     */
    var defaultCount = 6

    // 筛选弹框
    private val dropdown: OptionLimitPopup by lazy {
        // The default item matches the initial defaultCount and chainMode, so the first load and
        // the popup's selection agree.
        val defaultItem = OptionLimitPopup.LimitItem(6, "6", 2)
        val items = arrayOf(
            defaultItem,
            OptionLimitPopup.LimitItem(20, "20", 2),
            OptionLimitPopup.LimitItem(0, ResUtils.getAppString(R.string.all), 0),
        ).asList()

        OptionLimitPopup(
            context,
            items,
            defaultItem
        ).apply {
            // Undoes the 0.8 dimming applied in showDropdown.
            setOnDismissListener {
                DensityUtils.setBackgroundAlpha(mActivity, 1.0f)
            }
            // For example, choosing the "all" item sets count 0 and mode 0, so the reload sends
            // strike price 0.0 and the decoration switches to compact mode.
            setCallback { _, item ->
                mViewBinding.tvCount.text = item.label
                defaultCount = item.value
                chainMode = item.sortOrder
                loadOptionChain(true)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDropdown() {
        // The window is dimmed only after the popup is shown, and the dismiss listener restores
        // it.
        dropdown.showAsDropDown(mViewBinding.tvCount)
        DensityUtils.setBackgroundAlpha(mActivity, 0.8f)
    }

    /**
     * 滚动到现价位置
     */
    private fun scrollToCurrentPrice() {
        val price = viewModel.optionRelatedQuote.value?.quote_data?.now ?: 0.0
        // A negative result from findPosition falls back to the first row.
        val position = adapter.findPosition(price).coerceAtLeast(0)
        val height = mViewBinding.loadingView.height
        // Before layout the container has no height, and the scroll is skipped rather than using a
        // wrong offset.
        if (height <= 0) return
        // Offset is half the container height minus one row and 6dp; e.g. a 1000px container,
        // 100px rows and 18px for 6dp put the price row 382px from the top.
        val offset = height * 0.5F - resources
            .getDimensionPixelSize(
                R.dimen.option_chain_item_height
            ) - DensityUtils.dpToPx(6f)
        layoutManager.scrollToPositionWithOffset(position, offset.toInt())

    }

    private fun disposeWatchDisposable() {
        watchDisposable?.apply {
            if (!isDisposed) dispose()
        }
    }

    /**
     * Cancels only the request; the watch stream is cancelled separately by
     * disposeWatchDisposable.
     */
    fun dispose() {
        requestDisposable?.apply {
            if (!isDisposed) dispose()
        }
    }

    private fun loadOptionChain(reset: Boolean) {
        // Without a current price or stock nothing happens at all; the first quote observed in
        // onViewCreated retries the load.
        val price = viewModel.optionRelatedQuote.value?.quote_data?.now ?: return
        val stock = viewModel.optionRelatedStock.value ?: return
        val expireAt = viewModel.maturityDateLiveData.value
        val periodType = viewModel.maturityPeriodTypeLiveData.value ?: 0
        // A null expiry only hides the loading state, since there is no chain to request.
        if (expireAt == null) {
            mViewBinding.loadingView.showContent()
            return
        }
        // Mode 2 centers the chain on the current price; other modes send 0.0 as strike price.
        val strikePrice = if (chainMode == 2) price else 0.0
        // Requests only with a stock id, a non-zero expiry and a showing fragment; otherwise the
        // loading state is just cleared.
        if (!TextUtils.isEmpty(stock.id) && expireAt != 0L && isShowing) {
            if (reset) {
                mViewBinding.loadingView.showLoading()
            }
            // Both streams are cancelled first so that late results from an older request or watch
            // are not mixed into the new list.
            dispose()// 关闭掉上个请求
            disposeWatchDisposable()
            StreamManager.getInstance()
                .requestStream(
                    QuoteManager.buildOptionChainStream(
                        stock,
                        expireAt,
                        strikePrice,
                        defaultCount,
                        chainMode,
                        periodType
                    )
                )
                .filter(RequestDataSourceFilter)
                .filter(RequestSuccessFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SuccessObserver<OptionChainStream>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        requestDisposable = d
                    }

                    override fun onSuccess(result: OptionChainStream) {
                        super.onSuccess(result)
                        // Compact mode is on whenever rows are not centered on the current price.
                        decoration.setCompactMode(chainMode != 2)
                        val items = presenter.getOptions(result)
                        // A reset replaces the rows; otherwise results are appended to those
                        // already shown.
                        if (reset) adapter.items.clear()
                        if (!items.isNullOrEmpty()) adapter.items.addAll(items)
                        if (adapter.items.size() == 0) {
                            mViewBinding.loadingView.showEmpty()
                        } else {
                            mViewBinding.loadingView.showContent()
                        }
                        if (reset) {
                            scrollToCurrentPrice()
                        }
                        // Posting waits for layout so the visible positions reflect the new rows
                        // and the scroll; the watch then starts after a rankFreq delay.
                        mViewBinding.recyclerView.post {
                            val lm = mViewBinding.recyclerView.layoutManager
                            if (lm is LinearLayoutManager) {
                                watchVisibleRange(
                                    lm.findFirstVisibleItemPosition(),
                                    lm.findLastVisibleItemPosition(),
                                    GlobalSettingManager.getInstance().rankFreq
                                )
                            }
                        }
                    }

                })
        } else {
            mViewBinding.loadingView.showContent()
        }
    }

    fun watchVisibleRange(first: Int, last: Int, delay: Int = 0) {
        val stock = viewModel.optionRelatedStock.value ?: return
        val expireAt = viewModel.maturityDateLiveData.value ?: return
        val periodType = viewModel.maturityPeriodTypeLiveData.value ?: 0
        val list = adapter.items
        // Needs at least two visible rows inside the list; e.g. first 3 and last 3 start no watch.
        if (first >= 0 && first < list.size() && last < list.size() && last > first) {
            val priceOrStrikePrice: Double
            val quoteData = viewModel.optionRelatedQuote.value?.quote_data
            val price = quoteData?.now ?: 0.0
            // Outside mode 2 the watch starts at the first visible row's strike; in mode 2 it
            // repeats the request centered on the current price.
            if (chainMode != 2) {
                priceOrStrikePrice = list[first]?.strikePrice ?: 0.0
            } else priceOrStrikePrice = price
            // Outside mode 2 the count covers just the visible rows, e.g. first 4 and last 12 give
            // 9.
            val count = if (chainMode == 2) defaultCount else last - first + 1
            if (!TextUtils.isEmpty(stock.id) && expireAt != 0L && isShowing) {
                disposeWatchDisposable()
                val stream = QuoteManager.buildOptionChainStream(
                    stock,
                    expireAt,
                    priceOrStrikePrice,
                    count,
                    chainMode,
                    periodType
                )
                StreamManager.getInstance()
                    .beginWatchStream(stream, GlobalSettingManager.getInstance().rankFreq, delay)
                    .filter(WatchDataSourceFilter)
                    .filter(WatchSuccessFilter)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NextObserver<OptionChainStream>() {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            watchDisposable = d
                        }

                        override fun onNext(result: OptionChainStream) {
                            super.onNext(result)
                            val items = presenter.getOptions(result)
                            // Empty pushes leave the list as it is.
                            if (items.isNullOrEmpty()) return
                            // Mode 2 pushes replace the whole list; other modes append rows.
                            if (chainMode == 2) {
                                adapter.items.replaceAll(items)
                            } else adapter.items.addAll(items)
                        }

                    })
            }
        }
    }

    /**
     * Layout manager and decoration are lazy fields that outlive the view, so they are detached
     * here and attached again in the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.recyclerView.layoutManager = null
        mViewBinding.recyclerView.removeItemDecoration(decoration)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvTitle.text = presenter.title
        mViewBinding.tvCount.setOnClickListener { showDropdown() }
        mViewBinding.recyclerView.layoutManager = layoutManager
        mViewBinding.recyclerView.addItemDecoration(decoration)
        mViewBinding.recyclerView.adapter = adapter
        // Row changes from frequent watch pushes are applied without item animations.
        mViewBinding.recyclerView.itemAnimator = null
        mViewBinding.recyclerView.addOnScrollListener(object : OnScrollListenerWrap() {
            override fun onVisibleItemsChanged(first: Int, last: Int) {
                super.onVisibleItemsChanged(first, last)
                watchVisibleRange(first, last)
            }
        })
        // Each maturity date change reloads the chain from scratch.
        viewModel.maturityDateLiveData.observe(viewLifecycleOwner) {
            loadOptionChain(true)
        }
        viewModel.optionRelatedQuote.observe(viewLifecycleOwner) {
            // The first non-null quote starts the load that loadOptionChain skipped for lack of a
            // price; later quotes only redraw decorations, and only outside compact mode when the
            // current price changes.
            if (decoration.getQuoteInfo() == null && it != null) {
                loadOptionChain(true)
            } else {
                if (!decoration.isCompactMode()) {
                    val old = decoration.getQuoteInfo()?.quote_data?.now
                    val new = it?.quote_data?.now
                    if (old != new) {
                        mViewBinding.recyclerView.invalidateItemDecorations()
                    }
                }
            }
            // Stored after the comparison so the next quote is compared against this one.
            decoration.setQuoteInfo(it)
        }
    }

    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        if (isVisible) {
            // Resets only when the list is empty, so rows already shown stay while the refresh
            // arrives.
            loadOptionChain(adapter.items.size() == 0)
        } else {
            // Hidden fragments keep neither the request nor the watch running.
            dispose()
            disposeWatchDisposable()
        }
    }

    /**
     * The companion object is the filter instance itself, so the interface name can be passed to
     * filter(); it keeps only watch results whose isDataSource is true.
     */
    private fun interface WatchDataSourceFilter : (OptionChainStream) -> Boolean {
        companion object : WatchDataSourceFilter {
            override fun invoke(stream: OptionChainStream): Boolean {
                return stream.isDataSource
            }
        }
    }

    /**
     * Keeps only watch results whose isSuccessed is true.
     */
    private fun interface WatchSuccessFilter : (OptionChainStream) -> Boolean {
        companion object : WatchSuccessFilter {
            override fun invoke(stream: OptionChainStream): Boolean {
                return stream.isSuccessed
            }
        }
    }

    /**
     * Keeps only request results whose isDataSource is true.
     */
    private fun interface RequestDataSourceFilter : (OptionChainStream) -> Boolean {
        companion object : RequestDataSourceFilter {
            override fun invoke(stream: OptionChainStream): Boolean {
                return stream.isDataSource
            }
        }
    }

    /**
     * Keeps only request results whose isSuccessed is true.
     */
    private fun interface RequestSuccessFilter : (OptionChainStream) -> Boolean {
        companion object : RequestSuccessFilter {
            override fun invoke(stream: OptionChainStream): Boolean {
                return stream.isSuccessed
            }
        }
    }
}
