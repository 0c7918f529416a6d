/*
 * Shows the option chain for one underlying stock and maturity date as rows of call and put pairs.
 * It loads a snapshot once, then keeps the visible rows updated through a watch stream. The stock,
 * maturity date, period type and underlying quote come from a shared view model, taken from the
 * activity or from the grandparent fragment depending on the mode argument. loadOptionChain fills
 * the adapter, scrolls near the underlying price and then posts watchVisibleRange, which scroll
 * changes also call. Each stream keeps one Disposable at a time, so a new request or watch stops
 * the previous one, and both stop when the page is hidden.
 */
package com.fentalor.stock.module.option.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentOptionChainListBinding
import com.fentalor.stock.module.option.OnScrollListenerWrap
import com.fentalor.stock.module.option.OptionAllDecoration
import com.fentalor.stock.module.option.OptionChainViewModel
import com.fentalor.stock.module.option.adapter.OptionChainAllListAdapter
import com.fentalor.stock.module.option.model.OptionChainPair
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.common.rx.SuccessObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.SharedPrefsHolder
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.data.OptionChainData
import com.yx.quote.domainmodel.stream.OptionChainStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Description:期权ALL
 */

class OptionChainAllListFragment : BaseBindFragment<FragmentOptionChainListBinding>() {
    companion object Factory {

        /**
         * @param mode 是Activity还是Fragment的模式
         */
        fun newInstance(mode: Boolean, fromTrade: Int): OptionChainAllListFragment {
            val fragment = OptionChainAllListFragment()
            val bundle = Bundle()
            // These keys must match the ones read by modeActivity and fromTrade below.
            bundle.putBoolean("KEY_MODE_ACTIVITY", mode)
            bundle.putInt("from_trade", fromTrade)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * With no arguments set, the fragment falls back to activity mode.
     */
    private val modeActivity by lazy {
        arguments?.getBoolean("KEY_MODE_ACTIVITY") ?: true
    }

    private val fromTrade by lazy {
        arguments?.getInt("from_trade") ?: 0
    }

    /**
     * Both view model classes are cast to OptionFragmentState, so both must implement it. In
     * fragment mode this fragment must sit two levels below the owner of StockDetailViewModel,
     * because a null parent cannot be cast to ViewModelStoreOwner.
     */
    private val viewModel: OptionFragmentState by lazy {
        if (modeActivity) {
            ViewModelProvider(mActivity as ViewModelStoreOwner).get(OptionChainViewModel::class.java) as OptionFragmentState
        } else {
            ViewModelProvider(parentFragment?.parentFragment as ViewModelStoreOwner).get(StockDetailViewModel::class.java) as OptionFragmentState
        }
    }

    /**
     * The first callback handles taps on the call side of a row and the second handles the put
     * side. Each checks the position against the current item count and builds a security id from
     * the option's market and code. It opens the detail page only when that id is non-null.
     */
    private val adapter: OptionChainAllListAdapter by lazy {
        OptionChainAllListAdapter().apply {
            setClickCallbacks({ pos ->
                if (pos >= 0 && pos < items.size()) {
                    val item = items[pos].call
                    val secuId = Stock.newStock(item.market, item.code)
                    if (secuId != null) {
                        StockDetailActivity.startActivityBySecuId(mActivity, secuId)
                    }
                }
            }, { pos ->
                if (pos >= 0 && pos < items.size()) {
                    val item = items[pos].put
                    val secuId = Stock.newStock(item.market, item.code)
                    if (secuId != null) {
                        StockDetailActivity.startActivityBySecuId(mActivity, secuId)
                    }
                }
            })
        }
    }

    /**
     * Built from the adapter's item list; the quote it draws with is assigned later by the
     * optionRelatedQuote observer.
     */
    private val decoration: OptionAllDecoration by lazy {
        OptionAllDecoration(adapter.items)
    }

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(mActivity)
    }

    /**
     * These hold the current one-off request and the current watch, so each can be stopped before
     * a new one starts.
     */
    var requestDisposable: Disposable? = null
    var watchDisposable: Disposable? = null

    // 取消 watch 订阅
    private fun cancelWatch() {
        // Nothing is disposed when no watch was subscribed yet or the watch has already ended.
        if (watchDisposable != null && watchDisposable?.isDisposed == false) {
            watchDisposable?.dispose()
        }
    }

    /*
    *
    * 取消请求订阅
    * */
    fun dispose() {
        if (requestDisposable != null && requestDisposable?.isDisposed == false) {
            requestDisposable?.dispose()
        }
    }

    /**
     * Reads the stored page count before the view exists, so the first load already uses the right
     * mode. The optionChainLen observer may change both values later.
     */
    override fun getBundleData() {
        super.getBundleData()
        // page count 0 -> mode 0, otherwise mode 2
        optionChainLen = SharedPrefsHolder.getPrefs().getInt("key_option_chain_page_count", 0)
        pageMode = if (optionChainLen == 0) 0 else 2
    }

    /**
     * The row count requested in mode 2, also sent with every snapshot request.
     */
    private var optionChainLen = 0

    var pageMode: Int = 0
        private set

    /**
     * Starts a watch for the rows first..last, after an optional delay. It does nothing without a
     * stock or maturity date. It also does nothing unless first and last both lie inside the list
     * and last is greater than first, so an empty list or a single visible row starts no watch.
     */
    fun watchVisibleRange(first: Int, last: Int, delay: Int = 0) {
        val secuId = viewModel.optionRelatedStock.value ?: return
        val maturityDate = viewModel.maturityDateLiveData.value ?: return
        val maturityPeriodType = viewModel.maturityPeriodTypeLiveData.value ?: 0

        val items = adapter.items
        if (first >= 0 && first < items.size() && last < items.size() && last > first) {
            val json = viewModel.optionRelatedQuote.value
            val dataPrice = json?.quote_data?.now ?: 0.0
            // In mode 2 the watch is keyed by the live underlying price with the stored page size.
            // Otherwise it starts at the strike of the first visible row, with a page as large as
            // the visible range; for example, rows 10 to 24 give a page size of 15.
            val price = if (pageMode == 2) {
                dataPrice
            } else {
                items[first]?.strikePrice ?: 0.0
            }

            val pageSize = if (pageMode == 2) optionChainLen else last - first + 1
            // isShowing keeps a hidden page from opening a watch. The old watch is cancelled only
            // when a new one is about to start.
            if (!TextUtils.isEmpty(secuId.id) && maturityDate != 0L && isShowing()) {
                cancelWatch()
                StreamManager.getInstance()
                    .beginWatchStream(
                        QuoteManager.buildOptionChainStream(
                            secuId, maturityDate, price, pageSize, pageMode, maturityPeriodType
                        ),
                        GlobalSettingManager.getInstance().rankFreq,
                        delay
                    )
                    .filter { it.isDataSource }
                    .filter { it.isSuccessed }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NextObserver<OptionChainStream>() {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // Keeping the Disposable here lets cancelWatch stop this subscription
                            // later.
                            watchDisposable = d
                        }

                        override fun onNext(data: OptionChainStream) {
                            super.onNext(data)
                            // An update that lacks either the call side or the put side is
                            // dropped.
                            if (data.call.isNullOrEmpty() || data.put.isNullOrEmpty()) return
                            // Each call is paired with the put at the same index and keyed by the
                            // call's strike price.
                            val data2: List<OptionChainPair> = data.call.mapIndexed { index: Int, item: OptionChainData ->
                                OptionChainPair(item, data.put[index], item.strikePrice)
                            }
                            if (data2.isEmpty()) return
                            // Mode 2 swaps the whole list for the streamed page, while the other
                            // mode appends the streamed rows.
                            if (pageMode == 2) {
                                items.replaceAll(data2)
                            } else {
                                items.addAll(data2)
                            }
                        }
                    })
            }
        }
    }

    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        // On becoming visible the chain reloads, and the loading state shows only when the list is
        // still empty. On becoming hidden both streams stop.
        if (isVisible) {
            loadOptionChain(adapter.items.size() == 0)
        } else {
            dispose()
            cancelWatch()
        }
    }

    override fun onDestroyView() {
        // The lazy layout manager and decoration outlive the view, so they are detached here and
        // attached again in onViewCreated.
        super.onDestroyView()
        mViewBinding.recyclerView.run {
            this.layoutManager = null
            itemAnimator = null
            removeItemDecoration(decoration)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.stateLayout.emptyTextView.text = ResUtils.getAppString(
            R.string.empty_default
        )

        mViewBinding.recyclerView.run {
            layoutManager = this@OptionChainAllListFragment.layoutManager
            itemAnimator = null
            addItemDecoration(decoration)
            // View type 0 may keep up to 10 recycled holders.
            recycledViewPool.setMaxRecycledViews(0, 10)

            adapter = this@OptionChainAllListFragment.adapter

            // Each change of the visible rows restarts the watch for the new range with no delay.
            addOnScrollListener(object : OnScrollListenerWrap() {
                override fun onVisibleItemsChanged(firstVisibleItem: Int, lastVisibleItem: Int) {
                    watchVisibleRange(firstVisibleItem, lastVisibleItem)
                }
            })
        }


        viewModel.maturityDateLiveData.observe(viewLifecycleOwner, {
            // 切换日期, 加载数据
            loadOptionChain(true)
        })

        // A new page count picks the mode the same way getBundleData does, then reloads from
        // scratch.
        viewModel.optionChainLen.observe(viewLifecycleOwner, { len ->
            optionChainLen = len
            pageMode = if (len == 0) 0 else 2
            loadOptionChain(true)
        })

        // The first non-null quote triggers the initial load, because loadOptionChain returns
        // early until a price is known. Later quotes only redraw the decoration and the visible
        // rows.
        viewModel.optionRelatedQuote.observe(viewLifecycleOwner, {
            adapter.underlyingPrice = it?.quote_data?.now ?: 0.0

            if (decoration.quoteInfo == null && it != null) {
                // 第一次初始化
                loadOptionChain(true)
                decoration.quoteInfo = it

            } else {
                decoration.quoteInfo = it
                mViewBinding.recyclerView.invalidateItemDecorations()

                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                if (first != RecyclerView.NO_POSITION) {
                    // Only visible rows are rebound, with the new price passed as a partial-bind
                    // payload. For example, rows 5 to 12 give an itemCount of 8.
                    adapter.notifyItemRangeChanged(
                        /* positionStart = */ first,
                        /* itemCount = */ last - first + 1,
                        /* payload = */ it?.quote_data?.now ?: 0.0
                    )
                }

            }
        })

    }

    /**
     * Requests one snapshot of the chain and fills the adapter, but only once the underlying
     * price, stock and maturity date are all known. With refresh set to true, it shows the loading
     * state, replaces the old rows and scrolls to the price. With refresh set to false, it appends
     * the new rows.
     */
    private fun loadOptionChain(refresh: Boolean) {
        val json = viewModel.optionRelatedQuote.value
        val dataPrice = json?.quote_data?.now ?: return
        val secuId = viewModel.optionRelatedStock.value ?: return
        val maturityDate = viewModel.maturityDateLiveData.value ?: return
        val maturityPeriodType = viewModel.maturityPeriodTypeLiveData.value ?: 0

        // In mode 0 the request sends a price of 0.0 instead of the live price.
        val price = if (pageMode == 2) {
            dataPrice
        } else {
            0.0
        }
        if (!TextUtils.isEmpty(secuId.id) && maturityDate != 0L) {
            if (refresh)
                mViewBinding.stateLayout.showLoading()

            // The earlier request and watch stop before the new request, so their late results
            // cannot land in the new list.
            dispose()
            cancelWatch()
            StreamManager.getInstance()
                .requestStream(
                    QuoteManager.buildOptionChainStream(
                        secuId, maturityDate, price, optionChainLen, pageMode, maturityPeriodType
                    )
                )
                .filter { it.isDataSource }
                .filter { it.isSuccessed }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SuccessObserver<OptionChainStream>() {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        requestDisposable = d
                    }

                    override fun onSuccess(data: OptionChainStream) {
                        super.onSuccess(data)
                        if (refresh)
                            // Old rows are cleared only when the new result arrives, not when
                            // loading starts.
                            adapter.items.clear()
                        // A result with no calls or no puts shows the empty state and starts no
                        // watch.
                        if (data.call.isNullOrEmpty() || data.put.isNullOrEmpty()) {
                            mViewBinding.stateLayout.showEmpty()
                            return
                        } else {
                            val data2: List<OptionChainPair> = data.call.mapIndexed { index: Int, item: OptionChainData ->
                                OptionChainPair(item, data.put[index], item.strikePrice)
                            }
                            if (data2.isEmpty()) {
                                mViewBinding.stateLayout.showEmpty()
                                return
                            }
                            adapter.items.addAll(data2)
                            if (adapter.items.size() == 0) {
                                mViewBinding.stateLayout.showEmpty()
                            } else {
                                mViewBinding.stateLayout.showContent()
                            }
                        }
                        if (refresh)
                            scrollToPrice()

                        // 数据加载后对可见区域开始 watch
                        mViewBinding.recyclerView.post {
                            // Posting waits for the next layout pass, so the visible positions
                            // account for the new rows. The watch then starts after a delay of
                            // rankFreq.
                            val manager = mViewBinding.recyclerView?.layoutManager as? LinearLayoutManager
                            if (manager != null) {
                                watchVisibleRange(
                                    manager.findFirstVisibleItemPosition(),
                                    manager.findLastVisibleItemPosition(),
                                    GlobalSettingManager.getInstance().rankFreq
                                )
                            }
                        }
                    }

                })
        }
    }

    /**
     * Scrolls so the row matching the underlying price sits 30% down the state layout, less 46dp
     * and 100dp; a negative index from findStrikeIndex is clamped to the first row. For a height
     * of 2000px at density 3, the offset is 600 - 138 - 300 = 162px.
     */
    private fun scrollToPrice() {
        val json = viewModel.optionRelatedQuote.value
        val price = json?.quote_data?.now ?: 0.0
        val index = adapter.findStrikeIndex(price).coerceAtLeast(0)

        val height = mViewBinding.stateLayout.height
        // Nothing happens before the layout has been measured, because the offset depends on its
        // height.
        if (height <= 0) return
        val space = height * 0.3f - DensityUtils.dp2px(46f) - DensityUtils.dp2px(100f)
        layoutManager.scrollToPositionWithOffset(index, space.toInt())
    }

}
