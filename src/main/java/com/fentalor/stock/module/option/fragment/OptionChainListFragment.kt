/*
 * Shows one side of an option chain, calls or puts, for the stock and expiry held in a shared view
 * model, and keeps the rows live while the page is visible. Quote, expiry and chain-length updates
 * from the view model trigger a one-shot load in loadOptionChain. On success the list scrolls to
 * the at-the-money strike, then restorePosition passes the visible row range to onChainChanged,
 * which opens a watch stream. Its disposable is kept in one field, so each new watch, and hiding
 * the page, cancels the previous one.
 */
package com.fentalor.stock.module.option.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentOptionChainListBinding
import com.fentalor.stock.module.option.OnScrollListenerWrap
import com.fentalor.stock.module.option.OptionChainViewModel
import com.fentalor.stock.module.option.OptionDecoration
import com.fentalor.stock.module.option.adapter.OptionChainListAdapter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.utils.ResUtils
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.common.callback.SingleConsumer
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.common.rx.SingleCallback
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.util.SharedPrefsHolder
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.OptionChainData
import com.yx.quote.domainmodel.stream.OptionChainStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class OptionChainListFragment : BaseChainFragment<FragmentOptionChainListBinding>() {
    companion object OptionChainFragmentFactory {
        /**
         * Puts 1 for calls and 2 for puts under the option-type key; optionType and the adapter's
         * selectedIndex both read this value back.
         */
        fun newInstance(isCall: Boolean, modeActivity: Boolean, fromTrade: Int): OptionChainListFragment {
            val fragment = OptionChainListFragment()
            val bundle = Bundle()
            bundle.putInt("key_option_type", if (isCall) 1 else 2)
            bundle.putBoolean("KEY_MODE_ACTIVITY", modeActivity)
            bundle.putInt("from_trade", fromTrade)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The fallback of 1 applies only when there are no arguments at all, because getInt returns 0
     * for a missing key.
     */
    private val optionType: Int by lazy { arguments?.getInt("key_option_type") ?: 1 }
    private val fromTrade: Int by lazy { arguments?.getInt("from_trade") ?: 0 }
    private val modeActivity: Boolean by lazy { arguments?.getBoolean("KEY_MODE_ACTIVITY") ?: true }

    /** 0-只加载当前的 2-前后加载optionChainLength个  */
    private var chainMode = 2
    private var disposable: Disposable? = null
    /**
     * Rows to request around the price in mode 2; 0 makes getBundleData and the optionChainLen
     * observer switch to mode 0.
     */
    private var optionChainLength = 0

    private val adapter by lazy {
        OptionChainListAdapter(mViewBinding.recyclerView).apply {
            selectionCallback = StockItemClickListener(this, this@OptionChainListFragment)
        }
    }

    /**
     * In activity mode the state is the activity's OptionChainViewModel; otherwise it is the
     * StockDetailViewModel of the grandparent fragment. Either must implement OptionFragmentState,
     * or the cast throws.
     */
    private val viewModel: OptionFragmentState by lazy {
        if (modeActivity) {
            ViewModelProvider(mActivity as ViewModelStoreOwner)[OptionChainViewModel::class.java] as OptionFragmentState
        } else {
            ViewModelProvider(parentFragment?.parentFragment as ViewModelStoreOwner)[StockDetailViewModel::class.java] as OptionFragmentState
        }
    }

    /**
     * The decoration is built on the adapter's own item list, so it draws from the same rows the
     * adapter shows.
     */
    private val decoration by lazy { OptionDecoration(adapter.items) }

    override fun getBundleData() {
        super.getBundleData()
        optionChainLength = SharedPrefsHolder.getPrefs().getInt("key_option_chain_page_count", 0)
        chainMode = if (optionChainLength == 0) 0 else 2
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter and decoration are lazy fragment fields and outlive the view, and
        // onViewCreated adds the decoration again, so it is detached here together with the layout
        // manager.
        with(mViewBinding.recyclerView) {
            layoutManager = null
            itemAnimator = null
            removeItemDecoration(decoration)
        }
    }

    private fun loadOptionChain() {
        // Any missing input ends the load silently. onQuoteChanged calls this again once the first
        // quote arrives.
        val quote = viewModel.optionRelatedQuote.value ?: return
        var curPrice = quote.quote_data?.now ?: return
        val stock = viewModel.optionRelatedStock.value ?: return
        val maturityDate = viewModel.maturityDateLiveData.value ?: return
        val optionPeriodType = viewModel.maturityPeriodTypeLiveData.value ?: 0
        val items = adapter.items
        if (isAdded && !isShowing() && maturityDate != 0L) {
            items.clear()
        }
        // Outside mode 2 the request is not centred on the market price, so 0.0 is sent as the
        // price.
        if (chainMode != 2) curPrice = 0.0
        if (TextUtils.isEmpty(stock.id) || maturityDate == 0L) return
        // Stops any running watch before the fresh snapshot replaces the rows.
        disposable?.dispose()
        enabled = true
        mViewBinding.stateLayout.showLoading()
        // The one-shot request is bound until PAUSE, so a result that arrives after the fragment
        // pauses is dropped.
        StreamManager.getInstance().requestStream(QuoteManager.buildOptionChainStream(stock, maturityDate, curPrice, optionChainLength, chainMode, optionPeriodType))
            .compose(bindUntilEvent(FragmentEvent.PAUSE)).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleCallback<OptionChainStream>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (!NetworkUtils.isConnected(mActivity)) {
                        mViewBinding.stateLayout.showNetError()
                    } else {
                        // With a network available, a failure keeps any rows already shown and
                        // shows the empty state only when there are none.
                        if (adapter.items.size() == 0) {
                            mViewBinding.stateLayout.showEmpty()
                        } else {
                            mViewBinding.stateLayout.showContent()
                        }
                    }
                }

                override fun onSuccess(t: OptionChainStream) {
                    super.onSuccess(t)
                    // Rows are replaced only when both sides are present and the call and put
                    // lists are the same length. Otherwise the current rows stay.
                    if (t.call != null && t.put != null && t.call.size == t.put.size) {
                        adapter.items.clear()
                        val data = if (optionType == 1) t.call else t.put
                        adapter.items.addAll(data)
                        if (enabled) scrollToStrike()
                        // Posting waits for the scroll to be laid out, so the visible positions
                        // passed on to onChainChanged are current.
                        mViewBinding.recyclerView.post {
                            restorePosition(this@OptionChainListFragment)
                        }
                    }
                    if (adapter.items.size() == 0) {
                        mViewBinding.stateLayout.showEmpty()
                    } else {
                        mViewBinding.stateLayout.showContent()
                    }
                }
            })
    }

    private fun restorePosition(fragment: OptionChainListFragment) {
        (fragment.mViewBinding.recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            fragment.onChainChanged(
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition(),
                GlobalSettingManager.getInstance().rankFreq,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the call/put code, 1 or 2, to the adapter as selectedIndex.
        adapter.selectedIndex = optionType
        mViewBinding.stateLayout.emptyTextView.text = ResUtils.getAppString(R.string.empty_default)
        with(mViewBinding.recyclerView) {
            itemAnimator = null
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(decoration)
            adapter = this@OptionChainListFragment.adapter
            addOnScrollListener(object : OnScrollListenerWrap() {
                override fun onVisibleItemsChanged(start: Int, end: Int) {
                    updateChain(start, end)
                }
            })
        }
        mViewBinding.stateLayout.setOnReloadListener { loadOptionChain() }
        // LiveData sends its current value to a new observer, so this also starts the first load
        // when an expiry is already set.
        viewModel.maturityDateLiveData.observe(viewLifecycleOwner) { loadOptionChain() }
        viewModel.optionChainLen.observe(viewLifecycleOwner) {
            optionChainLength = it
            this.setChainMode(if (optionChainLength == 0) 0 else 2)
            loadOptionChain()
        }
        viewModel.optionRelatedQuote.observe(viewLifecycleOwner) { onQuoteChanged(it) }
    }

    private fun onQuoteChanged(info: QuoteInfo?) {
        when {
            // While the decoration has no quote, loadOptionChain has been returning early. The
            // first non-null quote therefore starts the load.
            decoration.getQuoteInfo() == null && info != null -> loadOptionChain()
            !decoration.isCompactMode() -> {
                // Compares against the previous quote, which is why setQuoteInfo must run after
                // this check. Only a price change redraws the decorations.
                if (decoration.getQuoteInfo()?.quote_data?.now != info?.quote_data?.now) {
                    mViewBinding.recyclerView.invalidateItemDecorations()
                }
            }
        }
        decoration.setQuoteInfo(info)
        // Both the decoration and the adapter keep their own copy of the price. A null quote gives
        // the adapter 0.0.
        adapter.underlyingPrice = info?.quote_data?.now ?: 0.0
    }

    /** 滚动到平值位置  */
    private fun scrollToStrike() {
        val underlyingPrice = adapter.underlyingPrice
        // A negative index from the lookup is clamped to 0, so the list then starts at the top.
        val strikeIndex = adapter.findStrikeIndex(underlyingPrice).coerceAtLeast(0)
        val stateLayoutHeight = mViewBinding.stateLayout.height
        // Before the first layout the height is 0, and no scroll happens.
        if (stateLayoutHeight <= 0) return
        // Puts the strike row a little above the middle. With a height of 800 px at density 2, the
        // offset is 400 − 82 = 318 px.
        val offset = stateLayoutHeight * 0.5f - WindowUtils.dpToPx(41f)
        (mViewBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(strikeIndex, offset.toInt())
    }

    override fun onChainChanged(first: Int, last: Int, rankFreq: Int?) {
        val stock = viewModel.optionRelatedStock.value ?: return
        val maturityDate = viewModel.maturityDateLiveData.value ?: return
        val optionPeriodType = viewModel.maturityPeriodTypeLiveData.value ?: 0
        val items = adapter.items
        // Needs at least two visible rows inside the current list. For example, first 5 and last
        // 5, or last equal to the size, returns here.
        if (first < 0 || first >= items.size() || last >= items.size() || last <= first) return
        var curPrice = viewModel.optionRelatedQuote.value?.quote_data?.now ?: 0.0
        // Outside mode 2 the window starts at the first visible strike, and the count is the
        // number of visible rows. For first 3 and last 12, that is 10.
        if (chainMode != 2) curPrice = items[first]?.strikePrice ?: 0.0
        val count = if (chainMode != 2) last - first + 1 else optionChainLength
        if (TextUtils.isEmpty(stock.id) || maturityDate == 0L || !isShowing()) return
        disposable?.dispose()
        StreamManager.getInstance().beginWatchStream(
            QuoteManager.buildOptionChainStream(stock, maturityDate, curPrice, count, chainMode, optionPeriodType),
            GlobalSettingManager.getInstance().rankFreq,
            rankFreq ?: 0
        ).filter { obj: OptionChainStream -> obj.isDataSource }
            .filter { obj: OptionChainStream -> obj.isSuccessed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<OptionChainStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The disposable is stored so the next call, onVisibleChange or
                    // loadOptionChain can cancel this watch.
                    disposable = d
                }

                override fun onNext(t: OptionChainStream) {
                    super.onNext(t)
                    // Updates from the watch go into the shared item list for the side this page
                    // shows.
                    adapter.items.addAll(if (optionType == 1) t.call else t.put)
                }
            })
    }

    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        // A hidden page cancels its watch. When shown again, it either loads from scratch if it
        // has no rows or resumes watching the visible range.
        if (!visible) {
            disposable?.dispose()
        } else if (adapter.items.size() == 0) {
            loadOptionChain()
        } else {
            (mViewBinding.recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                updateChain(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
            }
        }
    }

    fun setChainMode(mode: Int) {
        chainMode = mode
    }

    internal class StockItemClickListener(
        private val adapter: OptionChainListAdapter, private val fragment: OptionChainListFragment
    ) : SingleConsumer<Any> {
        /**
         * The adapter reports the clicked position as a Number.
         */
        override fun accept(data: Any) {
            onItemClick((data as Number).toInt())
        }

        fun onItemClick(position: Int) {
            // Builds a Stock from the row's market, code and name. If Stock.newStock returns null,
            // the detail screen is not opened.
            val stock = adapter.items[position] as OptionChainData
            val newStock = Stock.newStock(stock.market, stock.code, stock.name)
            newStock?.let {
                StockDetailActivity.startActivityBySecuId(fragment.mActivity, it)
            }
        }
    }

}
