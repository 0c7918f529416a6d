/*
 * Shows a chip distribution panel that moves through loading, error, empty and content states.
 * loadChipData first checks the user's quote permission for the stock's market. Permission values
 * 0 and 6 show an upgrade or login prompt and send no request. Any other value subscribes to a
 * chip distribution stream and binds the first list entry to the chip view and the text fields.
 * The live subscription is kept in disposable so that a new load, cancelRequest or release can end
 * it. updateChipHeight resizes the chip view from any thread.
 */
package com.fentalor.stock.module.quote.view.chipdistribution

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutChipDistributionBinding
import com.fentalor.stock.module.quote.stockquote.ChipDetailActivity
import com.fentalor.stock.module.quote.stockquote.getChipCoincidenceText
import com.fentalor.stock.module.quote.stockquote.getNinetyRangeText
import com.fentalor.stock.module.quote.stockquote.getSeventyRangeText
import com.fentalor.stock.module.quote.stockquote.getWinnerRateText
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.views.state.StateLayout
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.AppUtils
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.stream.ChipDistributionStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class ChipDistributionLayout(context: Context, attributeSet: AttributeSet) :
    StateLayout(context, attributeSet) {
    private val binding: LayoutChipDistributionBinding =
        LayoutChipDistributionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned in onSubscribe. It is not cleared after disposal, so it still refers to the last
     * subscription.
     */
    var disposable: Disposable? = null

    init {
        setEmptySrc(null)
    }

    fun loadChipData(stock: Stock, after: Long, beforeCount: Int, afterCount: Int) {
        // Each call attaches the listener anew, so the detail screen opens for the stock passed
        // last, the one now shown.
        binding.bgDetail.setOnClickListener {
            ChipDetailActivity.start(context, stock)
        }

        // Ending the earlier subscription first stops a stream for a previously shown stock from
        // overwriting this one's data.
        cancelRequest()
        val permission =
            SingleManager.getUserInfo().getQuotePermission(stock.market)
        if (permission == 0 || permission == 6) {
            updateLevelPrompt(stock)
            return
        }

        // A previous call may have shown the permission prompt, so it is hidden before real data
        // is loaded.
        binding.chipLevelGroup.visibility = GONE
        val stream =
            QuoteManager.buildChipDistributionStream(stock.id, after, beforeCount, afterCount)
        StreamManager.getInstance().beginWatchStream(stream)
            .filter {
                it.isDataSource
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<ChipDistributionStream>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    showError()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // This runs before any onNext, so cancelRequest can end the stream from the
                    // start.
                    disposable = d
                }

                override fun onNext(t: ChipDistributionStream) {
                    super.onNext(t)
                    if (!t.isSuccessed) {
                        showError()
                        return
                    }
                    val data = t.data
                    // A null payload and an empty list both lead to the empty state. Only list[0]
                    // is ever shown.
                    if (data == null || data.list.isNullOrEmpty()) {
                        showEmpty()
                    } else {
                        showContent()
                        val chipData = data.list[0]
                        binding.setChipData(chipData)
                        binding.chip90.text = chipData.getNinetyRangeText()
                        binding.chip70.text = chipData.getSeventyRangeText()
                        binding.chipCoincide.text = chipData.getChipCoincidenceText()
                        binding.chipProfitRatio.text = chipData.getWinnerRateText()

                    }
                }
            })
    }

    fun setPriceRange(minPrice: Double?, maxPrice: Double?, avgCost: Double?) {
        binding.chipView.setPriceRange(minPrice, maxPrice, avgCost)
    }

    fun cancelRequest() {
        // The handle is checked first, so calling this with no request running, or more than once,
        // does nothing.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()

        }
    }

    fun release() {
        cancelRequest()
    }

    /**
     * Called by the reload listener before the chip data is requested again: shows the loading
     * state in place of the error or empty one.
     */
    fun reload() {
        showLoading()
    }

    fun updateChipHeight(chipHeight: Int) {
        // Layout params may only be changed on the main thread. From other threads the change is
        // posted to the view's message queue.
        if (AppUtils.isMainThread()) {
            setChipHeight(chipHeight)
        } else {
            post {
                setChipHeight(chipHeight)
            }
        }
    }

    private fun setChipHeight(chipHeight: Int) {
        var params = binding.chipView.layoutParams
        // The 2dp added here is taken back by the 1dp top and bottom padding below, so the
        // drawable area stays chipHeight. For example, a chipHeight of 200 gives 200 plus 2dp in
        // total and 200 inside the padding.
        params.height = chipHeight + WindowUtils.dpToPx(2f)
        binding.chipView.layoutParams = params
        binding.chipView.setPadding(0, WindowUtils.dpToPx(1f), 0, WindowUtils.dpToPx(1f))
    }

    private fun updateLevelPrompt(stock: Stock) {
        // The prompt lives in the content state, so content is shown even though no data was
        // loaded.
        showContent()
        // Value 6 gets the reference text; every other value that reaches here (only 0) gets the
        // default text.
        if (SingleManager.getUserInfo().getQuotePermission(
                stock.market
            ) == 6
        ) {
            binding.chipLevelContent.text = ResUtils.getAppString(R.string.chip_distribution_level_content_refer)
        } else {
            binding.chipLevelContent.text = ResUtils.getAppString(R.string.chip_distribution_level_content)
        }
        binding.chipLevelGroup.visibility = VISIBLE


        if (SingleManager.getUserInfo().isLogin) {
            binding.chipLevelBtn.text = ResUtils.getAppString(R.string.chip_distribution_level_upgrade)
        } else {
            binding.chipLevelBtn.text = ResUtils.getAppString(R.string.go_to_login)
        }
        binding.chipLevelBtn.setOnClickListener {
            // The login state is read again at click time, so a login after the prompt was built
            // changes what the button does. The cast assumes the view's context is an Activity.
            if (SingleManager.getUserInfo().isLogin) {
                StockUtils.openMarketQuotes(context as Activity)
            } else {
                // 未登录跳转登录
                LoginActivity.startLogin(context)
            }
        }

    }

}
