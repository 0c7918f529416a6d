/*
 * Builds a Hong Kong warrant market overview around the HSI index. Whenever the fragment becomes
 * visible or is pulled to refresh, it clears earlier subscriptions and starts four parallel market
 * requests, a chained outstanding-ratio request and a realtime quote stream for the index.
 * Responses from the parallel requests go to child views according to the runtime type of their
 * data payload. One CompositeDisposable holds the merged requests and the stream, so hiding the
 * fragment or refreshing cancels them, and refreshAll clears it before starting new work.
 */
package com.fentalor.stock.module.quote.market

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentWarrantOverviewBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.api.MarketLoader
import com.fentalor.stock.module.quote.api.response.PearBullOutstandingResponse
import com.fentalor.stock.module.quote.api.response.WarrantAmount
import com.fentalor.stock.module.quote.api.response.WarrantCapflow
import com.fentalor.stock.module.quote.warrant.WarrantActivity
import com.fentalor.stock.module.quote.warrant.WarrantBrokerScoreActivity
import com.fentalor.stock.module.quote.warrant.api.WarrantLoader
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantTopResponse
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnClickWithDelay
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.util.DateUtil
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class WarrantOverviewFrament : BaseBindFragment<FragmentWarrantOverviewBinding>() {

    private val marketLoader by lazy { MarketLoader() }
    private val warrantLoader by lazy { WarrantLoader() }

    /**
     * The fixed HSI stock in market "hk" supplies market and code to the requests and forms the
     * key "hkHSI" (market + code) passed to child views.
     */
    private val stock = Stock.newStock("hk", "HSI")
    /**
     * clear() rather than dispose() is used on this container, so it stays usable for the
     * subscriptions added on the next refresh.
     */
    private var disposables = CompositeDisposable()

    override fun getLayoutId() = R.layout.fragment_warrant_overview

    override fun keepContentView() = true


    private fun subscribeRealtimeQuote() {
        // aut is the quote permission level for hk; a simplified stream is requested only when it
        // is above 1 and the feature strategy is not ready yet.
        val aut = SingleManager.getUserInfo().getQuotePermission(stock.market)
        val quoteType = 0
        val simple = aut > 1 && !SingleManager.getFeatureStrategy().isReady
        val stream = QuoteManager.buildRealtimeStream(stock, quoteType, simple, aut)
        // Push interval depends on the quote permission level
        val resendTime = when (aut) {
            // Permission 1 gets resend time 0, permission 0 uses the delayed-quote frequency, and
            // any other level uses the general resend frequency.
            1 -> 0
            0 -> {
                GlobalSettingManager.getInstance().delayQuoteRealtimeFreq
            }

            else -> GlobalSettingManager.getInstance().quotesResendFreq
        }
        // Once the feature strategy is ready the frequency is forced to 0; for example aut 0 with
        // the strategy not ready watches at delayQuoteRealtimeFreq.
        val freq = if (!SingleManager.getFeatureStrategy().isReady) resendTime else 0

        disposables.add(
            StreamManager.getInstance().beginWatchStream(stream, freq)
                .filter { it.isSuccessed and it.isDataSource }
                .compose(bindToLifecycle<com.yx.quote.domainmodel.stream.RealtimeStream>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each successful data-source emission refreshes both the index detail panel
                    // and the current price shown in the outstanding panel, then logs an access.
                    mViewBinding.layoutIndexDetail.setQuoteData(it.singleInfo)
                    mViewBinding.layoutOutstanding.updateNowPrice(it.singleInfo)
                    QuoteAccessLogger.log("Market-Warrants")
                }, { it.printStackTrace() }
                )
        )
    }

    private fun loadWarrantData() {
        // The amount and capflow queries are hard-wired to "hk", while the CBBC and
        // selected-warrant queries take the HSI stock's market and code.
        val warrantAmount = marketLoader.queryWarrantAmount("hk")

        val warrantCapflow = marketLoader.queryWarrantCapflow("hk")

        val warrantCBBC = marketLoader.queryCBBCTop(stock.market, stock.code, 0)
        val warrantSelected =
            warrantLoader.queryWarrantTopInfo(stock.market, stock.code, 0)
        // mergeArray emits each response as it arrives, in no fixed order, which is why onNext
        // dispatches on the data type; doFinally stops the refresh spinner when the merged stream
        // ends, fails or is disposed.
        Observable.mergeArray(warrantAmount, warrantCapflow, warrantCBBC, warrantSelected)
            .compose(this.bindToLifecycle<BaseResponse<out Any>>())
            .doFinally { mViewBinding.refreshLayout.finishRefresh() }
            .filter { it.isSuccess }
            .subscribe(object : NetworkErrorHandler<BaseResponse<*>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registering the subscription here is what lets refreshAll and hiding the
                    // fragment cancel these requests.
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponse<*>) {
                    super.onNext(t)
                    // Failed responses were filtered out earlier, so only successful payloads
                    // reach this dispatch; a payload of any other type is ignored.
                    when (t.data) {
                        is WarrantAmount -> {
                            mViewBinding.layoutWarrantOverview.setData(t.data as WarrantAmount)
                        }

                        is WarrantTopResponse -> {
                            mViewBinding.layoutWarrantSelected.updateWarrants(
                                t.data as WarrantTopResponse,
                                stock.market + stock.code
                            )
                        }

                        is WarrantCapflow -> {
                            mViewBinding.layoutFlow.setData(t.data as WarrantCapflow)
                        }

                        is PearBullOutstandingResponse -> {
                            // The outstanding data is flagged as belonging to an index before it
                            // is bound with the "hkHSI" key.
                            val data = if (t.data is PearBullOutstandingResponse){
                                 (t.data as PearBullOutstandingResponse).apply {
                                    this.isIndex = true
                                }
                            } else{
                                null
                            }
                            mViewBinding.layoutOutstanding.bind(data, stock.market + stock.code)
                        }
                    }
                }
            })

        // date is written inside flatMap and read later on the main thread to show the update
        // time; it stays 0 when the range has no dates, otherwise it takes the first entry.
        var date = 0L
        // This chain is bound to DESTROY instead of being added to disposables, so a refresh or
        // hiding the fragment does not cancel it.
        warrantLoader.getOutStandingRange(stock.code, stock.market)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                date =
                    if (it.data.date.isNullOrEmpty()) 0 else it.data.date[0]
                // The price argument is 10000 / 10^priceBase, so priceBase 2 gives 100.0 and
                // priceBase 0 gives 10000.0.
                warrantLoader.getOutStanding(
                    stock.code,
                    stock.market,
                    10000 / Math.pow(10.0, it.data.priceBase.toDouble()),
                    date
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                mViewBinding.layoutOutstanding.percentRatioBar.also {
                    // The ratio bar is shown, labelled with the two warrant type names, coloured
                    // with the up and down change colours, and fed the bull and bear ratios
                    // truncated to whole numbers.
                    mViewBinding.layoutOutstanding.setRatioVisibility(View.VISIBLE)
                    it.setLabels(getString(R.string.warrant_type_one), getString(R.string.warrant_type_two))
                    it.setBuyColor(QuoteFormatter.getChangeColor(1.toDouble()))
                    it.setSellColor(QuoteFormatter.getChangeColor(-1.toDouble()))
                    it.setAmounts(response.data.bullRatio.toLong(), response.data.bearRatio.toLong())
                }
                // The captured date is read as yyyyMMddHHmmss and shown as yyyy-MM-dd after the
                // "last update time" label.
                mViewBinding.layoutOutstanding.setUpdateDate(ResUtils.getAppString(R.string.last_update_time) +
                        ": " +
                        DateUtil.reformatDate(
                            date.toString(), "yyyyMMddHHmmss",
                            "yyyy-MM-dd"
                        )
                )
            }, { it.printStackTrace() })
    }

    private fun refreshAll() {
        // Clearing first stops the previous merged requests and stream, so the old and new
        // subscriptions don't both update the views.
        disposables.clear()
        loadWarrantData()
        subscribeRealtimeQuote()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.refreshLayout.setOnRefreshListener {
            refreshAll()
        }

        mViewBinding.layoutFunctionEntrence.llWarrant.setOnClickWithDelay {
            WarrantActivity.start(mActivity, null, "hk", null, 0, 4, true)
        }
        mViewBinding.layoutFunctionEntrence.llBrokerScore.setOnClickWithDelay {
            mActivity.startActivity(Intent(mActivity, WarrantBrokerScoreActivity::class.java))
        }
        // The broker score entry is hidden unless the feature strategy grants
        // MARKET_WARRANT_SCORE.
        if (!SingleManager.getFeatureStrategy().hasFeature(Feature.MARKET_WARRANT_SCORE)) {
            mViewBinding.layoutFunctionEntrence.llBrokerScore.visibility = View.GONE
        }

        mViewBinding.layoutFlow.binding.tvMore.setOnClickWithDelay {
            WarrantNetFlowActivity.start(mActivity)
        }
    }

    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        // Visibility drives loading: becoming visible reloads everything, and hiding only cancels
        // what disposables holds.
        if (isVisible) {
            refreshAll()
        } else {
            disposables.clear()
        }
    }
}
