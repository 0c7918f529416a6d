/*
 * Shows an option chain as a T-shaped list, where each row pairs a call and a put at one strike,
 * for the stock and maturity date held in a shared view model. A new maturity date, page count or
 * underlying quote triggers loadChain, which makes a one-shot snapshot request and fills the
 * adapter's sorted list. After the rows are laid out, updateVisibleRange opens a watch stream over
 * the visible rows to keep them current, and scrolling reopens that stream for the new range.
 * chainDisposable holds the snapshot subscription and watchDisposable holds the watch
 * subscription. Each is disposed before it is replaced, and both are disposed when the fragment is
 * hidden.
 */
package com.fentalor.stock.module.option.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.databinding.FragmentOptionChainBinding
import com.fentalor.stock.module.option.OnScrollListenerWrap
import com.fentalor.stock.module.option.OptionAllDecoration
import com.fentalor.stock.module.option.OptionChainViewModel
import com.fentalor.stock.module.option.adapter.OptionTChainAdapter
import com.fentalor.stock.module.option.model.OptionChainPair
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.utils.DensityUtils
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.common.rx.SuccessObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.SharedPrefsHolder
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.stream.OptionChainStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class OptionChainTFragment : BaseBindFragment<FragmentOptionChainBinding>() {

    /**
     * Defaults to true when the fragment has no arguments; newInstance always sets this flag.
     */
    private val activityMode by lazy {
        arguments?.getBoolean(KEY_MODE_ACTIVITY) ?: true
    }

    private val fromTrade by lazy {
        arguments?.getInt("from_trade") ?: 0
    }

    /**
     * Activity mode shares the host activity's OptionChainViewModel; otherwise the
     * StockDetailViewModel of the grandparent fragment is used, so that fragment must exist and be
     * a ViewModelStoreOwner. Both view models must implement OptionFragmentState or the cast fails.
     */
    private val viewModel: OptionFragmentState by lazy {
        if (activityMode) {
            ViewModelProvider(mActivity as ViewModelStoreOwner).get(OptionChainViewModel::class.java) as OptionFragmentState
        } else {
            ViewModelProvider(parentFragment?.parentFragment as ViewModelStoreOwner).get(
                StockDetailViewModel::class.java
            ) as OptionFragmentState
        }
    }

    /**
     * Draws from the same sorted list as the adapter. The quote observer sets its quoteInfo.
     */
    private val decoration by lazy { OptionAllDecoration(_adapter.getSortedList()) }
    /**
     * One instance for the fragment's lifetime; it is reattached in onViewCreated and detached in
     * onDestroyView.
     */
    private val layoutManager by lazy { LinearLayoutManager(mActivity) }

    /**
     * The first listener opens the call side of the clicked row and the second opens the put side.
     * The index is bounds-checked against the current list, and nothing opens when Stock.newStock
     * yields null.
     */
    private val _adapter by lazy {
        OptionTChainAdapter(mActivity).also {
            it.setOnOptionClickListener({ i ->
                if (i >= 0 && i < it.getSortedList().size()) {
                    val optionChainData = it.getSortedList()[i].call
                    val stock = Stock.newStock(optionChainData.market, optionChainData.code)
                    stock?.let { s ->
                        StockDetailActivity.startActivityBySecuId(mActivity, s)
                    }
                }
            }) { i ->
                if (i >= 0 && i < it.getSortedList().size()) {
                    val optionChainData = it.getSortedList()[i].put
                    val stock = Stock.newStock(optionChainData.market, optionChainData.code)
                    stock?.let { s ->
                        StockDetailActivity.startActivityBySecuId(mActivity, s)
                    }
                }
            }
        }
    }

    /**
     * Both are assigned in the observers' onSubscribe, so each field always holds the latest
     * subscription of its kind.
     */
    private var watchDisposable: Disposable? = null
    private var chainDisposable: Disposable? = null

    /**
     * A value of 0 means the whole chain is requested; any other value is the page size, and
     * displayMode follows from it.
     */
    private var pageCount: Int = 0
    var displayMode: Int = 0

    companion object {
        private const val KEY_MODE_ACTIVITY = "KEY_MODE_ACTIVITY"
        private const val KEY_OPTION_CHAIN_PAGE_COUNT = "key_option_chain_page_count"

        // 未设置页数时请求全部数据
        private const val OPTION_DISPLAY_ALL = 0

        // 设置了页数时按页数请求
        private const val OPTION_DISPLAY_PAGE = 2

        fun newInstance(activityMode: Boolean, fromTrade: Int) = OptionChainTFragment().also {
            it.arguments = Bundle().apply {
                putBoolean(KEY_MODE_ACTIVITY, activityMode)
                putInt("from_trade", fromTrade)
            }
        }
    }

    /**
     * The saved page count decides the starting mode: 0 gives OPTION_DISPLAY_ALL, and 10 gives
     * OPTION_DISPLAY_PAGE.
     */
    override fun getBundleData() {
        super.getBundleData()
        pageCount = SharedPrefsHolder.getPrefs().getInt(KEY_OPTION_CHAIN_PAGE_COUNT, 0)
        displayMode = if (pageCount == 0) OPTION_DISPLAY_ALL else OPTION_DISPLAY_PAGE
    }

    override fun onDestroyView() {
        // The lazy layout manager and decoration outlive the view, so they are detached here and
        // keep no reference to the destroyed RecyclerView.
        mViewBinding?.recyclerView?.apply {
            layoutManager = null
            itemAnimator = null
            removeItemDecoration(decoration)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.apply {
            this.layoutManager = this@OptionChainTFragment.layoutManager
            this.itemAnimator = null
            this.addItemDecoration(decoration)
            // Keeps up to 10 recycled rows of view type 0.
            this.recycledViewPool.setMaxRecycledViews(0, 10)
            this.adapter = _adapter
            // Scrolling restarts the watch for the new visible range with an interval of 0.
            this.addOnScrollListener(object : OnScrollListenerWrap() {
                override fun onVisibleItemsChanged(firstVisibleItem: Int, lastVisibleItem: Int) {
                    updateVisibleRange(firstVisibleItem, lastVisibleItem, 0)
                }
            })
        }
        // A new maturity date makes the old rows invalid, so the chain reloads from scratch.
        viewModel.maturityDateLiveData.observe(viewLifecycleOwner) {
            loadChain(true)
        }
        // A page count from the view model replaces the one read from preferences and switches the
        // mode to match.
        viewModel.optionChainLen.observe(viewLifecycleOwner) {
            this.pageCount = it
            this.displayMode = if (it == 0) OPTION_DISPLAY_ALL else OPTION_DISPLAY_PAGE
            loadChain(true)
        }
        viewModel.optionRelatedQuote.observe(viewLifecycleOwner) { quote ->
            _adapter.setCurrentPrice(quote?.quote_data?.now ?: 0.0)
            // loadChain returns early until a quote price exists, so the first non-null quote
            // triggers the full load.
            if (decoration.quoteInfo == null && quote != null) {
                loadChain(true)
                decoration.quoteInfo = quote
            } else {
                // Later quotes only redraw the decoration and the visible rows, passing the new
                // price as the payload. For example, first 5 and last 12 gives a count of 8.
                decoration.quoteInfo = quote
                mViewBinding.recyclerView.invalidateItemDecorations()
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (firstVisibleItem != -1) {
                    _adapter.notifyItemRangeChanged(
                        firstVisibleItem, lastVisibleItem - firstVisibleItem + 1, quote?.quote_data?.now ?: 0.0
                    )
                }
            }
        }
    }

    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        // When the fragment becomes visible again and the list already has rows, the reload keeps
        // them without showing the loading state. Hiding the fragment cancels both subscriptions.
        if (visible) {
            loadChain(_adapter.getSortedList().size() == 0)
        } else {
            dispose()
            disposeWatch()
        }
    }

    fun setWatchDisposable(disposable: Disposable?) {
        watchDisposable = disposable
    }

    fun setChainDisposable(disposable: Disposable?) {
        chainDisposable = disposable
    }

    /**
     * In page mode the current price is sent so the server can centre the page on it; in all mode
     * the price is 0.0. The method returns silently when the quote or the stock is missing, and
     * shows plain content when the date is null or 0, the id is empty or the fragment is hidden.
     */
    private fun loadChain(isStart: Boolean) {
        val now = viewModel.optionRelatedQuote.value?.quote_data?.now ?: return
        val secu = viewModel.optionRelatedStock.value ?: return
        val date = viewModel.maturityDateLiveData.value
        val periodType = viewModel.maturityPeriodTypeLiveData.value ?: 0
        val price = if (displayMode == OPTION_DISPLAY_PAGE) now else 0.0
        if (date == null) {
            mViewBinding.optionTState.showContent()
            return
        }
        if (!TextUtils.isEmpty(secu.id) && date != 0L && isShowing()) {
            if (isStart) {
                mViewBinding.optionTState.showLoading()
            }
            // Cancels the previous snapshot request and watch before starting a new one, so only
            // one of each runs at a time.
            dispose()
            disposeWatch()
            val t = StreamManager.getInstance()
                .requestStream(
                    QuoteManager.buildOptionChainStream(
                        secu,
                        date,
                        price,
                        pageCount,
                        displayMode,
                        periodType
                    )
                )
            // Only successful data-source events reach the list.
            t.filter {
                it.isDataSource
            }
                .filter {
                    it.isSuccessed
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SuccessObserver<OptionChainStream>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        chainDisposable = d
                    }

                    override fun onSuccess(t: OptionChainStream) {
                        super.onSuccess(t)
                        // On a fresh load the list is cleared before the response is checked, so
                        // an empty response leaves no stale rows. A reload that is not fresh
                        // merges into the existing rows.
                        if (isStart){
                            _adapter.getSortedList().clear()
                        }
                        if (t.call.isNullOrEmpty() || t.put.isNullOrEmpty()) {
                            mViewBinding.optionTState.showEmpty()
                            return
                        }
                        val optionChainPairs = deal(t)
                        if (optionChainPairs.isEmpty()) {
                            mViewBinding.optionTState.showEmpty()
                            return
                        }
                        _adapter.getSortedList().addAll(optionChainPairs)
                        if (_adapter.getSortedList().size() == 0) {
                            mViewBinding.optionTState.showEmpty()
                        } else {
                            mViewBinding.optionTState.showContent()
                        }
                        // Only a fresh load jumps to the current price, so a refresh does not move
                        // the user's scroll position.
                        if (isStart) {
                            scrollToCurrentPrice()
                        }
                        // Posting waits for the layout pass after addAll, so the visible positions
                        // include the new rows before the watch starts with rankFreq as its
                        // interval.
                        mViewBinding.recyclerView.post {
                            val manager = mViewBinding.recyclerView.layoutManager as? LinearLayoutManager
                                ?: return@post
                            val firstVisibleItem = manager.findFirstVisibleItemPosition()
                            val lastVisibleItem = manager.findLastVisibleItemPosition()
                            updateVisibleRange(
                                firstVisibleItem,
                                lastVisibleItem,
                                GlobalSettingManager.getInstance().rankFreq
                            )
                        }
                    }
                })
        } else {
            mViewBinding.optionTState.showContent()
        }
    }

    private fun scrollToCurrentPrice() {
        val price = viewModel.optionRelatedQuote.value?.quote_data?.now ?: 0.0
        // Takes the row nearest the current price, clamped to 0.
        val index = _adapter.getPricePosition(price).coerceAtLeast(0)
        // Skips the scroll until the state view has been measured.
        if (mViewBinding.optionTState.height <= 0) return
        // Places the row about 46dp above the middle of the view. For example, a height of 1000px
        // with 46dp = 138px gives an offset of 362.
        val offset = (mViewBinding.optionTState.height.toFloat() * 0.5f - DensityUtils.dp2px(46f))
        layoutManager.scrollToPositionWithOffset(index, offset.toInt())
    }

    // 按下标把认购和认沽配成一行
    private fun deal(t: OptionChainStream): List<OptionChainPair> {
        // The put list must have at least as many entries as the call list. Each row's strike
        // comes from its call side.
        return t.call.mapIndexed { index, callData ->
            OptionChainPair(callData, t.put[index], callData.strikePrice)
        }
    }

    fun updateVisibleRange(startVisible: Int, endVisible: Int, interval: Int) {
        val system = viewModel.optionRelatedStock.value ?: return
        val date = viewModel.maturityDateLiveData.value ?: return
        val periodType = viewModel.maturityPeriodTypeLiveData.value ?: 0
        val sortedList = _adapter.getSortedList()
        // Needs a valid start and an end after it, so a range that is empty, has a single row or
        // uses -1 positions starts no watch.
        if (startVisible < 0 || startVisible >= sortedList.size() || endVisible >= sortedList.size()
            || endVisible <= startVisible
        ) return
        // In page mode the watch centres on the current price and uses the saved page count.
        // Otherwise it starts at the strike of the first visible row and covers the visible rows;
        // for example, rows 3 to 10 give a count of 8.
        val midPrice = if (displayMode == OPTION_DISPLAY_PAGE) viewModel.optionRelatedQuote.value?.quote_data?.now
            ?: 0.0 else sortedList[startVisible]?.strikePrice ?: 0.0
        val pageCount = if (displayMode == OPTION_DISPLAY_PAGE) this.pageCount
        else endVisible - startVisible + 1
        if (!TextUtils.isEmpty(system.id) && isShowing()
            && date != 0L
        ) {
            disposeWatch()
            val t = StreamManager.getInstance()
                .beginWatchStream(
                    QuoteManager.buildOptionChainStream(
                        system,
                        date,
                        midPrice,
                        pageCount,
                        displayMode,
                        periodType
                    ), GlobalSettingManager.getInstance().rankFreq, interval
                )
            t.filter { t0 -> t0.isDataSource }
                .filter { t0 -> t0.isSuccessed }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NextObserver<OptionChainStream>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        watchDisposable = d
                    }

                    override fun onNext(t: OptionChainStream) {
                        super.onNext(t)
                        // Empty or unpaired updates are ignored, so the current rows stay on
                        // screen.
                        if (t.call.isNullOrEmpty() || t.put.isNullOrEmpty()) return
                        val optionChainPairs = deal(t)
                        if (optionChainPairs.isEmpty()) return
                        if (displayMode == OPTION_DISPLAY_PAGE) {
                            // 按页数请求时整体替换数据
                            sortedList.replaceAll(optionChainPairs)
                        } else {
                            // 否则合并到已有数据
                            sortedList.addAll(optionChainPairs)
                        }
                    }
                })
        }
    }

    /**
     * Cancels only the snapshot request; the watch is cancelled separately by disposeWatch.
     */
    fun dispose() {
        if (chainDisposable != null && chainDisposable?.isDisposed == false) {
            chainDisposable?.dispose()
        }
    }

    private fun disposeWatch() {
        if (watchDisposable != null && watchDisposable?.isDisposed == false) {
            watchDisposable?.dispose()
        }
    }
}
