/*
 * Lays out the crypto charts in the cryptos land layout, using one K-line view for both the
 * time-sharing and candle modes, with no separate time-sharing view. showTimeView and
 * showKlineView reset that view and rebuild the container before fetching.
 * fillDataToTimeSharingView picks the stream's subscribe mode and frequency from the user's quote
 * permission and hands the stream to getKlineMinData. That method keeps the live watch's
 * Disposable in mDisposable and draws successful emissions on the main thread.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.stockquote.views.StockViewHelper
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

class CryptosChartsLandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChartsLandLayout(context, attrs) {


    /**
     * Same watch pipeline as CryptosChartView.getKlineMinData. Emissions that are not a data
     * source are dropped before observeOn, failures are logged and filtered out, and successful
     * emissions go to mKLineView.
     */
    private fun getKlineMinData(isShowLoading: Boolean, klineStream: KLineStream, freq: Int) {
        dispose()
        // Per-call flag written by onNext and read by the failure filter. Once it is set, failed
        // emissions are only logged.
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
                    // The error view appears only if loading was shown and nothing is drawn yet.
                    // Failed emissions never reach onNext.
                    if (isShowLoading && !drawn) {
                        showError()
                    }
                }
                domainStream.isSuccessed
            }
        zip.subscribe(object : NextObserver<KLineStream>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                AppLog.logError(this@CryptosChartsLandLayout.TAG, e.localizedMessage)
                // Errors end in showSuccess, not showError.
                showSuccess()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mDisposable = d
            }

            override fun onNext(kLineStream: KLineStream) {
                super.onNext(kLineStream)
                if (kLineStream.isRequestSource) {
                    // Only request-source emissions replace mKLineStream.
                    mKLineStream = kLineStream
                }
                mKLineView.addKLineData(kLineStream)
                drawn = true
                showSuccess()
            }
        })
    }

    override fun fillDataToTimeSharingView(type: Int, showTodayTime: Int, isShowLoading: Boolean) {
        if (mStock == null || TextUtils.isEmpty(mStock!!.id)) {
            return
        }
        dispose()
        if (isShowLoading) {
            showLoading()
        }
        AppLog.logInfo(TAG, "请求分时数据")
        val permission = SingleManager.getUserInfo().getQuotePermission(mStock!!.market)
        // Permission below 2 without the grey flag turns subscription off: permission 0 uses the
        // delay frequency and permission 1 uses 0. Otherwise, grey-flagged stocks included,
        // subscription is on at the resend frequency.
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

        // mTimeSharingView is dropped and the container holds only mKLineView at MATCH_PARENT (-1)
        // size, so every mode draws through the K-line view.
        mTimeSharingView = null
        mChartViewContainer.removeAllViews()
        mChartViewContainer.addView(mKLineView, -1, -1)
    }

override fun showKlineView(type: Int) {
    mKLineView.clear()
    mKLineView.setKLineType(type)
    mKLineView.setStock(mStock)
    mChartViewContainer.removeAllViews()
    mChartViewContainer.addView(mKLineView, -1, -1)
    mChartViewContainer.addView(mKLineView.drawingView, -1, -1)
    mKLineView.setKLineChartType(mKLineConfig.getKlineChartType())
    mKLineView.setTechChartType(mKLineConfig.getTechChartType())
    // Unlike CryptosChartView.showKlineView, this always fetches candle data, and it makes
    // mTargetScroll visible.
    fillDataToKLineView(true, 0)
    mKLineView.setBtcLineMode(false, 1)
    mKLineView.setTechChartChangeEnable(true)
    mKLineView.setShowAdjustType(true)
    goneTickView()
    mTargetScroll.visibility = View.VISIBLE
}

override fun showTimeView(showTodayTime: Int, isShowLoading: Boolean) {
    mKLineView.clear()
    // 1 maps to K-line type 1 and 5 maps to type 2; other values keep the current type. This comes
    // before the fetch because the stream is built from mKLineView.kLineType.
    when (showTodayTime) {
        1 -> {
            mKLineView.setKLineType(1)
        }
        5 -> {
            mKLineView.setKLineType(2)
        }
    }
    // The container is rebuilt here as well, with the drawing view added last so it sits on top.
    mChartViewContainer.removeAllViews()
    mChartViewContainer.addView(mKLineView, -1, -1)
    mChartViewContainer.addView(mKLineView.drawingView, -1, -1)
    mKLineView.setStock(mStock)
    mKLineView.setKLineChartType("")
    mKLineView.setTechChartType("volume")
    mKLineView.setBtcLineMode(true, showTodayTime)
    mKLineView.setTechChartChangeEnable(false)
    mKLineView.setShowAdjustType(false)
    fillDataToTimeSharingView(showTodayTime, isShowLoading)
    mHasMore = false
}

    override fun switchTab(position: Int) {
        // Stocks that are not crypto coins ignore tab switches.
        if (!mStock.isCryptosCoin) return
        super.switchTab(position)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_land_charts_cryptos
    }

    override fun setGreyType(@GreyType greyType: Int) {
        // Grey handling is delegated to StockViewHelper.applyTickView.
        StockViewHelper.applyTickView(this, greyType)
    }

}
