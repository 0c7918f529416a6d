/*
 * Shows a list of deal statistics grouped by exchange, read from a TickDealViewModel shared
 * through the host activity. Data and control run one way: once the view model reports a quote is
 * present, the fragment asks it to load the statistics, and each result it publishes is passed to
 * renderData, which fills the update-time label and the list adapter. Pull-to-refresh reloads
 * through the same view model call, and a state update ends the refresh spinner. For US stocks
 * without the needed user permission, refresh is turned off and an upgrade prompt replaces most of
 * the list.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentDealStaticsExchangeBinding
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick
import com.fentalor.stock.views.itemdivider.HorizontalDividerItemDecoration
import com.yx.basic.base.BaseBindModelFragment
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.util.DateUtil
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.quote.data.DealStaticsExchangeData
import app.skin.core.loader.res.SkinResources

class DealStaticsExchangeFragment : BaseBindModelFragment<FragmentDealStaticsExchangeBinding,
        TickDealViewModel>() {

    /**
     * Created lazily on first use, so mActivity is already set when the adapter is built.
     */
    private val adapter by lazy {
        DealStaticsExchangeAdapter(mActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_deal_statics_exchange
    }

    override fun initViewModel(): TickDealViewModel {
        // Scoped to the host activity, not the fragment, so other fragments of that activity that
        // get TickDealViewModel this way see the same instance and LiveData.
        val viewModel: TickDealViewModel = ViewModelProvider(mActivity as FragmentActivity)
            .get(TickDealViewModel::class.java)
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value sent is ignored; each state update only ends a pending pull-to-refresh.
        mViewModel.exchangeStateLiveData.observe(viewLifecycleOwner, {
            refreshIfReady()
        })

        mViewModel.hasQuoteLiveData.observe(viewLifecycleOwner, { hasQuote ->
            if (hasQuote == true) {
                mViewModel.loadExchangeStatics()
            }

        })

        mViewModel.exchangeStaticsLiveData.observe(viewLifecycleOwner, {
            renderData(it)
        })
    }

    override fun initBaseView(root: View?) {
        super.initBaseView(root)
        mViewBinding.recyclerView.run {
            // Keeps up to 20 spare views of view type 100 in the pool.
            recycledViewPool.setMaxRecycledViews(100, 20)
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(mActivity)
                    .color(SkinResources.getColor(mActivity, R.color.dividerColor))
                    .size(WindowUtils.dpToPx(1f))
                    .margin(WindowUtils.dpToPx(12f), WindowUtils.dpToPx(12f))
                    .build()
            )

            adapter = this@DealStaticsExchangeFragment.adapter

            val isUs = mViewModel.stock.isUSStock
            if (isUs && !SingleManager.getUserInfo().hasUsNationPermission()) {
                mViewBinding.refreshLayout.setEnableRefresh(false)
                mViewBinding.upgradeGroup.visibility = View.VISIBLE
                // The list is cut to a 40dp height so the upgrade group shown above has room.
                this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = WindowUtils.dpToPx(40f)
                }
            } else {
                mViewBinding.refreshLayout.setEnableRefresh(true)
                mViewBinding.upgradeGroup.visibility = View.GONE
            }
            mViewBinding.upgradeNowText.setOnSafeClick {
                val levelUrl = "/transaction/marketing/quotes.html#/index?market=us&levelType=1"
                CommonWebViewActivity.openTitledUrl(this@DealStaticsExchangeFragment.context, "", ServerUrls.buildTradeUrl(levelUrl));
            }
            mViewBinding.refreshLayout.setOnRefreshListener { mViewModel.loadExchangeStatics() }
        }
    }

    private fun refreshIfReady() {
        // Nothing is done unless sourceType is 0; renderData applies the same check.
        if (mViewModel.sourceType != 0) return
        mViewBinding.refreshLayout.finishRefresh()
    }

    @SuppressLint("SetTextI18n")
    private fun renderData(data: DealStaticsExchangeData?) {
        if (mViewModel.sourceType != 0) return
        // A latestTime of 0, or no data at all, shows "--" as the update time.
        if (data != null && data.latestTime != 0L) {
            mViewBinding.updateTimeText.text =
                ResUtils.getAppFormattedString(
                    R.string.update_datetime,
                    DateUtil.reformatDate(data.latestTime.toString(),
                        "yyyyMMddHHmmssSSS",
                        "MM/dd HH:mm") + " " + ResUtils.getAppString(R.string.us_time)
                )
        } else {
            mViewBinding.updateTimeText.text = ResUtils.getAppFormattedString(R.string.update_datetime, "--")
        }
        // data may be null here, and then a null list is passed on.
        adapter.setExchangeList(data?.exchangeData)
        // Every row is redrawn, as there is no per-item change tracking.
        adapter.notifyDataSetChanged();
    }

    companion object {
        fun newInstance(
        ): DealStaticsExchangeFragment {
            return DealStaticsExchangeFragment()
        }
    }
}
