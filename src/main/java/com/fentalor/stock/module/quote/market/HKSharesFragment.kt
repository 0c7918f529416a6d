/*
 * Drives a Hong Kong market screen with three capital-flow summary rows, a paged capital-flow
 * kline chart, a child RankIndexContainerFragment for market "hk" and a permission notice bar.
 * Becoming visible or a pull-to-refresh calls loadCapitalFlow, which cancels pending requests,
 * fetches the summary into updateSummary, resets the chart and loads the first kline page.
 * Scrolling the chart for more data asks loadKlineData for the next page, using klineResponse as
 * the paging cursor. Every request is tracked in compositeDisposable, so hiding the screen cancels
 * all of them. initBaseView must run before anything touches mNotificationBar.
 */
package com.fentalor.stock.module.quote.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.api.MarketLoader
import com.fentalor.stock.module.quote.api.request.CapitalFlowKlineRequest
import com.fentalor.stock.module.quote.api.response.CapitalFlowKlineResponse
import com.fentalor.stock.module.quote.api.response.ScmCapitalFlowsResponse
import com.fentalor.stock.module.quote.market.view.capital.CapitalFlowLayout
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.views.NotificationBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.base.BaseFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.UserInfo
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.DateUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class HKSharesFragment : BaseFragment(), OnRefreshListener {
    private val marketLoader = MarketLoader()
    /**
     * Holds both the summary and the kline subscriptions; clearing it on hide and before each full
     * reload drops responses that arrive late.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Assigned in initBaseView; updatePermissionBar and checkPermission would throw if they ran
     * before that.
     */
    private lateinit var mNotificationBar : NotificationBar

    var refreshLayout: SmartRefreshLayout? = null

    private var rootView: View? = null
    private var timeTextView: TextView?= null
    private var hShareView: View?= null
    private var aShareView: View?= null
    private var sShareView: View?= null


    var capitalFlowLayout: CapitalFlowLayout? = null

    /**
     * Last kline page received; its first entry's nextReqDay is the offset for the next page, and
     * null means the next request starts at offset 0.
     */
    var klineResponse: CapitalFlowKlineResponse? = null

    /**
     * Looks the child up by tag so an existing instance is shown rather than added twice; only
     * when the tag is not found is a new container for "hk" added into v_content.
     */
    private fun addSubFragment() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag("hk_shares_sub_fragment")
        if (fragment == null || fragmentTransaction.show(fragment) == null) {
            val tabFragment = RankIndexContainerFragment.newInstance("hk", false)
            tabFragment?.let { fragmentTransaction.add(R.id.v_content, it, "hk_shares_sub_fragment") }
        }
        // Allows the commit even after state has been saved, at the cost of the transaction
        // possibly not surviving a restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun updatePermissionBar() {
        val userInfo = SingleManager.getUserInfo()
        // The result of isPermissionKickOut("hk") is passed straight through as the show flag of
        // the permission tip.
        val hasPermission = userInfo.isPermissionKickOut("hk")
        if (hasPermission) {
            UserUtil.showPermissionTip(mNotificationBar, true)
        } else {
            UserUtil.showPermissionTip(mNotificationBar, false)
        }

    }

    override fun initBaseView(view: View) {
        // Kept so that onCreateView can hand back this same view instead of inflating a new one.
        rootView = view
        timeTextView = view.findViewById(R.id.time_tv)

        val radioGroup = view.findViewById<View>(R.id.rg_shares)
        radioGroup.visibility = View.GONE

        refreshLayout = view.findViewById(R.id.root_refresh)
        refreshLayout?.let {
            it.setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground))
            it.setOnRefreshListener(this)
        }


        // The H and S rows relabel their change column to quota_rate and grey their roc column,
        // which updateSummary later fills with the ratio strings; the A row only gets a title
        // because updateSummary sets no ratio for it.
        hShareView = view.findViewById(R.id.layout_h_shares)
        hShareView?.let {
            val rateTextView = it.findViewById<TextView>(R.id.plate_item_change_tv)
            rateTextView?.let { tv ->
                tv.text = ResUtils.getAppString(R.string.quota_rate)
                tv.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
            }

            val titleTextView = it.findViewById<TextView>(R.id.plate_item_name_tv)
            titleTextView?.setText(R.string.hk_shares_sh)

            val subTitleTextView = it.findViewById<TextView>(R.id.plate_item_roc_tv)
            subTitleTextView?.apply {
                setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
            }
        }

        aShareView = view.findViewById(R.id.layout_a_shares)
        aShareView?.let {
            val titleTextView = it.findViewById<TextView>(R.id.plate_item_name_tv)
            titleTextView?.setText(R.string.hk_shares_all)
        }

        sShareView = view.findViewById(R.id.layout_s_shares)
        sShareView?.let {
            val rateTextView = it.findViewById<TextView>(R.id.plate_item_change_tv)
            rateTextView?.let { tv ->
                tv.text = ResUtils.getAppString(R.string.quota_rate)
                tv.setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
            }

            val titleTextView = it.findViewById<TextView>(R.id.plate_item_name_tv)
            titleTextView?.setText(R.string.hk_shares_sz)

            val subTitleTextView = it.findViewById<TextView>(R.id.plate_item_roc_tv)
            subTitleTextView?.apply {
                setTextColor(ResUtils.getAppColor(R.color.dark_second_text_color))
            }
        }


        view.findViewById<View>(R.id.tab_layout)?.apply {
            visibility = View.GONE
        }


        capitalFlowLayout = view.findViewById(R.id.layout_capital_flow)
        capitalFlowLayout?.let {
            it.setHkSharesMode(true)
        }
        // Requests another page only when the HSSCHK series of the last response holds exactly 60
        // points, the page size set in loadKlineData; a shorter series means no older data is
        // left, and a null klineResponse does nothing.
        capitalFlowLayout?.setOnLoadMoreListener {
            klineResponse?.codeKlineList?.forEach {
                if ("HSSCHK" == it.code && it.klineList.size == 60) {
                    loadKlineData()
                }
            }
        }
        // Pull-to-refresh is disabled while the chart reports a non-null crosshair value and is
        // enabled again when it reports null.
        capitalFlowLayout?.setOnCrossCallBack {
            refreshLayout?.setEnableRefresh(it == null)
        }

        addSubFragment()

        mNotificationBar = view.findViewById(R.id.market_notice_bar)
        mNotificationBar.setMarqueeMaxLine(1)
        mNotificationBar.setOnMarqueeListener(object : NotificationBar.MarqueeListener<NotificationBar.MarqueeItem> {
            override fun onClick(item: NotificationBar.MarqueeItem, id: Int) {
                // Only items of type 3 react to a click: a forced user-info refresh, after which
                // the screen auto-refreshes.
                if (item.type == 3) {
                    checkPermission(true)
                }
            }
        })

        // The bus subscription is tied to this fragment's lifecycle, and every UserInfo post
        // updates the permission bar on the main thread.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, UserInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : NextObserver<UserInfo>() {
                override fun onNext(t: UserInfo) {
                    super.onNext(t)
                    // 局部刷新
                    updatePermissionBar()
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market_stock_shares
    }

    override fun keepContentView(): Boolean {
        // Works with onCreateView below so the inflated content view is kept across view
        // destruction.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The first call has no cached view and falls through to the base class; later calls reuse
        // rootView.
        return rootView ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCapitalFlow()
    }

    /**
     * Resets the chart and drops the paging cursor so the next kline load starts again from offset
     * 0.
     */
    private fun clearCapitalFlow() {
        capitalFlowLayout?.refreshChart()
        klineResponse = null
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadCapitalFlow()
    }

    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        // Reloads data each time the screen is shown and cancels in-flight requests when it is
        // hidden.
        if (isVisible) {
            loadCapitalFlow()
            updatePermissionBar()
        } else {
            disposeRequests()
        }


    }

    private fun updateSummary(response: ScmCapitalFlowsResponse) {
        timeTextView?.let {
            val timeLabel = ResUtils.getAppString(R.string.update_date)
            // Turns the server timestamp from the compact yyyyMMddHHmmssSSS form into yyyy/MM/dd
            // HH:mm:ss, which is then inserted into the update_date format string.
            val time = DateUtil.reformatDate(
                response.time,"yyyyMMddHHmmssSSS", "yyyy/MM/dd HH:mm:ss")
            val timeStr = String.format(timeLabel, time)
            it.text = timeStr
        }

        aShareView?.let {
            // Colour comes from the numeric value of the raw amount, while the text shown is the
            // preformatted string field.
            val value = response.getValue(response.totalAmount)
            val valueTextView = it.findViewById<TextView>(R.id.plate_item_price_tv)
            valueTextView?.let { tv ->
                tv.text = response.totalAmount_2
                tv.setTextColor(response.getTextColor(value))
            }
        }

        hShareView?.let {
            val value = response.getValue(response.shAmount)
            val valueTextView = it.findViewById<TextView>(R.id.plate_item_price_tv)
            valueTextView?.let { tv ->
                tv.text = response.SHAmount
                tv.setTextColor(response.getTextColor(value))
            }

            val rateTextView = it.findViewById<TextView>(R.id.plate_item_roc_tv)
            rateTextView?.let { tv ->
                tv.text = response.SHRatio
            }
        }

        sShareView?.let {
            val value = response.getValue(response.szAmount)
            val valueTextView = it.findViewById<TextView>(R.id.plate_item_price_tv)
            valueTextView?.let { tv ->
                tv.text = response.SZAmount
                tv.setTextColor(response.getTextColor(value))
            }

            val rateTextView = it.findViewById<TextView>(R.id.plate_item_roc_tv)
            rateTextView?.let { tv ->
                tv.text = response.SZRatio
            }
        }
    }

    private fun checkPermission(force: Boolean){
        UserUtil.refreshUserInfoAggregation(mActivity, force, bindToLifecycle()) {
            refreshLayout?.autoRefresh()
        }
    }

    /**
     * 取消数据请求
     */
    private fun disposeRequests(){
        compositeDisposable.clear()
    }

    private fun loadCapitalFlow(){
        // Cancelling first keeps two overlapping refreshes from both delivering results.
        disposeRequests()
        marketLoader.queryScmCapitalFlow(false)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetworkErrorHandler<BaseResponse<ScmCapitalFlowsResponse>>(){
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(response: BaseResponse<ScmCapitalFlowsResponse>) {
                    // The refresh spinner is stopped on both success and error so it never stays
                    // spinning; a non-success response shows its message in a dialog.
                    refreshLayout?.finishRefresh()
                    if (response.isSuccess) {
                        updateSummary(response.data)
                    }else{
                        val msg = response.msg
                        DialogHelper.showMessage(msg)
                    }
                }

                override fun onError(e: Throwable) {
                    refreshLayout?.finishRefresh()
                }

            })

        // Must run before loadKlineData: clearing klineResponse makes the new load start at offset
        // 0 instead of continuing from the old cursor.
        clearCapitalFlow()
        loadKlineData()
    }

    private fun loadKlineData() {
        val klineRequest = CapitalFlowKlineRequest()
        klineRequest.ktype = "day"
        val klineList = klineResponse?.codeKlineList
        // On the first page klineResponse is null, so the offset is 0; if that response's first
        // entry has nextReqDay N, the next load-more sends offset N with count 60.
        val nextReqDay = klineList?.get(0)?.nextReqDay ?: 0
        klineRequest.offset = nextReqDay.toLong()
        klineRequest.count = 60
        // Four series are fetched together; only the HSSCHK series decides whether load-more
        // fetches again.
        klineRequest.codeList = listOf<String>("HSSCHK", "SHSCHK", "SZSCHK", "HSI")
        marketLoader.queryCapitalFlowKline(klineRequest)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetworkErrorHandler<BaseResponse<CapitalFlowKlineResponse>>(){
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(response: BaseResponse<CapitalFlowKlineResponse>) {
                    val data = response.data
                    // The cursor is replaced only on a successful response with data, so after a
                    // failure the next load-more retries the same offset; errors are otherwise
                    // ignored.
                    if (response.isSuccess && data != null) {
                        capitalFlowLayout?.setData(data)
                        klineResponse = data
                    }
                }

                override fun onError(e: Throwable) {
                }

            })
    }
}
