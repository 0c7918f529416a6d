/*
 * Shows one stock in a landscape detail screen: it builds the stock from the fragment arguments,
 * watches a realtime quote stream for it, and fills the header's price, change and volume fields
 * from each quote that arrives. The same quote info goes to the chart and crosshair containers.
 * The chart reports crosshair moves and drawing-tool state back through listeners, and these
 * toggle the crosshair panel, draw tips, tool bar and the host activity's previous/next layout. A
 * main-looper handler hides the completed and outside tips two seconds after they appear. The
 * stream starts in onResume and is disposed in onPause. A no-permission layout with login,
 * statement, account and permission actions appears when isUSIndex() is true and the user's US
 * index quote permission is not 2.
 */
package com.fentalor.stock.cryptos

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.databinding.FragmentStockDetailLandBinding
import com.fentalor.stock.databinding.LayoutStockQuoteNoPermissionBinding
import com.fentalor.stock.module.quote.stockquote.land.ShapeSelectorLayout
import com.fentalor.stock.module.quote.stockquote.views.DrawToolsLayout
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.user.UsQuoteStatementActivity
import com.fentalor.stock.module.web.OpenAccountActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.zaldavex.draw.DrawConfig
import com.zaldavex.draw.DrawStatus
import com.zaldavex.draw.shape.Shape
import com.yx.basic.base.BaseApplication
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.NetworkUtils
import com.yx.basic.utils.log.AppLog
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.QuoteData
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Its overrides of getChartTab, getTsIndex, resetChipDistribution and saveKlineConfig only forward
 * to the chart container or to a static flag on ChartsLandLayout.
 */
class StockDetailLandFragment : BaseBindFragment<FragmentStockDetailLandBinding>(),
    IDetailLandView {
    /**
     * Set from the arguments in getBundleData, then replaced by the stock in each request
     * response's quote info. While it is null or has an empty id, getQuoteData returns without
     * watching anything.
     */
    private var stock: Stock? = null
    /**
     * When true, initBaseView opens the shape selector at once. It is false when the argument is
     * absent.
     */
    private var openDraw: Boolean = false

    /**
     * Bound to the main looper so its delayed messages can change views. MSG_FINISHED swaps the
     * draw tip for the step text, and MSG_OUTSIDE brings back the shape name and step after an
     * outside tip. onDestroyView removes both so they do not run after the view is gone.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                MSG_FINISHED-> {
                    mViewBinding.drawTipLayout.visibility = View.GONE
                    mViewBinding.stepText.visibility = View.VISIBLE
                }
                MSG_OUTSIDE->{
                    mViewBinding.outsideTipText.visibility = View.GONE
                    mViewBinding.shapeNameText.visibility = View.VISIBLE
                    mViewBinding.stepText.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * Set on each getQuoteData call. It chooses the stream's realtime flag, subscription and
     * delay. The request handler also reads it to decide whether a low-ADR stock is watched again.
     */
    private var mQuoteLevel = 0

    /**
     * Holds -1 when the argument is missing. initBaseView passes -1 in place of null.
     */
    private var usGearType: Int? = -1
    /**
     * Bound only when the no-permission stub inflates. Until then, every text or listener update
     * through it is skipped by the safe calls.
     */
    private var noPermissionBinding: LayoutStockQuoteNoPermissionBinding? = null

    // 推送
    private var mQuoteDisposable: Disposable? = null

    /**
     * The last quote info received, from either a request or a push. The header status line and
     * handicap fields are rebuilt from it on every event.
     */
    private var mQuoteInfo: QuoteInfo? = null

    /**
     * Stops the current quote subscription and clears the reference. It runs before each new watch
     * and on pause, so a new watch replaces the old one instead of running beside it.
     */
    private fun dispose() {
        if (null != mQuoteDisposable && !mQuoteDisposable!!.isDisposed) {
            mQuoteDisposable!!.dispose()
            mQuoteDisposable = null
        }
    }

    /**
     * Picks a quote level and delay, then starts watching. A low-ADR stock gets level 0; other
     * stocks get the user's permission for their market. An FX stock is then forced to level 2,
     * even if it is also low-ADR. Example: a plain stock at level 0 turns subscription off and
     * polls at the delayed-quote frequency, while a level-2 stock without the grey flag keeps
     * subscription on and uses the resend frequency.
     */
    internal fun getQuoteData() {

        if (stock == null
            || TextUtils.isEmpty(stock!!.id)
        ) return
        // Any earlier subscription is dropped first. This method is also called again from onNext
        // and from the permission refresh callback, and each call would otherwise leave another
        // watch running.
        dispose()
        mQuoteLevel = if (null != stock && stock!!.isLowAdr) {
            0
        } else {
            SingleManager.getUserInfo().getQuotePermission(stock!!.market)
        }

        // Runs after the level has been chosen, so FX wins over both the low-ADR rule and the
        // user's permission.
        if (null != stock && stock!!.isFXStock) {
            mQuoteLevel = 2
        }

        // The stream covers only this stock, and its realtime flag is true only at level 2 or
        // above.
        val stream = QuoteManager.buildRealtimeStream(
            listOf(stock), 0, mQuoteLevel >= 2, "rt",
            mQuoteLevel
        )
        val delayTime: Int
        // The delay has three cases. At level 2 or above, a grey-flag stock turns subscription off
        // and uses the delayed frequency, and any other stock uses the resend frequency. Level 1
        // turns subscription off with zero delay. Every other level, including 0, turns
        // subscription off and uses the delayed frequency.
        if (mQuoteLevel >= 2) {
            delayTime = if (null != stock && stock!!.isGrey_flag) {
                stream.setSubscribeEnable(false)
                GlobalSettingManager.getInstance().delayQuoteRealtimeFreq
            } else {
                GlobalSettingManager.getInstance()
                    .quotesResendFreq
            }
        } else if (mQuoteLevel == 1) {
            stream.setSubscribeEnable(false)
            delayTime = 0
        } else {
            stream.setSubscribeEnable(false)
            delayTime = GlobalSettingManager.getInstance().delayQuoteRealtimeFreq
        }
        getRealtimeQuoteData(stream, delayTime)
    }

    /**
     * The second argument is the delay handed to beginWatchStream. Events pass two filters. First,
     * only data-source events go on, and subscribe responses are only logged. Then, on the main
     * thread, only successful events reach onNext. An error event shows a network toast only when
     * no network is available.
     */
    private fun getRealtimeQuoteData(stream: RealtimeStream, i: Int) {
        val observable = StreamManager.getInstance().beginWatchStream(stream, i)
        observable
            .filter { realtimeStream: RealtimeStream ->
                if (realtimeStream.isSubscribeSource) {
                    AppLog.logVerbose(TAG, "RealtimeStream subscribe response")
                }
                realtimeStream.isDataSource
            }
            .observeOn(AndroidSchedulers.mainThread())
            .filter { realtimeStream: RealtimeStream ->
                if (null != realtimeStream.error) {
                    AppLog.logVerbose(
                        TAG,
                        "receive TimeSharingStream error:" + realtimeStream.error
                    )
                    if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                        DialogHelper.showErrorToast(getString(R.string.network_error))
                    }
                }
                realtimeStream.isSuccessed
            }
            .subscribe(object : NextObserver<RealtimeStream>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // Kept so that dispose can end this watch later.
                    mQuoteDisposable = disposable
                }

                // A request response replaces both the quote info and the stock, attaches them to
                // the crosshair and chart containers, and initialises tick data once with the
                // market status (0 when the status is missing). It may then restart the watch. A
                // push only replaces the quote info and updates the chart. Both kinds then refresh
                // the status line and handicap fields.
                override fun onNext(realtimeStream: RealtimeStream) {
                    super.onNext(realtimeStream)
                    AppLog.logVerbose(TAG, "receive RealtimeStream:$realtimeStream")
                    if (realtimeStream.isRequestSource) {
                        mQuoteInfo = realtimeStream.singleInfo
                        // If the response has no info, the current stock is kept, so later
                        // getQuoteData calls still watch a stream.
                        stock = if (mQuoteInfo != null)  mQuoteInfo!!.stock else  stock
                        AppLog.logVerbose(TAG, "receive request RealtimeStream:$mQuoteInfo")
                        mViewBinding.crossContainer.attachStock(mQuoteInfo)
                        mViewBinding.chartContainer.setQuoteInfo(mQuoteInfo)
                        val marketStatus = if(mQuoteInfo != null &&mQuoteInfo!!.market_status_info != null)  mQuoteInfo!!.market_status_info.status else  0

                        mViewBinding.chartContainer.initTickDataOnce(marketStatus)

                        // A grey-flag stock answered by a subscribed response is watched again. A
                        // low-ADR stock is watched again only at a non-zero level. The new
                        // getQuoteData call sets a low-ADR stock to level 0, so the next response
                        // does not repeat the restart.
                        if (null != stock && stock!!.isGrey_flag && realtimeStream.isSubscribe) {
                            getQuoteData()
                        } else if (null != stock && stock!!.isLowAdr) {
                            if (mQuoteLevel != 0) {
                                getQuoteData()
                            }
                        }
                    } else if (realtimeStream.isPushSource) {
                        // Only the chart gets the pushed info. The crosshair container keeps what
                        // the last request attached.
                        AppLog.logVerbose(TAG, "receive push RealtimeStream:" + realtimeStream.singleInfo)
                        //执行推送更新最新价:
                        mQuoteInfo = realtimeStream.singleInfo
                        mViewBinding.chartContainer.setQuoteInfo(mQuoteInfo)
                    }
                    //更新head行情数据
                    var status = mQuoteInfo.getStockStatusText()
                    val marketTime = mQuoteInfo.getStockTimeText()
                    var marketName = ""
                    if (QuoteUtil.isUsMarket(mQuoteInfo) || QuoteUtil.isUsOptionMarket(mQuoteInfo)) {
                        marketName = getString(R.string.stock_time_us)
                    } else if (null != stock && stock!!.isFXStock) {
                        marketName = "GMT"
                    } else if (null != stock && stock!!.isCryptosCoin) {
                        marketName = "UTC"
                    }
                    mViewBinding.headBinding.statusText.text = String.format(
                        "%s %s %s",
                        status,
                        marketTime,
                        marketName
                    )
                    // setHandicapData does nothing when the info or its quote data is null, so the
                    // status line can update while the fields keep their old values.
                    setHandicapData(mQuoteInfo)
                }
            })
    }

    /**
     * Fills the header from one quote info. The name label comes from the info's own stock. The
     * change and change-ratio texts show "--" when isUSIndex() is true and the user's US index
     * permission is not 2. The price and change colors come from QuoteUtil.
     */
    private fun setHandicapData(data: QuoteInfo?) {
        if (null == data || null == data.getQuote_data()) return
        val stock: Stock? = data.getStock()
        if (null != stock) {
            updateStock(stock, mViewBinding.headBinding.stockNameText)
        }
        val quote: QuoteData = data.getQuote_data()
        //价格
        mViewBinding.headBinding.priceText.setText(
            QuoteUtil.getNowPriceText(
                data
            )
        )
        mViewBinding.headBinding.priceText.setTextColor(
            QuoteUtil.getPriceTextColor(
                data
            )
        )
        // The arrow follows the sign of the change: the rise drawable above 0, the fall drawable
        // below 0, and no drawable at exactly 0.
        var changeDrawable: Drawable? = null
        if (quote.getChange() > 0.0) {
            changeDrawable = StockUtils.getPriceRiseDrawable()
        } else if (quote.getChange() < 0.0) {
            changeDrawable = StockUtils.getPriceFallDrawable()
        }
        mViewBinding.headBinding.changeText.setText(
            if (!stock.isUSIndex() || SingleManager.getUserInfo()
                    .getUSIndexQuotePermission() == 2
            ) QuoteUtil.getChangeTextWithSign(
                data
            ) else "--"
        )
        mViewBinding.headBinding.changeText.setTextColor(QuoteUtil.getPriceTextColor(data))
        mViewBinding.headBinding.changeText.setCompoundDrawablesWithIntrinsicBounds(
            changeDrawable,
            null,
            null,
            null
        )
        //涨跌比
        mViewBinding.headBinding.rocText.setText(
            if (!stock.isUSIndex() || SingleManager.getUserInfo()
                    .getUSIndexQuotePermission() == 2
            ) QuoteUtil.getRocTextWithSign(
                data
            ) else "--"
        )
        mViewBinding.headBinding.rocText.setTextColor(QuoteUtil.getRocTextColor(data))
        // formatOrDash receives the info's price base along with each value.
        val openStr: String =
            CommonUtils.formatOrDash(data.getPrice_base(), quote.getOpen())
        mViewBinding.headBinding.openText.setText(openStr)

        //开盘价比较昨收
        mViewBinding.headBinding.openText.setTextColor(
            QuoteUtil.getQuoteTextColor(
                if (CommonUtils.isNearZero(quote.getOpen())) 0.0 else quote.getOpen() - quote.getPclose()
            )
        )
        //昨收
        mViewBinding.headBinding.prevCloseText.setText(
            CommonUtils.formatOrDash(
                data.getPrice_base(),
                quote.getPclose()
            )
        )
        //最高价最低价 比较昨收
        mViewBinding.headBinding.highText.setText(
            CommonUtils.formatOrDash(
                data.getPrice_base(),
                quote.getHigh()
            )
        )
        mViewBinding.headBinding.highText.setTextColor(
            QuoteUtil.getQuoteTextColor(
                if (CommonUtils.isNearZero(quote.getHigh())) 0.0 else quote.getHigh() - quote.getPclose()
            )
        )
        mViewBinding.headBinding.lowText.setText(
            CommonUtils.formatOrDash(
                data.getPrice_base(),
                quote.getLow()
            )
        )
        mViewBinding.headBinding.lowText.setTextColor(
            QuoteUtil.getQuoteTextColor(
                if (CommonUtils.isNearZero(quote.getLow())) 0.0 else quote.getLow() - quote.getPclose()
            )
        )
        //成交量成交额
        if (null != stock) {
            // Labels and visibility are reset first, because the HK index branch relabels the
            // volume row and hides the amount row. The reset keeps those changes from carrying
            // over to the next quote. Markets other than US, HK, HS and SG leave the volume and
            // amount texts unchanged.
            mViewBinding.headBinding.sumTradeLabel.visibility = View.VISIBLE
            mViewBinding.headBinding.amountText.visibility = View.VISIBLE
            mViewBinding.headBinding.sumTradeLabel.setText(R.string.stock_detail_sum_trade)
            mViewBinding.headBinding.volLabel.setText(R.string.stock_detail_vol)
            if (stock.isUSStock || stock.isUSStockOpt) {
                // volume 成交量, sumTrade成交额
                if (stock.isIndexStock) {
                    // US index stocks show the volume ratio in the amount row instead of the
                    // turnover.
                    mViewBinding.headBinding.sumTradeLabel.setText(R.string.stock_detail_vol_ratio)
                    mViewBinding.headBinding.amountText.text = QuoteUtil.getVolumeRatioText(data)
                } else {
                    mViewBinding.headBinding.amountText.text = QuoteUtil.getAmountText(data)
                }
                mViewBinding.headBinding.volumeText.text =
                    if (!stock.isUSIndex() || SingleManager.getUserInfo()
                            .getUSIndexQuotePermission() == 2
                    ) QuoteUtil.getStockVolumeText(
                        data
                    ) else "--"
            } else if (stock.isHKStock) {
                // HK indexes show the turnover in the volume row under the sum-trade label. The
                // amount row is hidden with INVISIBLE, so it still takes up its space.
                if (stock.isIndexStock) {
                    mViewBinding.headBinding.volLabel.setText(R.string.stock_detail_sum_trade)
                    mViewBinding.headBinding.volumeText.text = QuoteUtil.getAmountText(data)
                    mViewBinding.headBinding.sumTradeLabel.visibility = View.INVISIBLE
                    mViewBinding.headBinding.amountText.visibility = View.INVISIBLE
                } else {
                    mViewBinding.headBinding.volumeText.text = QuoteUtil.getStockVolumeText(data)
                    mViewBinding.headBinding.amountText.text = QuoteUtil.getAmountText(data)
                }
            } else if (stock.isHSStock) {
                mViewBinding.headBinding.volumeText.text = QuoteUtil.getStockVolumeText(data)
                mViewBinding.headBinding.amountText.text = QuoteUtil.getAmountText(data)
            } else if (stock.isSGStock) {
                mViewBinding.headBinding.volumeText.text = QuoteUtil.getStockVolumeText(data)
                mViewBinding.headBinding.amountText.text = QuoteUtil.getAmountText(data)
            }
        }
    }

    /**
     * 无美股指数行情权限时显示提示界面
     */
    internal fun showNoPermissionLayoutIfNeed() {

        // Showing the stub inflates it the first time, which runs the inflate listener from
        // initBaseView and binds noPermissionBinding. Texts are set for three cases, in this
        // order: logged in but the statement is unconfirmed, then no opened account, then
        // permission kicked out. A logged-out user skips the first case. If no case matches, the
        // texts keep what they already held.
        if (stock.isUSIndex() &&
            SingleManager.getUserInfo()
                .getUSIndexQuotePermission() != 2
        ) {
            mViewBinding.noPermissionStub.visibility = View.VISIBLE
            val isConfirmQuoteStatement = SingleManager.getUserInfo().isConfirmQuoteStatement
            if (!isConfirmQuoteStatement && SingleManager.getUserInfo().isLogin) {
                noPermissionBinding?.tipText?.text = ResUtils.getAppString(R.string.quote_declare_tips)
                noPermissionBinding?.actionText?.text = ResUtils.getAppString(R.string.quote_declare)
            } else if (!SingleManager.getUserInfo().isOpenedAccount) {
                noPermissionBinding?.tipText?.text = ResUtils.getAppString(R.string.us_index_quote_open_account_tip)
                noPermissionBinding?.actionText?.text = ResUtils.getAppString(R.string.open_account)
            } else if (SingleManager.getUserInfo().isUsIndexPermissionKickOut) {
                noPermissionBinding?.tipText?.text = ResUtils.getAppString(R.string.permission_msg_short)
                noPermissionBinding?.actionText?.text = ResUtils.getAppString(R.string.get_permission)
            }
        } else {
            mViewBinding.noPermissionStub.visibility = View.GONE
        }
    }

    /**
     * Builds "name(code.MARKET)" with the market uppercased in the default locale, using "--" for
     * any empty part. FX uses "name(code)", and US options show only the name. Example: name X,
     * code 123, market hk gives "X(123.HK)".
     */
    private fun updateStock(stock: Stock, view: TextView) {
        var stockName = if (TextUtils.isEmpty(stock.name)) "--" else stock.name
        val stockCodeStr = if (TextUtils.isEmpty(stock.code)) "--" else stock.code
        var stockMarketStr = "--"
        if (!TextUtils.isEmpty(stock.market)) {
            stockMarketStr = stock.market
        }
        if (!stock.isUSStockOpt) {
            if (stock.isFXStock) {
                stockName += "($stockCodeStr)"
            } else {
                stockName = String.format(
                    "%s(%s.%s)", stockName, stockCodeStr,
                    stockMarketStr.uppercase(
                        Locale.getDefault()
                    )
                )
            }
        }
        view.text = stockName
        //名称被截断时弹窗显示全称
        view.setOnClickListener {
            // The layout is null before the view is laid out. An ellipsis count of 0 on the first
            // line means the full name already shows, so the tap does nothing.
            if (view.layout != null && view.layout.getEllipsisCount(0) != 0) {
                DialogHelper.showSimpleDialog(mActivity, view.text, null)
            }
        }
    }

    /**
     * Reads the market, code, gear type and draw flag. If newStock returns null for them, a fixed
     * default stock code is used in its place.
     */
    override fun getBundleData() {
        super.getBundleData()
        val market: String? = arguments?.getString("KEY_MARKET")
        val code: String? = arguments?.getString("KEY_CODE")
        usGearType = arguments?.getInt("key_us_gear_type", -1)
        openDraw = arguments?.getBoolean("key_open_draw") ?: false
        stock = Stock.newStock(market, code)
        if (null == stock) {
            stock = Stock.newStock("hk00700")
        }
    }

    override fun getChartTab(): Int {
        return mViewBinding.chartContainer.currentTab
    }

    override fun getTsIndex(): Int {
        return mViewBinding.chartContainer.tsIndex
    }

    /**
     * Wires up the chart container: the stock, the saved tab (0 when none is saved), crosshair
     * callbacks, drawing listeners, the stub inflate handler, tool forwarding and the drag handle.
     * No quote is requested here; onResume starts the watch.
     */
    override fun initBaseView(view: View) {
        super.initBaseView(view)
        mViewBinding.chartContainer.attachStock(stock)
        val setting = SettingsCache.getInstance()
        val selectedTab = setting.getInt("key_chart_type", 0)
        mViewBinding.chartContainer.setTabIndex(selectedTab, usGearType ?: -1)

        //添加十字监听
        mViewBinding.chartContainer.setCrossCallBack(object : BaseChartsLayout.CrossCallBack {
            // A null node means the crosshair was released, so the panel is hidden. Otherwise the
            // panel is shown if needed and filled with that node's data.
            override fun onCrossKlineMoved(kLineNode: KLineNode?, actionTime: Int) {
                //更新十字线的内容展示
                if (kLineNode != null) {
                    if (mViewBinding.crossContainer.visibility != View.VISIBLE) {
                        mViewBinding.crossContainer.visibility = View.VISIBLE
                    }
                    mViewBinding.crossContainer.setCrossKlineData(kLineNode, actionTime)
                } else {
                    mViewBinding.crossContainer.visibility = View.GONE
                }
            }

            //根据十字线拖动回调，更新十字线内容
            override fun onCrossTimeMoved(timeSharingNode: TimeSharingNode?, actionTime: Int) {
                if (timeSharingNode != null) {
                    if (mViewBinding.crossContainer.visibility != View.VISIBLE) {
                        mViewBinding.crossContainer.visibility = View.VISIBLE
                    }
                    mViewBinding.crossContainer.setCrossTimeSharingData(
                        timeSharingNode,
                        actionTime
                    )
                } else {
                    mViewBinding.crossContainer.visibility = View.GONE
                }
            }
        })

//画图
        mViewBinding.chartContainer.setDrawToolsLayout(mViewBinding.drawTools)
        mViewBinding.chartContainer.setOnSelectShapeListener(object : ChartsLandLayout.OnSelectShapeListener {
            override fun onSelectShape(shapeInfo: ShapeSelectorLayout.Shape) {
                // Pending hide messages are cancelled so that an earlier tip's delayed hide does
                // not undo the tip for this new shape.
                mHandler.removeMessages(MSG_OUTSIDE)
                mHandler.removeMessages(MSG_FINISHED)
                setDrawTipVisibility(View.VISIBLE)
                val nameText = ResUtils.getAppString(R.string.has_select) + shapeInfo.text
                updateDrawStatus(nameText, shapeInfo.getClickHint())
                (mActivity as? StockDetailLandActivity)?.setPreNextLayoutVisibility(View.GONE)
                //重置菜单
                mViewBinding.drawTools.resetTools()
                val cfg: DrawConfig = mViewBinding.drawTools.getDrawConfig()
                mViewBinding.drawTools.updateConfig(cfg, shapeInfo.type)
                mViewBinding.headBinding.stockNameText.isEnabled = false
            }

            override fun onContinueDraw(shouldShow: Boolean) {
                super.onContinueDraw(shouldShow)
            }

            override fun onDeleteAll() {
                super.onDeleteAll()
            }

            override fun onExit() {
                setDrawTipVisibility(View.GONE)
                (mActivity as? StockDetailLandActivity)?.setPreNextLayoutVisibility(View.VISIBLE)
                mViewBinding.headBinding.stockNameText.isEnabled = true
            }
        })
        // Drawing shows the tool bar and locks the tabs and navigation. Idle shows the point-count
        // step. Moving hides the draw tips and unlocks everything again.
        mViewBinding.chartContainer.setOnDrawStatusChangeListener(object :
            KLineView.OnDrawStatusChangeListener {
            override fun onDrawStatusChange(status: DrawStatus, shape: Shape?) {
                if (status == DrawStatus.Drawing) { //进入画图
                    mViewBinding.drawTools.visibility = View.VISIBLE
                    if (shape != null) {
                        mViewBinding.drawTools.updateConfig(shape.drawConfig, shape.drawType)
                        mViewBinding.drawTools.setToolButtonsEnabled(true)
                    }
                    mViewBinding.chartContainer.setTabLayoutEnable(false)
                    (mActivity as? StockDetailLandActivity)?.setPreNextLayoutVisibility(View.GONE)
                    mViewBinding.headBinding.stockNameText.isEnabled = false
                    // Only a finished, added shape shows "completed" and schedules MSG_FINISHED
                    // two seconds later. Any pending outside hide is cancelled.
                    if (shape != null && shape.isDrawDone() && shape.isAdd()) {
                        //图形画完毕
                        mViewBinding.stepText.visibility = View.GONE
                        mViewBinding.shapeNameText.visibility = View.VISIBLE
                        mViewBinding.outsideTipText.visibility = View.GONE
                        val nameText = ResUtils.getAppString(R.string.completed)
                        updateDrawStatus(nameText, "")
                        mViewBinding.drawTools.setToolButtonsEnabled(true)
                        mHandler.sendEmptyMessageDelayed(MSG_FINISHED, 2000)
                        mHandler.removeMessages(MSG_OUTSIDE)
                    }
                } else if (status == DrawStatus.Idle) { //空闲状态, 准备开画
                    // The step text gives the shape's maximum point count and its progress.
                    // Example: one point placed on a two-point shape gives "1/2".
                    mViewBinding.outsideTipText.visibility = View.GONE
                    mViewBinding.shapeNameText.visibility = View.VISIBLE
                    mViewBinding.stepText.visibility = View.VISIBLE
                    val nameText = mViewBinding.shapeNameText.text.toString()
                    val clickToDraw = ResUtils.getAppString(R.string.click_point_to_draw)
                    val stepText = String.format(
                        clickToDraw,
                        shape!!.maxPoint(),
                        shape.getPoints().size.toString() + "/" + shape.maxPoint()
                    )
                    updateDrawStatus(nameText, stepText)
                } else if (status == DrawStatus.Moving) { //移动图形
                    // Moving hides the tip layout and tool bar, then re-enables the tabs, the
                    // navigation and the name label.
                    setDrawTipVisibility(View.GONE)
                    mViewBinding.drawTools.visibility = View.GONE
                    mViewBinding.chartContainer.setTabLayoutEnable(true)
                    (mActivity as? StockDetailLandActivity)?.setPreNextLayoutVisibility(View.VISIBLE)
                    mViewBinding.headBinding.stockNameText.isEnabled = true
                }
            }

            // The outside tip replaces the name and step for two seconds, after which MSG_OUTSIDE
            // restores them.
            override fun outside(tipText: String) {
                mViewBinding.outsideTipText.text = tipText
                mViewBinding.outsideTipText.visibility = View.VISIBLE
                mViewBinding.shapeNameText.visibility = View.GONE
                mViewBinding.stepText.visibility = View.GONE
                mHandler.sendEmptyMessageDelayed(MSG_OUTSIDE, 2000)
            }
        })
        //画图
        if (openDraw) {
            mViewBinding.chartContainer.showShapeSelectList()
        }

        // Runs once, when the stub first inflates. It binds the layout and sets the image.
        mViewBinding.noPermissionStub.setOnInflateListener { _, inflated: View ->
            noPermissionBinding = LayoutStockQuoteNoPermissionBinding.bind(inflated)
            noPermissionBinding?.image?.setImageResource(R.drawable.bg_stock_quote_land_no_permission)
            // 消费点击, 不做处理
            noPermissionBinding?.image?.setOnClickListener { }
            // throttleFirst passes one click per 500 ms. The checks run in order: login, quote
            // statement, account, then permission kick-out. Only the first unmet condition acts.
            noPermissionBinding?.actionText?.clicks()
                ?.throttleFirst(500, TimeUnit.MILLISECONDS)
                ?.subscribe(object : NextObserver<Unit>() {
                    override fun onNext(o: Unit) {
                        super.onNext(o)
                        if (!SingleManager.getUserInfo().isLogin) {
                            LoginActivity.startLogin(
                                mActivity
                            )
                            return
                        } else if (!SingleManager.getUserInfo().isConfirmQuoteStatement) {
                            // After the statement is accepted, user info is refreshed and the
                            // layout is checked again. The quote watch is not restarted here.
                            UsQuoteStatementActivity.start(
                                requireActivity()
                            ) { _, _, _, _ ->
                                UserUtil.refreshUserInfoAggregation(
                                    requireActivity(),
                                    true,
                                    bindToLifecycle()
                                ) {
                                    showNoPermissionLayoutIfNeed()
                                }
                            }
                        } else if (!SingleManager.getUserInfo().isOpenedAccount) {
                            OpenAccountActivity.start(BaseApplication.getCurrentActivity())
                            return
                        } else if (SingleManager.getUserInfo().isUsIndexPermissionKickOut) {
                            // A kicked-out user gets a refresh, then both the layout check and a
                            // fresh quote watch, because the permission level may have changed.
                            UserUtil.refreshUserInfoAggregation(
                                mActivity,
                                true,
                                bindToLifecycle()
                            ) {
                                showNoPermissionLayoutIfNeed()
                                getQuoteData()
                            }
                            return
                        }
                    }
                })
        }
        // Each tool event is forwarded only if the chart container implements the listener.
        // Otherwise the event is dropped.
        mViewBinding.drawTools.onToolsSelectListener = object : DrawToolsLayout.ToolsSelectListener {
            override fun onColorSelect(newConfig: DrawConfig) {
                if (mViewBinding.chartContainer is DrawToolsLayout.ToolsSelectListener) {
                    (mViewBinding.chartContainer as DrawToolsLayout.ToolsSelectListener).onColorSelect(newConfig)
                }
            }

            override fun onDelete() {
                if (mViewBinding.chartContainer is DrawToolsLayout.ToolsSelectListener) {
                    (mViewBinding.chartContainer as DrawToolsLayout.ToolsSelectListener).onDelete()
                }
            }

            override fun onEditText() {
                if (mViewBinding.chartContainer is DrawToolsLayout.ToolsSelectListener) {
                    (mViewBinding.chartContainer as DrawToolsLayout.ToolsSelectListener).onEditText()
                }
            }

            override fun onLineStyleSelect(newConfig: DrawConfig) {
                if (mViewBinding.chartContainer is DrawToolsLayout.ToolsSelectListener) {
                    (mViewBinding.chartContainer as DrawToolsLayout.ToolsSelectListener).onLineStyleSelect(newConfig)
                }
            }

            override fun onLock(newConfig: DrawConfig) {
                if (mViewBinding.chartContainer is DrawToolsLayout.ToolsSelectListener) {
                    (mViewBinding.chartContainer as DrawToolsLayout.ToolsSelectListener).onLock(newConfig)
                }
            }

            override fun onMagnet(newConfig: DrawConfig) {
                if (mViewBinding.chartContainer is DrawToolsLayout.ToolsSelectListener) {
                    (mViewBinding.chartContainer as DrawToolsLayout.ToolsSelectListener).onMagnet(newConfig)
                }
            }
        }
        // The tool bar's drag icon is the handle that moves it within dragLayout.
        mViewBinding.dragLayout.setDragView(mViewBinding.drawTools.getDragIv())
    }

    /**
     * Pending tip messages are removed and the chart config is saved while the binding still
     * exists, before super runs.
     */
    override fun onDestroyView() {
        mHandler.removeMessages(MSG_FINISHED)
        mHandler.removeMessages(MSG_OUTSIDE)
        saveKlineConfig()
        super.onDestroyView()
    }

    /**
     * The stream stops while the screen is paused, and onResume starts a new one.
     */
    override fun onPause() {
        super.onPause()
        dispose()
        mViewBinding.chartContainer.onPause()
    }

    /**
     * Recomputes the quote level, so a permission change made while paused takes effect.
     */
    override fun onResume() {
        super.onResume()
        getQuoteData()
        mViewBinding.chartContainer.onResume()
    }

    /**
     * The permission layout is checked again each time the fragment becomes visible.
     */
    override fun onVisibleChange(ishow: Boolean) {
        super.onVisibleChange(ishow)
        if (ishow) {
            showNoPermissionLayoutIfNeed()
        }
    }

    /**
     * The flag is static, so it applies to every ChartsLandLayout and not just this one.
     */
    override fun resetChipDistribution() {
        ChartsLandLayout.sIsChipClosed = true
    }

    //保存修改
    override fun saveKlineConfig() {
        mViewBinding.chartContainer.saveConfig()
    }

    //显示隐藏绘图布局
    fun setDrawTipVisibility(visibility: Int) {
        // The tip layout and the tool bar always share the same visibility here.
        mViewBinding.drawTipLayout.visibility = visibility
        mViewBinding.drawTools.visibility = visibility
    }

    //开始画图
    fun showShapeSelectList() {
        // Opens the same shape selector that the draw argument opens in initBaseView.
        mViewBinding.chartContainer.showShapeSelectList()
    }

    //更新绘图提示
    fun updateDrawStatus(name: String, stepText: String) {
        // The name and step are set together. Callers pass an empty step to clear it.
        mViewBinding.shapeNameText.text = name
        mViewBinding.stepText.text = stepText
    }
}
