/*
 * Shows the header quote of an option chain's underlying stock and hosts the chain fragment below
 * it. The stock comes from the launch intent and is written into the shared OptionChainViewModel,
 * and a new OptionChainContainerFragment is placed in the container; onNewIntent swaps both when a
 * stock with a different id arrives. Each onResume starts a realtime quote stream that matches the
 * user's quote permission, and every update goes to optionRelatedQuote and the header views until
 * the next onPause. The search icon opens option search, and so does a touch-down inside a fixed
 * rectangle over the header.
 */
package com.fentalor.stock.module.option

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityOptionChainBinding
import com.fentalor.stock.module.option.fragment.OptionChainContainerFragment
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.optional.util.StringWidthUtil
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.trello.rxlifecycle4.android.ActivityEvent
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class OptionChainActivity : BaseBindActivity<ActivityOptionChainBinding>() {

    companion object {

        /**
         * Returns without launching when OptionSearchActivity.checkPermission fails. With
         * needReset, SINGLE_TOP plus CLEAR_TOP brings an existing instance to the top and delivers
         * the intent to onNewIntent rather than creating another one.
         */
        @JvmStatic
        fun start(context: Context, stock: Stock, needReset: Boolean = false, fromTrade: Int? = 0) {
            if (!OptionSearchActivity.checkPermission(context)) {
                return
            }
            val intent = Intent(context, OptionChainActivity::class.java)
            intent.putExtra("key_stock", stock)
            intent.putExtra("from_trade", fromTrade)
            if(needReset){
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(OptionChainViewModel::class.java)
    }

    private var realtimeDisposable: Disposable? = null

    /**
     * These bounds, like listHeight and trailingWidth, are read from the views on the first
     * touch-down and then kept for the activity's lifetime.
     */
    private val thirdColumnWidth: Int by lazy {
        val loc: IntArray = WindowUtils.getViewBounds(mViewBinding.stockLayout)
        loc[2]
    }

    private val secondColumnWidth :Int by lazy {
        val loc: IntArray = WindowUtils.getViewBounds(mViewBinding.stockLayout)
        loc[1]
    }

    private val listHeight: Int by lazy {
        mViewBinding.stockLayout.height
    }

    private val trailingWidth :Int by lazy {
        mViewBinding.searchIcon.width + WindowUtils.dpToPx(12f)
    }

    private var fromTrade: Int = 0

    private var containerFragment: OptionChainContainerFragment? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if(event != null && event.action == MotionEvent.ACTION_DOWN){

            val x = event.x
            val y = event.y

            // The hot zone runs from loc[2] to the screen width minus the search icon width and
            // 12dp, and vertically from loc[1] across stockLayout's height. On a 1080 px screen
            // with a 72 px icon and 12dp as 36 px, x must stay below 972.
            val clickX = x > thirdColumnWidth && x < WindowUtils.getScreenWidth(this)  - trailingWidth
            val clickY = y > secondColumnWidth && y < secondColumnWidth + listHeight

            if(clickX && clickY){
                onSearchClick(mViewBinding.searchIcon)
            }
        }
        // The event is passed on even after search opens, so the views under the touch still
        // receive it.
        return super.dispatchTouchEvent(event)
    }

    override fun initBaseView() {
        super.initBaseView()
        val stock = intent?.getParcelableExtra<Stock>("key_stock")
        // Without a stock there is nothing to show, so the screen closes before any fragment is
        // added.
        if (stock == null) {
            finish()
            return
        }
        fromTrade = intent?.getIntExtra("from_trade", 0)?:0
        // onResume reads the stock back from here to start the quote stream.
        viewModel.optionRelatedStock.value = stock

        mViewBinding.searchIcon.setOnClickListener(::onSearchClick)
        mViewBinding.quoteUsoLayout.setOnClickListener(::onSubscribeClick)

        val fragment = OptionChainContainerFragment.newInstance(true,fromTrade)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, fragment)
            .commit()

        this.containerFragment = fragment
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the new extras.
        setIntent(intent)

        val stock = intent?.getParcelableExtra<Stock>("key_stock")
        if (stock == null) {
            return
        }
        val nowStock = viewModel.optionRelatedStock.value
        fromTrade = intent.getIntExtra("from_trade", 0)

        // The same stock only updates fromTrade; a different one clears the old quote, swaps the
        // stock and rebuilds the fragment. commitAllowingStateLoss lets the commit go through even
        // when onNewIntent runs after state was saved, and the following onResume restarts the
        // stream for the new stock.
        if (nowStock?.id != stock.id) {
            viewModel.optionRelatedQuote.value = null
            viewModel.optionRelatedStock.value = stock
            val fragment = OptionChainContainerFragment.newInstance(true,fromTrade)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, fragment)
                .commitAllowingStateLoss()
            this.containerFragment = fragment
        }
    }

    override fun onResume() {
        super.onResume()

        mViewBinding.stockNameText.setOnClickListener(::onPriceClick)

        mViewBinding.stockCodeText.setOnClickListener(::onTitleClick)

        // The stream is bound to end at onPause, so it is started again on every resume.
        subscribeOptionQuote()
        updateOptionEntryVisibility()
    }

    private fun subscribeOptionQuote() {
        val stock = viewModel.optionRelatedStock.getValue()
        if (stock == null || TextUtils.isEmpty(stock.id)) {
            return
        }
        // Cancels any earlier stream so that two subscriptions never update the header at once.
        disposeRealtime()

        val needLevel = if (stock.isHKStock) 3 else 2
        val quotePermission = SingleManager.getUserInfo().getQuotePermission(stock.market)
        // Permission 2 or more requests level 3 for Hong Kong stocks and 2 otherwise, with the
        // global resend interval. Permissions 1 and 0 request their own level with subscription
        // disabled, using interval 0 or the delayed-quote interval; any other value starts no
        // stream.
        if (quotePermission >= 2) {
            val stream = QuoteManager.buildRealtimeStream(
                stock, 1, needLevel
            )
            subscribeStream(stream, GlobalSettingManager.getInstance().quotesResendFreq)
        } else {
            val stream = QuoteManager.buildRealtimeStream(
                stock, 1, quotePermission
            )
            when (quotePermission) {
                1 -> {
                    stream.setSubscribeEnable(false)
                    subscribeStream(stream, 0)
                }

                0 -> {
                    stream.setSubscribeEnable(false)
                    subscribeStream(stream, GlobalSettingManager.getInstance().delayQuoteRealtimeFreq)
                }
            }
        }
    }

    private fun onPriceClick(view: View?) {
        StockDetailActivity.start(
            this,
            viewModel.optionRelatedStock.getValue()
        )
    }

    private fun onTitleClick(view: View?) {
        StockDetailActivity.start(
            this,
            viewModel.optionRelatedStock.getValue()
        )
    }

    private fun onSubscribeClick(view: View?) {
        // Once the user info refresh finishes, the entry visibility is checked again and the
        // container fragment reloads its option dates.
        UserUtil.refreshUserInfoAggregation(this, true, bindToLifecycle()) { aBoolean ->
            updateOptionEntryVisibility()
            containerFragment?.loadOptionDates()
        }
    }

    private fun updateOptionEntryVisibility() {
        val userInfo = SingleManager.getUserInfo()
        // Tests bit 2 of the extend status: a status of 6 passes and a status of 5 does not. The
        // entry is shown only when this bit is set and the US option permission is low.
        val hasOptionPermission = (userInfo.getExtendStatus() and 2) == 2
        if (StockMarketUtils.isUsOptionPermissionLow() && hasOptionPermission) {
            mViewBinding.quoteUsoLayout.visibility = View.VISIBLE
        } else {
            mViewBinding.quoteUsoLayout.visibility = View.GONE
        }
    }

    private fun onSearchClick(view: View?) {
        // Clears OptionSearchActivity's shared selectedStock before search opens.
        OptionSearchActivity.selectedStock = null
        OptionSearchActivity.startFromTrade(this,fromTrade)
    }

    private fun subscribeStream(stream: RealtimeStream, time: Int) {
        val observable = StreamManager.getInstance().beginWatchStream(
            stream, time
        )
        // Failed updates are logged, raise a network toast only when the device is offline, and
        // are then dropped, so only updates with isSuccessed reach onNext.
        observable.filter { stream1 ->
            if (stream1.error != null) {
                AppLog.logVerbose(TAG, "receive RealtimeStream error:" + stream1.error)
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    DialogHelper.showErrorToast(getString(R.string.network_error))
                }
            }
            stream1.isSuccessed
        }
            .compose(bindUntilEvent(ActivityEvent.PAUSE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<RealtimeStream>() {
                // The disposable is kept so that disposeRealtime can cancel this stream before a
                // new one starts. bindUntilEvent also ends it at onPause, and updates move to the
                // main thread before any view is touched.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    realtimeDisposable = d
                }

                @SuppressLint("SetTextI18n")
                override fun onNext(stream: RealtimeStream) {
                    super.onNext(stream)
                    if (stream.singleInfo == null || stream.singleInfo.quote_data == null) {
                        return
                    }
                    val singleInfo = stream.singleInfo
                    // A quote level of 0 shows the delay label.
                    mViewBinding.delayText.visibility =
                        if (singleInfo.quote_level == 0) View.VISIBLE else View.GONE
                    if (!TextUtils.isEmpty(singleInfo.stock.name)) {
                        mViewBinding.stockNameText.text = StringWidthUtil.truncateByWidth(
                            singleInfo.stock.name, 16, true
                        )
                    }
                    viewModel.optionRelatedQuote.value = (singleInfo)
                    mViewBinding.stockNameText.text = StockMarketUtils.getStockNameText(singleInfo)
                    mViewBinding.stockCodeText.text = "(" + StockMarketUtils.getCodeText(singleInfo) + ")"
                    mViewBinding.priceText.text = QuoteFormatter.getPriceText(singleInfo)
                    mViewBinding.priceText.setTextColor(QuoteFormatter.getChangeColor(singleInfo))
                    mViewBinding.changeText.text = QuoteFormatter.getChangeText(singleInfo)
                    mViewBinding.changeText.setTextColor(QuoteFormatter.getChangeColor(singleInfo))
                    mViewBinding.rocText.text = QuoteFormatter.getRocText(singleInfo)
                    mViewBinding.rocText.setTextColor(QuoteFormatter.getRocColor(singleInfo))
                }
            })
    }

    private fun disposeRealtime() {
        if (realtimeDisposable != null && !realtimeDisposable!!.isDisposed) {
            realtimeDisposable!!.dispose()
            realtimeDisposable = null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_option_chain
    }

}
