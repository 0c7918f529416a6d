/*
 * Shows one side of an option chain, calls or puts, in a list whose columns scroll sideways
 * together with a title row. A one-shot request loads the chain from the underlying's price, then
 * a watched stream keeps the rows in view up to date. Both are rebuilt when the maturity date, the
 * chain length or the first quote arrives through a shared view model. The chain length read from
 * preferences picks the stream mode: nonzero means mode 2 with that many rows from the current
 * price, zero means mode 0 from the first visible strike. Hiding the fragment disposes the stream;
 * showing it again reloads the chain or resumes the stream.
 */
package com.fentalor.stock.module.option.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentOptionChainCallPutBinding
import com.fentalor.stock.module.option.OnScrollListenerWrap
import com.fentalor.stock.module.option.OptionChainViewModel
import com.fentalor.stock.module.option.OptionDecoration
import com.fentalor.stock.module.option.adapter.OptionChainAdapter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.linkscroll.LinkHorizontalScrollView
import com.fentalor.stock.views.linkscroll.LinkScrollCallback
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.common.rx.SingleCallback
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.util.SharedPrefsHolder
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.stream.OptionChainStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/***
 * 期权链
 */
class OptionChainCallPutFragment : BaseChainFragment<FragmentOptionChainCallPutBinding>() {


    /**
     * 1 selects the call list from each response and 2 the put list, as newInstance sets it;
     * missing arguments fall back to calls.
     */
    private val optionType by lazy {
        arguments?.getInt("key_option_type") ?: 1
    }
    private val isActivityMode by lazy {
        arguments?.getBoolean("KEY_MODE_ACTIVITY") ?: true
    }

    private val fromTrade by lazy {
        arguments?.getInt("from_trade") ?: 0
    }
    private val adapter by lazy { OptionChainAdapter(mViewBinding.recyclerView) }
    /**
     * In activity mode the state comes from the hosting activity's OptionChainViewModel, otherwise
     * from the StockDetailViewModel of the grandparent fragment; either one must implement
     * OptionFragmentState or the cast throws.
     */
    private val viewModel by lazy {
        if (isActivityMode) ViewModelProvider(mActivity as ViewModelStoreOwner)
            .get(OptionChainViewModel::class.java) as OptionFragmentState
        else ViewModelProvider(parentFragment?.parentFragment as ViewModelStoreOwner)
            .get(StockDetailViewModel::class.java) as OptionFragmentState
    }
    private var chainLength: Int = 0
    private var streamDisposable: Disposable? = null
    /**
     * Kept in step with chainLength: 2 while a chain length is set, 0 when it is zero;
     * getBundleData and chainLenObserver both apply this rule.
     */
    private var streamMode: Int = 2

    override fun getBundleData() {
        super.getBundleData()
        chainLength = SharedPrefsHolder.getPrefs().getInt("key_option_chain_page_count", 0)
        streamMode = if (chainLength != 0) 2 else 0
    }

    override fun initBaseView(view: View) {
        super.initBaseView(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOptionType(optionType)
        mViewBinding.stateLayout.emptyTextView.text = ResUtils.getAppString(R.string.empty_default)

        val recyclerView = mViewBinding.recyclerView
        // With no item animator, row changes from stream pushes are drawn at once instead of
        // animated.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.addItemDecoration(decoration)
        // The title row and the list rows are linked: touches on the title start, sync and end the
        // list's horizontal scroll through the callback set below.
        recyclerView.setActiveScrollView(mViewBinding.hvsTitleScrollView)
        recyclerView.addOnScrollListener(object : OnScrollListenerWrap() {
            override fun onVisibleItemsChanged(start: Int, end: Int) {
                updateChain(start, end)
            }
        })

        // A tapped row opens the detail page for that contract; when newStock returns null nothing
        // opens.
        recyclerView.setOnClickCallBack { position ->
            adapter.items[position].run {
                val stock = Stock.newStock(market, code, name)
                if (stock != null) StockDetailActivity.startActivityBySecuId(mActivity, stock)
            }
        }
        mViewBinding.hvsTitleScrollView.callback = object : LinkScrollCallback {
            override fun onTouchDown(scrollView: LinkHorizontalScrollView) =
                mViewBinding.recyclerView.onScrollStart(scrollView)

            override fun onTouchUp() = mViewBinding.recyclerView.onScrollEnd()

            override fun onScrolled(scrollView: LinkHorizontalScrollView, dx: Int) =
                mViewBinding.recyclerView.syncScroll(scrollView, dx)
        }
        mViewBinding.stateLayout.setOnReloadListener { loadOptionChain() }
        //切换到期日时
        viewModel.maturityDateLiveData.observe(viewLifecycleOwner) {
            loadOptionChain()
        }
        //调整期权链页数时
        viewModel.optionChainLen.observe(viewLifecycleOwner, chainLenObserver)
        //切换正股后切换实时价格
        viewModel.optionRelatedQuote.observe(viewLifecycleOwner) {
            // The first non-null quote triggers the initial load, because loadOptionChain returns
            // early without quote data; later quotes only redraw the separator lines, and only
            // when the price changed outside compact mode.
            if (decoration.getQuoteInfo() == null && it != null) {
                loadOptionChain()
            } else if (!decoration.isCompactMode() && decoration.getQuoteInfo()?.quote_data?.now != it?.quote_data?.now) {
                //非紧凑模式下,现价变化时需要重新绘制间隔线
                mViewBinding.recyclerView.invalidateItemDecorations()
            }
            // The quote is stored after the comparison above, so that comparison still sees the
            // previous price.
            decoration.setQuoteInfo(it)
            // A null quote sets the adapter's current price to 0.0.
            adapter.updateCurrentPrice(it?.quote_data?.now ?: 0.0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.recyclerView.run {
            layoutManager = null
            itemAnimator = null
            removeItemDecoration(decoration)
        }
        // The chain length observer is removed by hand as well as being tied to
        // viewLifecycleOwner, so a length change cannot reach a destroyed view.
        viewModel.optionChainLen.removeObserver(chainLenObserver)
    }

    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        // Hidden stops the stream; visible with an empty list does a full load; visible with rows
        // only restarts the stream for the rows now on screen.
        if (!visible) {
            streamDisposable?.dispose()
        } else if (adapter.items.size() == 0) {
            loadOptionChain()
        } else {
            with(mViewBinding.recyclerView.layoutManager as? LinearLayoutManager) {
                if (this != null) updateChain(
                    findFirstVisibleItemPosition(),
                    findLastVisibleItemPosition()
                )
            }
        }
    }

    /**
     * 更新某些期权合约栏的数据,进入可视区后显示并持续更新
     *
     * @param firstPos 期权链列表中位于可视区顶部第一个期权
     * @param lastPos  期权链列表中位于可视区底部最后一个期权
     */
    override fun onChainChanged(firstPos: Int, lastPos: Int ,requestId :Int?) {
        // Nothing is watched until the stock and the maturity date are known.
        val stock = viewModel.optionRelatedStock.value ?: return
        val maturityDate = viewModel.maturityDateLiveData.value ?: return
        val maturityPeriodType = viewModel.maturityPeriodTypeLiveData.value ?: 0

        val items = adapter.items
        // The check rejects ranges that fall outside the list and a single visible row, where
        // lastPos equals firstPos.
        if (firstPos < 0 || firstPos >= items.size() || lastPos >= items.size() || lastPos <= firstPos) return
        var startStrike = viewModel.optionRelatedQuote.value?.quote_data?.now ?: 0.0
        // In mode 0 the stream starts at the strike of the first visible row and covers only the
        // visible rows, so firstPos 10 and lastPos 19 give num 10; in mode 2 it starts at the
        // current price and spans chainLength rows.
        if (streamMode != 2) {
            startStrike = items[firstPos]?.strikePrice ?: 0.0
        }
        val num = if (streamMode == 2) chainLength else lastPos - firstPos + 1
        if (!TextUtils.isEmpty(stock.id) && maturityDate != 0L && isShowing) {
            // Only one stream is watched at a time: the old subscription is disposed, and the new
            // one is stored in onSubscribe so the next call or a hide can dispose it.
            streamDisposable?.dispose()
            StreamManager.getInstance().beginWatchStream(
                QuoteManager.buildOptionChainStream(
                    stock,
                    maturityDate,
                    startStrike,
                    num,
                    streamMode,
                    maturityPeriodType
                ), GlobalSettingManager.getInstance().rankFreq, requestId ?: 0
            ).filter {
                // Only pushes that are data-source updates and succeeded reach the list.
                it.isDataSource
            }.filter { it.isSuccessed }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NextObserver<OptionChainStream>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        streamDisposable = d
                    }

                    override fun onNext(t: OptionChainStream) {
                        super.onNext(t)
                        // Each push passes only the chosen side to the adapter's items: calls for
                        // type 1, puts otherwise.
                        adapter.items.addAll(if (optionType == 1) t.call else t.put)
                    }
                })
        }
    }

    /**
     * The decoration shares the adapter's item list and draws separator lines that depend on the
     * current price set from the quote observer.
     */
    private val decoration by lazy { OptionDecoration(adapter.items) }

    /**
     * 获取期权链
     */
    private fun loadOptionChain() {
        // A full load needs the quote, the stock and a maturity date; if any is missing it returns
        // before the list is touched.
        val quoteData = viewModel.optionRelatedQuote.value?.quote_data ?: return
        val startStrike = quoteData.now
        val stock = viewModel.optionRelatedStock.value ?: return
        val maturityDate = viewModel.maturityDateLiveData.value ?: return
        val maturityPeriodType = viewModel.maturityPeriodTypeLiveData.value ?: 0

        val items = adapter.items
        // While the fragment is added but not showing, old rows are dropped, so the next show
        // finds an empty list and reloads.
        if (isAdded && !isShowing && maturityDate != 0L) {
            items.clear()
        }
        // Mode 2 requests from the current price, mode 0 from strike 0.0.
        val realStartStrike = if (streamMode == 2) startStrike else 0.0
        if (!TextUtils.isEmpty(stock.id) && maturityDate != 0L) {
            streamDisposable?.dispose()
            // enabled is set here and read in onSuccess to decide whether to scroll to the current
            // price.
            enabled = true
            mViewBinding.stateLayout.showLoading()
            // The request is bound until the fragment pauses, so no callback runs after a pause.
            StreamManager.getInstance().requestStream<OptionChainStream>(
                QuoteManager.buildOptionChainStream(
                    stock,
                    maturityDate,
                    realStartStrike,
                    this.chainLength,
                    streamMode,
                    maturityPeriodType
                )
            )
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleCallback<OptionChainStream>() {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // Without a network the error page shows; with one, an empty list shows
                        // the empty state and existing rows stay visible.
                        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                            mViewBinding.stateLayout.showError()
                        } else if (adapter.items.size() == 0) {
                            mViewBinding.stateLayout.showEmpty()
                        } else mViewBinding.stateLayout.showContent()
                    }

                    override fun onSuccess(response: OptionChainStream) {
                        super.onSuccess(response)
                        response.run {
                            // A response is used only when both sides are present and the same
                            // size; otherwise the old rows stay and only the state below changes.
                            if (call != null && put != null && call.size == put.size) {
                                adapter.items.clear()
                                val t = if (optionType == 1) call else put
                                adapter.items.addAll(t)
                                if (enabled) scrollToCurrentPrice()
                                // The visible range is read after the list has laid out the new
                                // rows, and the stream for that range starts then.
                                mViewBinding.recyclerView.post {
                                    (mViewBinding.recyclerView.layoutManager as? LinearLayoutManager)?.run {
                                        onChainChanged(
                                            findFirstVisibleItemPosition(),
                                            findLastVisibleItemPosition(),
                                            GlobalSettingManager.getInstance().rankFreq
                                        )
                                    }
                                }
                            }
                        }
                        if (adapter.items.size() == 0) mViewBinding.stateLayout.showEmpty()
                        else {
                            mViewBinding.hvsTitleScrollView.scheduleFling()
                            mViewBinding.stateLayout.showContent()
                        }
                    }
                })
        }
    }

    /**
     * Held in a field so onDestroyView can remove this same instance; a length of 0 switches to
     * mode 0, any other to mode 2 with that many rows, then the chain reloads.
     */
    private val chainLenObserver = Observer<Int> {
        chainLength = it
        streamMode = if (it == 0) 0 else 2
        loadOptionChain()
    }

    /**
     * 滚动到当前正股价格
     */
    private fun scrollToCurrentPrice() {
        val now = adapter.currentPrice
        // A negative index from indexOfPrice is clamped to the first row.
        val nowIndex = adapter.indexOfPrice(now).coerceAtLeast(0)
        val stateLayoutHeight = mViewBinding.stateLayout.height
        // Before layout the height is 0, so no scroll happens.
        if (stateLayoutHeight <= 0) return
        // The current-price row lands a little above the middle: with a 1000 px layout and 41 dp
        // equal to 82 px, the offset is 500 - 82 = 418 px from the top.
        val offset = stateLayoutHeight * 0.5f - WindowUtils.dpToPx(41.0f)
        val layoutManager = mViewBinding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(nowIndex, offset.toInt())
    }

    companion object Factory {

        fun newInstance(isCall: Boolean, activityMode: Boolean, fromTrade: Int) =
            OptionChainCallPutFragment().apply {
                arguments = Bundle().apply {
                    // Call maps to option type 1 and put to 2, the values that optionType and the
                    // response handlers test.
                    putInt("key_option_type", if (isCall) 1 else 2)
                    putBoolean("KEY_MODE_ACTIVITY", activityMode)
                    putInt("from_trade", fromTrade)
                }
            }
    }

}
