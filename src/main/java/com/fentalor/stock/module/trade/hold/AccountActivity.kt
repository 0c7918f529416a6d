/*
 * Shows one market's trading account: the title bar, the asset summary, a grid of operations, and
 * a pager of position and order lists under a tab strip. The market comes from the launching
 * intent and feeds the view models, the operation menu and every page fragment. Event-bus messages
 * for this market rewrite the tab titles with counts and push a signal into an emitter; a
 * debounced stream then redraws the tab strip on the main thread. Pull-to-refresh and a regained
 * network connection reload the assets and the order pages, and the refresh spinner stops once the
 * assets model reports that loading has ended.
 */
package com.fentalor.stock.module.trade.hold

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.ConditionOrderRecordEvent
import com.fentalor.stock.bean.event.HoldRecordEvent
import com.fentalor.stock.bean.event.TodayOrderRecordEvent
import com.fentalor.stock.databinding.ActivityAccountBinding
import com.fentalor.stock.module.quote.search.SearchAllActivity
import com.fentalor.stock.module.trade.bean.SelectItemBean
import com.fentalor.stock.module.trade.hold.model.AssetsModel
import com.fentalor.stock.module.trade.hold.model.AssetsStateModel
import com.fentalor.stock.module.trade.hold.model.TradeHoldMenu
import com.fentalor.stock.module.trade.order.ConditionOrderFragment
import com.fentalor.stock.module.trade.order.TodayOrderFragment
import com.fentalor.stock.module.user.MessageCenterActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.adapter.NoStorePageAdapter
import com.fentalor.stock.views.recycler.SlimAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle4.android.ActivityEvent
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.base.callback.NetStateListener
import com.yx.basic.common.SingleManager
import com.yx.basic.util.CheckUtils
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.log.AppLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import app.skin.loader.core.manager.AccountManager

class AccountActivity : BaseBindActivity<ActivityAccountBinding>(), OnRefreshListener, NetStateListener {

    companion object {
        /**
         * Puts only the market in the intent, so initBaseView reads tab index 0 and no sticky
         * collapse.
         */
        fun start(context: Context, market: String) {
            context.startActivity(Intent(context, AccountActivity::class.java).apply {
                putExtra("market", market)
            })
        }

        /**
         * A null tab is stored as a null extra, which getIntExtra reads back as index 0; the tab
         * is only applied when sticky is true.
         */
        fun startWithTab(context: Context, market: String, tab: Int?, sticky: Boolean) {
            context.startActivity(Intent(context, AccountActivity::class.java).apply {
                putExtra("market", market)
                putExtra("key_tab_index", tab)
                putExtra("is_sticky_top", sticky)
            })
        }
    }

    val maskText = "***"
    val emptyText = "--"

    /**
     * Scoped to this activity by ViewModelProvider, so each lookup returns the same instance; the
     * market is set on first access and set again in initBaseView.
     */
    val assetsModel: AssetsModel by lazy {
        ViewModelProvider(this)[AssetsModel::class.java].apply { setMarket(market) }
    }

    private val assetsStateModel: AssetsStateModel by lazy {
        ViewModelProvider(this)[AssetsStateModel::class.java]
    }

    private val holdHelper: TradeHoldMenu by lazy { TradeHoldMenu(this, market) }
    /**
     * Read lazily from the intent on first use; it falls back to "hk" when the extra is absent.
     */
    val market: String by lazy { intent?.getStringExtra("market") ?: "hk" }

    /**
     * The array is mutable because the bus handlers overwrite entries with counted titles. Entry
     * order must match the fragment order in pagerAdapter (hold, today's orders, condition
     * orders), and both use the same feature check, so they hold two or three entries alike.
     */
    private val tabTitles: Array<String> by lazy {
        if (SingleManager.getFeatureStrategy().isSupported(market)) {
            arrayOf(
                ResUtils.getAppString(R.string.hold),
                ResUtils.getAppString(R.string.today_order),
                ResUtils.getAppString(R.string.condition_order)
            )
        } else {
            arrayOf(ResUtils.getAppString(R.string.hold), ResUtils.getAppString(R.string.today_order))
        }
    }

    /**
     * Binds each SelectItemBean into a grid cell. The bean's textColor field is used as the image
     * resource. The label is shown only when hint has text and is hidden otherwise. A click
     * listener is attached only when the item carries one, and the red dot is always hidden.
     */
    private val opAdapter: SlimAdapter by lazy {
        SlimAdapter.create().register(R.layout.layout_op_item, SelectItemBean::class.java) { item, injector ->
            var iv_img: ImageView = injector.findViewById(R.id.iv_img) as ImageView
            var tv_desc: TextView = injector.findViewById(R.id.tv_desc) as TextView
            var tv_label: TextView = injector.findViewById(R.id.tv_label) as TextView
            var red_dot: View = injector.findViewById(R.id.red_dot)
            iv_img.setImageResource(item.textColor)
            tv_desc.text = item.text
            if (CheckUtils.hasText(item.hint)) {
                tv_label.visibility = View.VISIBLE
                tv_label.text = item.hint
            } else {
                tv_label.visibility = View.GONE
            }
            item.clickListener?.let {
                injector.itemView.setOnClickListener(it)
            }
            red_dot.visibility = View.GONE
        }
    }

    /**
     * The fragments are built once, together with the adapter, so getItem returns the same
     * instances each time it is called. This lets refreshOrderFragments reach the live pages.
     */
    private val pagerAdapter: NoStorePageAdapter by lazy {
        object : NoStorePageAdapter(supportFragmentManager) {

            private val pageFragments: ArrayList<Fragment> = arrayListOf<Fragment>(
                HoldRecordFragment.newInstance(WindowUtils.dpToPx(49f), 0, market),
                TodayOrderFragment.newInstance(WindowUtils.dpToPx(49f), market, false)
            ).apply {
                if (SingleManager.getFeatureStrategy().isSupported(market)) {
                    add(ConditionOrderFragment.create(market))
                }
            }

            override fun getCount(): Int = pageFragments.size

            override fun getItem(position: Int): Fragment = pageFragments[position]

            /**
             * Titles are read from the mutable tabTitles on each call, so a notifyDataSetChanged
             * on the tab strip shows the latest counts.
             */
            override fun getPageTitle(position: Int): CharSequence = this@AccountActivity.tabTitles[position]
        }
    }

    // Receives a signal whenever a tab title changes; the tab strip is redrawn from it
    private lateinit var emitter: ObservableEmitter<Any>

    /**
     * Markets other than "hk", "us" and "usoption", including any unknown value, get the hs
     * account title.
     */
    private fun getAccountTitle(): String = when (market) {
        "hk" -> getString(R.string.hk_stock_account)
        "us" -> getString(R.string.us_stock_account)
        "usoption" -> getString(R.string.option_account_text)
        else -> getString(R.string.hs_stock_account)
    }

    /**
     * Walks every page and refreshes it by type: today's orders reload and condition orders
     * refresh, while the hold page is not touched here.
     */
    private fun refreshOrderFragments() {
        (mViewBinding.viewPager.adapter as? NoStorePageAdapter)?.let { adapter ->
            for (i in 0 until adapter.count) {
                (adapter.getItem(i) as? TodayOrderFragment)?.loadTodayOrders()
                (adapter.getItem(i) as? ConditionOrderFragment)?.refresh()
            }
        }
    }

    private fun setupViewPager() {
        // The tab strip takes its tab count and titles from this adapter, so the adapter must be
        // set before setViewPager.
        mViewBinding.viewPager.adapter = pagerAdapter
        mViewBinding.tabLayout.setViewPager(mViewBinding.viewPager)
        mViewBinding.rvOperation.adapter = opAdapter
    }

    private fun bindTitleListeners() {
        mViewBinding.titleBar.rightView.setOnClickListener {
            MessageCenterActivity.open(this)
        }
        mViewBinding.titleBar.rightLeftView.setOnClickListener {
            SearchAllActivity.start(this)
        }
    }

    private var stickyTop = false
    private var tabIndex = 0

    /**
     * The cast needs the GridLayoutManager that initBaseView sets beforehand. The span count
     * follows the item count, clamped to four through five: three items give 4 columns, five give
     * 5, and seven give 5.
     */
    private fun setupOpGrid() {
        opAdapter.updateData(holdHelper.getVisibleItems())
        val gm = mViewBinding.rvOperation.layoutManager as GridLayoutManager
        gm.spanCount = calcSpanCount()
    }

    // Between four and five columns, depending on how many operations are shown
    private fun calcSpanCount(): Int = maxOf(4, minOf(5, opAdapter.itemCount))

    /**
     * Builds the screen in this order: status bar and title setup, bus subscriptions, the
     * debounced title-redraw stream, the optional sticky jump, then the pager, the grid and the
     * refresh wiring.
     */
    @SuppressLint("CheckResult")
    override fun initBaseView() {
        super.initBaseView()
        // The status bar is made transparent, so the title area is pushed down by the status bar
        // height to stay clear of it.
        val immersiveHeight = WindowUtils.getStatusBarHeight(this)
        WindowUtils.setStatusBarColor2(this, android.R.color.transparent)
        mViewBinding.layoutTitle.setPadding(
            mViewBinding.layoutTitle.paddingStart,
            mViewBinding.layoutTitle.paddingTop + immersiveHeight,
            mViewBinding.layoutTitle.paddingEnd,
            mViewBinding.layoutTitle.paddingBottom
        )
        mViewBinding.titleBar.titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, WindowUtils.spToPx(16f).toFloat()
        )
        mViewBinding.titleBar.setRightImg(R.drawable.icon_message)
        mViewBinding.titleBar.setRightLeftImg(R.drawable.ic_search)
        // Events count as this market's when the names match ignoring case. A zero count gives the
        // plain title; otherwise the count is formatted in. A signal is sent only when the title
        // actually changes, which avoids needless redraws.
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(this, HoldRecordEvent::class.java, ActivityEvent.DESTROY)
            .filter { event -> event.market.equals(market, true) }
            .subscribe(
                { e ->
                    val title = if (e.mHoldAmount == 0) ResUtils.getAppString(R.string.hold) else ResUtils.getAppFormattedString(
                        R.string.hold_amount, e.mHoldAmount
                    )
                    if (tabTitles[0] != title) {
                        tabTitles[0] = title
                        emitter.onNext(this)
                    }
                },
                { it.printStackTrace() })
        // The title carries both the unfinished count and the total count, for example 2 and 5; a
        // total of 0 falls back to the plain title.
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(this, TodayOrderRecordEvent::class.java, ActivityEvent.DESTROY)
            .filter { event -> event.market.equals(market, true) }
            .subscribe(
                { e ->
                    val title = if (e.totalAmount == 0) ResUtils.getAppString(R.string.today_order) else ResUtils.getAppFormattedString(
                        R.string.today_order_amount, e.notFinalAmount, e.totalAmount
                    )
                    if (tabTitles[1] != title) {
                        tabTitles[1] = title
                        emitter.onNext(this)
                    }
                },
                { it.printStackTrace() })
        // Writes the third title, which exists only when the market supports condition orders.
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(this, ConditionOrderRecordEvent::class.java, ActivityEvent.DESTROY)
            .filter { event -> event.market.equals(market, true) }
            .subscribe(
                { e ->
                    val title = if (e.mOrderAmount == 0) ResUtils.getAppString(R.string.condition_order) else ResUtils.getAppFormattedString(
                        R.string.condition_order_amount, e.mOrderAmount
                    )
                    if (tabTitles[2] != title) {
                        tabTitles[2] = title
                        emitter.onNext(this)
                    }
                },
                { it.printStackTrace() })
        assetsModel.setMarket(market)
        // The emitter is captured when this stream is subscribed. The 200 ms debounce merges a
        // burst of title changes, such as all three tabs updating within 200 ms, into one
        // notifyDataSetChanged. observeOn returns the work to the main thread because debounce
        // emits on a background scheduler.
        Observable.create<Any> { emitter = it }
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mViewBinding.tabLayout.notifyDataSetChanged() }, { e -> AppLog.e(TAG, e) })
        stickyTop = intent.getBooleanExtra("is_sticky_top", false)
        tabIndex = intent.getIntExtra("key_tab_index", 0)
        if (stickyTop) {
            // After 200 ms the app bar is collapsed and the requested tab is selected, then the
            // flag is cleared. Without sticky, tabIndex is read but not applied.
            mViewBinding.appBar.postDelayed({
                mViewBinding.appBar.setExpanded(false)
                mViewBinding.viewPager.setCurrentItem(tabIndex)
                stickyTop = false
            }, 200)
        }
        mViewBinding.titleBar.setTitle(getAccountTitle())
        mViewBinding.refreshLayout.setOnRefreshListener(this)
        mViewBinding.layoutAssetBasic.bind(this)
        mViewBinding.rvOperation.setPadding(0, WindowUtils.dpToPx(6f), 0, WindowUtils.dpToPx(6f))
        mViewBinding.viewPager.adapter = pagerAdapter
        // This must happen before setupOpGrid, which casts the layout manager and resets the span
        // count.
        mViewBinding.rvOperation.layoutManager = GridLayoutManager(this, 5)
        mViewBinding.viewPager.setScroll(false)
        // A limit of 3 keeps every page (at most three) created, so switching tabs does not
        // rebuild the lists.
        mViewBinding.viewPager.offscreenPageLimit = 3
        mViewBinding.tabLayout.setViewPager(mViewBinding.viewPager)
        mViewBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
            }

            override fun onTabReselect(position: Int) {
            }
        })
        setupViewPager()
        bindTitleListeners()
        setupOpGrid()
        // The spinner is stopped only when loading reports false, so a refresh ends after the
        // asset load completes.
        assetsModel.loadingLiveData.observe(this) { isLoading: Boolean ->
            if (!isLoading) {
                mViewBinding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_account

    override fun isImmersiveStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // On versions before M the status bar color is set to 0 before super.onCreate runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WindowUtils.setStatusBarColor2(this, 0)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSkinChanged(load: Boolean) {
    }

    override fun onNetStateChanged(isNetAvailable: Boolean) {
        // A refresh runs only when the network goes from unavailable to available. Because
        // netAvailable starts as true, the first available report does nothing.
        if (isNetAvailable && !netAvailable) {
            onRefresh(mViewBinding.refreshLayout)
        }
        netAvailable = isNetAvailable
    }

    private var netAvailable = true

    /**
     * Reloads assets through the view model and refreshes the order pages; the hold page is not
     * included.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        assetsModel.loadAssets()
        refreshOrderFragments()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a skin change takes effect on return: the default skin gets
        // immersive mode, any other skin gets full screen.
        if (AccountManager.getInstance().isDefaultSkin()) {
            WindowUtils.setImmersive(this)
        } else {
            WindowUtils.setFullScreen(this)
        }
    }

    /**
     * Public read-only access to the private state model, for code outside this class.
     */
    val assetsStateModelOf: AssetsStateModel
        get() = assetsStateModel
}
