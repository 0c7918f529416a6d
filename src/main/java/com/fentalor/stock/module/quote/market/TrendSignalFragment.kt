/*
 * Shows a short list of up to four signal items for the type and stock id in the fragment
 * arguments. It loads them each time the fragment becomes visible and cancels the request when it
 * is hidden. A lazily built adapter binds each PbSignalResponse.ListBean to a BullAndBearItemView.
 * Every load disposes the previous one, and each successful result replaces the adapter's data.
 */
package com.fentalor.stock.module.quote.market

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentTrendSignalBinding
import com.fentalor.stock.module.quote.api.MarketLoader
import com.fentalor.stock.module.quote.api.response.PbSignalResponse
import com.fentalor.stock.module.quote.market.view.BullAndBearItemView
import com.fentalor.stock.views.recycler.SlimAdapter
import com.yx.basic.base.BaseBindFragment
import io.reactivex.rxjava3.disposables.Disposable

class TrendSignalFragment : BaseBindFragment<FragmentTrendSignalBinding>() {
    companion object

    /**
     * In-flight request, kept so the next load or hiding the fragment can dispose it; null before
     * the first load.
     */
    private var subscription: Disposable? = null
    /**
     * Upper bound on the number of items asked for in a single request.
     */
    private val pageSize = 4
    private val marketLoader = MarketLoader()
    /**
     * Falls back to cbbcType when no "Type" argument is given; the keys match those written by
     * TrendSignalListFragment.newInstance.
     */
    private val type by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("Type") ?: cbbcType
    }
    /**
     * Null when the argument is absent; passed to the query unchanged.
     */
    private val stockId by lazy {
        arguments?.getString("stockId")
    }
    /**
     * Built on first access from onViewCreated, because attaching it needs mViewBinding. It starts
     * with null data, so the list stays empty until the first response arrives.
     */
    private val mAdapter by lazy {
        SlimAdapter.create().register(R.layout.item_trend_signal_list, PbSignalResponse.ListBean::class.java) { item, injector ->
            (injector.findViewById(R.id.item_layout) as BullAndBearItemView).setData(item)
        }.attachTo(mViewBinding.recyclerView).updateData(null)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_trend_signal
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(mActivity);
            adapter = mAdapter
        }
    }

    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        // Becoming visible always triggers a fresh request, so the list is refreshed on every
        // return to the screen.
        if (visible) {
            loadSignals()
        } else {
            subscription?.dispose()
        }
    }

    private fun loadSignals() {
        // Disposing first keeps a slower, older response from overwriting a newer one. Responses
        // that are not successful are filtered out and leave the shown list untouched, and errors
        // are only printed.
        subscription?.dispose()
        // only the first page is shown here
        subscription =
            marketLoader.queryPbSignalList(type, 0, 0, pageSize, stockId)
                .compose(bindToLifecycle())
                .filter { it.isSuccess() }
                .subscribe({ mAdapter.updateData(it.data.list) }, { it.printStackTrace() })
    }
}
