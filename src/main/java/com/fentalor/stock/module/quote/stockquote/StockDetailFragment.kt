/*
 * Shows one stock's detail screen. The stock is built from the market and code arguments, with a
 * fixed hk stock as fallback, and handed to StockDetailViewModel. Its tabs come from the page
 * model and sit in a ViewPager, each tab type mapped to a layout that is inflated off the main
 * thread and kept in inflatedViews. The adapter is attached once no layouts are pending, or when
 * the first inflation finishes; otherwise it is notified of the change. The binding is reused
 * through a pool of at most three on the host activity's back stack.
 */
package com.fentalor.stock.module.quote.stockquote

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.EmptyEventD
import com.fentalor.stock.bean.event.EmptyEventH
import com.fentalor.stock.cache.StockTempCache
import com.fentalor.stock.databinding.FragmentStockDetailBinding
import com.fentalor.stock.module.quote.stockquote.adapter.StockChildTab
import com.fentalor.stock.module.quote.stockquote.adapter.StockTabAdapter
import com.fentalor.stock.module.quote.stockquote.model.StockPageModel
import com.fentalor.stock.module.update.view.PermissionKickActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.NotificationBar
import com.yx.basic.base.BaseFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class StockDetailFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    companion object

    /**
     * Pager index, read from the KEY_INDEX argument in initViewModel, written back under the same
     * key on save, and set as the root view's tag.
     */
    private var index = 0

    /**
     * Maps tab type to its inflated view. A key being present is the test used everywhere for
     * "layout ready", both for async loading and for the onResume refetch.
     */
    val inflatedViews = TabViewCache(LinkedHashMap())

    private val asyncInflater by lazy { AsyncLayoutInflater(mActivity) }

    private val optionParams by lazy { arguments?.getBundle("option_param") }

    /**
     * Starts with no tabs; updateChildTabs replaces its fragments list whenever a page model
     * arrives. Being lazy, it is built on first use with childFragmentManager, so it must not be
     * touched before the fragment is attached.
     */
    private val tabAdapter by lazy {
        val theMarket = arguments?.getString("KEY_MARKET")
        val theCode = arguments?.getString("KEY_CODE")
        val theStock = Stock.newStock(theMarket, theCode) ?: Stock.newStock(
            "hk", "00700"
        )
        val fragments = emptyList<StockChildTab>()
        StockTabAdapter(
            childFragmentManager,
            fragments,
            theStock,
            optionParams
        )
    }

    /**
     * Null between onDestroyView and the next onCreateView, which is why every access goes through
     * safe calls.
     */
    private var binding: FragmentStockDetailBinding? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("KEY_INDEX", index)
        super.onSaveInstanceState(outState)
    }

    private lateinit var viewModel: StockDetailViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_stock_detail
    }

    val isNestedScrollEnabled: Boolean
        get() = false

    val mIndex: Int
        get() = index


    /**
     * Null until initViewModel has run, or while the view model holds no quote yet.
     */
    val quoteInfo: QuoteInfo?
        get() = if (::viewModel.isInitialized) viewModel.getQuoteInfoLiveData().value else null

    /**
     * 获取 ViewModel，尚未初始化时返回 null
     */
    fun currentViewModel(): StockDetailViewModel? {
        return if (::viewModel.isInitialized) viewModel else null
    }

    /**
     * 获取当前股票显示是否使用灰度模式
     *
     */
    fun getGreyFlagType(): Int {
        // Result by case: no grey flag gives 1. All-grey support gives the quote page's index, or
        // 1 if the pager has no adapter or the first tab is not inflated yet. Otherwise the second
        // grey check gives 2, and anything else gives 1. Example: grey flag on, all-grey off,
        // second check on gives 2.
        if (!viewModel.stock.isGrey_flag()) {
            return 1
        }
        if (viewModel.stock.isSupportAllGrey()) {
            if (binding?.stockViewPager?.adapter != null) {
                // The first tab is treated as the quote tab; its fragment is looked up by the
                // pager's view id.
                val stockQuoteChildTab = tabAdapter.fragments.firstOrNull()
                if (stockQuoteChildTab?.inflated == true) {
                    val stockQuoteFragment = tabAdapter.getStockQuoteFragment(
                        binding?.stockViewPager?.id ?: -1
                    )
                    return stockQuoteFragment?.getPageIndex() ?: 1
                }
            }
        } else if (viewModel.stock.isSupportFutuGrey()) {
            return 2
        }
        return 1
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that viewModel.stock is set when it is read just below and
        // again in onCreateView.
        initViewModel()

        super.onCreate(savedInstanceState)
        // For US index stocks, launches PermissionKickActivity when the user's permission is below
        // the highest level and bit value 2 of the extend status is set. Setup continues either
        // way.
        if (StockMarketUtils.isUsIndexStock(viewModel.stock)) {
            if (SingleManager.getUserInfo().getUSIndexQuotePermission() < SingleManager.getUserInfo()
                    .getHighestUSIndexQuotePermission()
            ) {
                if ((SingleManager.getUserInfo()
                        .getExtendStatus() and 2) == 2
                ) {
                    PermissionKickActivity.launchWithMessage(
                        context,
                        ResUtils.getAppString(R.string.permission_msg)
                    )
                }
            }
        }

        // Tied to this fragment's lifecycle and delivered on the main thread because it changes
        // the pager's current item. If no rank tab exists, positionOfType gives -1 and nothing
        // moves.
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(this, EmptyEventD::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 切换到排行榜 tab (1100)
                val positionOfType = tabAdapter.positionOfType(1100)
                if (positionOfType != -1) {
                    binding?.stockViewPager?.currentItem = positionOfType
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 复用缓存
        val cache = (mActivity as StockDetailActivity).getBackStack().detailCacheList
        if (cache.isNotEmpty()) {
            AppLog.logDebug(TAG, "onCreateView:复用视图;缓冲池大小=" + cache.size)
            binding = cache.pop()
            return binding?.root
        }
        AppLog.logDebug(TAG, "onCreateView:新建视图;缓冲池大小=" + cache.size)

        val root = super.onCreateView(inflater, container, savedInstanceState)
        if (null != root) {
            binding = FragmentStockDetailBinding.bind(root)
            binding?.let {
                // HS stocks hide the powered-by divider and text; all other stocks show them.
                setViewsVisibility(if (viewModel.stock.isHSStock()) View.GONE else View.VISIBLE)
            }
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the badge on the second tab so a pooled view does not carry it into its next use.
        val tabAt = binding?.stockTabLayout?.getTabAt(1)

        val orCreateBadge = tabAt?.getOrCreateBadge()

        orCreateBadge?.isVisible = false
        // Adapter and listener are detached before pooling, so the reused pager holds nothing from
        // this fragment instance.
        binding?.stockViewPager?.adapter = null
        binding?.stockViewPager?.removeOnPageChangeListener(this)

        // 存入缓存
        val stack = (mActivity as StockDetailActivity).getBackStack().detailCacheList
        // 限制缓冲池最大容量
        if (stack.size < 3) {
            binding?.let { stack.push(it) }
            AppLog.logDebug(TAG, "onDestroyView:加入缓存;缓冲池大小=" + stack.size)
        }
        binding = null
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[StockDetailViewModel::class.java]
        val theMarket = arguments?.getString("KEY_MARKET")
        val theCode = arguments?.getString("KEY_CODE")
        // Missing arguments give index 0.
        index = arguments?.getInt("KEY_INDEX", 0) ?: 0

        val theStock: Stock = Stock.newStock(theMarket, theCode) ?: Stock.newStock(
            "hk", "00700"
        )
        viewModel.stock = theStock
        // Seeds the view model with any temporary data cached under this stock's id.
        viewModel.tempStock = StockTempCache.getTemp(theStock.id)
        viewModel.refreshQuoteLevel()
    }

    /**
     * ViewPager 类绑定页面
     *
     */
    private fun initViewPager() {
        binding?.stockViewPager?.addOnPageChangeListener(this)
        binding?.stockViewPager?.setScroll(true)

        // 记录子 Fragment 生命周期日志
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    super.onFragmentCreated(fm, f, savedInstanceState)
                    AppLog.logDebug(TAG, "onFragmentCreated=" + f)
                }

                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentResumed(fm, f)
                    AppLog.logDebug(TAG, "onFragmentResumed=" + f)
                }

                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDestroyed(fm, f)
                    AppLog.logDebug(TAG, "onFragmentDestroyed=" + f)
                }

                override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentViewDestroyed(fm, f)
                    AppLog.logDebug(TAG, "onFragmentViewDestroyed=" + f)
                }

                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                    AppLog.logDebug(TAG, "onFragmentViewCreated=" + f)
                }
            }, false
        )
    }
    /**
     * 判断是否是详情首页
     *
     */
    fun isFirstPage(): Boolean {
        return binding?.stockViewPager?.currentItem == 0
    }

    /**
     * 加入 tab.type 到加载队列，异步加载
     *
     * @param types  待加载的 tab 类型
     */
    private fun asyncLayouts(types: List<Int>) {
        // Types already cached are skipped. Each remaining type is inflated with the pager as
        // parent for its layout params, and AsyncLayoutInflater returns the view to
        // onInflateFinished on the UI thread.
        val unInflated: MutableList<Int> = ArrayList()
        for (type in types) {
            if (inflatedViews.viewCache.containsKey(type)) { continue }
            unInflated.add(type)
        }
        for (type in unInflated) {
            asyncInflater.inflate(processLayoutId(type), binding?.stockViewPager) { view, _, _ ->
                onInflateFinished(type, view)
            }
        }
    }

    /**
     * 设置是否显示底部信息
     *
     * @param visibility  View.VISIBLE, View.GONE
     */
    private fun setViewsVisibility(visibility: Int) {
        binding?.poweredDivider?.visibility = visibility
        binding?.poweredText?.visibility = visibility
    }

    /**
     * Fetches and posts EmptyEventH once at view creation; a pull-to-refresh repeats both. Whether
     * pulling is allowed follows refreshEnabledLiveData.
     */
    private fun initSrl() {
        viewModel.fetchData()
        SingleManager.getRxBus().post(EmptyEventH())
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.fetchData()
            SingleManager.getRxBus().post(EmptyEventH())
        }

        val refreshEnabledLiveData = viewModel.refreshEnabledLiveData
        refreshEnabledLiveData.observe(viewLifecycleOwner) {
            binding?.refreshLayout?.setEnableRefresh(it)
        }
    }

    private fun initTabLayout() {
        binding?.stockTabLayout?.setupWithViewPager(binding?.stockViewPager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setTag(R.id.view_pager, index)
        initViewPager()
        initTabLayout()
        initSrl()

        val levelLiveData = viewModel.levelLiveData
        // Every change of quote level reloads quote info.
        levelLiveData.observe(viewLifecycleOwner) {
            viewModel.loadQuoteInfo()
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner, loadingObserver)
        viewModel.noticeLiveData.observe(viewLifecycleOwner, noticeObserver)
        viewModel.pageModelLiveData.observe(viewLifecycleOwner, pageModelObserver)
        // The signal finishes the refresh animation with zero delay.
        viewModel.getSignalLiveData().observe(viewLifecycleOwner) {
            binding?.refreshLayout?.finishRefresh(0)
        }
    }

    /**
     * 初始化数据请求结果回调
     */
    private val pageModelObserver = Observer { pageModel: StockPageModel? ->
        pageModel?.let {
            // Bottom bar first, then tabs, each from the same page model.
            updateBottomView(it)
            updateChildTabs(it)
        }
    }

    private fun updateBottomView(pageModel: StockPageModel) {
        (mActivity as? StockDetailActivity)?.setBottomViewVisibility(pageModel.showBottomBar)
    }

    /**
     * Tab bar visibility follows showTab. The pager is hidden when tabs is null or empty.
     */
    private fun updateChildTabs(pageModel: StockPageModel) {
        if (pageModel.showTab) {
            binding?.stockTabLayout?.visibility = View.VISIBLE
        } else {
            binding?.stockTabLayout?.visibility = View.GONE
        }
        if (pageModel.tabs.isNullOrEmpty()) {
            binding?.stockViewPager?.visibility = View.GONE
        } else {
            binding?.stockViewPager?.visibility = View.VISIBLE
            // Keeps every page alive off screen: four tabs give a limit of 3.
            binding?.stockViewPager?.offscreenPageLimit = pageModel.tabs.size - 1
            // fill tabs
            tabAdapter.fragments = pageModel.tabs.map { type ->
                StockChildTab(
                    type,
                    inflatedViews.viewCache.containsKey(type) || type == 504
                )
            }
            // 异步加载尚未缓存的布局（504 除外）
            val list = pageModel.tabs
                .filter { it != 504 }
                .filter { !inflatedViews.viewCache.containsKey(it) }

            // Example: tabs 800, 504 and 100 with only 800 cached leaves [100] pending. The
            // adapter is only notified now and gets attached when 100 finishes in
            // onInflateFinished.
            asyncLayouts(list)
            if (list.isEmpty() && binding?.stockViewPager?.adapter == null) {
                binding?.stockViewPager?.adapter = tabAdapter
            } else {
                tabAdapter.notifyDataSetChanged()
            }

            // This local shadows the index field: a target tab from arguments, where -1 means
            // none.
            val index = arguments?.getInt("KEY_TARGET_TAB_INDEX", -1)
            if (index != null && index != -1) {
                binding?.stockViewPager?.setCurrentItem(index)
            }
        }
        AppLog.logDebug(TAG, "updateChildTabs;fragments=" + tabAdapter.fragments)
    }

    /**
     * 异步加载完成回调
     */
    private fun onInflateFinished(type: Int, view: View) {
        AppLog.logDebug(TAG, "onInflateFinished;type=$type")
        // Views that finish after the fragment is detached, removed or state-saved are discarded
        // uncached, so a later updateChildTabs queues them again.
        if (!isAdded || isDetached || isStateSaved || isRemoving) {
            return
        }

        inflatedViews.viewCache[type] = view
        // Only the first tab with this type is marked inflated.
        tabAdapter.fragments.firstOrNull { it.type ==type}?.inflated = true

        // The first finished layout attaches the adapter and applies the target tab. Later ones
        // only notify.
        val pagerAdapter = binding?.stockViewPager?.adapter
        if (pagerAdapter == null) {
            binding?.stockViewPager?.adapter = tabAdapter
            val index = arguments?.getInt("KEY_TARGET_TAB_INDEX", -1)
            if (index != null && index != -1) {
                binding?.stockViewPager?.setCurrentItem(index)
            }
        } else {
            tabAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Both false and null end the refresh.
     */
    private val loadingObserver = Observer { loading: Boolean? ->
        if (loading != true) {
            binding?.refreshLayout?.finishRefresh()
        }
    }

    /**
     * A host that is not a StockDetailActivity makes the cast give null, so notices are dropped.
     */
    private val noticeObserver = Observer { result: List<NotificationBar.MarqueeItem>? ->
        val activity = mActivity as? StockDetailActivity
        activity?.setNoticeData(result)
    }

    // 页卡滚动事件
    override fun onPageScrollStateChanged(state: Int) {
        // Publishes pager scroll state for other observers of the view model.
        viewModel.viewPagerState.value = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * The bottom bar hides only when the option chain tab sits at position 1; type 900 at position
     * 2 leaves it visible. The footer shows only on quote tabs 800 or 801 of HK stocks.
     */
    override fun onPageSelected(position: Int) {
        // 900: 期权链 tab
        if (tabAdapter.fragments[position].type == 900
            && position == 1){
            (mActivity as StockDetailActivity).setBottomViewVisibility(false)
        }else{
            (mActivity as StockDetailActivity).setBottomViewVisibility(true)
        }
        // 800, 801: 行情 tab
        if (tabAdapter.fragments[position].type == 800 || tabAdapter.fragments[position].type == 801) {
            if (viewModel.stock.isHKStock() )
                setViewsVisibility(View.VISIBLE)
            else
                setViewsVisibility(View.GONE)
        } else
            setViewsVisibility(View.GONE)
    }

    /**
     * Back is the activity's: no panel of this fragment consumes it.
     */
    fun handleBackPressed(): Boolean = false

    override fun onPause() {
        super.onPause()
        // Stops view model work while paused; onResume restarts fetching.
        viewModel.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Refetches only after the quote layout (800) is cached. At first start, initSrl has
        // already fetched in onViewCreated.
        if (inflatedViews.viewCache.containsKey(800)) {
            viewModel.fetchData()
            viewModel.loadExtraInfo()
        }
    }

    /**
     * 获取 tab.type 对应的 layout.id
     *
     * @param type tab 类型
     * @return layout.id [R.layout]
     */
    private fun processLayoutId(type: Int): Int {
        // Types 800 to 802 share the quote layout and 600/601 the constituent layout. Any unlisted
        // type falls back to the news layout.
        return when (type) {
            100 -> R.layout.fragment_stock_news
            200 -> R.layout.fragment_stock_notice
            300 -> R.layout.fragment_stock_finance
            700 -> R.layout.fragment_stock_analyze
            900 -> R.layout.fagment_option_chain_container
            1100 -> R.layout.fragment_stock_rank_list
            10001 -> R.layout.fragment_option_analyze
            400 -> R.layout.fragment_stock_profile
            401 -> R.layout.fragment_astock_profile
            501 -> R.layout.fragment_inline_profile
            500 -> R.layout.fragment_warrant_profile
            503 -> R.layout.fragment_etf_profile
            504 -> R.layout.fragment_warrant
            600, 601 -> R.layout.fragment_constituent_stock
            800, 801, 802 -> R.layout.fragment_stock_quote
            else -> R.layout.fragment_stock_news
        }
    }
}
