/*
 * Shows a paged list of composition changes for the ETF stock passed in the launch intent.
 * initBaseData reads the stock, and initBaseView closes the screen if there is none; otherwise it
 * wires the list, the state view and the refresh listeners, then loads the first page.
 * Pull-to-refresh resets offset to 0 and load-more advances it by 20. loadChanges fetches 20 rows
 * at that offset into changeList, which the adapter displays. Failed or unsuccessful responses
 * step offset back and pick a no-network, error, empty or content state.
 */
package com.fentalor.stock.module.quote.stockquote

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.itemdivider.HorizontalDividerItemDecoration
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.model.http.api.profile.ProfileHttpLoader
import com.yx.basic.model.http.api.profile.response.EtfCompositionChangeResponse
import com.yx.basic.model.http.api.profile.response.UsEtfProfileResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.DateUtil
import com.yx.basic.util.NetworkUtils
import com.yx.quote.domainmodel.model.Stock
import com.fentalor.stock.databinding.ActivityEtfCompositionChangeBinding

class EtfCompositionChangeActivity : BaseBindActivity<ActivityEtfCompositionChangeBinding>() {

    /**
     * Set in initBaseData; initBaseView finishes the activity if it is still null.
     */
    private var stock: Stock? = null
    /**
     * Start index of the next page request. It is moved before the request and moved back on
     * failure: after two load-mores it is 40, and if that request fails it returns to 20.
     */
    private var offset = 0
    /**
     * Backing list shared with the adapter. Only a successful page fetched at offset 0 clears it,
     * so old rows stay visible while a refresh is in flight.
     */
    private val changeList = mutableListOf<UsEtfProfileResponse.ElementChangeInfoBean>()
    private val profileLoader = ProfileHttpLoader()
    private lateinit var adapter: SlimAdapter

    companion object {
        private const val KEY_STOCK = "key_stock"

        /**
         * The stock may be null here; the opened screen then closes itself in initBaseView.
         */
        fun start(context: Context, stock: Stock?) {
            context.startActivity(
                Intent(context, EtfCompositionChangeActivity::class.java)
                    .putExtra(KEY_STOCK, stock),
            )
        }
    }

    override fun initBaseData() {
        stock = intent?.getParcelableExtra(KEY_STOCK)
    }

    override fun initBaseView() {
        super.initBaseView()
        if (stock == null) {
            finish()
            return
        }
        val layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.layoutManager = layoutManager
        
        mViewBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.dividerColor)
                .sizeResId(R.dimen.divider_height)
                .margin(DensityUtils.dp2px(8f))
                .build()
        )

        // The adapter is given changeList itself, so later additions and clears show up once
        // notifyDataSetChanged is called.
        adapter = SlimAdapter.create()
            .register(R.layout.item_etf_constituent_change, com.yx.basic.model.http.api.profile.response.UsEtfProfileResponse.ElementChangeInfoBean::class.java) { bean, viewHolder ->
                bindItem(bean, viewHolder)
            }.updateData(changeList)
            .attachTo(mViewBinding.recyclerView)

        // Reload shows the loading state first, then requests at the current offset.
        mViewBinding.stateView.setOnReloadListener { reloadData() }
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advances to the next page before requesting; onError or an unsuccessful response
                // undoes this.
                offset += 20
                loadChanges()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                offset = 0
                loadChanges()
            }
        })
        loadChanges()
    }

    private fun reloadData() {
        mViewBinding.stateView.showLoading()
        loadChanges()
    }

    // Loads one page of 20 composition changes starting at the current offset.
    private fun loadChanges() {
        // No request is made without a stock or a non-empty id.
        val currentStock = stock ?: return
        if (TextUtils.isEmpty(currentStock.id)) return
        profileLoader.queryEtfCompositionChange(currentStock.id, offset, 20)
            .subscribe(object : NetworkErrorHandler<BaseResponse<EtfCompositionChangeResponse?>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    // Rolls back the load-more advance so a retry asks for the same page again.
                    if (offset > 0) offset -= 20
                    // A full-screen state is shown only when nothing is listed; otherwise existing
                    // rows stay and only the footer or header stops.
                    if (changeList.isEmpty()) {
                        if (!NetworkUtils.isConnected(this@EtfCompositionChangeActivity)) {
                            mViewBinding.stateView.showNoNetwork()
                        } else {
                            mViewBinding.stateView.showError()
                        }
                    }
                }

                override fun onNext(response: BaseResponse<EtfCompositionChangeResponse?>?) {
                    super.onNext(response)
                    if (response != null && response.isSuccess && response.data != null) {
                        // A successful response without a list is treated as having no more data.
                        if (response.data?.changeInfoBeanList == null) {
                            mViewBinding.refreshLayout.finishRefresh()
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            val list = response.data!!.changeInfoBeanList
                            // Offset 0 means a first load or a refresh, so the new page replaces
                            // the old rows instead of being appended.
                            if (offset == 0) {
                                changeList.clear()
                                mViewBinding.refreshLayout.finishRefresh()
                            }
                            // An empty page ends paging; any non-empty page keeps load-more
                            // enabled, even if it holds fewer than 20 rows.
                            if (list.isEmpty()) {
                                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mViewBinding.refreshLayout.finishLoadMore()
                            }
                            changeList.addAll(list)
                        }
                    } else {
                        // An unsuccessful or empty response counts as a failed page: offset is
                        // stepped back and both animations stop.
                        if (offset > 0) offset -= 20
                        mViewBinding.refreshLayout.finishRefresh()
                        mViewBinding.refreshLayout.finishLoadMore()
                    }
                    adapter.notifyDataSetChanged()
                    // With no rows, a successful response means genuinely empty data; anything
                    // else shows the error state.
                    if (changeList.isEmpty()) {
                        if (response != null && response.isSuccess) {
                            mViewBinding.stateView.showEmpty()
                        } else {
                            mViewBinding.stateView.showError()
                        }
                    } else {
                        mViewBinding.stateView.showContent()
                    }
                }
            })
    }

    private fun bindItem(bean: com.yx.basic.model.http.api.profile.response.UsEtfProfileResponse.ElementChangeInfoBean, viewHolder: SlimViewHolder<*>) {
        // Keeps only the year-month-day part of the change timestamp.
        viewHolder.text(R.id.tv_change_date, DateUtil.reformatDate(bean.dateChanged, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))
        viewHolder.text(R.id.tv_change_code, bean.secuCodeElement)
        // Passes the change in holding to the formatter with 2 and true, then wraps the result in
        // the unit_amount string.
        viewHolder.text(
            R.id.tv_change_hold_amount,
            ResUtils.getAppFormattedString(
                R.string.unit_amount,
                QuoteFormatter.formatChangeAmount(bean.holderChanged, 2, true)
            )
        )
        // Formats the resulting holding with the plain amount formatter inside the same unit
        // string.
        viewHolder.text(
            R.id.tv_change_result,
            ResUtils.getAppFormattedString(R.string.unit_amount, QuoteFormatter.formatAmount(bean.holder))
        )
    }
}
