/*
 * Lets the user pick an intraday-margin stock, either from tabbed DailyMarginStockFragment pages
 * for hk and/or us or from a search box that queries the quote stream. Typing and tab switches
 * both go through searchKeyword, which cancels any pending request, asks for matches in the
 * current market and hands the reply to updateStocks, which fills the adapter. market, stockList
 * and searchDisposable are the state these paths share. Tapping a result posts a StockSelection on
 * the Rx bus and closes the activity. initBaseData has to run before initBaseView, because the
 * initial tab is chosen from market.
 */
package com.fentalor.stock.module.trade.order

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.StockSelection
import com.fentalor.stock.module.information.adapter.FragmentAdapter
import com.fentalor.stock.module.quote.market.DailyMarginStockFragment
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.SimpleTextWatcher
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.base.BaseFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.SingleCallback
import com.yx.basic.quote.http.StreamManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.stream.StocksStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import com.fentalor.stock.databinding.ActivityDailyMarginStockSearchBinding
import java.util.concurrent.TimeUnit

class DailyMarginStockSearchActivity : BaseBindActivity<ActivityDailyMarginStockSearchBinding>() {

    /**
     * Holds "hk" or "us". It is set from the intent, replaced on every page change, and is the
     * only market sent with a search.
     */
    private lateinit var market: String

    private val searchEdit by lazy { findViewById<EditText>(R.id.search_key_et) }
    private val clearIv by lazy { findViewById<ImageView>(R.id.search_clear_iv) }
    private val cancelTv by lazy { findViewById<TextView>(R.id.search_cancel_tv) }
    private val reachContentLayout by lazy { findViewById<LinearLayout>(R.id.search_content_layout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.search_recycler_view) }
    private val emptyView by lazy { findViewById<View>(R.id.search_empty) }

    /**
     * Subscription of the latest search, kept so the next search can dispose it while it is still
     * pending.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Backing list that is handed to the adapter. The item click reads the chosen stock from here
     * by position.
     */
    private val stockList = mutableListOf<Stock>()

    private lateinit var adapter: DailyMarginSearchAdapter

    override fun initBaseData() {
        super.initBaseData()
        // Falls back to hk when the intent carries no market.
        market = intent.getStringExtra("key_market") ?: "hk"
    }

    override fun initBaseView() {
        super.initBaseView()

        val fragmentList: MutableList<BaseFragment>
        val titleList: Array<String>

        // Tabs follow the user's intraday accounts. Both accounts give hk then us, hk alone gives
        // hk, and every other case, including neither account, gives us only.
        if (SingleManager.getUserInfo().isIntradayAccount("hk")
            && SingleManager.getUserInfo().isIntradayAccount("us")
        ) {
            // 港美
            fragmentList = mutableListOf(
                DailyMarginStockFragment.create("hk"),
                DailyMarginStockFragment.create("us")
            )
            titleList = arrayOf(
                ResUtils.getAppString(R.string.hk_stock),
                ResUtils.getAppString(R.string.us_stock)
            )
        } else if (SingleManager.getUserInfo().isIntradayAccount("hk")) {
            // 港
            fragmentList = mutableListOf(
                DailyMarginStockFragment.create("hk")
            )
            titleList = arrayOf(
                ResUtils.getAppString(R.string.hk_stock)
            )
        } else {
            // 美
            fragmentList = mutableListOf(
                DailyMarginStockFragment.create("us")
            )
            titleList = arrayOf(
                ResUtils.getAppString(R.string.us_stock)
            )
        }

        mViewBinding.viewPager.adapter =
            FragmentAdapter(supportFragmentManager, fragmentList)
        mViewBinding.slidingTabLayout.setViewPager(mViewBinding.viewPager, titleList)
        // With market "us" and two tabs, the us tab (index 1) opens. With a single tab, index 0 is
        // the only valid choice.
        mViewBinding.slidingTabLayout.currentTab = if (market == "hk" || titleList.size < 2) 0 else 1

        mViewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Page 0 is taken as hk and any other page as us. The old results are hidden and
                // the current text is searched again in the new market.
                market =
                    if (position == 0) "hk" else "us"
                recyclerView.visibility = View.GONE
                searchKeyword(searchEdit.text.toString())
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        clearIv.setOnClickListener {
            searchEdit.setText("")
        }

        // Emptying the text runs the watcher's clear branch. Dropping focus hides this button
        // through the focus listener. Then the keyboard is closed.
        cancelTv.setOnClickListener {
            searchEdit.setText("")
            searchEdit.clearFocus()

            val inputManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                searchEdit.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }

        searchEdit.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            cancelTv.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        searchEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Non-empty text shows the clear icon and result area and starts a search on every
                // change. Empty text hides both and empties the list without sending a request.
                if (!TextUtils.isEmpty(s)) {
                    clearIv.visibility = View.VISIBLE
                    reachContentLayout.visibility = View.VISIBLE
                    searchKeyword(s.toString())
                } else {
                    clearIv.visibility = View.GONE
                    reachContentLayout.visibility = View.GONE

                    // 清空
                    stockList.clear()
                    adapter.setDataList(stockList)
                    adapter.notifyDataSetChanged()
                }
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is assigned only here. The watcher's empty branch and searchKeyword both use
        // it, so the text must not change before this line runs.
        adapter = DailyMarginSearchAdapter(this)
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener { position, stock ->
            if (position in 0 until stockList.size) {
                val stock = stockList[position]

                SingleManager.getRxBus().post(StockSelection(stock))

                finish()
            }
        }

    }

    /**
     * Sends one search for keyword and routes the reply to updateStocks. A reply is applied only
     * if it still matches the last searched term.
     */
    private fun searchKeyword(keyword: String) {
        // Calls whose keyword no longer matches the box are dropped. Tab changes pass the current
        // text, so they always pass this check.
        if (!TextUtils.equals(keyword, searchEdit.text.toString())) return
        adapter.keyword = keyword
        // 向服务器请求数据
        var delay: Long = 0
        // The first keystroke sends at once. If a second keystroke arrives while the first request
        // is still active, that request is disposed and the new one waits 200 ms, which thins out
        // bursts of typing.
        searchDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                delay = 200
            }
        }
        // Restricts the search to the single market currently selected.
        val stocksStream: StocksStream = QuoteManager.buildStocksStream(
            keyword, 0, 50, arrayOf(market), null, intArrayOf(
                1
            ), 2
        )
        StreamManager.getInstance().requestStream(stocksStream).delay(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleCallback<StocksStream>() {
                override fun onError(e: Throwable) {
                    super.onError(e)

                    // A transport error only shows a toast and leaves the current list as it is.
                    DialogHelper.showToastRes(R.string.network_error_try_again)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Kept so the next call to searchKeyword can cancel this request.
                    searchDisposable = d
                }

                override fun onSuccess(stocksStream: StocksStream) {
                    super.onSuccess(stocksStream)
                    if (stocksStream.isSuccessed) {
                        // 请求关键字跟现有的一致才更新
                        val requestKeyword = stocksStream.keyword
                        if (requestKeyword == adapter.keyword && stocksStream.stocks != null) {
                            val list = mutableListOf<Stock>()
                            for (stock in stocksStream.stocks) {
                                list.add(stock)
                            }
                            updateStocks(list)
                        } else {
                            updateStocks(null)
                        }
                    } else {
                        updateStocks(null)

                        // A failed reply always clears the list. The toast is skipped when there
                        // is no error object or when the error code is 806000.
                        if (stocksStream.error != null && stocksStream.error.errorCode != 806000) {
                            DialogHelper.showToastRes(R.string.network_error_try_again)
                        }
                    }
                }

            })
    }

    /**
     * null is treated as empty. The result is copied into stockList, pushed to the adapter, and
     * either the list or the empty view is shown depending on the adapter's item count.
     */
    private fun updateStocks(list: List<Stock>?) {
        stockList.clear()
        if (list != null) {
            stockList.addAll(list)
        }
        adapter.setDataList(stockList)

        // This decision relies on itemCount, so it reflects whatever setDataList stored, not the
        // list argument directly.
        if (adapter.itemCount == 0) {
            showEmptyView()
        } else {
            showSearchResult()
        }
    }

    private fun showSearchResult() {
        emptyView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    companion object

}
