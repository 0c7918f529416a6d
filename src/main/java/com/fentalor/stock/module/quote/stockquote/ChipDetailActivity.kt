/*
 * Shows a stock's chip distribution together with a live quote header, using two separate stream
 * subscriptions. initBaseView works out the quote permission level and push frequency from the
 * stock's flags and the user's info, then loads the distribution once; the state layout's reload
 * listener repeats that load. The distribution stream is bound to the activity lifecycle, while
 * the realtime stream is opened in onResume and disposed in onPause through the shared
 * subscription field. When distribution data arrives, a seek bar indexes its list, so each drag
 * position selects one entry's chip data and moves an indicator to match.
 */
package com.fentalor.stock.module.quote.stockquote

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityChipDetailBinding
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.DateUtil
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData
import com.yx.quote.domainmodel.stream.ChipDistributionStream
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class ChipDetailActivity :
    BaseBindActivity<ActivityChipDetailBinding>() {
    /**
     * Falls back to a fixed stock when the intent carries none, so the screen can still render;
     * start itself never launches with a null stock.
     */
    val stock: Stock by lazy {
        intent.getParcelableExtra<Stock>(StockWarningActivity.EXTRA_STOCK_ID) ?: Stock.newStock("hk00700")
    }
    private var quotePermission = 0
    private var streamType = 0
    private var realtimeGranted = false
    var subscription: Disposable? = null

    override fun getLayoutId(): Int = R.layout.activity_chip_detail

    @SuppressLint("SetTextI18n")
    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.titleBar.setLeftViewOnClickListener { onBackPressed() }
        mViewBinding.stock = stock
        mViewBinding.chipDetail = ChipDetail()

        // Low ADR stocks get level 0 and grey-flagged stocks get level 3 whatever the user's
        // account allows; any other stock uses the user's permission for its market.
        quotePermission = when {
            stock.isLowAdr -> 0
            stock.isGrey_flag -> 3
            else -> SingleManager.getUserInfo()
                .getQuotePermission(stock.market)
        }
        // Levels 2 and above count as realtime; a grey-flagged stock (level 3) therefore requests
        // realtime data.
        realtimeGranted = quotePermission >= 2
        // Push frequency depends on the quote permission level
        streamType = when (quotePermission) {
            // Levels 2 and 3 use the resend frequency and level 0 the delayed frequency; any other
            // level, such as 1, passes 0 as the stream type.
            2, 3 -> GlobalSettingManager.getInstance().quotesResendFreq
            0 -> GlobalSettingManager.getInstance().delayQuoteRealtimeFreq
            else -> 0
        }
        loadChipDistribution()
        mViewBinding.stateLayout.setOnReloadListener {
            loadChipDistribution()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops realtime pushes while the screen is not in the foreground; onResume opens a fresh
        // subscription.
        subscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        subscribeRealtime()
    }

    private fun subscribeRealtime() {
        val realtimeStream = QuoteManager.buildRealtimeStream(
            stock,
            1,
            realtimeGranted,
            quotePermission
        )
        // Closes an earlier subscription that is still running before onSubscribe overwrites the
        // field with the new one.
        if (subscription != null && !subscription!!.isDisposed) {
            subscription?.dispose()
        }
        // Only successful data-source emissions reach the UI, and each one replaces the bound
        // quote info on the main thread.
        StreamManager.getInstance()
            .beginWatchStream(realtimeStream, streamType)
            .filter { it.isDataSource }
            .filter { it.isSuccessed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<RealtimeStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    subscription = d
                }

                override fun onNext(realtimeStream: RealtimeStream) {
                    super.onNext(realtimeStream)
                    mViewBinding.quoteInfo = realtimeStream.singleInfo
                }
            })
    }

    private fun loadChipDistribution() {
        // The request is keyed to the current time, and the adjusted type comes from the K-line
        // settings, so the figures follow the chart's adjustment.
        val date = DateUtil.toCompactTimestamp(System.currentTimeMillis())
        val stream = QuoteManager.buildChipDistributionStream(stock.id, date, 88, KlineSettingsPrefs.getAdjustedType())
        // This stream is bound to the activity lifecycle rather than held in the subscription
        // field, so onPause does not dispose it.
        StreamManager.getInstance().beginWatchStream(stream)
            .compose(this.bindToLifecycle<ChipDistributionStream>())
            .filter { it.isDataSource }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<ChipDistributionStream>() {
                override fun onNext(chipDistributionStream: ChipDistributionStream) {
                    super.onNext(chipDistributionStream)
                    // A failed response shows the error state and a null or empty list shows the
                    // empty state; only a non-empty list shows content and wires up the seek bar.
                    if (chipDistributionStream.isSuccessed) {
                        val chipDistribution = chipDistributionStream.data
                        if (chipDistribution != null && !chipDistribution.list.isNullOrEmpty()) {
                            mViewBinding.stateLayout.showContent()
                            mViewBinding.seekBar.setOnSeekBarChangeListener(
                                object : SeekBar.OnSeekBarChangeListener {
                                    override fun onProgressChanged(
                                        seekBar: SeekBar,
                                        i: Int,
                                        b: Boolean
                                    ) {
                                        // Progress i is used directly as the list index; past the
                                        // end getOrNull gives null, and showChipData then keeps
                                        // the current data.
                                        showChipData(chipDistribution.list.getOrNull(i))
                                        // Keep the indicator aligned with the seek bar progress
                                        val layoutParams = mViewBinding.seekIndicator.layoutParams as ConstraintLayout.LayoutParams
                                        // Bias is progress divided by max; with 10 entries the max
                                        // is 9, so progress 9 puts the indicator at the far right
                                        // and 0 at the far left.
                                        layoutParams.horizontalBias = i.toFloat() / seekBar.max
                                        mViewBinding.seekIndicator.layoutParams = layoutParams
                                    }

                                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                                }
                            )
                            mViewBinding.chipDetail?.let {
                                it.seekBarVisibility.set(View.VISIBLE)
                                // Max and progress are both set to the last index, so the bar
                                // starts on the final entry; with 30 entries both become 29.
                                it.seekBarMax.set(chipDistribution.list.size - 1)
                                it.seekBarProgress.set(chipDistribution.list.size - 1)
                                // The end label comes from the last entry and the start label from
                                // the first.
                                it.dateEnd.set(
                                    StockMarketUtils.getTradeDayStart(
                                        chipDistribution.list.lastOrNull()
                                    ))
                                it.dateStart.set(
                                    StockMarketUtils.getTradeDayStart(
                                        chipDistribution.list.firstOrNull()
                                    ))
                            }
                        } else {
                            mViewBinding.stateLayout.showEmpty()
                        }
                    } else {
                        mViewBinding.stateLayout.showError()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Stream errors show the same error state as an unsuccessful response; the
                    // reload listener lets the user retry.
                    mViewBinding.stateLayout.showError()
                }
            })
    }

    @SuppressLint("SetTextI18n")
    fun showChipData(listData: ChipDistributionData.ListData?) {
        // A null entry leaves the previously bound chip data on screen.
        if (listData != null) {
            mViewBinding.chipData = listData
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, stock: Stock?) {
            // A null stock launches nothing.
            stock?.let {
                context.startActivity(Intent(context, ChipDetailActivity::class.java).apply {
                    putExtra(StockWarningActivity.EXTRA_STOCK_ID, it)
                })
            }
        }
    }
}
