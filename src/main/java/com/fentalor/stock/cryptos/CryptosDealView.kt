/*
 * Shows a crypto order book as a column of bid/ask grade rows, fed either by a realtime stream or
 * by a QuoteInfo observer. setViewModel resets the view to five grades and calls getStallData,
 * which subscribes to an "ob" stream for "us" market stocks when permission and requestLevel allow
 * it. Each stream update goes through setData, which turns position_list into PositionItemData,
 * renders it through toggle and records flattened GradeData in lastDatas. toggle reuses or
 * inflates rows and scales them by getMaxValue. Lifecycle callbacks drop the subscription on pause
 * and resubscribe on resume only if it was disposed.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewCryptosDealBinding
import com.fentalor.stock.module.quote.stockquote.views.BrokenDataProvider
import com.fentalor.stock.module.quote.view.stockdetail.ItemData
import com.fentalor.stock.module.quote.view.stockdetail.PositionItemData
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.CommonUtils
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.CryptosPositionQuoteData
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class CryptosDealView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    ConstraintLayout(context, attrs),
    BrokenDataProvider,
    LifecycleObserver {

    /**
     * Supplies the stock for getStallData; when it or its stock is null, no stream is started.
     */
    private var viewModel: BaseDetailViewModel? = null

    /**
     * Rows inflated so far, in display order; the list only grows, and surplus rows are hidden
     * rather than removed.
     */
    private val viewList = ArrayList<CryptosDealGradeView>()

    /**
     * Rebuilt on every setData with two entries per level, bid first and then ask.
     */
    private val lastDatas = ArrayList<GradeData>()

    /**
     * Assigned in onSubscribe; onFragmentResume reads its isDisposed state to decide whether to
     * resubscribe.
     */
    private var stallDisposable: Disposable? = null

    /**
     * Inflated with this view as parent, so the layout is attached as soon as the view is
     * constructed.
     */
    private val mViewBinding =
        ViewCryptosDealBinding.inflate(LayoutInflater.from(context), this)
    fun setViewModel(viewModel: BaseDetailViewModel?) {
        this.viewModel = viewModel
        if (viewModel?.stock == null) {
            return
        }
        currentGrade = 5
        getStallData()
    }

    fun getViewModel(): BaseDetailViewModel? {
        return viewModel
    }
    /**
     * Does nothing when there is no subscription or it is already disposed.
     */
    private fun disposable() {
        if(stallDisposable == null || stallDisposable!!.isDisposed) return

        stallDisposable?.dispose()
    }
    /**
     * Returns without subscribing if permission or requestLevel is below 2, the market is not
     * "us", or requestLevel exceeds permission; with the default requestLevel 2 and permission 2,
     * it subscribes.
     */
    override fun getStallData() {
        viewModel?.stock?.let {
            val quotePermission = SingleManager.getUserInfo().getQuotePermission(it.market)
            if (quotePermission < 2 || requestLevel < 2) {
                return
            }
            if ("us" != it.market) {
                return
            }
            if (requestLevel > quotePermission) {
                return
            }
            // Drops any earlier subscription so that only one stream feeds setData.
            disposable()
            val stream = QuoteManager.buildRealtimeStream(
                it,
                0,
                "ob", requestLevel
            )
            val interval = GlobalSettingManager.getInstance().getQuotesResendFreq()
            val quoteData = StreamManager.getInstance().beginWatchStream(stream, interval)
            // Only data-source emissions without an error reach setData, and they arrive on the
            // main thread because setData changes views.
            quoteData.filter { realtimeStream -> realtimeStream.isDataSource }
                .filter { realtimeStream -> realtimeStream.error == null }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NextObserver<RealtimeStream>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        stallDisposable = d
                    }

                    override fun onNext(value: RealtimeStream) {
                        super.onNext(value)
                        val quoteInfo = value.singleInfo
                        setData(quoteInfo, value.quoteLevel)
                    }
                })
        }
    }

    /**
     * A null disposable (never subscribed) does not trigger a subscription here; only a disposed
     * one does.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onFragmentResume() {
        val disposable = stallDisposable
        if (disposable?.isDisposed == true) {
            getStallData()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onFragmentPause() {
        disposable()
    }

    /**
     * Number of rows currently shown; stream updates reuse it when they call toggle.
     */
    private var currentGrade = 5
    private var requestLevel = 2


    /**
     * Example: grade 5, three levels and ten existing rows gives rows 0–2 filled, rows 3–4 drawn
     * empty and rows 5–9 set to GONE.
     */
    fun toggle(
        @StockDealView.Grade grade: Int,
        quoteInfo: QuoteInfo?,
        dataList: List<PositionItemData>,
    ) {
        // Falls back to 3 when there is no quote or no price_base.
        val priceBase = quoteInfo?.price_base ?: 3
        var pClose = 0.0

        // During simple quote hours the reference price is the current close. Otherwise it is
        // pclose, taken from the cryptos quote only when quote_data is absent.
        if (quoteInfo?.isSimpleQuoteHours == true) {
            pClose = quoteInfo.quote_data?.close ?: 0.0
        } else if (quoteInfo?.quote_data != null) {
            pClose = quoteInfo.quote_data?.pclose ?: 0.0
        } else {
            quoteInfo?.cryptos_quote_data?.pclose?.let { pClose = it }
        }
        val dataSize = dataList.size
        val viewSize = viewList.size
        val maxValue = getMaxValue(grade, dataList)
        // The fixed range caps the book at ten rows, whatever grade is passed.
        for (index in 0..9) {
            if (index < grade) {
                val item: CryptosDealGradeView
                if (index < viewSize) {
                    item = viewList[index]
                    item.visibility = VISIBLE
                } else {
                    item = LayoutInflater.from(context).inflate(
                        R.layout.item_cryptos_deal_grade,
                        this, false
                    ) as CryptosDealGradeView
                    mViewBinding.llCryptosDealItem.addView(item)
                    viewList.add(item)
                }
                if (index == 0) {
                    item.setColor(ResUtils.getAppColor(R.color.stall_buy_bg), ResUtils.getAppColor(R.color.stall_sell_bg))
                }
                if (index < dataSize) {
                    item.setData(index, dataList[index], maxValue, pClose, priceBase, grade)
                } else {
                    // Levels with no data are drawn with a null item and a max of 0.
                    item.setData(index, null, 0.0, pClose, priceBase, grade)
                }
            } else if (index < viewSize) {
                viewList[index].visibility = GONE
            }
        }
        // Stored so that later setData calls render the same number of rows.
        currentGrade = grade
    }

    /**
     * Takes the level from the quote itself; this overload is used by quoteInfoObserver.
     */
    private fun setData(quoteInfo: QuoteInfo?) {
        setData(quoteInfo, quoteInfo?.quote_level)
    }

    private fun setData(quoteInfo: QuoteInfo?, quoteLevel: Int?) {
        val data = ArrayList<PositionItemData>()
        // Only a CryptosPositionQuoteData with a non-null position_list adds levels; otherwise
        // toggle receives an empty list and every visible row is drawn empty.
        val any = QuoteUtil.getValidPositionQuote(quoteInfo)
        if (any is CryptosPositionQuoteData && any.position_list != null) {
            data.addAll(any.position_list.map {
                PositionItemData(
                    ItemData(
                        it.bid_price,
                        it.bid_size.toDouble(),
                        0.0, it.bid_price_str, it.bid_size_str
                    ),
                    ItemData(
                        it.ask_price,
                        it.ask_size.toDouble(),
                        0.0,
                        it.ask_price_str, it.ask_size_str
                    )
                )
            })
        }
        // Rendering happens before lastDatas is rebuilt, so lastDatas still holds the previous
        // levels during toggle.
        toggle(currentGrade, quoteInfo, data)
        lastDatas.clear()
        data.forEach {
            lastDatas.add(GradeData(true, it.bidData.price, it.bidData.size))
            lastDatas.add(GradeData(false, it.askData.price, it.askData.size))
        }

    }
    /**
     * Can be attached to a QuoteInfo LiveData so that pushed quotes take the same path as stream
     * data.
     */
    val quoteInfoObserver = Observer<QuoteInfo> {
        setData(it)
    }

    override fun getBrokenData() {
        super.getBrokenData()
    }

    /**
     * 找出数据的最大值 一边五档或 十档的最大值
     */
    private fun getMaxValue(@StockDealView.Grade grade: Int, data: List<PositionItemData>): Double {
        var max = 0.0
        data.forEachIndexed { index, it ->
            if (index < grade) {
                val bidMax = it.bidData.size ?: 0.0
                if (bidMax > max) {
                    max = bidMax
                }

                val askMax: Double =  it.askData.size  ?: 0.0
                if (askMax > max) {
                    max = askMax
                }
            }
        }
        return max
    }



}
