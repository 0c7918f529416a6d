/*
 * Shows the detail screen of one crypto stock: a pull-to-refresh layout around a ViewPager of
 * child tabs bound to a tab layout. onCreate builds StockDetailViewModel and StockInfoModel from
 * the fragment arguments, then onViewCreated wires the pager, refresh layout and LiveData
 * observers. Page models from the view model set the tab list. Each tab's layout is inflated off
 * the main thread and kept in viewCache, and each finished inflation refreshes the adapter. The
 * holder lives only between onCreateView and onDestroyView, so every view access goes through
 * null-safe calls.
 */
package com.fentalor.stock.cryptos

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
import com.fentalor.stock.bean.event.EmptyEventH
import com.fentalor.stock.cache.StockTempCache
import com.fentalor.stock.module.quote.stockquote.adapter.StockChildTab
import com.fentalor.stock.module.quote.stockquote.adapter.StockTabAdapter
import com.fentalor.stock.module.quote.stockquote.model.StockPageModel
import com.fentalor.stock.utils.toIntOrZero
import com.fentalor.stock.views.NotificationBar
import com.yx.basic.base.BaseFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo

class StockDetailFragment : BaseFragment(), ViewPager.OnPageChangeListener, IDetailView,
  IDimension {
  override fun getLayoutId() = R.layout.fragment_stock_detail_cryptos

  private val asyncLayoutInflater: AsyncLayoutInflater by lazy {
    AsyncLayoutInflater(mActivity)
  }
  /**
   * Nested bundle under "option_param", handed unchanged to the tab adapter.
   */
  private val optionParams: Bundle? by lazy {
    arguments?.getBundle("option_param")
  }
  private var holder: StockDetailHolder? = null
  /**
   * Read from the "KEY_INDEX" argument, set as the root view's tag under R.id.view_pager, and
   * written back in onSaveInstanceState.
   */
  var mIndex = 0
  private var mTabIndex = -1
  private val stockTabAdapter: StockTabAdapter by lazy {
    // Starts with a single tab of type 801 that is not yet inflated. It reads viewModel.stock, so
    // it must not be touched before initViewModel has run.
    StockTabAdapter(childFragmentManager, listOf(StockChildTab(801, false)), viewModel.stock, optionParams)
  }
  private lateinit var viewModel: StockDetailViewModel
  private lateinit var stockModel: StockInfoModel

  private val pageModelObserver =
    Observer<StockPageModel> { model ->
      if (model != null && isShowing()) {
        updateBottomView(model)
        updateChildTabs(model)
      }
    }
  private val loadingObserver = Observer<Boolean> {
    // A false or null loading value ends the refresh animation.
    if (it != true) {
      holder?.smartRefreshLayout?.finishRefresh()
    }
  }
  private val noticeObserver = Observer<List<NotificationBar.MarqueeItem>> {
    val act = mActivity
    if (act is CryptoDetailActivity) {
      act.setNoticeData(it)
    }
  }

  // Inflated tab views by tab type; a type found here is not inflated again.
  override val viewCache: IDetailView.TabViewCache = IDetailView.TabViewCache(LinkedHashMap())

  /**
   * Only types missing from viewCache are inflated. The pager is passed as parent for layout
   * params, and each result returns on the main thread through onInflateFinished.
   */
  private fun asyncLayouts(list: List<Int>) {
    val loadViews = mutableListOf<Int>()
    list.forEach {
      if (!viewCache.viewCacheMap.contains(it)) {
        loadViews.add(it)
      }
    }
    loadViews.forEach { type ->
      val layoutId = processLayoutId(type)
      asyncLayoutInflater.inflate(layoutId, holder?.stockViewPager) { view, _, _ -> onInflateFinished(type, view) }
    }

  }

  private fun initSrl() {
    // A pull refetches view model data, sets stockModel.refreshData to true and posts an
    // EmptyEventH on the shared RxBus.
    holder?.smartRefreshLayout?.setOnRefreshListener {
      viewModel.fetchData()
      stockModel.refreshData.value = true
      SingleManager.getRxBus().post(EmptyEventH())
    }

    viewModel.refreshEnabledLiveData.observe(viewLifecycleOwner, Observer { enabled ->
      holder?.smartRefreshLayout?.setEnableRefresh(enabled)
    })
  }

  private fun initTabLayout() {
    // onInflateFinished may already have attached the adapter, so this attaches it and binds the
    // tabs only once.
    if (holder?.stockViewPager?.adapter == null) {
      holder?.stockViewPager?.let {
        it.adapter = stockTabAdapter
      }
      holder?.tabLayout?.setupWithViewPager(holder?.stockViewPager)
    }
  }

  /**
   * Called from onCreate before super.onCreate, so both models exist before any view callback.
   * Both are scoped to this fragment.
   */
  private fun initViewModel() {
    viewModel =
      ViewModelProvider(this).get(StockDetailViewModel::class.java)
    val market = arguments?.getString("KEY_MARKET")
    val code = arguments?.getString("KEY_CODE")
    mIndex = arguments?.getInt("KEY_INDEX", 0) ?: 0
    // When Stock.newStock returns null for the given arguments, a fixed default stock is used, so
    // viewModel.stock is never null.
    val stock = Stock.newStock(market, code) ?: Stock.newStock("hk", "00700")
    viewModel.stock = stock
    viewModel.stockLiveData.value = stock
    viewModel.tempStock = StockTempCache.getTemp(stock.id)
    // The levelLiveData observer set in onViewCreated reacts to this by calling loadQuoteInfo.
    viewModel.refreshQuoteLevel()
    stockModel =
          ViewModelProvider(this).get(StockInfoModel::class.java)
    stockModel.market.value = stock.market
    stockModel.stock.value = stock
  }

  private fun initViewPager() {
    holder?.stockViewPager?.addOnPageChangeListener(this)
    // These callbacks only log. Passing false limits them to direct children of
    // childFragmentManager.
    childFragmentManager.registerFragmentLifecycleCallbacks(object :
      FragmentManager.FragmentLifecycleCallbacks() {
      override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentCreated(fm, f, savedInstanceState)
        AppLog.logDebug(TAG, "onFragmentCreated=$f")
      }

      override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        AppLog.logDebug(TAG, "onFragmentViewCreated=$f")
      }

      override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        AppLog.logDebug(TAG, "onFragmentResumed=$f")
      }

      override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        AppLog.logDebug(TAG, "onFragmentDestroyed=$f")
      }

      override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        AppLog.logDebug(TAG, "onFragmentViewDestroyed=$f")
      }

    }, false)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    if (view != null) {
      holder = StockDetailHolder(view)
    }
    return view
  }

  /**
   * The adapter and listener are detached before the holder is dropped. viewCache belongs to the
   * fragment, so cached views outlive the view and are reused when it is recreated.
   */
  override fun onDestroyView() {
    holder?.stockViewPager?.adapter = null
    holder?.stockViewPager?.removeOnPageChangeListener(this)
    holder = null
    super.onDestroyView()
  }

  private fun onInflateFinished(type: Int, view: View) {
    AppLog.logDebug(TAG, "onInflateFinished;type=$type")
    // A result arriving after the fragment is detached, removed or has saved its state is dropped
    // uncached, so a later asyncLayouts call inflates that type again.
    if (!isAdded || isDetached || isStateSaved || isRemoving) {
      return
    }
    viewCache.viewCacheMap[type] = view
    // Only the first tab with this type is flagged, so the adapter can swap its placeholder for
    // the real page.
    val fragment = stockTabAdapter?.fragments?.firstOrNull { type == it.type }
    fragment?.inflated = true
    // If no adapter is attached yet, it is attached here; otherwise the pages are refreshed (the
    // inflated tab's placeholder gives way to its page) and the tabs rebound to match them.
    if (holder?.stockViewPager?.adapter == null) {
      holder?.stockViewPager?.adapter = stockTabAdapter
    } else {
      stockTabAdapter.notifyDataSetChanged()
      holder?.tabLayout?.setupWithViewPager(holder?.stockViewPager)
    }
    // Runs after every finished inflation. Only indexes 1..tabCount-1 are applied: with 3 tabs, 1
    // or 2 is selected, while 0, -1 or 3 leave the current page.
    val tab = arguments?.getInt("key_target_tab_index", -1) ?: -1
    if (tab in 1..<(holder?.tabLayout?.tabCount ?: 0)) {
      holder?.stockViewPager?.setCurrentItem(tab)
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    initViewModel()
    // Restored from the saved "KEY_TAB" value, or -1 when there is no saved state.
    mTabIndex = savedInstanceState?.getInt("KEY_TAB", -1) ?: -1
    super.onCreate(savedInstanceState)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putInt("KEY_INDEX", mIndex)
    super.onSaveInstanceState(outState)
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
  }

  override fun onPageSelected(position: Int) {
    // True only on the second page when its tab type is 900. Tabs [801, 900] at position 1 give
    // true; tabs [900, 801] at position 0 give false.
    viewModel.isOptionFocusData.value =
      stockTabAdapter?.fragments?.get(position)?.type == 900 && position == 1
  }

  override fun onPageScrollStateChanged(state: Int) {
    viewModel.viewPagerState.value = state
  }

  private fun updateBottomView(model: StockPageModel) {
    if (isShowing()) {
      val act = mActivity
      if (act is CryptoDetailActivity) {
        act.setBottomViewVisibility(model.showBottomBar)
      }
    }
  }

  private fun updateChildTabs(model: StockPageModel) {
    val tabs = model.tabs
    // A null or empty tab list hides the pager and leaves the adapter's tabs unchanged.
    if (tabs.isNullOrEmpty()) {
      holder?.stockViewPager?.visibility = View.GONE
    } else {
      holder?.stockViewPager?.visibility = View.VISIBLE
      // Keeps every page alive: 4 tabs give a limit of 3. With one tab the limit 0 is raised by
      // ViewPager to its minimum of 1.
      holder?.stockViewPager?.offscreenPageLimit = tabs.size - 1
      // Tabs are rebuilt with each type's inflated flag taken from the cache. Uncached types are
      // inflated, and the adapter is refreshed right away rather than waiting for them.
      stockTabAdapter.fragments =
        tabs.map { StockChildTab(it, viewCache.viewCacheMap.contains(it)) }

      val tabKeys = tabs.filter { !(it == 800 && it == 802 && it == 801) }
      val loadViews = tabKeys.filterNot { viewCache.viewCacheMap.contains(it) }
      asyncLayouts(loadViews)

      stockTabAdapter.notifyDataSetChanged()
    }
    AppLog.logDebug(TAG + hashCode(), "updateChildTabs;fragments=${stockTabAdapter.fragments}")
  }

  override fun onResume() {
    super.onResume()
    // Fetches on every resume; onPause disposes the view model's work, so fetching runs only while
    // the fragment is resumed.
    viewModel.fetchData()
  }

  override fun onPause() {
    super.onPause()
    viewModel.dispose()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.setTag(R.id.view_pager, mIndex)
    initViewPager()
    initTabLayout()
    initSrl()
    // Pre-inflates type 801 to match the adapter's initial single tab.
    asyncLayouts(listOf(801))
    viewModel.loadingLiveData.observe(viewLifecycleOwner, loadingObserver)
    viewModel.noticeLiveData.observe(viewLifecycleOwner, noticeObserver)
    viewModel.levelLiveData.observe(viewLifecycleOwner, Observer {
      viewModel.loadQuoteInfo()
    })
    viewModel.pageModelLiveData.observe(viewLifecycleOwner, pageModelObserver)
    // Option-focus changes are forwarded only when the host is CryptoDetailActivity.
    viewModel.isOptionFocusData.observe(viewLifecycleOwner) {
      val act = mActivity
      if (act is CryptoDetailActivity) {
        act.onOptionFocus(it)
      }
    }
    viewModel.refreshQuoteData.observe(viewLifecycleOwner) {
      // Any quote refresh ends the pull-to-refresh animation at once.
      holder?.smartRefreshLayout?.finishRefresh(0)
    }
  }

  /**
   * Null until onCreate has run initViewModel.
   */
  override val nullableViewModel: StockDetailViewModel?
    get() = if (::viewModel.isInitialized) {
      viewModel
    } else {
      null
    }

  override fun getHeight(): Int {
    // Root view height, or 0 with no view, plus 59dp.
    return view?.height.toIntOrZero() + WindowUtils.dpToPx(59F)
  }

  override val quoteInfo: QuoteInfo?
    get() = if (::viewModel.isInitialized) {
      // The latest quote value, or null if none has been posted yet.
      viewModel.quoteInfoLiveData.value
    } else {
      null
    }

}
