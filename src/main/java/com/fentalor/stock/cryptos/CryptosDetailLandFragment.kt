/*
 * Landscape screen for one crypto symbol: a quote header above a chart container that supports
 * crosshair readouts and shape drawing. getBundleData picks the stock, and initBaseView wires the
 * chart's callbacks to the header, the crosshair panel, the draw tips and the draw tool bar.
 * onResume starts a realtime quote stream through getQuoteData and getRealtimeQuoteData, and
 * onPause disposes it. Each snapshot or push updates mQuoteInfo and the chart, then
 * setHandicapData redraws the header. mHandler hides draw tips two seconds after a shape completes
 * or a point falls out of range.
 */
package com.fentalor.stock.cryptos

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.databinding.FragmentCryptosDetailLandBinding
import com.fentalor.stock.module.quote.stockquote.getStockCode
import com.fentalor.stock.module.quote.stockquote.land.ShapeSelectorLayout
import com.fentalor.stock.module.quote.stockquote.views.DrawToolsLayout
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.module.quote.stockquote.getStockCode
import com.zaldavex.draw.DrawConfig
import com.zaldavex.draw.DrawStatus
import com.zaldavex.draw.shape.Shape
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.MarketStatusInfo
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class CryptosDetailLandFragment : BaseBindFragment<FragmentCryptosDetailLandBinding>(), IDetailLandView {

    /**
     * Starts from the fragment arguments and is replaced by the stock in every snapshot response,
     * so later getQuoteData calls use the server's flags.
     */
    private var stock: Stock? = null
    private var mQuoteInfo: QuoteInfo? = null         // 股票数据（实时更新的）
    /**
     * Level used for the current stream; onNext compares it to decide whether a low-ADR stock must
     * be re-requested.
     */
    private var mQuoteLevel = 0                       // 当前行情权限
    /**
     * Held so dispose() can cancel the running stream; it is assigned in onSubscribe.
     */
    private var mQuoteDisposable: Disposable? = null

    /**
     * Both message codes are posted with a 2000 ms delay and handled by mHandler.
     */
    private val MSG_FINISHED = 0 // 绘制完成
    private val MSG_OUTSIDE = 1 // 绘制点超出范围

    /**
     * Runs on the main looper, so the delayed tip changes touch views on the UI thread.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // 绘制完成，2秒以后提示消失
                MSG_FINISHED -> {
                    // The completed state stays visible for two seconds; then the tip box closes
                    // and the step hint returns.
                    mViewBinding.drawTipLayout.visibility = View.GONE
                    mViewBinding.stepText.visibility = View.VISIBLE
                }

                MSG_OUTSIDE -> {
                    // Restores the shape name and step hint that outside() hid.
                    mViewBinding.outsideTipText.visibility = View.GONE
                    mViewBinding.shapeNameText.visibility = View.VISIBLE
                    mViewBinding.stepText.visibility = View.VISIBLE
                }
            }
        }
    }


    override fun getBundleData() {
        super.getBundleData()
        val market = arguments?.getString("KEY_MARKET")
        val code = arguments?.getString("KEY_CODE")
        // If newStock yields null, a fixed market and code pair is used, so stock is non-null
        // after this call.
        stock = Stock.newStock(market, code) ?: Stock.newStock(
            "cryptoosl", "BCHUSDT.BN"
        )  //初始化股票信息{ Stock(market ,code)}
    }

    //初始化布局
    override fun initBaseView(view: View?) {
        super.initBaseView(view)
        //设置基础数据
        mViewBinding.chatContainer.attachStock(stock)

        // Opens the chart tab last saved under "key_chart_type", or tab 0 when nothing is saved.
        mViewBinding.chatContainer.setTabIndex(
            SettingsCache.getSettings().getInt("key_chart_type", 0), -1
        )
        mViewBinding.chatContainer.setCrossCallBack(object : BaseChartsLayout.CrossCallBack {
            // A non-null node shows the crosshair panel and fills it for that position; a null
            // node hides the panel.
            override fun onCrossKlineMoved(node: KLineNode?, position: Int) {
                node?.let {
                    if (mViewBinding.crossContainer.visibility != View.VISIBLE) {
                        mViewBinding.crossContainer.visibility = View.VISIBLE
                    }
                    mViewBinding.crossContainer.setCrossKlineData(it, position)
                } ?: run {
                    mViewBinding.crossContainer.visibility = View.GONE
                }
            }

            // Same show, fill or hide rule as the K-line callback, for time-sharing nodes.
            override fun onCrossTimeMoved(node: TimeSharingNode?, position: Int) {
                node?.let {
                    if (mViewBinding.crossContainer.visibility != View.VISIBLE) {
                        mViewBinding.crossContainer.visibility = View.VISIBLE
                    }
                    mViewBinding.crossContainer.setCrossTimeSharingData(it, position)
                } ?: run {
                    mViewBinding.crossContainer.visibility = View.GONE
                }
            }
        })
        // Gives the chart container the same drawTools instance that the listeners below update.
        mViewBinding.chatContainer.setDrawToolsLayout(mViewBinding.drawTools)
        mViewBinding.chatContainer.setOnSelectShapeListener(object :
            ChartsLandLayout.OnSelectShapeListener {
            // A null shape is ignored. Pending tip timers are cleared first so an old 2 s message
            // cannot hide the tip for the new shape. The tools are reset, then given the current
            // config with the chosen shape type.
            override fun onSelectShape(shapeItem: ShapeSelectorLayout.Shape?) {
                shapeItem?.let {
                    mHandler.removeMessages(MSG_FINISHED)
                    mHandler.removeMessages(MSG_OUTSIDE)
                    setDrawTipVisibility(View.VISIBLE)
                    updateDrawStatus(
                        ResUtils.getAppString(R.string.has_select) + it.text, it.getClickHint()
                    )
                    mViewBinding.drawTools.resetTools()
                    mViewBinding.drawTools.updateConfig(mViewBinding.drawTools.getDrawConfig(), it.type)
                    setPreNextLayoutVisibility(View.GONE)
                    mViewBinding.shapeNameText.isEnabled = false
                }
            }

            override fun onContinueDraw(continueDraw: Boolean) {

            }

            // Closes the tip box and tool bar and shows the prev/next controls again.
            override fun onExit() {
                setDrawTipVisibility(View.GONE)
                setPreNextLayoutVisibility(View.VISIBLE)
                mViewBinding.headerBinding.tvStockName.isEnabled = false
            }

            override fun onDeleteAll() {
            }
        })

        // 监听绘制状态
        mViewBinding.chatContainer.setOnDrawStatusChangeListener(object :
            KLineView.OnDrawStatusChangeListener {
            // Drawing shows the tools and locks tabs, prev/next and the stock name. Idle shows the
            // point hint. Moving restores the normal chart controls.
            override fun onDrawStatusChange(drawStatus: DrawStatus, shape: Shape?) {
                if (drawStatus is DrawStatus.Drawing) {
                    mViewBinding.drawTools.visibility = View.VISIBLE
                    shape?.let {
                        mViewBinding.drawTools.updateConfig(it.getDrawConfig(), it.getDrawType())
                    }
                    mViewBinding.chatContainer.setTabLayoutEnable(false)
                    setPreNextLayoutVisibility(View.GONE)
                    mViewBinding.headerBinding.tvStockName.isEnabled = false

                    shape?.let {
                        // Only a finished shape that was added shows "completed" and enables the
                        // tool buttons.
                        if (it.isDrawDone && it.isAdd) {
                            mViewBinding.stepText.visibility = View.GONE
                            mViewBinding.shapeNameText.visibility = View.VISIBLE
                            mViewBinding.outsideTipText.visibility = View.GONE
                            updateDrawStatus(ResUtils.getAppString(R.string.completed), "")
                            mViewBinding.drawTools.setToolButtonsEnabled(true)
                            // Schedules MSG_FINISHED to close the tip box after 2 s.
                            mHandler.sendEmptyMessageDelayed(MSG_FINISHED, 2000)

                            // Cancels a pending out-of-range restore, which would bring back the
                            // step hint while the completed state is shown.
                            mHandler.removeMessages(MSG_OUTSIDE)
                        }
                    }
                } else if (drawStatus is DrawStatus.Idle) {
                    mViewBinding.outsideTipText.visibility = View.GONE
                    mViewBinding.shapeNameText.visibility = View.VISIBLE
                    mViewBinding.stepText.visibility = View.VISIBLE

                    shape?.let {
                        // The title keeps the current shape name. The hint shows the point count,
                        // e.g. a shape with maxPoint 3 and one point placed gives "1/3".
                        updateDrawStatus(
                            mViewBinding.shapeNameText.text.toString(),
                            String.format(
                                ResUtils.getAppString(R.string.click_point_to_draw),
                                it.maxPoint(),
                                it.getPoints().size.toString() + "/" + it.maxPoint()
                            )
                        )
                    }
                } else if (drawStatus is DrawStatus.Moving) {
                    // Moving undoes what Drawing set: tools hidden, tabs, prev/next and stock name
                    // enabled.
                    setDrawTipVisibility(View.GONE)
                    mViewBinding.drawTools.visibility = View.GONE
                    mViewBinding.chatContainer.setTabLayoutEnable(true)
                    setPreNextLayoutVisibility(View.VISIBLE)
                    mViewBinding.headerBinding.tvStockName.isEnabled = true
                }
            }

            override fun outside(text: String) {
                // The out-of-range text temporarily replaces the name and step lines; MSG_OUTSIDE
                // swaps them back after 2 s.
                mViewBinding.outsideTipText.text = text
                mViewBinding.outsideTipText.visibility = View.VISIBLE
                mViewBinding.shapeNameText.visibility = View.GONE
                mViewBinding.stepText.visibility = View.GONE
                mHandler.sendEmptyMessageDelayed(MSG_OUTSIDE, 2000)
            }
        })

        // Each tool action is passed to the chart container unchanged.
        mViewBinding.drawTools.onToolsSelectListener = object : DrawToolsLayout.ToolsSelectListener {
            override fun onColorSelect(config: DrawConfig) {
                mViewBinding.chatContainer.onColorSelect(config)
            }

            override fun onLineStyleSelect(config: DrawConfig) {
                mViewBinding.chatContainer.onLineStyleSelect(config)
            }

            override fun onDelete() {
                mViewBinding.chatContainer.onDelete()
            }

            override fun onLock(config: DrawConfig) {
                mViewBinding.chatContainer.onLock(config)
            }

            override fun onMagnet(config: DrawConfig) {
                mViewBinding.chatContainer.onMagnet(config)
            }

            override fun onEditText() {
                mViewBinding.chatContainer.onEditText()
            }
        }

        // Uses the tool bar's drag handle to move the tool layout.
        mViewBinding.dragLayout.setDragView(mViewBinding.drawTools.getDragIv())

        // When the caller sets "key_open_draw", the shape list opens as soon as the view is built.
        if (arguments?.getBoolean("key_open_draw") == true) {
            mViewBinding.chatContainer.showShapeSelectList()
        }
    }

    private fun updateStock(stock: Stock, mTvStock: TextView) {
        // Shows "--" when the code is empty.
        mTvStock.text = if (TextUtils.isEmpty(stock.code)) "--" else stock.getStockCode()
        mTvStock.setOnClickListener {
            // The full name dialog opens only when the first line is ellipsized; a null layout or
            // zero ellipsis count does nothing.
            val ellipsisCount = mTvStock.layout?.getEllipsisCount(0)
            if (ellipsisCount == null || ellipsisCount == 0) {
                return@setOnClickListener
            }
            DialogHelper.showSimpleDialog(mActivity, mTvStock.text, null)
        }
    }

    private fun setHandicapData(quoteInfo: QuoteInfo?) {
        // Without quote info or crypto quote data the header keeps its previous values.
        if (quoteInfo == null || quoteInfo.cryptos_quote_data == null) {
            return
        }
        quoteInfo.stock?.let {
            updateStock(it, mViewBinding.headerBinding.tvStockName)
        }
        val now = mViewBinding.headerBinding.tvNowPrice
        // Now price, change and rate share the color that QuoteUtil derives from the quote.
        now.text = QuoteUtil.getNowPriceText(quoteInfo)
        now.setTextColor(QuoteUtil.getPriceTextColor(quoteInfo))
        val change = mViewBinding.headerBinding.tvChangePrice
        val preClose = quoteInfo.getChangePriceText()
        change.text = preClose
        change.setTextColor(QuoteUtil.getPriceTextColor(quoteInfo))
        val rate = mViewBinding.headerBinding.tvChangeRate
        rate.text = quoteInfo.getRocRateText()
        rate.setTextColor(QuoteUtil.getPriceTextColor(quoteInfo))
        val profitMarket = mViewBinding.headerBinding.tvStatusTime
        val stockStatus = quoteInfo.getStockStatusText()
        val stockTime = quoteInfo.getStockTimeText()
        // Status and time text are joined directly and suffixed with " UTC".
        profitMarket.text = "$stockStatus$stockTime UTC"

        val high = mViewBinding.headerBinding.tvHigh
        val quoteHigh = QuoteUtil.processHigh(quoteInfo)
        high.text = quoteHigh
        high.setTextColor(QuoteUtil.getHighColor(quoteInfo))

        val low = mViewBinding.headerBinding.tvLow
        val strQuoteLow = QuoteUtil.processLow(quoteInfo)
        val quoteLow = QuoteUtil.getQuoteWeek52Low(quoteInfo)
        low.text = strQuoteLow
        low.setTextColor(QuoteUtil.getLowColor(quoteInfo))

        val week52High = mViewBinding.headerBinding.tvWeek52High
        week52High.text = QuoteUtil.getWeek52HighText(quoteInfo)
        // The 52-week high and low are colored by their own numeric values, not by the price
        // direction.
        week52High.setTextColor(QuoteUtil.getQuoteTextColor(QuoteUtil.getQuoteWeek52High(quoteInfo).toDouble()))

        val week52Low = mViewBinding.headerBinding.tvWeek52Low
        week52Low.text = QuoteUtil.getWeek52LowText(quoteInfo)
        week52Low.setTextColor(QuoteUtil.getQuoteTextColor(quoteLow.toDouble()))

        val yesterdayClose = mViewBinding.headerBinding.tvPrevClose
        yesterdayClose.text = QuoteUtil.getPrevCloseText(quoteInfo)
    }


    /**
     * 绘制工具状态
     */
    fun updateDrawStatus(title: String, hint: String) {
        // Only sets the texts; callers control visibility.
        mViewBinding.shapeNameText.text = title
        mViewBinding.stepText.text = hint
    }

    /**
     * 绘制工具显示隐藏
     */
    fun setDrawTipVisibility(visibility: Int) {
        // The tip box and tool bar are always shown or hidden together.
        mViewBinding.drawTipLayout.visibility = visibility
        mViewBinding.drawTools.visibility = visibility
    }

    /**
     * 关闭筹码分布
     */
    override fun resetChipDistribution() {
        // Sets a static flag on ChartsLandLayout, so it applies across instances, not just this
        // fragment.
        ChartsLandLayout.sIsChipClosed = true
    }

    /**
     * 保存配置
     */
    override fun saveKlineConfig() {
        mViewBinding.chatContainer.saveConfig()
    }

    /**
     * 显示/隐藏 上下一个 View
     */
    fun setPreNextLayoutVisibility(visibility: Int) {
        // Does nothing when the host context is not StockDetailLandActivity.
        val activity = context as? StockDetailLandActivity
        activity?.setPreNextLayoutVisibility(visibility)
    }

    /**
     * 显示绘图形状选择列表
     */
    fun showShapeSelectList() {
        mViewBinding.chatContainer.showShapeSelectList()
    }

    private fun dispose() {
        // Cancels and clears the subscription; with none active the call does nothing.
        if (mQuoteDisposable != null && !mQuoteDisposable!!.isDisposed) {
            mQuoteDisposable!!.dispose()
            mQuoteDisposable = null
        }
    }

    private fun getQuoteData() {
        // Without a stock or stock id no stream is started.
        if (null == stock) {
            return
        }
        if (TextUtils.isEmpty(stock!!.id)) {
            return
        }
        // Cancels any running stream first, so at most one subscription from this fragment is
        // live.
        dispose()

        val quoteLevel: Int
        // Low-ADR stocks always use level 0; others use the user's permission for the stock's
        // market.
        quoteLevel = if (stock?.isLowAdr == true) {
            0
        } else {
            SingleManager.getUserInfo().getQuotePermission(stock?.market)
        }
        mQuoteLevel = quoteLevel
        val realtimeStream: RealtimeStream = QuoteManager.buildRealtimeStream(
            stock, 0, quoteLevel
        )
        var refreshInterval = 0
        // Level 2 and above subscribes to pushes and resends every quotesResendFreq, unless the
        // stock is grey-flagged, which polls at delayQuoteRealtimeFreq instead. Level 1 neither
        // subscribes nor polls (interval 0). Level 0 polls at delayQuoteRealtimeFreq without
        // subscribing.
        if (quoteLevel >= 2) {
            if (stock?.isGrey_flag == true) {
                realtimeStream.isSubscribeEnable = false
                refreshInterval = GlobalSettingManager.getInstance().delayQuoteRealtimeFreq
            } else {
                refreshInterval = GlobalSettingManager.getInstance().quotesResendFreq
            }
        } else if (quoteLevel == 1) {
            realtimeStream.isSubscribeEnable = false
        } else {
            realtimeStream.isSubscribeEnable = false
            refreshInterval = GlobalSettingManager.getInstance().delayQuoteRealtimeFreq
        }
        // Example: level 2 and not grey-flagged keeps subscription enabled and resends every
        // quotesResendFreq.
        getRealtimeQuoteData(realtimeStream, refreshInterval)
    }

    private fun getRealtimeQuoteData(
        realtimeStream: RealtimeStream, refreshInterval: Int
    ) {
        // The first filter drops subscribe acknowledgements and keeps only data emissions.
        StreamManager.getInstance().beginWatchStream(realtimeStream, refreshInterval).filter { stream ->
            if (stream.isSubscribeSource) {
                AppLog.logVerbose(TAG, "RealtimeStream subscribe response")
            }
            stream.isDataSource
        }.observeOn(AndroidSchedulers.mainThread()).filter { stream ->
            if (stream.error != null) {
                AppLog.logVerbose(TAG, "receive TimeSharingStream error:" + stream.error)
                if (!NetworkUtils.isNetworkConnected(mActivity)) {
                    DialogHelper.showErrorToast(getString(R.string.network_error))
                }
            }
            // Only successful streams reach onNext; failed ones are logged and dropped.
            stream.isSuccessed
        }.subscribe(object : NextObserver<RealtimeStream>() {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            public override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Stored so onPause and the next getQuoteData can cancel this stream.
                mQuoteDisposable = d
            }

            public override fun onNext(stream: RealtimeStream) {
                super.onNext(stream)
                AppLog.logVerbose(TAG, "receive RealtimeStream:$stream")
                //快照
                if (stream.isRequestSource) {
                    mQuoteInfo = stream.singleInfo
                    stock = mQuoteInfo?.stock
                    AppLog.logVerbose(TAG, "receive request RealtimeStream:" + mQuoteInfo)
                    mViewBinding.crossContainer.attachStock(mQuoteInfo)

                    mViewBinding.chatContainer.setQuoteInfo(mQuoteInfo)
                    val marketStatusInfo: MarketStatusInfo? =
                        mQuoteInfo?.market_status_info
                    val status: Int = marketStatusInfo?.status ?: 0
                    // A missing market status counts as 0 when the tick data is set up.
                    mViewBinding.chatContainer.initTickDataOnce(status)

                    // 按需重新拉取行情
                    if (stock?.isGrey_flag == true && stream.isSubscribe) {
                        getQuoteData()
                    } else if (stock?.isLowAdr == true && mQuoteLevel != 0) {
                        getQuoteData()
                    }
                } else if (stream.isPushSource) {
                    AppLog.logVerbose(TAG, "receive push RealtimeStream:" + stream.singleInfo)
                    mQuoteInfo = stream.singleInfo
                    mViewBinding.chatContainer.setQuoteInfo(mQuoteInfo)
                }
                //设置行情页面显示
                setHandicapData(mQuoteInfo)
            }
        })
    }

    override fun getChartTab(): Int {
       return mViewBinding.chatContainer.currentTab
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: the stream stops while hidden and is rebuilt from scratch on
        // return.
        dispose()
        mViewBinding.chatContainer.onPause()
    }

    override fun onResume() {
        super.onResume()
        getQuoteData()
        mViewBinding.chatContainer.onResume()
    }

    override fun onDestroyView() {
        // Chart configuration is saved before the superclass view teardown runs.
        saveKlineConfig()
        super.onDestroyView()
    }
}
