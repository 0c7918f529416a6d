/*
 * Shows an options chain as a horizontal strip of expiry dates above a tab bar that switches among
 * three child fragments (all, calls, puts); the child classes used depend on the chosen chain
 * style. Expiry dates are fetched for the related stock through the quote loader. Each entry whose
 * period type is 0 is split into a monthly item and a weekly twin. The picked date and period type
 * are written into the shared OptionFragmentState. Login, quote-statement confirmation,
 * quote-permission level and expiry checks decide whether dates load or an error, expired or
 * no-permission view shows. A settings dialog saves chain style and page length to shared
 * preferences and pushes them to the view model.
 */
package com.fentalor.stock.module.option.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.EmptyEventH
import com.fentalor.stock.databinding.FagmentOptionChainContainerBinding
import com.yx.basic.common.rx.BaseObserver
import com.fentalor.stock.module.option.OptionChainViewModel
import com.fentalor.stock.module.option.OptionDisplayFormatter
import com.fentalor.stock.module.option.view.OptionChainSettingsDialog
import com.fentalor.stock.module.option.view.OptionChainTabLayout
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.user.UsQuoteStatementActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.setBottomMargin
import com.fentalor.stock.views.recycler.SlimAdapter
import com.trello.rxlifecycle4.android.FragmentEvent
import com.zaldavex.draw.dpToPx
import com.yx.basic.base.BaseActivity
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.common.callback.SingleConsumer
import com.yx.basic.common.feature.Feature
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.SharedPrefsHolder
import com.yx.basic.util.WindowUtils
import com.yx.quote.conduct.http.api.response.OptionDateResponse
import com.yx.quote.conduct.http.api.response.OptionDateResponse.OptionDateBean
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Ties the date strip and the tab bar to one shared state object, so a date click or a settings
 * change reaches the rest of the screen through LiveData rather than direct calls.
 */
class OptionChainContainerFragment : BaseBindFragment<FagmentOptionChainContainerBinding>() {

    /**
     * KEY_CHAIN_STYLE and KEY_CHAIN_LEN are shared-preference keys; the remaining keys are
     * fragment argument keys.
     */
    companion object {
        //chainStyle 链样式，0-跨式型 1-列表型
        private const val KEY_CHAIN_STYLE = "key_option_chain_style"

        //每页条数
        private const val KEY_CHAIN_LEN = "key_option_chain_page_count"

        private const val KEY_SHOW_MODE = "KEY_MODE_ACTIVITY"
        private const val KEY_TARGET_MATURITY_DATE = "target_maturity_date"
        private const val KEY_IS_PERIOD = "is_period"
        private const val KEY_FROM_TRADE = "from_trade"
        private const val KEY_OPTION_TYPE = "option_type"
        /**
         * From the optional bundle, only option type, target maturity date and the period flag are
         * copied; missing values become 0, 0L and false.
         */
        fun newInstance(isActivityMode: Boolean, fromTrade: Int, bundle: Bundle? = null): OptionChainContainerFragment {
            val args = Bundle()
            args.putBoolean(KEY_SHOW_MODE, isActivityMode)
            args.putInt(KEY_FROM_TRADE, fromTrade)
            if (bundle != null) {
                args.putInt(KEY_OPTION_TYPE, bundle.getInt(KEY_OPTION_TYPE, 0))
                args.putLong(KEY_TARGET_MATURITY_DATE, bundle.getLong(KEY_TARGET_MATURITY_DATE, 0L))
                args.putBoolean(KEY_IS_PERIOD, bundle.getBoolean(KEY_IS_PERIOD))
            }
            val fragment = OptionChainContainerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Indexed by tabType: 0 all, 1 call, 2 put. It is rebuilt on every style change, so it must be
     * assigned before showChildFragment reads it.
     */
    private lateinit var fragments: Array<Fragment>
    private var tabType = 0
    private lateinit var adapter: SlimAdapter
    private var chainStyle: Int = 0//链样式，0-跨式型 1-列表型
    /**
     * Backs the date adapter and is changed in place followed by notifyDataSetChanged. While it is
     * empty, onResume and the bus handler trigger a new load.
     */
    private val optionDateList = arrayListOf<OptionDateBean>()
    /**
     * Holds the current date request so that dispose() can cancel it before a new one starts.
     */
    private var disposable: Disposable? = null
    /**
     * Read from preferences on every access; 0 means all rows, matching the "all" option whose
     * value is 0.
     */
    private val pageCount: Int get() = SharedPrefsHolder.getPrefs().getIntWithDefault(KEY_CHAIN_LEN, 0)
    /**
     * 0L means no preselected expiry, and the default first date is chosen instead.
     */
    private val targetMaturityDate by lazy { arguments?.getLong(KEY_TARGET_MATURITY_DATE, 0L) ?: 0L }
    private val isPeriod by lazy { arguments?.getBoolean(KEY_IS_PERIOD, false) ?: false }
    private val optionType by lazy { arguments?.getInt(KEY_OPTION_TYPE, 0) ?: 0 }
    /**
     * Defaults to true when there are no arguments, which selects the activity-scoped view model.
     */
    private val isActivityMode by lazy { arguments?.getBoolean(KEY_SHOW_MODE) ?: true } //是否是独立页面 true 独立页面 false 嵌套在tab中
    private val fromTrade by lazy { arguments?.getInt(KEY_FROM_TRADE) ?: 0 } // 是否是从交易平台打开
    /**
     * Settings dialog with two conditions: index 0 is chain style and index 1 is rows per page. It
     * is created lazily on the first tap of the settings tab.
     */
    private val settingsProvider by lazy(LazyThreadSafetyMode.NONE) {
        object : OptionChainSettingsDialog(
            mActivity,
            2,
            SingleConsumer<List<Pair<Int, String>>> { conditions -> onConditionsChanged(conditions) }
        ) {
            override fun loadTitles(titles: Array<String?>, conditionCount: Int) {
                val titleArr =
                    arrayOf(ResUtils.getAppString(R.string.chain_type), ResUtils.getAppString(R.string.chain_amount))
                for (i in titles.indices) titles[i] = titleArr[i]
            }

            override fun loadSelectedIndexes(checkeds: IntArray, conditionCount: Int) {
                // Maps the stored style to an option index. Without the list-style feature only
                // index 0 exists, so style 1 cannot be offered.
                checkeds[0] = when (chainStyle) {
                    1 -> 1
                    else -> 0
                }
                // Maps the stored count to its option position, e.g. 20 gives index 2; 0 or any
                // other value selects index 0 ("all").
                checkeds[conditionCount - 1] = when (pageCount) {
                    10 -> 1
                    20 -> 2
                    40 -> 3
                    else -> 0
                }
            }

            // The first value of each pair is what comes back in onConditionsChanged, not its
            // position.
            override fun loadOptions(conditions: Array<ArrayList<Pair<Int, String>>>, conditionCount: Int) {
                val hasExtend = SingleManager.getFeatureStrategy().hasFeature(
                    Feature.OPTION_STOCK_OP_LIST
                )
                conditions[0].add(Pair(0, ResUtils.getAppString(R.string.chain_type_straddle)))
                // List style is offered only when the feature strategy enables it, matching the
                // gate in getBundleData.
                if (hasExtend) conditions[0].add(Pair(1, ResUtils.getAppString(R.string.chain_type_list)))
                conditions[1].addAll(
                    listOf(
                        Pair<Int, String>(0, ResUtils.getAppString(R.string.all)),
                        Pair<Int, String>(10, ResUtils.getAppString(R.string.chain_amount_10)),
                        Pair<Int, String>(20, ResUtils.getAppString(R.string.chain_amount_20)),
                        Pair<Int, String>(40, ResUtils.getAppString(R.string.chain_amount_40))
                    )
                )
            }
        }
    }
    /**
     * Standalone mode shares state with the hosting activity; embedded mode shares it with the
     * parent fragment. Both view model classes are used through OptionFragmentState.
     */
    private val viewModel: OptionFragmentState by lazy {
        if (isActivityMode)
            ViewModelProvider(mActivity as ViewModelStoreOwner).get(
                    OptionChainViewModel::class.java) as OptionFragmentState
        else
            ViewModelProvider(parentFragment as ViewModelStoreOwner).get(
                    StockDetailViewModel::class.java) as OptionFragmentState
    }

    /**
     * Always creates new child instances. Old ones stay in the child fragment manager until
     * showChildFragment(true) removes them.
     */
    private fun showFragments(chainStyle: Int) {
        fragments = arrayOf(//0:全部 1:看涨  2:看跌
            if (chainStyle == 0) OptionChainTFragment.newInstance(isActivityMode, fromTrade)
            else OptionChainAllListFragment.newInstance(isActivityMode, fromTrade),
            if (chainStyle == 0) OptionChainCallPutFragment.newInstance(true, isActivityMode, fromTrade)
            else OptionChainListFragment.newInstance(true, isActivityMode, fromTrade),
            if (chainStyle == 0) OptionChainCallPutFragment.newInstance(false, isActivityMode, fromTrade)
            else OptionChainListFragment.newInstance(false, isActivityMode, fromTrade)
        )
    }

    /**
     * Sets up the horizontal expiry strip, its spacing and item binding over optionDateList.
     */
    private fun setupRecyclerView() {
        mViewBinding.optionDateList.apply {
            layoutManager =
                LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Adds an 8dp gap after every item except the last, using the list size at
                    // layout time.
                    if (parent.getChildAdapterPosition(view) != optionDateList.size - 1)
                        outRect.right = WindowUtils.dp2px(8f)
                }
            })
            // A monthly item and its weekly twin share a date, so selection must also compare
            // period type; otherwise both would highlight.
            this@OptionChainContainerFragment.adapter = SlimAdapter.create()
                .register(R.layout.item_option_chain_date, OptionDateBean::class.java) { data, injector ->
                    injector.itemView.isSelected = data.maturityDate == viewModel.maturityDateLiveData.value
                            && data.maturityPeriodType == viewModel.maturityPeriodTypeLiveData.value
                    injector.findViewById<TextView>(R.id.text)
                        .apply {
                            text = OptionDisplayFormatter.formatOptionDate(data)
                            // Period 1 (weekly) gets a 15dp icon. The else branch clears
                            // drawables, because recycled views may still carry the icon.
                            if (data.maturityPeriodType == 1)
                                ResUtils.setRightDrawable(
                                    mActivity,
                                    this,
                                    R.drawable.ic_week_option,
                                    dpToPx(15f).toInt(),
                                    dpToPx(15f).toInt()
                                )
                            else setCompoundDrawables(null, null, null, null)
                        }
                    // The rebind requested here runs in a later layout pass, by which time the two
                    // values below are set. Period type is set before date, so anything reacting
                    // to the date already sees the matching period type.
                    injector.itemView.setOnClickListener {
                        this@OptionChainContainerFragment.adapter.notifyDataSetChanged()
                        viewModel.maturityPeriodTypeLiveData.value = data.maturityPeriodType
                        viewModel.maturityDateLiveData.value = data.maturityDate
                    }
                }
                .attachTo(mViewBinding.optionDateList)
                .updateData(optionDateList)
        }
    }

    /**
     * Not logged in shows the error state, whose reload leads to login. An unconfirmed statement
     * returns silently because onResume shows the no-permission layout. Permission below 2
     * refreshes user info first, and dates load whether or not that refresh succeeds.
     */
    private fun checkAndLoad() {
        if (!SingleManager.getUserInfo().isLogin) {
            mViewBinding.stateLayout.showError()
            return
        }
        if (!hasExtendPermission()) return
        if (SingleManager.getUserInfo().usoQuotePermission < 2) {
            UserUtil.fetchUserInfo(
                context as BaseActivity?,
                object : UserUtil.UserInfoCallback {
                    override fun onSucceeded() {
                        loadOptionDates()
                    }

                    override fun onFailed(code: Int, msg: String?) {
                        loadOptionDates()
                    }
                })
        } else {
            loadOptionDates()
        }
    }

    /**
     * Reload handler of the state layout. Embedded and expired: refresh quote permission, through
     * the host activity when it is a StockDetailActivity, else through a user-info refresh that
     * then loads dates. Otherwise permission below 2 opens a web page built from ServerUrls, and
     * anything else retries the load.
     */
    private fun handleReload() {
        if (!SingleManager.getUserInfo().isLogin) {
            LoginActivity.startLogin(mActivity)
            return
        }
        if (StockMarketUtils.isOptionExpired() && !isActivityMode) {
            if (mActivity is StockDetailActivity)
                (mActivity as StockDetailActivity).refreshQuotePermission(true)
            else
                UserUtil.refreshUserInfoAggregation(mActivity, true, bindToLifecycle<QuoteHttpResponse<Any>>()
                ) { loadOptionDates() }
        } else {
            if (SingleManager.getUserInfo().usoQuotePermission < 2)
                CommonWebViewActivity.openTitledUrl(
                    context, "",
                    ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index")
                            .plus("?market=usoption")
                )
            else
                loadOptionDates()
        }
    }

    /**
     * With removeAll every child fragment is removed, clearing instances left from an earlier
     * style or restore; otherwise others are hidden. Returns without change if tabType has no
     * fragment.
     */
    private fun showChildFragment(removeAll: Boolean = false) {
        val fragment = fragments.getOrNull(tabType) ?: return
        // commitNowAllowingStateLoss runs the change synchronously, so isAdded is correct on the
        // next call, and it does not throw after state is saved.
        childFragmentManager.beginTransaction().let { ft ->
            (childFragmentManager.fragments).forEach {
                if (removeAll)
                    ft.remove(it)
                else
                    ft.hide(it)
            }
            // A fragment added earlier is only shown again, which keeps its state across tab
            // switches; a new one is added to the container.
            if (fragment.isAdded)
                ft.show(fragment)
                    .commitNowAllowingStateLoss()
            else
                ft.add(R.id.container_option_fragment, fragment)
                    .commitNowAllowingStateLoss()
        }
    }

    private fun hasExtendPermission(): Boolean {
        return SingleManager.getUserInfo().isConfirmQuoteStatement
    }

    /**
     * Expired state applies only when embedded and the statement is confirmed; standalone mode
     * never shows it.
     */
    private fun shouldShowExpired(): Boolean {
        return !isActivityMode && StockMarketUtils.isOptionExpired() && hasExtendPermission()
    }

    /**
     * The first value of condition 0 is style and of condition 1 is page length. Style is stored
     * and pushed only when it changed, so the observer rebuilds children only on a real switch.
     */
    fun onConditionsChanged(condition: List<Pair<Int?, String>>) {
        val chainStyleTemp: Int = condition[0].first ?: 0
        if (chainStyleTemp != chainStyle) {
            chainStyle = chainStyleTemp
            viewModel.optionChainStyle.value = chainStyle
            SharedPrefsHolder.getPrefs()
                    .putInt(KEY_CHAIN_STYLE, chainStyle)
        }
        // Length is always pushed. A null value reaches the view model as null but is stored as
        // 10. Choosing "all" stores 0, which pageCount later maps back to index 0.
        viewModel.optionChainLen.value = condition[1].first
        SharedPrefsHolder.getPrefs()
                .putInt(KEY_CHAIN_LEN, condition[1].first ?: 10)
    }

    /**
     * Cancels the pending date request, if any, so that an older response cannot overwrite the
     * result of a newer request.
     */
    fun dispose() {
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
    }

    override fun getBundleData() {
        super.getBundleData()
        // When the list-style feature is off, style is forced to 0 even if preferences hold 1.
        chainStyle = if (SingleManager.getFeatureStrategy().hasFeature(Feature.OPTION_STOCK_OP_LIST))
            SharedPrefsHolder.getPrefs()
                    .getIntWithDefault(KEY_CHAIN_STYLE, 0) else 0
    }

    override fun onResume() {
        super.onResume()
        // A logged-in user who has not confirmed the quote statement sees the no-permission
        // layout, whose button opens the statement screen.
        if (SingleManager.getUserInfo().isLogin && !hasExtendPermission()) {
            mViewBinding.stateLayout.showContent()
            mViewBinding.noPermissionLayout.visibility = View.VISIBLE
            mViewBinding.contentLayout.visibility = View.GONE
            mViewBinding.buttonText.setOnClickListener {
                UsQuoteStatementActivity.startFromActivity(requireActivity())
            }
        } else {
            mViewBinding.contentLayout.visibility = View.VISIBLE
            mViewBinding.noPermissionLayout.visibility = View.GONE
            // Requests are bound until PAUSE, so a load cut off by pausing is retried here while
            // the list is still empty. A filled list is only rebound to refresh selection.
            if (shouldShowExpired()) mViewBinding.stateLayout.showExpired()
            else if (optionDateList.isEmpty()) checkAndLoad()
            else {
                mViewBinding.stateLayout.showContent()
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before showChildFragment, which reads the lateinit fragments array.
        showFragments(chainStyle)
        setupRecyclerView()
        mViewBinding.stateLayout.errorRefreshView.apply {
            background = ResUtils.getAppDrawable(R.drawable.shape_btn_option)
            setPadding(WindowUtils.dp2px(11f), 0, WindowUtils.dp2px(11f), 0)
            gravity = Gravity.CENTER
        }
        mViewBinding.stateLayout.timeoutRefreshView.apply {
            background = ResUtils.getAppDrawable(R.drawable.shape_btn_option)
            setPadding(WindowUtils.dp2px(11f), 0, WindowUtils.dp2px(11f), 0)
            gravity = Gravity.CENTER
        }
        mViewBinding.stateLayout.setFillViewport(true)
        mViewBinding.stateLayout.setStateHeight(-1)
        mViewBinding.stateLayout.setOnReloadListener { handleReload() }
        mViewBinding.chainTab.apply {
            // Option type argument 1 opens the call tab, 2 the put tab, and anything else opens
            // the all tab.
            val defaultTabType = when (optionType) {
                1 -> OptionChainTabLayout.TabType.CALL_UP
                2 -> OptionChainTabLayout.TabType.PUT_DOWN
                else -> OptionChainTabLayout.TabType.ALL_TYPE
            }
            // tabType is set before the first showChildFragment, so the initial child matches the
            // default tab.
            tabType = defaultTabType.value
            setDefaultSelectedType(defaultTabType)
            mListener = (object : OptionChainTabLayout.OnTypeSelectedListener {
                override fun onTypeSelected(type: OptionChainTabLayout.TabType) {
                    // The settings tab only opens the dialog and leaves tabType and the visible
                    // child unchanged.
                    if (type == OptionChainTabLayout.TabType.CHAIN_SETTINGS)
                        settingsProvider.resetAndShow(WindowUtils.dp2px(270f))
                    else {
                        tabType = type.value
                        showChildFragment()
                    }
                }
            })
        }
        // removeAll discards any child fragments restored by the system before the first one is
        // added.
        showChildFragment(true) //第一次 init
        // LiveData also delivers an already-set value when observing starts, so children may be
        // rebuilt again right after the first show.
        viewModel.optionChainStyle.observe(viewLifecycleOwner) {
            //切换链样式
            showFragments(it)
            showChildFragment(true)
        }
        viewModel.marginBottom.observe(viewLifecycleOwner) {
            // Bottom margin from the shared state applies only when embedded.
            if (!isActivityMode) mViewBinding.chainTab.setBottomMargin(it)
        }
        // Same checks as onResume without the permission layout: embedded, expired and confirmed
        // shows expired; otherwise an empty list triggers a load.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, EmptyEventH::class.java).subscribe {
            val hasExtend =
                SingleManager.getUserInfo().isConfirmQuoteStatement
            if (StockMarketUtils.isOptionExpired()
                && !isActivityMode && hasExtend
            ) mViewBinding.stateLayout.showExpired()
            else if (optionDateList.isEmpty()) checkAndLoad()
        }
    }

    /**
     * Confirmed but below permission 2 shows the error state. With no related stock or an empty id
     * it does nothing. Otherwise it cancels the earlier request and queries after a 300ms delay,
     * bound until PAUSE.
     */
    fun loadOptionDates() {
        val hasExtend =
            SingleManager.getUserInfo().isConfirmQuoteStatement
        if (SingleManager.getUserInfo().usoQuotePermission < 2 && hasExtend) {
            mViewBinding.stateLayout.showError()
            return
        }
        val stockValue = viewModel.optionRelatedStock.value ?: return
        if (TextUtils.isEmpty(stockValue.id)) return
        dispose()
        StreamManager.getQuoteHttpLoader()
            .queryOptionDate(stockValue.market, stockValue.code)
            .delaySubscription(300, TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(FragmentEvent.PAUSE))
            .subscribe(object : BaseObserver<QuoteHttpResponse<OptionDateResponse>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mViewBinding.stateLayout.showError()
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // Kept so that dispose() can cancel this request before the next one.
                    this@OptionChainContainerFragment.disposable = disposable
                }

                override fun onNext(t: QuoteHttpResponse<OptionDateResponse>) {
                    super.onNext(t)
                    // A null or empty result shows the empty state but leaves earlier entries in
                    // the list.
                    val beans = t.data?.list
                    if (beans.isNullOrEmpty()) {
                        mViewBinding.stateLayout.showEmpty()
                    } else {
                        mViewBinding.stateLayout.showContent()
                        optionDateList.clear()
                        // Example: response [A(type 0), B(type 2)] becomes [A(type 2), A'(type 1,
                        // same date and remaining time), B]. A is changed in place, so beans[0]
                        // later reads 2.
                        beans.forEach { bean ->
                            optionDateList.add(bean)
                            if (bean.maturityPeriodType == 0) {
                                bean.maturityPeriodType = 2//月期权
                                val weeklyBean = OptionDateBean()
                                weeklyBean.maturityDate = bean.maturityDate
                                weeklyBean.maturityPeriodType = 1//周期权
                                weeklyBean.remainingTime = bean.remainingTime
                                optionDateList.add(weeklyBean)
                            }
                        }
                        // The target comes from arguments, so it is applied again on every
                        // successful reload. isPeriod picks the weekly (1) entry, otherwise the
                        // monthly (2) one; e.g. target D with isPeriod false selects the monthly
                        // D.
                        if (targetMaturityDate != 0L) {
                            optionDateList.forEachIndexed { index, bean ->
                                if (bean.maturityDate == targetMaturityDate && (isPeriod && bean.maturityPeriodType == 1
                                            || !isPeriod && bean.maturityPeriodType == 2)
                                ) {
                                    viewModel.maturityPeriodTypeLiveData.value = bean.maturityPeriodType
                                    viewModel.maturityDateLiveData.value = bean.maturityDate
                                    adapter.notifyDataSetChanged()
                                    mViewBinding.optionDateList.scrollToPosition(index)
                                    // Returns from onNext so the default first-item selection
                                    // below is skipped.
                                    return
                                }
                            }
                        }
                        // Defaults to the first response bean. After the change above, its period
                        // type equals that of optionDateList[0], so the first strip item is
                        // highlighted.
                        viewModel.maturityPeriodTypeLiveData.value = beans[0].maturityPeriodType
                        viewModel.maturityDateLiveData.value = beans[0].maturityDate
                        adapter.notifyDataSetChanged()
                        mViewBinding.optionDateList.scrollToPosition(0)
                    }
                }
            })
    }
}
