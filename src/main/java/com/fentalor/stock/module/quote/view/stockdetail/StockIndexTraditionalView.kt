/*
 * Shows live quotes for the two Hong Kong indices hkHSI and hkHSCEI in a skinned layout, and keeps
 * them refreshed only while a lifecycle it observes is resumed. On ON_RESUME, getIndexQuote
 * cancels any running subscription, builds one realtime stream for both stocks and watches it
 * through StreamManager. Each successful data-source result is applied to the bound views by
 * setIndexData on the main thread. On ON_PAUSE the subscription is disposed, and the disposable
 * field is the only state these calls share.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockIndexTraditionalBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.SingleManager
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class StockIndexTraditionalView @JvmOverloads constructor(
        context: Context, attr: AttributeSet) :
        SkinCompatConstraintLayout(context, attr), LifecycleObserver {

    /**
     * Handle for the current quote subscription. It is replaced on every resume and disposed on
     * pause, but never reset to null.
     */
    private var disposable: Disposable? = null
    private val binding = ViewStockIndexTraditionalBinding.inflate(LayoutInflater.from(context), this)

    private fun getIndexQuote() {
        // Dispose the previous subscription first, so a repeated resume does not leave two streams
        // updating the same views.
        onPause()

        val quotePermission = SingleManager.getUserInfo().hkQuotePermission
        val stocks = listOf(
            Stock.newStock("hkHSI"),
            Stock.newStock("hkHSCEI")
        )
        val stream = QuoteManager.buildRealtimeStream(
            stocks, 0, quotePermission
        )
        // The permission level decides both whether the stream subscribes for pushes and which
        // frequency is passed to beginWatchStream. A value of 0 uses the delayed-quote frequency
        // and 1 uses a frequency of 0, both with subscription off. Any other value enables
        // subscription with the resend frequency.
        val initFreq = when (quotePermission) {
            0 -> {
                stream.setSubscribeEnable(false)
                GlobalSettingManager.getInstance().delayQuoteRealtimeFreq

            }

            1 -> {
                stream.setSubscribeEnable(false)
                0

            }

            else -> {
                stream.setSubscribeEnable(true)
                GlobalSettingManager.getInstance().quotesResendFreq
            }
        }
        // Only results flagged as data-source and successful reach the views. They are switched to
        // the main thread because setIndexData touches views.
        disposable = StreamManager.getInstance().beginWatchStream(stream, initFreq)
            .filter { value -> value.isDataSource }
            .filter { value -> value.isSuccessed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                setIndexData(result.infos)
            }) {

            }
    }

    private fun onPause() {
        disposable?.dispose()
    }

    /**
     * 设置指数数据
     */
    private fun setIndexData(list: List<QuoteInfo>) {
        // Each entry is matched by stockId, so ids other than the two indices are ignored and an
        // empty list changes nothing. Price and change share one colour from getChangeColor, the
        // range reads as low-high, and the amount is prefixed with the localized label.
        for (data in list) {
            if (data.stockId == "hkHSI") {//恒生指数
                binding.hsiName.setText(ResUtils.getAppString(R.string.basic_hkHSI))
                binding.hsiPrice.setTextColor(QuoteFormatter.getChangeColor(data))
                binding.hsiChange.setTextColor(QuoteFormatter.getChangeColor(data))
                binding.hsiPrice.setText(QuoteFormatter.formatPrice(data))
                binding.hsiChange.setText("${QuoteFormatter.formatChange(data)}(${QuoteFormatter.formatChangePercent(data)})")
                binding.hsiRange.setText("${QuoteFormatter.formatLow(data)}-${QuoteFormatter.formatHigh(data)}")
                binding.hsiAmount.setText("${ResUtils.getAppString(R.string.stock_detail_amount)} ${QuoteFormatter.formatAmount(data)}")
            } else if (data.stockId == "hkHSCEI") {//国企指数
                binding.hsceiName.setText(ResUtils.getAppString(R.string.basic_hkHSCEI))
                binding.hsceiPrice.setTextColor(QuoteFormatter.getChangeColor(data))
                binding.hsceiChange.setTextColor(QuoteFormatter.getChangeColor(data))
                binding.hsceiPrice.setText(QuoteFormatter.formatPrice(data))
                binding.hsceiChange.setText("${QuoteFormatter.formatChange(data)}(${QuoteFormatter.formatChangePercent(data)})")
                binding.hsceiRange.setText("${QuoteFormatter.formatLow(data)}-${QuoteFormatter.formatHigh(data)}")
                binding.hsceiAmount.setText("${ResUtils.getAppString(R.string.stock_detail_amount)} ${QuoteFormatter.formatAmount(data)}")
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onFragmentPause() {
        onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onFragmentResume() {
        getIndexQuote()
    }

}
