/*
 * Shows K-line charts for one to three stocks on one screen. The stocks arrive as a parcelable
 * list in the launching intent. initBaseData copies them into mStocks, and initBaseView checks the
 * count and starts loading. getMultiKlineData sends one request per stock, merges the responses
 * and stores each series in mNodeList under that stock's position. When all requests finish,
 * processData aligns the series by timestamp and the result goes to the chart. A long press on the
 * chart places and fills a floating cross view.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityMultiKlineCryptosBinding
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.engine.base.ThreadTransformer
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.WindowUtils
import com.yx.quote.conduct.http.QuoteHttpLoader
import com.yx.quote.conduct.http.api.response.KLineResponse
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.data.KLineData
import io.reactivex.rxjava3.core.Observable

class MultiKlineActivity : BaseBindActivity<ActivityMultiKlineCryptosBinding>() {

    companion object {
        /**
         * With no arguments it opens a fixed default list of three stocks. Otherwise the varargs
         * are copied into an ArrayList so they can travel as a parcelable extra.
         */
        @JvmStatic
        fun start(context: Context, vararg stocks: Stock) {
            if (stocks.isEmpty()) {
                val stocks = arrayListOf(
                    Stock.newStock("hk00700"),
                    Stock.newStock("hk01810"),
                    Stock.newStock("usBABA")
                )
                start(context, stocks)
                return
            }

            start(context, ArrayList(stocks.toList()))
        }

        @JvmStatic
        fun start(context: Context, stocks: ArrayList<Stock>) {
            // An empty list launches nothing. A list of more than three stocks still launches, but
            // initBaseView then finishes the screen.
            if (stocks.isEmpty()) {
                return
            }
            val intent = Intent(context, MultiKlineActivity::class.java).apply {
                putParcelableArrayListExtra(KET_INTENT_KLINE_STOCKS, stocks)
            }
            context.startActivity(intent)
        }

        private const val KET_INTENT_KLINE_STOCKS = "ket_intent_kline_stocks"
    }

    private var mHttpLoader: QuoteHttpLoader = StreamManager.getQuoteHttpLoader()
    /**
     * Keyed by position in mStocks. mutableMapOf keeps insertion order, and keys are seeded
     * 0..n-1, so the map's values come out in stock order.
     */
    private val mNodeList = mutableMapOf<Int, List<KLineData>>()
    private var mStocks = ArrayList<Stock>()

    override fun getLayoutId(): Int {
        return R.layout.activity_multi_kline_cryptos
    }

    override fun isImmersiveStatusBar(): Boolean {
        return false
    }

    override fun initBaseData() {
        super.initBaseData()
        val stocks: ArrayList<Stock>? =
            intent?.extras?.getParcelableArrayList(KET_INTENT_KLINE_STOCKS)
        if (stocks == null) {
            return
        }
        // A missing extra leaves mStocks empty, and initBaseView then closes the screen.
        mStocks.addAll(stocks)
    }

    override fun initBaseView() {
        super.initBaseView()
        // Only one to three stocks are shown; any other count closes the screen before any request
        // is made.
        if (mStocks.isEmpty() || mStocks.size > 3) {
            finish()
            return
        }
        ResUtils.setLeftDrawable(
            this, mViewBinding.backText, R.drawable.ic_base_back,
            WindowUtils.dpToPx(22f), WindowUtils.dpToPx(22f)
        )
        getMultiKlineData()

        // Retrying from the error state resends every request, not only the one that failed.
        mViewBinding.stateLayout.setOnReloadListener {
            getMultiKlineData()
        }
        mViewBinding.backText.setOnClickListener {
            finish()
        }

        mViewBinding.switchText.setOnClickListener {
            finish()
        }

        mViewBinding.multiKlineView.setLongPressListener(object : MultiKlineView.LongPressListener {
            override fun onLongPressing(data: List<MultiKlineView.KlineStockCrossData>?, leftToRight: Boolean?) {
                if (data.isNullOrEmpty()) {
                    mViewBinding.multiCrossView.visibility = View.GONE
                } else {
                    mViewBinding.multiCrossView.visibility = View.VISIBLE
                    val lp =
                        mViewBinding.multiCrossView.layoutParams as ConstraintLayout.LayoutParams
                    // false anchors the box to the end edge with a 13dp margin. true or null
                    // anchors it to the start edge with a 65dp margin.
                    if (leftToRight == false) {
                        lp.marginEnd = WindowUtils.dpToPx(13f)
                        lp.startToStart = ConstraintLayout.LayoutParams.UNSET
                        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    } else {
                        lp.marginStart = WindowUtils.dpToPx(65f)
                        lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    // With more than two rows the box stretches to the bottom with no top margin.
                    // With one or two rows it sits 42dp from the top with free height.
                    if (data.size > 2) {
                        lp.topMargin = 0
                        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    } else {
                        lp.topMargin = WindowUtils.dpToPx(42f)
                        lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    }

                    mViewBinding.multiCrossView.layoutParams = lp
                    mViewBinding.multiCrossView.setData(data)

                }
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // initBaseData reads the activity's intent and appends, so the new stocks replace the old.
        setIntent(intent)
        mStocks.clear()
        mNodeList.clear()
        initBaseData()
        initBaseView()
    }

    private fun getMultiKlineData() {
        val httpList = mutableListOf<Observable<QuoteHttpResponse<KLineResponse>>>()
        mStocks.forEachIndexed { index, stock ->
            val observable = if (stock.isFXStock()) {
                mHttpLoader.queryFxKLineDatas(
                    stock.getMarket(), stock.getCode(), 7, 220, 0L
                )
            } else {
                mHttpLoader.queryKLineDatas(
                    stock, "7", "0", "1",
                    "220",
                    SingleManager.getUserInfo().getQuotePermission(stock.getMarket())
                )
            }
            httpList.add(observable)

            // Each slot is seeded with an empty list, so a stock whose response has no data keeps
            // its position and becomes an all-null column.
            mNodeList[index] = emptyList()
        }
        // Only reached when mStocks is empty.
        if (httpList.isEmpty()) {
            return
        }
        // merge emits responses in arrival order, not stock order, so onNext must look up the slot
        // itself.
        Observable
            .merge(httpList)
            .compose(ThreadTransformer.applySchedulers())
            .subscribe(object : NextObserver<QuoteHttpResponse<KLineResponse>>() {
                override fun onNext(response: QuoteHttpResponse<KLineResponse>) {
                    super.onNext(response)
                    if (response == null) {
                        return
                    }
                    val list = response.data?.toKLineDatas()
                    list?.let {
                        // The slot is found by rebuilding a Stock from the response's market and
                        // code and relying on Stock equality with the entry in mStocks.
                        mNodeList[mStocks.indexOf(
                            Stock.newStock(
                                response.data.market,
                                response.data.code
                            )
                        )] = list
                    }
                }

                // Under merge, the first failure ends the whole stream, so onComplete does not run
                // and no partial chart is shown.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mViewBinding.stateLayout.showError()
                }

                override fun onComplete() {
                    super.onComplete()
                    // The map's values are in key order 0..n-1, so series i still matches
                    // mStocks[i].
                    val data  = processData(
                        mNodeList.map {
                            it.value
                        }
                    )
                    mViewBinding.stateLayout.showContent()
                    mViewBinding.multiKlineView.setKLineNode(data, mStocks)
                }
            })
    }

    // 按时间戳对齐各股票的K线数据，缺失处补 null
    private fun processData(nodes: List<List<KLineData>>): List<MutableList<KLineData?>?> {
        // Walks all series backwards from their newest bar at once and prepends to each output.
        // All outputs end up the same length and ordered oldest first.
        val result: MutableList<MutableList<KLineData?>?> =
            nodes.map { mutableListOf<KLineData?>() }.toMutableList()
        // index[i] points at the next unconsumed bar of series i. An empty series starts at -1 and
        // only ever adds nulls.
        val index = nodes.map { it.size - 1 }.toIntArray()

        while (true) {
            // Starts at 0, so only a positive time can become this pass's latest time.
            var maxTimeIndex = 0L
            for (i in index.indices) {
                val currentIndex = index[i]
                if (currentIndex >= 0) {
                    val currentIndexTime = nodes[i][currentIndex].time
                    if (currentIndexTime > maxTimeIndex) {
                        // 找到每次数据最新的时间
                        maxTimeIndex = currentIndexTime
                    }
                }
            }

            for (i in index.indices) {
                val currentIndex = index[i]

                if (currentIndex < 0) {
                    // list.add(null) 本次已无数据返回
                    result[i]?.add(0, null)
                    continue
                }

                val nodeTime = nodes[i][currentIndex].time

                // list.add(null)  maxTimeIndex != index[i]; 时间戳不相同
                if (nodeTime != maxTimeIndex) {
                    result[i]?.add(0, null)
                    continue
                }

                result[i]?.add(0, nodes[i][currentIndex])
                // Only series that matched the latest time advance; the others wait for a later,
                // older pass.
                index[i]--
            }
            // Stops once every series is used up. If every input is empty, the first pass still
            // adds one null to each list before stopping.
            if (index.count { it < 0 } == index.size) {
                break
            }
        }
        return result
    }
}
