/*
 * Shows the quote detail of one stock at a time out of a list, and lets the user flip between
 * stocks from the title bar. The stock list is read from the launch intent before super.onCreate.
 * toggleStock then swaps in a new StockDetailFragment for the current index. A fragment lifecycle
 * callback picks up each resumed fragment and binds its view model to the title and to the lazily
 * inflated bottom bar. An orientation listener is enabled 200 ms after each resume and disabled on
 * pause, and it launches StockQuoteLandActivity when the phone is turned sideways. Rx bus events
 * can finish the page, queue a position change for the next resume, or mark the current stock for
 * a reload, while a lazily built TimeShareView shows data from TimeShareModel.
 */
package com.fentalor.stock.module.quote.stockquote

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewStub
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.CodeMessage
import com.fentalor.stock.bean.event.QuoteRefreshEvent
import com.fentalor.stock.bean.event.SinglePageEvent
import com.fentalor.stock.cache.StockTempCache
import com.fentalor.stock.databinding.ActivityStockQuoteBinding
import com.fentalor.stock.module.quote.stockquote.land.StockQuoteLandActivity
import com.fentalor.stock.module.quote.stockquote.model.TimeShareModel
import com.fentalor.stock.module.quote.stockquote.views.TimeShareView
import com.fentalor.stock.module.quote.view.stockdetail.StockBottomView
import com.fentalor.stock.module.quote.view.stockdetail.StockTitleView
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.NotificationBar
import com.fentalor.stock.views.keyboard.Keyboard
import com.trello.rxlifecycle4.android.ActivityEvent
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.base.callback.NetStateListener
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.secu.SecuID
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.Stack

/**
 * 股票详情Activity  支持滑动切换股票
 */

class StockDetailActivity : BaseBindActivity<ActivityStockQuoteBinding>(), NetStateListener {
    companion object {
        /**
         * Held in the companion, so the flag is shared by every instance in the process. It is
         * cleared when a notice of type 1 is closed and is read back through isLevelTipEnabled.
         */
        private var rotationEnabled = true


        @JvmStatic
        fun start(context: Context, id: SecuID?) = startActivityBySecuId(context, id)

        @JvmStatic
        fun startActivity(context: Context, id: SecuID?) {
            startActivityBySecuId(context, id)
        }

        @JvmStatic
        fun startActivity(context: Context, market: String, code: String) {
            startActivityByCode(context, market, code)
        }


        @JvmStatic
        fun startActivity(context: Context, list: ArrayList<String>, index: Int) {
            startActivityWithList(context, list, index)
        }

        fun startActivityBySecuId(context: Context, id: SecuID?) {
            id?.let {
                val market: String = it.market
                val code: String = it.code
                startActivityByCode(context, market, code)
            }
        }

        /**
         * Launches with a list of stock id strings and the index to open; FLAG_ACTIVITY_NEW_TASK
         * lets a non-activity context start it. Entries that Stock.newStock cannot parse are
         * dropped later in initViewModel.
         */
        fun startActivityWithList(context: Context, stocks: ArrayList<String>, index: Int) {
            val intent = Intent(context, StockDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putStringArrayListExtra("key_stocks", stocks)
            intent.putExtra("key_position", index)
            context.startActivity(intent)
        }

        /**
         * Launches for a single stock; the activity finishes itself in onCreate if market and code
         * do not form a stock.
         */
        fun startActivityByCode(context: Context, market: String, code: String) {
            val intent = Intent(context, StockDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("KEY_MARKET", market)
            intent.putExtra("KEY_CODE", code)
            context.startActivity(intent)
        }

        /**
         * The ICode parameter is added only when the user has a non-empty invitation code.
         * share_id and blz_id are appended in every case, so the result always ends with &blz_id=
         * followed by blzId.
         */
        fun buildShareUrl(blzId: String): String {
            val icode: String? = SingleManager.getUserInfo().invitationCode
            var url = ServerUrls.buildTradeUrl("/webapp/marketing/recruit-new.html?id=12019061802")
            if (!TextUtils.isEmpty(icode))
                url += "&ICode=$icode"
            url += "&share_id=stock_dt"
            url += "&blz_id=$blzId"
            return url
        }

        fun setRotationEnabled(value: Boolean) {
            rotationEnabled = value
        }

        fun isLevelTipEnabled(): Boolean {
            return rotationEnabled
        }

    }

    /**
     * Set by a QuoteRefreshEvent and consumed in onResume, which rebuilds the current fragment
     * once and then clears it.
     */
    private var needsRefresh: Boolean = false

    private var bottomView: StockBottomView? = null

    /**
     * Index into stocks of the stock shown. toggleStock normalises it, and it is saved under
     * KEY_INDEX across recreation.
     */
    private var currentIndex = 0

    private lateinit var noticeViewStub: ViewStub

    private lateinit var orientationListener: OrientationEventListener

    private var noticeBar: NotificationBar? = null

    private lateinit var bottomBarViewStub: ViewStub

    /**
     * Latest CodeMessage from the bus, held until onResume. Its code is the target position and
     * its message the id of the stock that must still be current for the switch to happen.
     */
    private var pendingPositionEvent: CodeMessage? = null

    /**
     * Both are set by the fragment lifecycle callback each time a StockDetailFragment resumes, so
     * they track the fragment last resumed rather than the one just created.
     */
    private var currentFragment: StockDetailFragment? = null
    private var viewModel: StockDetailViewModel? = null

    private val backStack = ViewCache(Stack())

    private val stocks: ArrayList<Stock> = ArrayList()

    /**
     * Scoped to this activity through ViewModelProvider, so the time-share view callbacks and the
     * data observer share one model.
     */
    private val timeShareModelLazy by lazy { ViewModelProvider(this)[TimeShareModel::class.java] }
    private fun getTimeShareModel(): TimeShareModel {
        return timeShareModelLazy
    }

    /**
     * Built on first use, which includes a call to dismissTimeSharing. Dismissing it posts a null
     * payload to the model, and a date check pushes the view's index into the model.
     */
    private val timeShareViewLazy by lazy {
        TimeShareView(this).apply {
            setDismissCallback {
                getTimeShareModel().payload.postValue(null)
            }
            setDateCheckCallback {
                getTimeShareModel().index.setValue(getIndex())
            }
        }
    }

    private fun getTimeShareView(): TimeShareView {
        return timeShareViewLazy
    }

    // Re-enables the orientation listener a moment after resuming
    private val delayedRunner = Runnable { orientationListener.enable() }


    /**
     * Does nothing more with an empty stock list. Title arrows are wired only for two or more
     * stocks. The consumer may step currentIndex to -1 or to stocks.size, which toggleStock wraps
     * round.
     */
    override fun initBaseView() {
        super.initBaseView()
        if (stocks.isEmpty()) return
        mViewBinding.stockTitle.attachStock(stocks.getOrNull(currentIndex))
        if (stocks.size > 1) {
            mViewBinding.stockTitle.toggleConsumer = { next ->
                currentIndex = if (next) currentIndex + 1 else currentIndex - 1
                toggleStock(currentIndex)
            }
        }
        initNoticeView()
        initBottomView()
        initFragments()
    }


    private fun initBottomView() {
        bottomBarViewStub = mViewBinding.root.findViewById(R.id.bar_bottom_view_stub)
        bottomBarViewStub.setOnInflateListener { stub, inflated ->
            onBottomViewInflated(stub, inflated)
        }
    }

    private fun initFragments() {
        // Registered non-recursively, so only fragments added directly to supportFragmentManager
        // are seen. Each resumed StockDetailFragment becomes currentFragment, and its view model
        // is rebound to the bottom bar (if already inflated) and to the title.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                if (f is StockDetailFragment) {
                    val viewModel = f.currentViewModel()
                    AppLog.logDebug(this@StockDetailActivity.TAG, "onStockDetailFragmentResumed=${viewModel?.stock}")
                    currentFragment = f
                    this@StockDetailActivity.viewModel = viewModel
                    bottomView?.bindViewModel(this@StockDetailActivity.viewModel, currentFragment?.getGreyFlagType())

                    mViewBinding.stockTitle.bindViewModel(this@StockDetailActivity.viewModel)
                }
            }
        }, false)
        // Shows the first fragment with no last-stock toast and without touching the time-share
        // view.
        toggleStock(currentIndex, false, false)
    }

    private fun initNoticeView() {
        noticeViewStub = mViewBinding.root.findViewById(R.id.stock_notice_view_stub)
        noticeViewStub.setOnInflateListener { stub, inflated ->
            onNoticeViewInflated(stub, inflated)
        }
    }

    /**
     * Fills stocks from the intent and returns false when nothing usable is found. The list form
     * takes priority over KEY_MARKET/KEY_CODE, and unparsable ids are skipped. An out-of-range
     * position falls back to 0; for example, key_position 5 with two stocks gives index 0.
     */
    private fun initViewModel(): Boolean {
        val stringArrayListExtra = intent.getStringArrayListExtra("key_stocks")
        if (stringArrayListExtra != null) {
            this@StockDetailActivity.currentIndex = intent.getIntExtra("key_position", 0)
            stocks.clear()
            stringArrayListExtra.forEach {
                Stock.newStock(it)?.let { newItem ->
                    stocks.add(newItem)
                }
            }
        } else {
            val s = intent?.getStringExtra("KEY_MARKET")
            val s1 = intent?.getStringExtra("KEY_CODE")
            val stock = Stock.newStock(s, s1)
            if (stock == null) {
                return false
            }
            stocks.clear()
            stocks.add(stock)
        }
        if (stocks.isEmpty()) {
            return false
        }
        if (currentIndex < 0 || currentIndex >= stocks.size) {
            currentIndex = 0
        }
        return true
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The stock list must be in place before super.onCreate; with no parsable stock the
        // activity finishes right after super.onCreate and sets up nothing else.
        if (!initViewModel()) {
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        // A saved index overrides the intent position; toggleStock later reduces it modulo
        // stocks.size.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("KEY_INDEX", 0)
        }
        super.onCreate(savedInstanceState)
        orientationListener =
            object : OrientationEventListener(this) {
                var orientation = Configuration.ORIENTATION_PORTRAIT

                // Sensor degrees in (45,135] or (225,315] count as landscape. The callback fires
                // on the first landscape reading after a portrait one, or on any landscape reading
                // within 15 degrees of a multiple of 90. For example, 100 gives 100 % 90 = 10, so
                // it fires even when already landscape, while 60 after a landscape reading gives
                // 60 and does not fire.
                override fun onOrientationChanged(sensorOrientation: Int) {
                    // Monitors orientation values to determine the target rotation value
                    if (sensorOrientation == ORIENTATION_UNKNOWN) {
                        return
                    }
                    val newOrientation = if (sensorOrientation.let {
                            it > 45 && it <= 135 || it > 225 && it <= 315
                        }
                    ) {
                        Configuration.ORIENTATION_LANDSCAPE
                    } else {
                        Configuration.ORIENTATION_PORTRAIT
                    }
                    val i = sensorOrientation % 90
                    val acrOLand =
                        newOrientation == Configuration.ORIENTATION_LANDSCAPE && (i < 15 || i > 75)
                    val portToLand =
                        orientation == Configuration.ORIENTATION_PORTRAIT && newOrientation == Configuration.ORIENTATION_LANDSCAPE
                    if (acrOLand || portToLand) {
                        AppLog.logDebug(
                            this@StockDetailActivity.TAG,
                            "竖屏切横屏:orientation=$sensorOrientation"
                        )
                        orientationCallback(newOrientation, portToLand)
                    }
                    // Kept after the check so the next reading can detect a portrait-to-landscape
                    // step.
                    orientation = newOrientation
                }
            }


        // Finishes this page when a SinglePageEvent names this class; the subscription ends at
        // DESTROY.
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(this, SinglePageEvent::class.java, ActivityEvent.DESTROY)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.className == StockDetailActivity::class.java.name }
            .subscribe {
                finish()
            }
        // Only stores the event; onResume applies it once the page is visible again.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, CodeMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<CodeMessage>() {
                override fun onNext(messageEvent: CodeMessage) {
                    super.onNext(messageEvent)
                    pendingPositionEvent = messageEvent
                }
            })

        SingleManager.getRxBus().toAutoLifecycleObservable(this, QuoteRefreshEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<QuoteRefreshEvent>() {
                override fun onNext(t: QuoteRefreshEvent) {
                    super.onNext(t)
                    // US stock options are reloaded on the next resume
                    if (stocks[currentIndex].isUSStockOpt()) {
                        needsRefresh = true
                    }
                }
            })


        // Each emission attaches the time-share view to this activity and hands it the new data.
        getTimeShareModel().timeShareData.observe(this) { partners ->
            with(getTimeShareView()) {
                attachToActivity(this@StockDetailActivity)
                setDate(partners)
            }

        }


    }

    /**
     * Releases the bottom bar and title, and removes this activity's observers from the
     * grey-markets live data of the last bound view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        bottomView?.release()
        mViewBinding.stockTitle.release()
        viewModel?.getSupportGreyMarketsLiveData()?.removeObservers(this)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        AppLog.logDebug(TAG, "onRestoreInstanceState:savedInstanceState=$savedInstanceState")

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the index becomes part of the saved state that onCreate reads
        // back.
        outState.putInt("KEY_INDEX", currentIndex)
        super.onSaveInstanceState(outState)
        AppLog.logDebug(TAG, "onSaveInstanceState:outState=$outState")
    }

    internal fun getBackStack(): ViewCache {
        return backStack
    }

    /**
     * Goes landscape only for landscape readings, and only while the current fragment reports
     * being on its first page.
     */
    private fun orientationCallback(currentOrientation: Int, isFirstOpen: Boolean)  {
        currentFragment?.apply {
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && isFirstPage()) {
                switchToLandscape()
            }
        }
    }

    /**
     * Returns false when there is no fragment, when it is off the first page, or when
     * StockMarketUtils.isGreyFlag and isStatus57 both hold for the quote. Otherwise it returns
     * true. The landscape page is started from finally only when the auto-rotate setting reads 1
     * or the setting is missing. The listener is disabled first so it cannot fire again while the
     * landscape page opens; onResume re-enables it.
     */
    private fun switchToLandscape(): Boolean {
        currentFragment?.apply {
            if (!isFirstPage()) {
                return false
            }
            val quoteInfo = quoteInfo
            if (StockMarketUtils.isGreyFlag(quoteInfo) && StockMarketUtils.isStatus57(
                    quoteInfo
                )
            ) {
                return false
            }
            // A missing setting counts as auto-rotate being on
            var autoRotate = true
            try {
                autoRotate = Settings.System.getInt(
                    this@StockDetailActivity.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION
                ) == 1
            } catch (e: Settings.SettingNotFoundException) {
                AppLog.logException(this@StockDetailActivity.TAG, e)
            } finally {
                if (autoRotate) {
                    orientationListener.disable()
                    AppLog.logDebug(this@StockDetailActivity.TAG, "autoRotate:跳转横屏")
                    // The landscape page receives every stock id and the current index, so it can
                    // page through the same list.
                    val stocksStr = ArrayList<String>(stocks.size)
                    stocks.forEach {
                        stocksStr.add(it.id)
                    }
                    StockQuoteLandActivity.startActivity(this@StockDetailActivity, stocksStr, currentIndex, false)
                }
            }
            return true
        }
        return false
    }

    /**
     * Wraps the index: a value below 0 goes to the last stock, and any other value is taken modulo
     * the list size, e.g. with 3 stocks, 3 becomes 0 and -1 becomes 2. A new fragment replaces the
     * old one even for the same index, which is how refreshes rebuild the page.
     */
    private fun toggleStock(index: Int, isHint: Boolean = true, isPayPop: Boolean = true) {
        var location = index
        if (index < 0) {
            location = stocks.size - 1
        } else {
            location %= stocks.size
        }
        if (location < 0 || location >= stocks.size) {
            return
        }

        // isPayPop decides whether an open time-share view is hidden first.
        if (isPayPop) {
            dismissTimeSharing()
        }
        currentIndex = location
        val targetStock = stocks[location]
        val fragment = StockDetailFragment()
        val bundle = Bundle()
        bundle.putString("KEY_MARKET", targetStock.market)
        bundle.putString("KEY_CODE", targetStock.code)
        bundle.putInt("KEY_INDEX", location)
        // The target tab and option_param are copied from the launch intent for every stock, not
        // only for the first one opened.
        bundle.putInt(
            "KEY_TARGET_TAB_INDEX",
            intent.getIntExtra("KEY_TARGET_TAB_INDEX", -1)
        )
        bundle.putBundle("option_param", intent.getBundleExtra("option_param"))
        fragment.initialization(bundle)
        // The replacement runs synchronously, and allowing state loss lets it run after state has
        // been saved, such as from a refresh callback.
        supportFragmentManager.beginTransaction()
            .replace(R.id.stock_fragment_container, fragment)
            .commitNowAllowingStateLoss()

        mViewBinding.stockTitle.flipperRestore()

        // Shows only when landing on the last of two or more stocks: with 3 stocks, index 2 shows
        // it, while a single stock at index 0 does not.
        if (isHint && location > 0 && location == stocks.size - 1) {
            DialogHelper.showToastRes(R.string.switched_last_stock)
        }
    }


    fun dismissTimeSharing() {
        with(getTimeShareView()) {
            if (this.isShown()) {
                hide()
            }
        }
    }


    /**
     * Packs the stock ids, the current index and the grey flag type, which defaults to 1 when no
     * fragment has resumed yet.
     */
    fun getIntentExtras(): Bundle {
        val bundle = Bundle()
        val stocksList = ArrayList<String>()
        stocksList.addAll(stocks.mapNotNull { it.id })

        bundle.putStringArrayList("key_stocks", stocksList)
        bundle.putInt("key_position", currentIndex)
        bundle.putInt("key_grey_type", currentFragment?.getGreyFlagType() ?: 1)
        return bundle
    }

    override fun hideKeyboard(v: View) {
        Keyboard.dismissCurrent()
    }

    override fun onBackPressed() {
        // The current fragment gets the first chance to consume the back press.
        if (currentFragment?.handleBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait pads the root by the status bar height and shows the status bar; landscape
        // removes the padding and hides it; any other value changes nothing.
        val windowInsetsController = ViewCompat.getWindowInsetsController(mRootContentView)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppLog.logInfo(TAG, "onConfigurationChanged Portrait")
            mRootContentView.setPadding(0, DensityUtils.getStatusBarHeight(this@StockDetailActivity), 0, 0)
            windowInsetsController?.show(WindowInsetsCompat.Type.statusBars())
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppLog.logInfo(TAG, "onConfigurationChanged Landscape")
            mRootContentView.setPadding(0, 0, 0, 0)
            windowInsetsController?.hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    /**
     * Runs when the stub is first made visible. If no fragment has resumed yet, the view model
     * passed is null, and later resumes rebind through the lifecycle callback. The grey-markets
     * observer is added only for the view model present at inflation.
     */
    private fun onBottomViewInflated(stub: ViewStub?, inflated: View?) {
        bottomView = inflated as StockBottomView
        bottomView?.bindViewModel(viewModel, currentFragment?.getGreyFlagType())
        bottomView?.let { view ->
            viewModel?.getSupportGreyMarketsLiveData()?.observe(this, view.greyMarketLiveData)
        }

    }

    /**
     * Closing a type 1 item clears the shared rotation flag, and closing a type 2 item marks the
     * view model's temp stock in StockTempCache. Clicking a type 3 item refreshes quote
     * permissions with finish set to true.
     */
    private fun onNoticeViewInflated(stub: ViewStub?, inflated: View?) {
        noticeBar = inflated as NotificationBar?
        noticeBar?.setOnMarqueeListener(object :
            NotificationBar.MarqueeListener<NotificationBar.MarqueeItem> {
            override fun onClose(item: NotificationBar.MarqueeItem?, id: Int) {

                if (item != null) {
                    if (item.type == 1) {
                        setRotationEnabled(false)
                    }
                    if (item.type == 2) {
                        viewModel?.let {
                            it.tempStock?.let { stock ->
                                StockTempCache.markStock(stock.stockId)
                            }
                        }
                    }
                }

            }

            override fun onClick(item: NotificationBar.MarqueeItem?, id: Int) {
                if (item?.type == 3) {
                    refreshQuotePermission(true)
                }
            }
        })
    }


    /**
     * Making the stub visible inflates it on first use, which runs onNoticeViewInflated and sets
     * noticeBar before showNetNotification. Regaining the network closes the notice only if the
     * bar already exists.
     */
    override fun onNetStateChanged(hasNet: Boolean) {
        if (hasNet) {
            noticeBar?.closeNetNotification()
        } else {
            noticeViewStub.setVisibility(View.VISIBLE)
            noticeBar?.showNetNotification()
        }
    }


    override fun onPause() {
        super.onPause()
        val fcvStock = mViewBinding.root.findViewById<FragmentContainerView>(R.id.stock_fragment_container)
        // Cancels a pending re-enable so the listener stays off while paused.
        fcvStock.removeCallbacks(delayedRunner)
        orientationListener.disable()
    }

    override fun onResume() {
        super.onResume()

        val fcvStock = mViewBinding.root.findViewById<FragmentContainerView>(R.id.stock_fragment_container)

        // Orientation listening comes back 200 ms after resume rather than at once.
        fcvStock.postDelayed(
            delayedRunner,
            200
        )
        // A pending move is applied only if it targets a different index and the event's message
        // still matches the current stock id. The event is dropped either way.
        pendingPositionEvent?.let { dto ->
            val position = dto.code
            if (currentIndex != position) {
                if (TextUtils.equals(dto.message, stocks[currentIndex].id)) {
                    toggleStock(position, false)
                }
            }
            pendingPositionEvent = null
        }
        // Rebuilds the current stock page without the last-stock toast, closing any open
        // time-share view.
        if (needsRefresh) {
            needsRefresh = false
            toggleStock(currentIndex, false)
        }
    }

    override fun isHideKeyboardOnOutEdit() = true

    fun refreshQuotePermission(finish: Boolean) {
        // After the user info is refreshed, the current stock is rebuilt so the new permissions
        // apply. The request is bound to this activity's lifecycle.
        UserUtil.refreshUserInfoAggregation(this, finish, this.bindToLifecycle()) {
            toggleStock(currentIndex, false, true)
        }
    }


    fun setBottomViewVisibility(visible: Boolean) {
        // Showing the stub inflates the bottom bar the first time, which triggers
        // onBottomViewInflated.
        bottomBarViewStub.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * banner 数据刷新
     *
     * @param noticeItems
     */
    fun setNoticeData(noticeItems: List<NotificationBar.MarqueeItem>?) {
        // Null or empty data only hides an existing bar and never inflates the stub. Non-empty
        // data inflates the stub if needed before the marquee gets the list.
        if (noticeItems == null || noticeItems.isEmpty()) {
            noticeBar?.hideMarquee()
        } else {
            noticeViewStub.setVisibility(View.VISIBLE)
            noticeBar?.setMarqueeDataList(noticeItems)
            noticeBar?.showMarquee()
        }
    }


    /**
     * Captures only the fragment container, not the title or the bottom bar.
     */
    fun snapshot(): Bitmap? {
        return SingleManager.getSnapshotTools()
            .captureView(mViewBinding.root.findViewById<View>(R.id.stock_fragment_container))
    }

    fun getStockTitleView(): StockTitleView = mViewBinding.stockTitle
}
