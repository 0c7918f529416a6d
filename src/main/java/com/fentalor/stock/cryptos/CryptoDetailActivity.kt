/*
 * Shows a detail screen for one entry of a list of stocks, one fragment at a time, and lets the
 * user flip between entries. The companion starters put either one market/code pair or a list of
 * stock ids with a start position into the intent. onCreate turns those extras into mStocks and
 * launches the first StockDetailFragment through toggleStock. A fragment lifecycle callback then
 * adopts each new fragment's view model for the title, the bottom bar and notices. An orientation
 * listener, enabled shortly after resume and disabled on pause, opens StockDetailLandActivity when
 * the device is held sideways with auto-rotate on.
 */
package com.fentalor.stock.cryptos

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewStub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.fentalor.stock.R
import com.fentalor.stock.bean.event.CodeMessage
import com.fentalor.stock.bean.event.SinglePageEvent
import com.fentalor.stock.cache.StockTempCache
import com.fentalor.stock.databinding.ActivityStockQuoteCryptosBinding
import com.fentalor.stock.databinding.LayoutStockNoticeBinding
import com.fentalor.stock.module.quote.stockquote.model.TimeShareModel
import com.fentalor.stock.module.quote.stockquote.views.TimeShareView
import com.fentalor.stock.navigation.promo.RecruitPage
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.NotificationBar
import com.trello.rxlifecycle4.android.ActivityEvent
import com.yx.basic.base.BaseBindModelActivity
import com.yx.basic.base.BaseFragment
import com.yx.basic.base.callback.NetStateListener
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.secu.SecuID

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CryptoDetailActivity :
    BaseBindModelActivity<ActivityStockQuoteCryptosBinding, StockDetailViewModel>(),
    NetStateListener {

    /**
     * Stocks the user can flip through, built once by initViewModel from the launch intent;
     * toggleStock indexes into this list.
     */
    private val mStocks = ArrayList<Stock>()
    /**
     * Index into mStocks of the shown stock, restored from KEY_INDEX after process recreation and
     * saved again in onSaveInstanceState.
     */
    private var mCurrentPosition = 0
    /**
     * View model of the fragment whose view was most recently created, shared with the title, the
     * bottom bar and the notice close handler.
     */
    internal var mCurrentViewModel: BaseDetailViewModel? = null
    private var mCurrentFragment: IDetailView? = null
    private var mNeedToggleStock = false
    /**
     * Last CodeMessage received from the bus, held until onResume acts on it and clears it.
     */
    private var updateStockIndexEvent: CodeMessage? = null
    private var stockBottomLayout: View? = null
    private var stockBottomView: StockBottomView? = null
    private var noticeBinding: LayoutStockNoticeBinding? = null

    /**
     * Scoped to this activity, so the time-share view and the timeShareData observer in onCreate
     * share one model instance.
     */
    private val mTimeShareModel by lazy { ViewModelProvider(this).get(TimeShareModel::class.java) }
    private val mTimeShareView: TimeShareView by lazy {
        TimeShareView(this).apply {
            // Clearing the payload on dismiss means a stale value is not shown again when the view
            // is next opened.
            setDismissCallback { mTimeShareModel.payload.postValue(null) }
            setDateCheckCallback { mTimeShareModel.index.value = getIndex() }
        }
    }

    companion object {
        /**
         * Lives in the companion, so closing the type 1 notice turns these tips off for every
         * instance until the process restarts.
         */
        var levelTipsEnable = true
        /**
         * Null ids are ignored and nothing is started.
         */
        @JvmStatic
        fun startActivity(context: Context, id: SecuID?) {
            id?.apply {
                startActivity(context, market, code)
            }
        }
        @JvmStatic
        fun startActivity(context: Context, market: String, code: String) {
            val intent = Intent(context, CryptoDetailActivity::class.java)
            // NEW_TASK lets callers start the screen from a non-activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("KEY_MARKET", market)
            intent.putExtra("KEY_CODE", code)
            context.startActivity(intent)
        }
        @JvmStatic
        fun startActivity(context: Context, stocks: ArrayList<String>, position: Int) {
            val intent = Intent(context, CryptoDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putStringArrayListExtra("key_stocks", stocks)
            intent.putExtra("key_position", position)
            context.startActivity(intent)
        }
        /**
         * Always returns RecruitPage's recruit URL; blzId has no effect on the result.
         */
        fun getShareOriginUrl(blzId: String): String {
            return RecruitPage.getRecruitUrl()
        }
    }

    private fun initBottomView() {
        // The bottom bar stub may inflate after the first fragment already exists, so the view
        // model current at inflation time is pushed to it here.
        mViewBinding.barBottomViewStub.setOnInflateListener { stub: ViewStub?, bottomLayout: View ->
            stockBottomLayout = bottomLayout
            stockBottomView = stockBottomLayout?.findViewById(R.id.stock_bar_bottom)
            stockBottomView?.updateViewModel(mCurrentViewModel)
        }
    }

    private fun initFragments() {
        // Registered before the first toggleStock so the first fragment's view creation is caught
        // too; recursive is false, so only fragments added directly to supportFragmentManager are
        // seen.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fragmentManager: FragmentManager,
                fragment: Fragment,
                view: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fragmentManager, fragment, view, savedInstanceState)
                if (fragment is IDetailView) {
                    AppLog.logDebug(TAG, "onStockDetailFragmentResumed=" + (fragment as IDetailView).nullableViewModel?.stock)
                    mCurrentFragment = fragment as IDetailView?
                    mCurrentViewModel = (fragment as IDetailView).nullableViewModel
                    mViewBinding.stockTitle.updateViewModel(mCurrentViewModel)
                    if (stockBottomView != null) stockBottomView?.updateViewModel(
                        mCurrentViewModel
                    )
                    // Notices are observed on the new fragment's view model each time a detail
                    // fragment gets a view.
                    observeLiveDatas(mCurrentViewModel)
                }
            }
        }, false)
        // Loads the initial stock without the last-stock message and without closing the
        // time-share view.
        toggleStock(mCurrentPosition, fixClick = false, resetAnimal = false)
    }

    private fun statsScreenShow(stock: Stock) {
    }

    private fun initNoticeView() {
        mViewBinding.stockNoticeViewStub.setOnInflateListener { stub: ViewStub?, view: View ->
            noticeBinding = LayoutStockNoticeBinding.bind(view)
            noticeBinding?.root?.setOnMarqueeListener(object : NotificationBar.MarqueeListener<NotificationBar.MarqueeItem> {
                override fun onClick(bean: NotificationBar.MarqueeItem?, position: Int) {
                    // A click on a type 3 notice reloads user info from the network and then
                    // reloads the current stock.
                    if (bean?.type == 3) refreshQuotePermission(true)
                }

                override fun onClose(bean: NotificationBar.MarqueeItem?, position: Int) {
                    if (bean?.type == 1) levelTipsEnable = false
                    // Closing a type 2 notice records the temporary stock's id in StockTempCache.
                    if (bean?.type == 2) mCurrentViewModel?.tempStock?.let {
                        StockTempCache.markStock(it.stockId)
                    }
                }
            })
        }
    }

    /**
     * Returns false when no usable stock can be built, either from the market/code pair or from
     * the id list once unparsable ids are dropped.
     */
    private fun initViewModel(): Boolean {
        val stocks = intent.getStringArrayListExtra("key_stocks")
        if (stocks == null) {
            val stock = Stock.newStock(
                intent?.getStringExtra("KEY_MARKET"),
                intent?.getStringExtra("KEY_CODE")
            ) ?: return false
            mStocks.clear()
            mStocks.add(stock)
            statsScreenShow(stock)
        } else {
            mCurrentPosition = intent.getIntExtra("key_position", 0)
            mStocks.clear()
            mStocks.addAll(stocks.mapNotNull { Stock.newStock(it) })
            if (mStocks.isEmpty()) return false
            statsScreenShow(mStocks[0])
        }
        // Clamps an out-of-range start position, for example position 7 with three stocks becomes
        // 0.
        if (mCurrentPosition < 0 || mCurrentPosition >= mStocks.size) mCurrentPosition = 0
        return true
    }

    private fun observeLiveDatas(model: BaseDetailViewModel?) {
        model?.noticeLiveData?.observe(this@CryptoDetailActivity) { data ->
            setNoticeData(data)
        }
    }

    /**
     * Once the user info refresh finishes, the current stock's fragment is rebuilt and any
     * time-share view is dismissed.
     */
    internal fun refreshQuotePermission(fetchNet: Boolean) {
        UserUtil.refreshUserInfoAggregation(this, fetchNet, bindToLifecycle()) {
            toggleStock(mCurrentPosition, fixClick = false, resetAnimal = true)
        }
    }

    private fun toggleStock(position: Int, fixClick: Boolean = true, resetAnimal: Boolean = true) {
        // negative positions wrap to the last stock, larger ones cycle from the start
        val index: Int = if (position < 0) {
            mStocks.size - 1
        } else {
            // With three stocks, position 3 gives 0, position 5 gives 2, and any negative position
            // gives 2, so flipping past either end wraps around.
            position % mStocks.size
        }
        if (index < 0 || index >= mStocks.size) return
        if (resetAnimal) {
            dismissTimeSharing()
        }
        mCurrentPosition = index
        // The new fragment receives the stock's market, code and index, plus the tab indices and
        // option bundle forwarded unchanged from the launch intent (tab defaults 0 and -1).
        val bundle = Bundle().apply {
            putString("KEY_MARKET", mStocks[index].market)
            putString("KEY_CODE", mStocks[index].code)
            putInt("KEY_INDEX", index)
            putInt("key_tab_index", intent.getIntExtra("key_tab_index", 0))
            putInt(
                "key_target_tab_index",
                intent.getIntExtra(
                    "key_target_tab_index",
                    -1
                )
            )
            putBundle("option_param", intent.getBundleExtra("option_param"))
        }
        val fragment: BaseFragment = StockDetailFragment().apply {
            initialization(bundle)
        }
        // Replaces the previous fragment and commits synchronously, even after state has been
        // saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.stock_fragment_container, fragment).commitNowAllowingStateLoss()
        mViewBinding.stockTitle.flipperRestore()
        // With fixClick set, landing on the last entry of a list longer than one shows a notice
        // that this is the last stock.
        if (fixClick && index > 0 && index == mStocks.size - 1) DialogHelper.showMessageRes(R.string.switched_last_stock)
    }

    fun getBottomView(): StockBottomView? {
        return null
    }

    @SuppressLint("CheckResult")
    override fun initBaseView() {
        super.initBaseView()
        // Nothing is set up when initViewModel found no stock.
        if (mStocks.isEmpty()) return
        mViewBinding.stockTitle.attachStock(mStocks.getOrNull(mCurrentPosition))
        // Flipping up adds 1 and down subtracts 1; toggleStock then wraps the result, so flipping
        // down from index 0 shows the last stock.
        if (mStocks.size > 1) mViewBinding.stockTitle.setToggleConsumer { flipperUp: Boolean ->
            mCurrentPosition += if (flipperUp) 1 else -1
            toggleStock(mCurrentPosition)
        }
        initNoticeView()
        initBottomView()
        initFragments()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // finish() does not stop this method, so onCreate still runs to the end when the intent
        // held no usable stock.
        if (!initViewModel()) finish()
        // A saved index from a recreated activity replaces the intent position.
        if (null != savedInstanceState) mCurrentPosition =
            savedInstanceState.getInt("KEY_INDEX", 0)
        super.onCreate(savedInstanceState)

        orientationListener = object :
            OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                var mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                if (orientation > 45 && orientation <= 135) {
                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                } else if (orientation > 225 && orientation <= 315) {
                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else if (orientation == ORIENTATION_UNKNOWN) {
                    return  // 手机水平放置时，传回来的数据为-1
                }

                //竖屏45度内不触发
                val offset = orientation % 90
                if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || mOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    if (offset < 15 || offset > 75) {
                        AppLog.logDebug(this@CryptoDetailActivity.TAG, "竖屏切横屏:orientation=$orientation")
                        orientationChangeCallBack(mOrientation)
                    }
                }
            }
        }

        // Any SinglePageEvent naming this class closes this screen; the subscription ends at
        // DESTROY.
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(
                this, SinglePageEvent::class.java,
                ActivityEvent.DESTROY
            )
            .observeOn(AndroidSchedulers.mainThread())
            .filter { event -> event.className == CryptoDetailActivity::class.java.name }
            .subscribe(object : NextObserver<SinglePageEvent>() {
                override fun onNext(event: SinglePageEvent) {
                    super.onNext(event)
                    finish()
                }
            })

        // Only stored here; the stock switch happens in the next onResume.
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(this, CodeMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<CodeMessage>() {
                override fun onNext(t: CodeMessage) {
                    super.onNext(t)
                    updateStockIndexEvent = t
                }
            })
        // Each new time-share data value attaches the view to this activity before filling it.
        mTimeShareModel.timeShareData.observe(this, Observer {
            mTimeShareView.attachToActivity(this)
            mTimeShareView.setDate(it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        stockBottomView?.release()
    }

    override fun onResume() {
        super.onResume()
        enableSensor()
        updateStockIndexEvent?.let {
            // Switches to the index carried in code only when it differs from the current one and
            // message equals the current stock's id.
            if (mCurrentPosition != it.code && TextUtils.equals(
                    it.message,
                    mStocks[mCurrentPosition].id
                )
            ) toggleStock(it.code, fixClick = false)
            updateStockIndexEvent = null
        }
        if (mNeedToggleStock) {
            mNeedToggleStock = false
            // Rebuilds the current stock's fragment without the last-stock message.
            toggleStock(mCurrentPosition, fixClick = false)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        AppLog.logDebug(TAG, "onRestoreInstanceState:savedInstanceState=$savedInstanceState")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the index is in the bundle that onCreate later reads back as
        // KEY_INDEX.
        outState.putInt("KEY_INDEX", mCurrentPosition)
        super.onSaveInstanceState(outState)
        AppLog.logDebug(TAG, "onSaveInstanceState:outState=$outState")
    }

    fun dismissTimeSharing() {
        if (mTimeShareView.isShown) mTimeShareView.hide()
    }

    /**
     * Uses the same keys as the list starter, so the landscape screen can rebuild the list and
     * position; stocks without an id are left out.
     */
    val intentExtras: Bundle
        get() {
            val bundle = Bundle()
            val stocks: MutableList<String> = ArrayList()
            stocks.addAll(mStocks.mapNotNull { it.id })
            bundle.putStringArrayList("key_stocks", ArrayList(stocks))
            bundle.putInt("key_position", mCurrentPosition)
            return bundle
        }

    fun enableSensor() {
        (mCurrentFragment as? StockDetailQuoteFragment)?.let {
            if (it.isBottomSheetCollapsed().not())
                return
        }
        // The listener is turned on 200 ms later rather than at once.
        mViewBinding.stockFragmentContainer.postDelayed(
            delayAutoRotateRunnable,
            200
        )
    }

    fun disableSensor() {
        // Removing the pending runnable keeps a paused screen from getting the listener re-enabled
        // after onPause.
        mViewBinding.stockFragmentContainer.removeCallbacks(delayAutoRotateRunnable)
        orientationListener.disable()
    }

    fun snapshot(): Bitmap? {
        // Falls back to capturing the fragment container when there is no fragment or it returns
        // no bitmap.
        return mCurrentFragment?.snapshot()
            ?: SingleManager.getSnapshotTools().captureView(mViewBinding.stockFragmentContainer)
    }

    fun setBottomViewVisibility(visibility: Boolean) {
        // Making the stub VISIBLE inflates it the first time, which runs the listener set in
        // initBottomView.
        mViewBinding.barBottomViewStub.visibility =
            if (visibility) View.VISIBLE else View.GONE
    }

    private var delayAutoRotateRunnable = Runnable {
        orientationListener.enable()
    }
    private lateinit var orientationListener: OrientationEventListener
    /**
     * Does nothing when no detail fragment has been adopted yet.
     */
    private val orientationChangeCallBack: (Int) -> Unit = {
        mCurrentFragment?.apply {
            quoteInfo
            try {
                val accelerometerRotation = Settings.System.getInt(
                    this@CryptoDetailActivity.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION
                )
                // A value other than 1 means auto-rotate is off, so no landscape screen is opened.
                if (accelerometerRotation != 1) return@apply //重力感应
            } catch (e: Settings.SettingNotFoundException) {
                // A missing setting is only logged, and the landscape switch still goes ahead.
                AppLog.logException(
                    this@CryptoDetailActivity.javaClass.simpleName,
                    e
                )
            } catch (e: Throwable) {
                // Any other error turns the listener off and is rethrown.
                orientationListener.disable()
                AppLog.logDebug(TAG, "autoRotate:跳转横屏")
                throw e
            }
            // The listener is disabled before launching so further tilt readings do not start the
            // landscape screen again; onResume turns it back on.
            orientationListener.disable()
            AppLog.logDebug(TAG, "autoRotate:跳转横屏")
            StockDetailLandActivity.startActivity(this@CryptoDetailActivity, intentExtras, true, false)
        }
    }

    override fun onNetStateChanged(netConnected: Boolean) {
        if (netConnected) {
            noticeBinding?.root?.closeNetNotification()
        } else {
            // Making the stub visible inflates it on first use, which sets noticeBinding through
            // initNoticeView before the next line uses it.
            mViewBinding.stockNoticeViewStub.visibility = View.VISIBLE
            noticeBinding?.root?.showNetNotification()
        }
    }

    fun onOptionFocus(enterOptionPage: Boolean) {
        // The bottom bar is hidden while the option page has focus and shown again when it loses
        // focus.
        setBottomViewVisibility(!enterOptionPage)
    }

    override fun onPause() {
        super.onPause()
        // Stops auto-rotation while the screen is not in the foreground.
        disableSensor()
    }

    fun setNoticeData(list: List<NotificationBar.MarqueeItem>) {
    }

    fun getStockTitle() = mViewBinding.stockTitle

    fun getAnchor() = mViewBinding.stockTitle

    fun flipperNext() {

    }

    fun flipperPrevious() {

    }
}
