/*
 * Shows crypto charts through one K-line view that serves both the time-sharing and candle modes,
 * chosen by a tab bar whose position is saved in settings. Tab changes go through switchChartTab
 * to the inherited switchTab. showTimeView and refreshChartsData reach fillDataToTimeSharingView,
 * which builds a KLineStream and hands it to getKlineMinData. That method stores the live watch's
 * Disposable in mDisposable and adds successful main-thread emissions to mKLineView. Each fetch
 * calls dispose() before subscribing, so mDisposable always holds the newest watch.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.flyco.tablayout.listener.OnTabSelectListener
import com.fentalor.stock.R
import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.module.quote.stockquote.views.StockViewHelper
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.base.DomainModelStream
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.constant.GreyType
import com.yx.quote.domainmodel.model.secu.SecuID
import com.yx.quote.domainmodel.stream.KLineStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class CryptosChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StockChartView(context, attrs) {



    /**
     * Starts a watch on klineStream at the given freq and draws each successful emission.
     * Emissions that are not a data source are dropped before the switch to the main thread, so
     * the success check, the logging and the view updates all run on the main thread.
     */
    private fun getKlineMinData(isShowLoading: Boolean, klineStream: KLineStream, freq: Int) {
        dispose()
        // Local flag shared by the filter and the observer below, reset on each call. It tells the
        // filter whether this watch has drawn anything, so a failed emission after data is shown
        // does not replace the chart with the error view.
        var drawn = false

        val zip = StreamManager.getInstance().beginWatchStream(klineStream, freq)
            .filter {
                (it as KLineStream).isDataSource
            }
            .observeOn(AndroidSchedulers.mainThread())
            .filter { domainStream: DomainModelStream? ->
                if (!domainStream!!.isSuccessed) {
                    AppLog.logError(
                        TAG,
                        "K线api错误" + domainStream.error
                    )
                    // The error view appears only when a loading view was shown and nothing is drawn
                    // yet. Failed emissions are always logged and never reach onNext.
                    if (isShowLoading && !drawn) {
                        showError()
                    }
                }
                domainStream.isSuccessed
            }
        zip.subscribe(object : NextObserver<KLineStream>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                AppLog.logError(this@CryptosChartView.TAG, e.localizedMessage)
                // A stream error is logged and ends in showSuccess rather than showError, and
                // nothing is drawn for it.
                showSuccess()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Stored so the view holds this watch's Disposable; the next fetch calls dispose()
                // before subscribing again.
                mDisposable = d
            }

            override fun onNext(kLineStream: KLineStream) {
                super.onNext(kLineStream)
                // Only request-source emissions replace mKLineStream; other emissions are added to
                // the chart but leave mKLineStream as it was.
                if (kLineStream.isRequestSource) {
                    mKLineStream = kLineStream
                }
                mKLineView.addKLineData(kLineStream)
                drawn = true
                showSuccess()
            }
        })
    }



    /**
     * One-argument form used by the tab listener; it always passes isKLine = true.
     */
    private fun switchChartTab(index: Int) {
        switchChartTab(index,true)
    }


    override fun fillDataToTimeSharingView(type: Int, showTodayTime: Int, isShowLoading: Boolean) {
        // With no stock, or a stock with an empty id, there is nothing to request, and the current
        // watch and loading state are left as they are.
        if (mStock == null || TextUtils.isEmpty(mStock!!.id)) {
            return
        }
        dispose()
        if (isShowLoading) {
            showLoading()
        }
        AppLog.logInfo(TAG, "请求分时数据")
        val permission = SingleManager.getUserInfo().getQuotePermission(mStock!!.market)
        // Permission below 2 on a stock without the grey flag gets a stream with subscription
        // turned off: permission 0 uses the delay frequency and permission 1 passes freq 0. Every
        // other case, including any grey-flagged stock, turns subscription on and uses the resend
        // frequency. Example: permission 1 on a stock that is not grey takes the freq-0 branch.
        if (permission < 2 && !mStock!!.isGrey_flag) {
            val kLineStream = QuoteManager.buildKLineStream(
                mStock as SecuID,
                mKLineView.kLineType,
                0,
                mKLineView.beginNodeTime,
                480 * 3,
                permission
            )
            when (permission) {
                0 -> {
                    kLineStream.setSubscribeEnable(false)
                    getKlineMinData(
                        isShowLoading,
                        kLineStream,
                        GlobalSettingManager.getInstance().getDelayKlineFreq()
                    )
                }
                1 -> {
                    kLineStream.setSubscribeEnable(false)
                    getKlineMinData(isShowLoading, kLineStream, 0)
                }
            }
        } else {
            val kLineStream = QuoteManager.buildKLineStream(
                mStock as SecuID,
                mKLineView.kLineType,
                0,
                mKLineView.beginNodeTime,
                480 * 3,
                permission
            )
            kLineStream.setSubscribeEnable(true)
            getKlineMinData(
                isShowLoading,
                kLineStream,
                GlobalSettingManager.getInstance().getQuotesResendFreq()
            )
        }
    }

    override fun init(context: Context) {
        super.init(context)

        mChartViewContainer.removeAllViews()
        // -1, -1 is MATCH_PARENT for width and height, so the K-line view fills the container and
        // is its only child after init.
        mChartViewContainer.addView(mKLineView, -1, -1)

        mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The position is saved before switching so that onRefreshKLine can restore it
                // later.
                SettingsCache.getSettings().putInt("key_chart_type", position)
                switchChartTab(position)
            }
            override fun onTabReselect(position: Int) {}
        })
    }



    override fun onRefreshKLine(isChecked: Boolean) {
        if (!mStock.isCryptosCoin) return
        // The saved tab is checked against the tab count. A value at or past the count clears the
        // selection with -1, and a negative value is clamped to 0. switchChartTab still receives
        // the unclamped high value. Example: a saved 6 with 4 tabs sets currentTab to -1 and
        // passes 6.
        var type = SettingsCache.getSettings().getInt("key_chart_type", 0)
        if (type >= mTabLayout!!.tabCount) {
            mTabLayout.currentTab = -1
        } else {
            if (type < 0) type = 0
            mTabLayout.currentTab = type
        }
        switchChartTab(type, isChecked)
        // Drawing options come from the K-line prefs. The price, cost and order-trade lines
        // default to shown, and the shape defaults to 0.
        val isOpenPrice = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_price_line_open", true)
        val isOpenCost = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_cost_line_open", true)
        val isOpenOrder = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_order_trade_open", true)
        val klineShape = KlineSettingsPrefs.getPrefs().getInt("key_shape_type", 0)
        mKLineView.setShowPriceLine(isOpenPrice)
        mKLineView.setShowCostLine(isOpenCost)
        mKLineView.setShowOrderTrade(isOpenOrder)
        mKLineView.setKLineShape(klineShape)
    }


    override fun refreshChartsData(clearCache: Boolean, isShowLoading: Boolean) {
        if (clearCache) {
            mKLineView.clearData()
        }
        // Tabs 0 and 1 are the time-sharing modes, passing 1 and 5. Any other position, including
        // the -1 set by onRefreshKLine, loads the candle chart.
        when (mTabLayout.currentTab) {
            0 -> {
                fillDataToTimeSharingView(1, true, isShowLoading)
            }
            1 -> {
                fillDataToTimeSharingView(5, true, isShowLoading)
            }
            else -> {
                fillDataToKLineView(isShowLoading, 0)
            }
        }
    }

    override fun showKlineView(type: Int, isKLine: Boolean) {
        mKLineView.clear()
        mKLineView.setKLineType(type)
        mChartViewContainer.removeAllViews()
        mChartViewContainer.addView(mKLineView, -1, -1)
        // The drawing view is added after mKLineView, so it sits above it in the container.
        mChartViewContainer.addView(mKLineView.drawingView, -1, -1)
        mKLineView.setStock(mStock)
        mKLineView.updateQuote(mQuoteInfo)
        mKLineView.setKLineChartType(mKLineConfig.getKlineChartType())
        mKLineView.setTechChartType(mKLineConfig.getTechChartType())
        // Data is requested only when isKLine is true. Otherwise the view is set up but nothing is
        // fetched here.
        if (isKLine) {
            fillDataToKLineView(true, 0)
        }
        mKLineView.setBtcLineMode(false, 1)
        mKLineView.setTechChartChangeEnable(true)
        mKLineView.setShowAdjustType(true)
        mStubTech.visibility = View.VISIBLE
        goneTickView()
    }

    override fun showTimeView(showTodayTime: Int, isShowLoading: Boolean) {
        mKLineView.clear()
        when (showTodayTime) {
            1 -> {
                // showTodayTime 1 maps to K-line type 1 and 5 maps to type 2; any other value
                // leaves the type unchanged. The type must be set before the fetch below, because
                // fillDataToTimeSharingView builds its stream from mKLineView.kLineType.
                mKLineView.setKLineType(1)
            }
            5 -> {
                mKLineView.setKLineType(2)
            }
        }
        mKLineView.setStock(mStock)
        mKLineView.updateQuote(mQuoteInfo)
        mKLineView.setKLineChartType("")
        mKLineView.setTechChartType("volume")
        mKLineView.setBtcLineMode(true, showTodayTime)
        mKLineView.setTechChartChangeEnable(false)
        mKLineView.setShowAdjustType(false)
        fillDataToTimeSharingView(showTodayTime, isShowLoading)
        mHasMore = false
        mStubTech.visibility = View.GONE
        goneTickView()
    }

    private fun switchChartTab(position: Int, isKLine: Boolean) {
        // Tab switches are ignored for a stock that is not a crypto coin.
        if (!mStock.isCryptosCoin) return
        switchTab(position, isKLine)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_port_charts_cryptos
    }


    override fun setGreyType(@GreyType greyType: Int) {
        // Grey handling is left entirely to StockViewHelper.applyTickView with this view.
        StockViewHelper.applyTickView(this, greyType)
    }


}
