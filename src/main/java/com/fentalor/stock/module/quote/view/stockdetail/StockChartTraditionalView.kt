/*
 * Shows a time-sharing chart and, while isHKCASstatus is true for the current quote, an auction
 * panel. Quote updates arrive through quoteInfoObserver, which shows or hides and fills the panel,
 * then passes the quote to the chart. Chart data comes from a stream opened in getTimeSharingData
 * on lifecycle resume and disposed on pause; the host has to add this view as a lifecycle observer
 * for that to happen. viewModel must be set before resume or nothing loads. Tapping the chart
 * opens the landscape quote screen.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockChartTraditionalBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.isHKCASstatus
import com.fentalor.stock.module.quote.stockquote.land.StockQuoteLandActivity
import com.fentalor.stock.utils.setOnClickWithDelay
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.stream.TimeSharingStream
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class StockChartTraditionalView(context: Context, attr: AttributeSet) :
    SkinCompatConstraintLayout(context, attr),
    LifecycleObserver {

    private val binding = ViewStockChartTraditionalBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        // Inside StockDetailActivity, that activity's own intent extras are forwarded. Elsewhere,
        // a bundle holding only the stock under KEY_STOCK is built, which needs viewModel to be
        // set.
        binding.timeShareView.setOnClickWithDelay {
            if (context is StockDetailActivity) {
                StockQuoteLandActivity.startActivity(context, context.getIntentExtras(), true, false)
            } else {
                val bundle = Bundle()
                bundle.putParcelable("KEY_STOCK", viewModel!!.stock);
                StockQuoteLandActivity.startActivity(context, bundle, true, false)
            }
        }
        // Retrying from the error state reruns the whole stream setup.
        binding.loadingView.setOnReloadListener { getTimeSharingData() }
    }

    var viewModel: StockDetailViewModel? = null
        set(value) {
            // Setting the model pushes its stock into the chart but does not start loading;
            // loading waits for the next resume or reload.
            field = value
            value?.stock?.let { binding.timeShareView.setStock(it) }
        }

    val quoteInfoObserver: Observer<QuoteInfo?> = Observer {
        // Null quotes are ignored, so the panel and the chart keep their last state.
        it ?: return@Observer

        if (it.isHKCASstatus()) {
            binding.casLayout.visibility = View.VISIBLE
            setCasData(it)
        } else {
            binding.casLayout.visibility = View.GONE
        }


        // The chart receives every quote, whether or not the auction panel is shown.
        binding.timeShareView.setQuoteInfo(it)
    }


    /**
     * Handle to the current stream subscription. It is replaced on each load and disposed by
     * onPause.
     */
    private var subscription: Disposable? = null
    private fun getTimeSharingData() {
        val stock = viewModel?.stock ?: return
        binding.loadingView.showLoading()
        // The permission level decides how the stream runs. A level of 2 or more enables push
        // subscription with quotesResendFreq. A level of 1 disables it and keeps freq at 0.
        // Anything below 1 disables it and uses delayTimesharingFreq.
        val ent = SingleManager.getUserInfo().getQuotePermission(stock.market)
        val stream = QuoteManager.buildTimeSharingStream(stock, 1, ent)
        var freq = 0
        if (ent >= 2){
            stream.isSubscribeEnable = true
            freq = GlobalSettingManager.getInstance().quotesResendFreq
        }else if (ent == 1){
            stream.isSubscribeEnable = false
        }else{
            stream.isSubscribeEnable = false
            freq = GlobalSettingManager.getInstance().delayTimesharingFreq
        }
        // Any earlier subscription is disposed first, so a resume or reload never leaves two
        // streams feeding the chart.
        onPause()
        // Only data-source events pass. After switching to the main thread, a request event that
        // carries an error shows the error view, and only successful events reach onNext.
        StreamManager.getInstance().beginWatchStream(stream,freq)
            .filter { it.isDataSource }
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                if (it.isRequestSource && it.getError() != null) {
                    binding.loadingView.showError()
                }
                return@filter it.isSuccessed
            }
            .subscribe(object : NextObserver<TimeSharingStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Kept so that onPause can stop this stream.
                    subscription = d
                }

                override fun onNext(it: TimeSharingStream) {
                    super.onNext(it)
                    binding.timeShareView.bindStream(it)
                    // Each successful event rebinds the chart and clears the loading or error
                    // state.
                    binding.loadingView.showContent()
                }
            })
    }

    private fun onPause() {
        subscription?.dispose()
    }

    private fun setCasData(quoteInfo:QuoteInfo){
        // Skips the panel update when the quote carries no stock data, leaving the previous values
        // on screen.
        quoteInfo.quote_data?.stockData ?: return
        quoteInfo.market_status_info?.let {
            // Same session and field logic as StockCasView.updateData, written into this view's
            // binding.
            when (it.status) {
                //盘前、盘后时段
                2 -> {
                    binding.durationView.setText(R.string.cas_duration_pre)
                }
                6 -> {
                    binding.durationView.setText(R.string.cas_duration_after)
                }
            }

            //参考价
            val priceRangeLow = QuoteFormatter.getPriceRangeLow(quoteInfo)
            val priceRangeHigh = QuoteFormatter.getPriceRangeHigh(quoteInfo)
            binding.priceView.text = "$priceRangeLow-$priceRangeHigh"

            val referenceText = QuoteFormatter.getReferencePriceText(quoteInfo)
            binding.referenceView.text = referenceText

            //预计成交价
            val indicativePriceText = QuoteFormatter.getIndicativePriceText(quoteInfo)
            binding.indicativePriceView.text = indicativePriceText

            //预计成交量
            val indicativeVolumeText = QuoteFormatter.getIndicativeVolumeText(quoteInfo)
            binding.indicativeVolumeView.text = indicativeVolumeText

            //不平衡股数
            val imbalanceText = QuoteFormatter.getImbalanceText(quoteInfo)
            binding.imbalanceView.text = imbalanceText

            //方向
            val directionText = QuoteFormatter.getDirectionText(quoteInfo)
            binding.directionView.text = directionText
        }
    }


    /**
     * Tied to the host's pause and resume: pause stops the stream, and resume opens a fresh one
     * through getTimeSharingData.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onFragmentPause() {
        onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onFragmentResume() {
        getTimeSharingData()
    }
}
