/*
 * Shows an ETF's constituent holdings as a list, where each row has the code and name, a bar
 * scaled to the holding's weight, and the percentage. Navigator.start passes the stock as an
 * extra, initBaseData reads it, and initBaseView closes the screen when it is absent; otherwise
 * initBaseView builds the list and starts the first load. Pages of 20 are requested by offset:
 * pull-to-refresh resets the offset to 0, load-more advances it by 20, and a failed or
 * unsuccessful request rolls it back. Responses are merged into elementList, and the state view
 * switches between content, empty, error and no-network.
 */
package com.fentalor.stock.module.quote.stockquote

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityEtfCompositionBinding
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.model.http.api.profile.ProfileHttpLoader
import com.yx.basic.model.http.api.profile.response.EtfCompositionResponse
import com.yx.basic.model.http.api.profile.response.UsEtfProfileResponse
import com.yx.basic.model.http.api.profile.response.UsEtfProfileResponse.ElementInfoBean
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.NetworkUtils
import com.yx.quote.domainmodel.model.Stock

class EtfCompositionActivity: BaseBindActivity<ActivityEtfCompositionBinding>() {
    companion object Navigator {
        /**
         * The stock may be null; in that case the screen finishes itself in initBaseView.
         */
        fun start(context: Context, stock: Stock?) {
            val intent = Intent(context, EtfCompositionActivity::class.java)
                .putExtra("key_stock", stock)
            context.startActivity(intent)
        }
    }

    /**
     * The rows rendered by the adapter; it is handed over through updateData, and the adapter is
     * notified after each change.
     */
    private val elementList = ArrayList<UsEtfProfileResponse.ElementInfoBean>()
    /**
     * Row offset of the page most recently requested, always a multiple of 20 and never negative.
     */
    private var offset = 0
    private lateinit var adapter : SlimAdapter
    private val profileLoader = ProfileHttpLoader()

    /**
     * initBaseView relies on this having run first, because it closes the screen when stock is
     * still null.
     */
    override fun initBaseData() {
        stock = intent?.getParcelableExtra<Stock>("key_stock")
    }

    private var stock : Stock? = null

    override fun initBaseView() {
        super.initBaseView()
        if (stock == null) {
            finish()
            return
        }
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SlimAdapter.create()
            .register(R.layout.item_etf_composition, ElementInfoBean::class.java){ etfCompositionBean: ElementInfoBean, injector ->
                //名称，这后面的权益值大小柱状图，投资占比
                injector
                    .text(
                        R.id.tv_stock_name,
                        String.format("[%s] %s", etfCompositionBean.secuCodeElement, etfCompositionBean.secuElement)
                    )
                // The pillar and holder share the row's width by weight. The pillar's weight is
                // this item's ratio, and the holder's weight is the first row's ratio minus this
                // one. For example, with a first row of 10 and an item of 4, the weights are 4 and
                // 6, so the bar fills 40% of the span, and the first row's own bar fills all of
                // it.
                val pillar: View? = injector.findViewById(R.id.tv_pillar)
                pillar!!.setBackgroundResource(R.drawable.shape_bg_progress_gradient_blue)
                var pillarLayParams: ConstraintLayout.LayoutParams? = pillar!!.layoutParams as ConstraintLayout.LayoutParams
                pillarLayParams!!.horizontalWeight = etfCompositionBean.investmentRationElement
                pillar!!.layoutParams = pillarLayParams
                val holder: View? = injector.findViewById(R.id.tv_holder)
                var holderLayParams = holder!!.layoutParams as ConstraintLayout.LayoutParams
                holderLayParams!!.horizontalWeight =
                    elementList!![0].investmentRationElement - etfCompositionBean.investmentRationElement
                holder!!.layoutParams = holderLayParams
                injector.text(
                    R.id.tv_proportion,
                    CommonUtils.formatFloat(2, etfCompositionBean.investmentRationElement) + "%"
                )
                // Opens the holding's stock detail only when isExist is set; other rows ignore
                // taps.
                injector.itemView.setOnClickListener { view ->
                    if (etfCompositionBean.isExist) {
                        StockDetailActivity.start(
                            this@EtfCompositionActivity,
                            Stock.newStock(etfCompositionBean.uniqueSecuCodeElement)
                        )
                    }
                }
            }
            .updateData(elementList)
            .attachTo(mViewBinding.recyclerView)
        // Retrying from the state view shows the loading state and requests the current offset
        // again.
        mViewBinding.stateView.setOnReloadListener { retryLoad() }
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts from the first page; the old rows are cleared only once that
                // page arrives successfully.
                offset = 0
                loadComposition()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                offset += 20
                loadComposition()
            }
        })
        loadComposition()

    }

    private fun loadComposition() {
        // Without a stock id nothing is requested, so the refresh and load-more indicators are
        // left running.
        if (stock == null || TextUtils.isEmpty(stock?.id)) return
        profileLoader.queryEtfComposition(stock?.id, offset, 20)
            .subscribe(object :NetworkErrorHandler<BaseResponse<EtfCompositionResponse>>(){
                override fun onError(th: Throwable) {
                    super.onError(th)
                    // Rolling the offset back makes the next load-more request the same page
                    // again; for example, if the request at offset 40 fails, offset drops to 20
                    // and the next load-more asks for 40 again.
                    if (offset > 0) offset -= 20
                    // Both indicators are finished with a failure, since the handler cannot tell
                    // whether a refresh or a load-more started the request.
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                    // If rows are already shown they stay on screen, and the error state appears
                    // only when the list is empty.
                    if (elementList.isEmpty()){
                        if (!NetworkUtils.isNetworkAvailable(this@EtfCompositionActivity)){
                            mViewBinding.stateView.showNoNetwork()
                        }else{
                            mViewBinding.stateView.showError()
                        }
                    }
                }

                override fun onNext(response: BaseResponse<EtfCompositionResponse>?) {
                    super.onNext(response)
                    if (response != null && response.isSuccess && response.data != null){
                       // Null rows are treated as the end of the data, and the list is left
                       // unchanged.
                       if (response.data.getInfoBeans() == null){
                           mViewBinding.refreshLayout.finishRefresh()
                           mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                       } else {
                           val infoBeans = response.data.getInfoBeans()
                           // Offset 0 means a first load or a refresh, so this page replaces the
                           // old rows instead of being appended to them.
                           if (offset == 0){
                               elementList.clear()
                               mViewBinding.refreshLayout.finishRefresh()
                           }
                           // Only an empty page stops load-more; a short page of fewer than 20
                           // rows still allows one more request.
                           if (infoBeans.isEmpty()){
                               mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                           }else{
                               mViewBinding.refreshLayout.finishLoadMore()
                           }
                           elementList.addAll(infoBeans)
                       }
                    }else{
                        // An unsuccessful response rolls back the offset like an error does, but
                        // finishes both indicators normally.
                        if (offset > 0) offset -= 20
                        mViewBinding.refreshLayout.finishRefresh()
                        mViewBinding.refreshLayout.finishLoadMore()
                    }
                    adapter.notifyDataSetChanged()
                    // An empty list shows the empty state only after a successful response
                    // (including one with null rows); otherwise it shows the error state.
                    if (elementList.isEmpty()){
                        if (response != null && response.isSuccess){
                            mViewBinding.stateView.showEmpty()
                        }else{
                            mViewBinding.stateView.showError()
                        }
                    }else{
                        mViewBinding.stateView.showContent()
                    }

                }
            })
    }
    private fun retryLoad() {
        mViewBinding.stateView.showLoading()
        loadComposition()
    }
}
