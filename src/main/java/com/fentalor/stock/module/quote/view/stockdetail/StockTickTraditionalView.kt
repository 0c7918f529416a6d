/*
 * Shows the newest trade ticks for the view model's stock in a list of fixed length, and opens a
 * full tick screen on click. Quote results reach quoteInfoObserver and then onQuoteInfo, which
 * passes the previous close and price base to TickAdapter. A request-type result whose market
 * status is new also rebuilds the tick stream through getTickData. subscribeStream hands the
 * stream's request snapshot to TickAdapter.setDataList and batches pushed ticks every 16 ms into
 * replaceTicks. Both merge into a TreeMap ordered by key, and only the newest getMaxTickCount
 * ticks are shown. onPause stops the subscription, and onResume rebuilds it only if one existed
 * before.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemTickTradeTraditionalBinding
import com.fentalor.stock.databinding.ViewStockTickTraditionalBinding
import com.fentalor.stock.feature.strategy.checkFeature
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.model.QuoteResult
import com.fentalor.stock.module.quote.stockquote.tickanddeal.TickDealActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.setOnClickWithDelay
import com.fentalor.stock.views.fixItemLayout.FixItemAdapter
import com.fentalor.stock.views.fixItemLayout.ItemHolder
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.TickData
import com.yx.quote.domainmodel.stream.TickStream
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.TreeMap
import java.util.concurrent.TimeUnit

/**
 * 股票详情 - 成交明细（传统）
 */
class StockTickTraditionalView(context: Context, attr: AttributeSet) : SkinCompatConstraintLayout(context, attr), LifecycleObserver {

  /**
   * Supplies the stock; while this is null, clicks and tick loading do nothing.
   */
  var viewModel: StockDetailViewModel? = null
  private val binding: ViewStockTickTraditionalBinding
  /**
   * Disposed by onPause and replaced by subscribeStream; onResume checks its disposed state.
   */
  private var tickDisposable: Disposable? = null
  private val tickAdapter by lazy { TickAdapter(context) }
  /**
   * Stays null until the first request result, so that first result always triggers a load.
   */
  var marketStatus: Int? = null

  /**
   * Within this class, tick loading first starts here, when a request-type result reaches
   * updateMarketStatus.
   */
  val quoteInfoObserver: Observer<QuoteResult<QuoteInfo>> = Observer {
    onQuoteInfo(it)
  }

  init {
    binding = ViewStockTickTraditionalBinding.inflate(LayoutInflater.from(context), this)

    binding.tickView.setAdapter(tickAdapter)

    binding.tickView.setOnClickWithDelay {
      viewModel?.stock?.let {
        // Quote permission level 2 or higher opens the detail screen; at lower levels the click
        // does nothing.
        if (SingleManager.getUserInfo().getQuotePermission(it.market) >= 2) {
          viewModel?.stock?.let { stock ->
            TickDealActivity.startWithSession(context, stock)
          }
        }
      }
    }
  }

  companion object {

    /**
     * Read once when the class loads, so the tick count stays fixed for the process.
     */
    private val brokerHoldEnabled = checkFeature(Feature.STOCK_BROKER_HOLD)

    @JvmStatic
    fun getMaxTickCount(): Int {
      // Sets both the stream's requested count and the minimum number of rows shown: 5 with broker
      // holdings, 19 otherwise.
      return if (brokerHoldEnabled) 5 else 19
    }
  }

  private fun getTickData() {
    viewModel?.let {
      it.stock?.let { stock ->
        var quotePermission = SingleManager.getUserInfo().getQuotePermission(stock.market)
        // Level 1 is passed to the stream as 0.
        if (quotePermission == 1) {
          quotePermission = 0
        }
        // Disposes any running subscription before a new stream is built.
        onPause()
        val tickStream = QuoteManager.buildTickStream(stock, marketStatus ?: 0, 0, 0, getMaxTickCount(), quotePermission)
        // Below level 2 the stream is built with setSubscribeEnable(false).
        if (quotePermission < 2) {
          tickStream.setSubscribeEnable(false)
        }
        subscribeStream(tickStream)
      }
    }
  }

  private fun updateMarketStatus(newMarketStatus: Int?) {
    // Rebuilds the stream only for the first status or a change; two request results that both
    // carry status 0 load once.
    if (marketStatus == null || marketStatus != newMarketStatus) {
      marketStatus = newMarketStatus
      getTickData()
    }
  }

  private fun subscribeStream(stream: TickStream) {
    if (tickDisposable != null && tickDisposable?.isDisposed != true) {
      tickDisposable?.dispose()
    }
    tickDisposable = StreamManager.getInstance()
        .beginWatchStream(stream)
        .filter { it?.isDataSource == true }
        .observeOn(AndroidSchedulers.mainThread())
        .filter {
          // Errors are dropped. Request results are applied to the adapter right here and then
          // dropped, so only push results that hold ticks go further down the chain.
          when {
            it?.error != null -> false
            it?.isRequestSource == true -> {
              it.datas?.let { data ->
                tickAdapter.setDataList(data)
              }
              false
            }

            it?.isPushSource == true -> {
              !it.datas.isNullOrEmpty()
            }

            else -> false
          }
        }
        .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .flatMap { Observable.fromIterable(it.datas) }
        .buffer(16, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // Each batch holds the pushed ticks collected in one 16 ms window, and may be empty.
          tickAdapter.replaceTicks(it)
        }, {
          // An error ends the subscription; it is only logged, and ticks stop until getTickData
          // runs again.
          AppLog.logError("", it.message)
        })
  }

  private fun onQuoteInfo(quoteResult: QuoteResult<QuoteInfo>) {
    // Only request results can change the market status, but every result, push results included,
    // updates the adapter's reference prices.
    if ("request" == quoteResult.type) {
      val quoteInfo = quoteResult.data
      // Missing status info counts as 0.
      val status = quoteInfo?.market_status_info?.status ?: 0
      updateMarketStatus(status)
    }
    tickAdapter.updateQuoteInfo(quoteResult.data)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    // The field is kept after dispose, so onResume can tell that a stream existed and rebuild it.
    tickDisposable?.dispose()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    // Does nothing before the first stream is built; after that it restarts a stream that was
    // stopped.
    if (tickDisposable != null && tickDisposable?.isDisposed == true) {
      getTickData()
    }
  }

  /**
   * Caches ticks in key order and shows the newest ones, colored against the previous close.
   */
  class TickAdapter(context: Context) : FixItemAdapter<TickAdapter.TickViewHolder, TickData>(context) {

    private val flatIcon = ResUtils.getAppDrawable(R.drawable.ic_tick_flat)
    private var riseIcon: Drawable?
    private var fallIcon: Drawable?
    private val riseColor = StockUtils.getRiseColor()
    private val fallColor = StockUtils.getFallColor()
    /**
     * Reference for price coloring; stays 0.0 until quote data supplies pclose.
     */
    private var prevClose: Double = 0.0
    /**
     * Decimal base for formatOrDash; stays 3 until quote info supplies price_base.
     */
    private var priceBase: Int = 3
    private val flatColor = ContextCompat.getColor(context, R.color.flat)

    // 以下成员变量为了保证时间顺序而设置
    private val tickDataMap = TreeMap<String, TickData>(Comparator { o1, o2 ->
      val split1 = o1.split("-".toRegex()).toTypedArray()
      val split2 = o2.split("-".toRegex()).toTypedArray()
      // Keys are compared as two dash-separated numbers, first part then second. For example,
      // "100-2" sorts before "100-10" because the parts are compared as numbers. Equal keys map to
      // the same entry.
      val first1 = split1[0].toLong()
      val first2 = split2[0].toLong()
      if (first1 != first2) {
        (first1 - first2).toInt()
      } else {
        (split1[1].toLong() - split2[1].toLong()).toInt()
      }
    })


    init {
      val userInfo = SingleManager.getUserInfo()
      val lineColorHk = userInfo.lineColorHk
      // A lineColorHk of 2 gives a green rise icon and a red fall icon; any other value gives red
      // rise and green fall.
      val fallIconId = if (lineColorHk == 2) R.drawable.ic_tick_fall_red else R.drawable.ic_tick_fall_green
      val riseIconId = if (lineColorHk == 2) R.drawable.ic_tick_rise_green else R.drawable.ic_tick_rise_red
      riseIcon = ResUtils.getAppDrawable(riseIconId)
      fallIcon = ResUtils.getAppDrawable(fallIconId)
    }

    fun replaceTicks(list: List<TickData>?) {
      list?.let { ret ->
        ret.forEach {
          // A tick with the same key replaces the earlier one, so a repeated push adds no row.
          tickDataMap[it.key] = it
        }
        // The map itself is never trimmed; only the newest getMaxTickCount entries in key order
        // are shown.
        val ticks = tickDataMap.values.toList().takeLast(getMaxTickCount())
        dataList.clear()
        dataList.addAll(ticks)
        notifyDataSetChanged()
      }
    }

    fun updateQuoteInfo(quoteInfo: QuoteInfo?) {
      if (quoteInfo != null) {
        quoteInfo.quote_data?.let {
          prevClose = it.pclose
        }
      }
      if (quoteInfo != null) {
        // No redraw is requested here; the new values apply the next time rows are bound.
        this.priceBase = quoteInfo.price_base
      }
    }

    override fun getCount(): Int {
      // Never fewer than getMaxTickCount rows. Rows past the data are bound with whatever getItem
      // returns, and bindTick leaves a row untouched when the tick is null.
      return getMaxTickCount().coerceAtLeast(dataList.size)
    }

    override fun setDataList(dataList: List<TickData>?) {
      dataList ?: return
      if (tickDataMap.size > 0) {
        val lastTick = tickDataMap.lastEntry().value
        if (dataList.isNotEmpty()) {
          val firstTick = dataList[0]
          val lastFetchTick = dataList[dataList.size - 1]
          // The snapshot may be in either order, so the later of its first and last ticks is used.
          val compareTick = if (firstTick.time < lastFetchTick.time) lastFetchTick else firstTick
          // If the snapshot reaches past the cache's last tick, the cache is dropped. For example,
          // a cache ending at 10:00 and a snapshot ending at 10:05 clears the cache, while a
          // snapshot ending at 09:59 is merged in.
          if (lastTick.time < compareTick.time) {
            tickDataMap.clear()
          }
          //如果都为空，且本地缓存的数据又不是今天的，则全部清空本地
        } else {
          if (!DateUtil.isToday(lastTick.time)) {
            tickDataMap.clear()
          }
        }
      }
      dataList.forEach {
        tickDataMap[it.key] = it
      }
      val sublist = tickDataMap.values.toList()
      // Only the newest getMaxTickCount ticks reach the base adapter.
      super.setDataList(sublist.takeLast(getMaxTickCount()))
    }

    override fun bindView(holder: TickViewHolder?, row: Int, payload: Any?) {
      // Current prices and colors are passed on every bind.
      holder?.bindTick(priceBase, prevClose, riseIcon, fallIcon, flatIcon, riseColor, fallColor, flatColor, getItem(row))
    }

    override fun createView(parent: ViewGroup): TickViewHolder {
      val inflate = ItemTickTradeTraditionalBinding.inflate(LayoutInflater.from(context), parent, false)
      return TickViewHolder(inflate)
    }

    class TickViewHolder(private val binding: ItemTickTradeTraditionalBinding) : ItemHolder(binding.root) {

      fun bindTick(priceBase: Int, prevClose: Double, riseIcon: Drawable?, fallIcon: Drawable?, flatIcon: Drawable?, riseColor: Int, fallColor: Int, flatColor: Int, tick: TickData?) {
        tick?.let {
          binding.nameText.text = DateUtil.formatClockTimeSeconds(it.time)
          binding.priceText.text = CommonUtils.formatOrDash(priceBase, it.price)
          // Color follows the sign of price minus prevClose; while prevClose is still 0.0, every
          // positive price reads as a rise.
          StockUtils.setPriceTextColor(it.price - prevClose, binding.priceText)
          // Zero volume is shown as "--" instead of a formatted 0.
          if (it.volume == 0L) {
            binding.countText.text = "--"
          } else {
            binding.countText.text = QuoteFormatter.formatVolume(it.volume)
          }
          // 1 is a rise and 2 a fall; any other value gets the flat color and icon.
          when (it.direct) {
            1 -> {
              binding.countText.setTextColor(riseColor)
              binding.directionIcon.setImageDrawable(riseIcon)
            }

            2 -> {
              binding.countText.setTextColor(fallColor)
              binding.directionIcon.setImageDrawable(fallIcon)
            }

            else -> {
              binding.countText.setTextColor(flatColor)
              binding.directionIcon.setImageDrawable(flatIcon)
            }
          }
        }
      }
    }
  }
}
