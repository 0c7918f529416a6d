/*
 * Shows a market capital-flow screen: three summary rows, a capital-flow chart that pages in older
 * k-line data, and a tabbed area of child fragments. initBaseView wires up the views and listeners
 * once. Each time the fragment becomes visible, or the user pulls to refresh, refreshData cancels
 * pending requests, requests the summary, clears the chart and its k-line state, and then requests
 * the first k-line page. Every request subscription is added to the shared disposables container,
 * so hiding the fragment cancels them all. klineResponse keeps the last page, and its offset is
 * used to request the next page.
 */
package com.fentalor.stock.module.quote.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.EmptyEventB
import com.fentalor.stock.module.quote.api.MarketLoader
import com.fentalor.stock.module.quote.api.request.CapitalFlowKlineRequest
import com.fentalor.stock.module.quote.api.response.CapitalFlowKlineResponse
import com.fentalor.stock.module.quote.api.response.ScmCapitalFlowsResponse
import com.fentalor.stock.module.quote.market.view.capital.CapitalFlowLayout
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.trello.rxlifecycle4.android.FragmentEvent.DESTROY
import com.yx.basic.base.BaseFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.DateUtil
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class CNSharesFragment : BaseFragment(), OnRefreshListener {

    private var timeTextView: TextView? = null
    private var layoutHShares: View? = null
    private var layoutAShares: View? = null
    private var layoutSShares: View? = null
    var capitalFlowLayout: CapitalFlowLayout ?= null
    private var radioGroup: RadioGroup? = null
    var refreshLayout:SmartRefreshLayout ?= null
    private var rootView: View? = null
    /**
     * Stores v in rootView so that onCreateView can hand back this same hierarchy, with its
     * listeners and child fragments, when the view is created again.
     */
    override fun initBaseView(v: View) {
        rootView = v
        timeTextView = v.findViewById(R.id.time_tv)

        refreshLayout = v.findViewById(R.id.root_refresh)
        refreshLayout?.let {
            it.setOnRefreshListener(this)
        }

        layoutHShares = v.findViewById(R.id.layout_h_shares)
        // The H and S rows use the same item layout: each gets a name label, the quota_rate header
        // in the change column and the muted text colour in the roc column. The A row only gets
        // its name.
        layoutHShares?.apply {

            (findViewById<TextView>(R.id.plate_item_name_tv))?.let {
                it.setText(R.string.sh_shares_all)
            }

            (findViewById<TextView>(R.id.plate_item_change_tv))?.let {
                it.text = ResUtils.getAppString(R.string.quota_rate)
                it.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
            }

            (findViewById<TextView>(R.id.plate_item_roc_tv))?.let {
               it.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
            }

        }
        layoutAShares = v.findViewById(R.id.layout_a_shares)
        layoutAShares?.apply {
            (findViewById<TextView>(R.id.plate_item_name_tv))?.let {
                it.setText(R.string.cn_shares_all)
            }
        }
        layoutSShares = v.findViewById(R.id.layout_s_shares)
        layoutSShares?.apply {

            (findViewById<TextView>(R.id.plate_item_name_tv))?.let {
                it.setText(R.string.sz_shares_all)
            }

            (findViewById<TextView>(R.id.plate_item_change_tv))?.let {
                it.text = ResUtils.getAppString(R.string.quota_rate)
                it.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
            }

            (findViewById<TextView>(R.id.plate_item_roc_tv))?.let {
                it.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
            }
        }

        capitalFlowLayout = v.findViewById(R.id.layout_capital_flow)
        capitalFlowLayout?.setOnLoadMoreListener {loadMore()}
        // Pull-to-refresh is turned back on only when the callback's argument is null. Any
        // non-null value turns it off.
        capitalFlowLayout?.setOnCrossCallBack {
            onCrossCallBack(it == null)
        }
        radioGroup = v.findViewById(R.id.rg_shares)
        radioGroup?.setOnCheckedChangeListener { _, checkedId -> showChildFragment(checkedId) }
        // Setting the listener does not check a button, so the first tab is shown directly. The !!
        // throws if rg_shares is missing from the layout.
        showChildFragment(radioGroup!!.getChildAt(0).id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This works together with keepContentView returning true, so the cached view is reused
        // instead of being inflated again.
        return rootView ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getLayoutId() : Int{
        return R.layout.fragment_market_stock_shares
    }

    override fun onDestroy() {
        super.onDestroy()
        resetCapitalFlowLayout()
    }

    /**
     * Holds the last k-line page received. While it is null, the next k-line request starts at
     * offset 0 and loadMore does nothing.
     */
    var klineResponse: CapitalFlowKlineResponse? = null
    private val marketLoader = MarketLoader()
    val disposables = CompositeDisposable()
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData()
        // Besides reloading this screen, posts an EmptyEventB on the app-wide RxBus.
        SingleManager.getRxBus().post(EmptyEventB())
    }

    private fun refreshData() {
        // CompositeDisposable.clear disposes both in-flight requests but leaves the container
        // usable, so a late response from an earlier round cannot overwrite fresh data.
        disposeRequests()

        marketLoader.queryScmCapitalFlow(true)
            .compose(bindUntilEvent(DESTROY))
            .subscribe(object : NetworkErrorHandler<BaseResponse<ScmCapitalFlowsResponse>>() {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(t: Throwable) {
                    // finishRefresh is called on both the error and the success path, so the
                    // pull-to-refresh indicator always stops.
                    refreshLayout?.let { it.finishRefresh() }
                }

                override fun onNext(t: BaseResponse<ScmCapitalFlowsResponse>) {
                    refreshLayout?.let { it.finishRefresh() }
                    if (t.isSuccess) {
                        bindScmData(t.data)
                    } else {
                        DialogHelper.showMessage(t.msg)
                    }
                }
            })

        // This must run before requestCapitalFlowKline, which reads klineResponse for its offset.
        // Without the reset, a refresh would fetch the next older page instead of the first one.
        resetCapitalFlowLayout()

        requestCapitalFlowKline()
    }

    private fun disposeRequests() {
        disposables.clear()
    }

    override fun keepContentView(): Boolean {
        return true
    }

    /**
     * Loads data when the fragment is shown and cancels outstanding requests when it is hidden.
     */
    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        if (isVisible) {
            refreshData()
        } else {
            disposeRequests()
        }
    }

    private fun bindScmData(response: ScmCapitalFlowsResponse) {
        timeTextView?.let {
            // Converts the 17-digit server time in yyyyMMddHHmmssSSS form to yyyy/MM/dd HH:mm:ss,
            // dropping the milliseconds, and places it into the update_date string.
            val time = String.format(
                ResUtils.getAppString(R.string.update_date),
                DateUtil.reformatDate(response.time, "yyyyMMddHHmmssSSS", "yyyy/MM/dd HH:mm:ss")
            )
            it.text = time
        }
        layoutAShares?.apply{
            // The colour of the amount comes from passing this amount through response.getValue
            // and then response.getTextColor. The displayed text is totalAmount_2.
            val value = response.getValue(response.totalAmount)
            (findViewById<TextView>(R.id.plate_item_price_tv))?.let {
                it.text = response.totalAmount_2
                it.setTextColor(response.getTextColor(value))
            }
        }
        layoutHShares?.apply{
            val value = response.getValue(response.shAmount)

            (findViewById<TextView>(R.id.plate_item_price_tv))?.let {
                it.setText(response.SHAmount)
                it.setTextColor(response.getTextColor(value))
            }
            (findViewById<TextView>(R.id.plate_item_roc_tv))?.let {
                it.setText(response.SHRatio)
            } // 不改变颜色
        }
        layoutSShares?.apply{
            val value = response.getValue(response.szAmount)
            (findViewById<TextView>(R.id.plate_item_price_tv))?.let {
                it.setText(response.SZAmount)
                it.setTextColor(response.getTextColor(value))
            }
            (findViewById<TextView>(R.id.plate_item_roc_tv))?.let {
                it.setText(response.SZRatio)
            } // 不改变颜色
        }


    }

    /**
     * Each child fragment is tagged with its radio button id as a string, so each tab's fragment
     * is created once and afterwards only shown or hidden. For an id outside the three buttons,
     * every child is hidden and nothing is added.
     */
    private fun showChildFragment(checkedId: Int) {
        val fragmentTransaction: FragmentTransaction = this.childFragmentManager.beginTransaction()
        val fragments = this.childFragmentManager.fragments
        for (fragment in fragments) {
            fragmentTransaction.hide(fragment)
        }

        // Show the existing child for this tab, or create and add it on first use
        this.childFragmentManager.findFragmentByTag(checkedId.toString())?.let {
            fragmentTransaction.show(it)
        } ?: kotlin.run {
            val fragment = when (checkedId) {
                R.id.rb_cn -> RankIndexContainerFragment.newInstance("hs", true)
                R.id.rb_sh -> RankIndexContainerFragment.newInstance("sh", true)
                R.id.rb_sz -> RankIndexContainerFragment.newInstance("sz", true)
                else -> null
            }

            fragment?.let {
                fragmentTransaction.add(R.id.v_content,it,checkedId.toString())
            }
        }

        // The transaction commits synchronously, so the next findFragmentByTag call already sees a
        // fragment added here. It also goes through after the state has been saved.
        fragmentTransaction.commitNowAllowingStateLoss()

    }

    /**
     * Requests the next older page only when the HKSCHS series in the last page is full. For
     * example, a page of 42 points ends paging, while a page of 60 points triggers another
     * request. The ?: return does nothing until a first page has arrived.
     */
    private fun loadMore(){
        for (mode in klineResponse?.codeKlineList ?: return) {
            if("HKSCHS" == mode.code && mode.klineList.size<60){
                return
            }
        }
        requestCapitalFlowKline()
    }

    private fun onCrossCallBack(cancel: Boolean){
        refreshLayout?.let { it.setEnableRefresh(cancel) }
    }

    private fun resetCapitalFlowLayout() {
        capitalFlowLayout?.let {
            it.refreshChart()
        }
        klineResponse = null
    }

    private fun requestCapitalFlowKline(){
        val request = CapitalFlowKlineRequest()
        request.ktype = "day"
        // The paging cursor is taken from the first series' nextReqDay. With no page loaded yet,
        // it falls back to 0.
        val offset = klineResponse?.codeKlineList?.get(0)?.nextReqDay ?: 0L
        request.offset = offset
        // This 60 must match the threshold in loadMore, which treats a shorter HKSCHS series as
        // the end of the data.
        request.count = 60
        request.codeList = listOf("HKSCHS","HKSCSH","HKSCSZ","000001","399001")
        marketLoader.queryCapitalFlowKline(request).compose(bindUntilEvent(DESTROY)).subscribe(object :
            NetworkErrorHandler<BaseResponse<CapitalFlowKlineResponse?>>() {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: BaseResponse<CapitalFlowKlineResponse?>) {
                if(t.isSuccess && t.data != null){
                    // klineResponse is updated only on a successful, non-null response. On any
                    // failure it keeps the previous page, so the next loadMore asks again for the
                    // same offset.
                    capitalFlowLayout?.setData(t.data)
                    klineResponse = t.data
                }
            }

            // Errors are swallowed here, leaving the chart and klineResponse unchanged.
            override fun onError(t: Throwable) {
            }

        })
    }


}
