/*
 * Lets the user search for stocks, pick up to three of them, and see their K-line data drawn
 * together in one multi-line chart, which also opens a landscape view. Typing in the search box
 * runs doSearch, whose results fill searchResults. Taps in either list move KCompareStock entries
 * in and out of selectedStocks, which both adapters, the chart request and the permission check
 * all read. After each tap in either list, refreshNoPermission runs first, and the K-line fetch
 * runs only when that check does not put up the US index permission panel. The stock id passed to
 * start is preselected when the screen opens.
 */
package com.fentalor.stock.module.quote.kcompare

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.skin.loader.core.manager.AccountManager
import com.fentalor.stock.R
import com.fentalor.stock.feature.router.GotoNativeHelper
import com.fentalor.stock.cryptos.MultiKlineActivity
import com.fentalor.stock.cryptos.isUSIndex
import com.fentalor.stock.module.quote.view.MultiKlineView
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.user.UsQuoteStatementActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.SimpleTextWatcher
import com.fentalor.stock.views.state.StateLayout
import com.yx.basic.base.BaseActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.common.rx.SingleCallback
import com.yx.basic.model.http.engine.base.ThreadTransformer
import com.yx.basic.quote.http.StreamManager
import com.yx.quote.conduct.http.api.response.KLineResponse
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.data.KLineData
import com.yx.quote.domainmodel.stream.StocksStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class KCompareSelectActivity : BaseActivity() {

    /**
     * searchAdapter shows searchResults and is created in initSearchList; selectedAdapter shows
     * selectedStocks and is created in initSelectedList. Both are lateinit, so the text watcher
     * and the click handlers rely on initBaseView having run both init methods first.
     */
    private lateinit var searchAdapter: KSearchAdapter
    private lateinit var selectedAdapter: KSearchAdapter

    /**
     * Hold the running search and K-line subscriptions so that a newer request can cancel the
     * older one.
     */
    private var searchDisposable: Disposable? = null
    private var klineDisposable: Disposable? = null
    private val searchEdit by lazy { findViewById<EditText>(R.id.search_key_et) }
    private val clearIv by lazy { findViewById<ImageView>(R.id.search_clear_iv) }
    private val searchRv by lazy { findViewById<RecyclerView>(R.id.rv_stock_search) }
    private val selectedRv by lazy { findViewById<RecyclerView>(R.id.rv_stock_selected) }
    private val emptyView by lazy { findViewById<View>(R.id.tv_empty) }
    private val selectedTitleGroup by lazy { findViewById<Group>(R.id.group_selected_title) }
    private val multiKView by lazy { findViewById<MultiKlineView>(R.id.multi_kline_view) }
    private val toLandIv by lazy { findViewById<ImageView>(R.id.iv_to_land) }
    private val stateLayout by lazy { findViewById<StateLayout>(R.id.state_layout) }
    private val noPermissionLayout by lazy { findViewById<View>(R.id.no_permission_layout) }
    private val noPermissionIv by lazy { findViewById<ImageView>(R.id.bg_iv) }
    private val noPermissionTipsTv by lazy { findViewById<TextView>(R.id.tips_tv) }
    private val noPermissionBtnTv by lazy { findViewById<TextView>(R.id.btn_tv) }

    /**
     * searchResults is cleared and refilled in place on every search response. selectedStocks
     * never grows past three entries, because onSearchItemClick refuses a fourth.
     */
    private val searchResults = ArrayList<KCompareStock>()
    private val selectedStocks = ArrayList<KCompareStock>()

    private val quoteHttpLoader = StreamManager.getQuoteHttpLoader()
    /**
     * Maps a position in selectedStocks to the K-line points loaded for that stock. Positions are
     * filled with empty lists before the requests go out, so a stock whose response brings no data
     * still has an entry when the chart is drawn.
     */
    private val klineDataMap = mutableMapOf<Int, List<KLineData>>()

    override fun getLayoutId(): Int{
        return R.layout.activity_k_compare_search
    }

    override fun finish() {
        super.finish()
        // The keyboard is hidden after super.finish, using the search box's window token.
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(searchEdit.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun initBaseView() {
        super.initBaseView()
        clearIv.setOnClickListener(this::onSearchClearClick)
        noPermissionBtnTv.setOnClickListener(this::onNoPermissionBtnClick)
        // Non-empty text starts a search. Empty text sends no request; it empties the result list
        // and shows the empty view instead.
        searchEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    clearIv.visibility = View.VISIBLE
                    doSearch(s.toString())
                } else {
                    clearIv.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                    searchResults.clear()
                    searchAdapter.setDataList(searchResults)
                    searchAdapter.notifyDataSetChanged()
                }
            }
        })
        multiKView.setOnClickListener(this::onMultiKViewClick)
        toLandIv.setOnClickListener(this::onToLandClick)
        initSearchList()
        initSelectedList()
    }

    override fun isHideKeyboardOnOutEdit(): Boolean{
        return true
    }

    /**
     * Rechecks the permission panel each time the screen comes back, for example after returning
     * from the login or statement screens opened from the panel.
     */
    override fun onResume() {
        super.onResume()
        refreshNoPermission()
    }

    /**
     * Preselects the stock whose id came in the intent, so a screen opened with an id shows its
     * chart at once; with no id the selected list starts empty. refreshNoPermission is not
     * consulted before this first fetch.
     */
    private fun initSelectedList() {
        val stockId = intent.getStringExtra(KEY_STOCK_ID)
        val stock = stockId?.let { Stock.newStock(it) }
        if (stock != null) {
            val kStock = KCompareStock(stock)
            kStock.isSelected = true
            selectedStocks.add(kStock)
            // selectedStocks holds exactly one stock at this point, so the state layout is always
            // made visible here.
            stateLayout.visibility = if (selectedStocks.isEmpty()) View.GONE else View.VISIBLE
            getMultiKlineData()
        }
        selectedAdapter = KSearchAdapter(this).apply {
            dataList = selectedStocks
        }
        selectedRv.adapter = selectedAdapter
        selectedAdapter.setOnItemClickListener { position: Int, kStock: KCompareStock ->
            onSelectedItemClick(
                position,
                kStock
            )
        }
    }

    private fun initSearchList() {
        searchAdapter = KSearchAdapter(this)
        searchRv.adapter = searchAdapter
        searchAdapter.setOnItemClickListener { position: Int, kStock: KCompareStock ->
            onSearchItemClick(
                position,
                kStock
            )
        }
    }

    private fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView.visibility = View.GONE
    }

    /**
     * Toggles the tapped search result in or out of the selection. Adding a fourth stock is
     * refused with a message and nothing else changes; for example, with three selected, a tap on
     * an unselected row only shows the limit message. After a change, the title and chart areas
     * are hidden when nothing is selected, and the K-lines are reloaded unless the permission
     * panel is showing.
     */
    private fun onSearchItemClick(position: Int, kStock: KCompareStock) {
        if (kStock.isSelected) {
            selectedStocks.remove(kStock)
            kStock.isSelected = false
        } else {
            if (selectedStocks.size >= 3) {
                DialogHelper.showMessageRes(R.string.charts_stock_select_max)
                return
            } else {
                selectedStocks.add(kStock)
                kStock.isSelected = true
            }
        }
        searchAdapter.notifyDataSetChanged()
        selectedAdapter.setDataList(selectedStocks)
        selectedAdapter.notifyDataSetChanged()

        selectedTitleGroup.visibility = if (selectedStocks.isEmpty()) View.GONE else View.VISIBLE
        stateLayout.visibility = if (selectedStocks.isEmpty()) View.GONE else View.VISIBLE
        // When refreshNoPermission shows the panel, the chart is not refetched, so klineDataMap
        // and the chart keep what the last fetch left.
        if (refreshNoPermission()) {
            return
        }
        getMultiKlineData()
    }

    /**
     * Removes the stock tapped in the selected list and clears the checked flag on the matching
     * search row. The search rows are new objects built from each response, so finding that row
     * depends on how KCompareStock defines equality.
     */
    private fun onSelectedItemClick(position: Int, kStock: KCompareStock) {
        selectedStocks.remove(kStock)
        selectedAdapter.setDataList(selectedStocks)
        selectedAdapter.notifyDataSetChanged()

        searchResults.firstOrNull { it == kStock }?.apply {
            isSelected = false
        }
        searchAdapter.notifyDataSetChanged()

        selectedTitleGroup.visibility = if (selectedStocks.isEmpty()) View.GONE else View.VISIBLE
        stateLayout.visibility = if (selectedStocks.isEmpty()) View.GONE else View.VISIBLE
        if (refreshNoPermission()) {
            return
        }
        getMultiKlineData()
    }

    private fun doSearch(keyword: String) {
        // Calls whose keyword no longer matches the box text are dropped. The keyword is stored in
        // the adapter so that a response can later be checked against the latest query.
        if (keyword != searchEdit.text.toString()) return
        searchAdapter.setKeyword(keyword)
        // Cancel and delay the request when the previous search subscription is still running
        var delay: Long = 0
        // If the previous search is still running, it is cancelled and this request is held back
        // by 200 ms; otherwise it goes out with no delay.
        searchDisposable?.apply {
            if (!isDisposed) {
                dispose()
                delay = 200
            }
        }
        val featureStrategy = SingleManager.getFeatureStrategy()
        // The feature strategy's codes become the excluded types and its feature keys become the
        // markets to search.
        val codes = featureStrategy.codes
        val excludeTypes = ArrayList<Int>().apply {
            addAll(codes)
        }.toIntArray()
        val searchMarkets = ArrayList<String>().apply {
            addAll(featureStrategy.featureKeys)
        }
        val stream = QuoteManager.buildStocksStream(
            keyword, 0, 50,
            searchMarkets.toTypedArray(), null, null, null,
            null, 0, null, null, excludeTypes
        )
        // The stream is flagged with setExcludeNotSHSC only when OPTIONAL_ZHT is on and
        // OPTIONAL_CN is off.
        if (SingleManager.getFeatureStrategy().hasFeature(Feature.OPTIONAL_ZHT) && !SingleManager.getFeatureStrategy()
                .hasFeature(Feature.OPTIONAL_CN)
        ) {
            stream.setExcludeNotSHSC(1)
        }
        StreamManager.getInstance().requestStream(stream)
            .delay(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleCallback<StocksStream>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Keeps the subscription so the next doSearch can tell whether this search is
                    // still running.
                    searchDisposable = d
                }

                override fun onSuccess(t: StocksStream) {
                    super.onSuccess(t)
                    if (t.isSuccessed) {
                        // A response is applied only if its keyword still equals the adapter's
                        // keyword; a stale response, or one without stocks, clears the list rather
                        // than showing old results. Each row is marked selected when a stock with
                        // the same id is already in selectedStocks, so stocks that are already
                        // picked show as checked.
                        if (t.keyword == searchAdapter.getKeyword() && t.stocks != null) {
                            val stockList = ArrayList<KCompareStock>()
                            for (stock in t.stocks) {
                                val kStock = KCompareStock(stock)
                                val hasSelect =
                                    selectedStocks.firstOrNull { it.stock.id == stock.id }
                                kStock.isSelected = (hasSelect != null)
                                stockList.add(kStock)
                            }
                            updateSearchList(stockList)
                        } else {
                            // 搜索关键字变化了或结果为空，清空list
                            updateSearchList(null)
                        }
                    } else {
                        updateSearchList(null)
                        val error = t.error
                        // A failure with no error object, or with error code 806000, clears the
                        // list without a toast.
                        if (error != null && error.errorCode != 806000) {
                            DialogHelper.showToastRes(R.string.network_error_try_again)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A thrown error shows a toast but leaves the previous results on screen.
                    DialogHelper.showToastRes(R.string.network_error_try_again)
                }
            })
    }

    /**
     * Replaces the results with the given list, treating null as no results, then shows or hides
     * the empty view from the adapter's item count.
     */
    private fun updateSearchList(list: List<KCompareStock>?) {
        searchResults.clear()
        if (list != null) {
            searchResults.addAll(list)
        }
        searchAdapter.setDataList(searchResults)
        if (searchAdapter.itemCount == 0) {
            showEmptyView()
        } else {
            hideEmptyView()
        }
    }

    /**
     * Cancels any earlier K-line load and requests every selected stock at once, merging the
     * responses. Merged responses can arrive in any order, so each one is matched back to its slot
     * by code and market rather than by arrival order. The chart is drawn only on completion, with
     * each slot either filled or still empty. An error switches to the error state and does not
     * call setData, so the chart keeps its previous data.
     */
    private fun getMultiKlineData() {
        klineDisposable?.dispose()
        klineDataMap.clear()
        if (selectedStocks.isEmpty()) return
        val obList = ArrayList<Observable<QuoteHttpResponse<KLineResponse>>>()
        selectedStocks.forEachIndexed { index, kStock ->
            obList.add(
                quoteHttpLoader.queryKLineDatas(
                    kStock.stock, "7", "0", "1", "220",
                    SingleManager.getUserInfo().getQuotePermission(kStock.stock.market)
                )
            )
            klineDataMap[index] = emptyList()
        }
        if (obList.isEmpty()) return
        stateLayout.showLoading()
        Observable.merge(obList).compose(ThreadTransformer.applySchedulers())
            .doOnSubscribe { klineDisposable = it }
            .subscribe(object : NextObserver<QuoteHttpResponse<KLineResponse>>() {
                override fun onNext(t: QuoteHttpResponse<KLineResponse>) {
                    super.onNext(t)
                    t?.data?.toKLineDatas()?.apply {
                        // Picks the first selected stock with the same code and market. For
                        // example, with a selection of [A, B] and a response for B, slot 1 gets
                        // B's points. A response that matches no selected stock is dropped.
                        val index = selectedStocks.indexOfFirst {
                            it.stock.code == t.data.code
                                    && it.stock.market == t.data.market
                        }
                        if (index >= 0) klineDataMap[index] = this
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    stateLayout.showError()
                }

                override fun onComplete() {
                    super.onComplete()
                    stateLayout.showContent()
                    multiKView.setData(klineDataMap, selectedStocks.map { it.stock })
                }
            })
    }

    private fun onSearchClearClick(view: View) {
        // Setting empty text fires the watcher's empty branch, which resets the result list.
        searchEdit.setText("")
    }

    private fun onToLandClick(view: View) {
        // Opens the landscape multi-chart with a new list holding the selected stocks.
        MultiKlineActivity.start(this, ArrayList(selectedStocks.map { it.stock }))
    }

    private fun onMultiKViewClick(view:View){
        MultiKlineActivity.start(this, ArrayList(selectedStocks.map { it.stock }))
    }

    /**
     * Takes the user through the steps the panel asks for: login first, then account opening, then
     * the quote statement, then the US index permission. The result of the statement screen
     * triggers a user info refresh. A US index permission lower than the highest level also
     * triggers a refresh, and that refresh reruns refreshNoPermission.
     */
    private fun onNoPermissionBtnClick(view:View){
        val isOpenUsStatement =
            SingleManager.getUserInfo().isConfirmQuoteStatement
        if (!SingleManager.getUserInfo().isLogin) {
            LoginActivity.startLogin(this)
            return
        }
        if (!SingleManager.getUserInfo().isOpenedAccount) {
            GotoNativeHelper.handleUrl(this, "fentaLor-goto://main_trade")
        }
        if (!isOpenUsStatement) {
            UsQuoteStatementActivity.start(this, this::onAccountActivityResult)
            return
        }
        // 海外指数权限 待获取权限
        if (SingleManager.getUserInfo().usIndexQuotePermission < SingleManager.getUserInfo()
                .highestUSIndexQuotePermission
        ) {
            UserUtil.refreshUserInfoAggregation(
                this,
                true,
                bindToLifecycle()
            ) { this.onAccountResult(it) }
        } else {
            GotoNativeHelper.handleUrl(this, "fentaLor-goto://main_trade")
        }

    }
    /**
     * Callback for refreshUserInfoAggregation; the argument is ignored and only the panel is
     * recomputed.
     */
    private fun onAccountResult(what: Any) {
        refreshNoPermission()
    }

    private fun onAccountActivityResult(
        baseActivity: BaseActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Refreshes user info after the statement screen returns, whatever its result code, so the
        // panel reflects the new state.
        UserUtil.refreshUserInfoAggregation(
            this,
            true,
            bindToLifecycle()
        ) { o -> this.onPermissionRefresh(o) }
    }

    private fun onPermissionRefresh(o: Any) {
        refreshNoPermission()
    }

    /**
     * Returns true and shows the panel when a selected stock is a US index and the user's US index
     * permission is not 2; otherwise it hides the panel and returns false. The tip and button text
     * come from the first unmet step: no account, then no statement, then a permission below the
     * highest level. If none of these hold, the texts keep whatever was set before. For example, a
     * selection with a US index, an opened account, a confirmed statement and permission 1 with a
     * highest level of 2 gets the permission message.
     */
    private fun refreshNoPermission(): Boolean {
        val containUSIndexStock: Boolean = selectedStocks.any { it.stock.isUSIndex() }
        val isOpenedAccount: Boolean = SingleManager.getUserInfo().isOpenedAccount
        val isOpenUsStatement =
            SingleManager.getUserInfo().isConfirmQuoteStatement
        val isPermissionAllowed = containUSIndexStock && SingleManager.getUserInfo()
            .usIndexQuotePermission != 2
        val goneBg = R.color.colorForeground

        val hiddenIdleEmpty = View.GONE

        noPermissionLayout.visibility = if (isPermissionAllowed) View.VISIBLE else hiddenIdleEmpty
        if (isPermissionAllowed) {
            if (!isOpenedAccount) {
                noPermissionTipsTv.text = ResUtils.getAppString(R.string.us_index_quote_open_account_tip)
                noPermissionBtnTv.text = ResUtils.getAppString(R.string.quote_open_account)
            } else if (!isOpenUsStatement) {
                noPermissionTipsTv.text = ResUtils.getAppString(R.string.quote_declare_tips)
                noPermissionBtnTv.text = ResUtils.getAppString(R.string.quote_declare)
            } else if (SingleManager.getUserInfo().usIndexQuotePermission < SingleManager.getUserInfo().getHighestUSIndexQuotePermission()) {
                noPermissionTipsTv.text = ResUtils.getAppString(R.string.permission_msg_short)
                noPermissionBtnTv.text = ResUtils.getAppString(R.string.get_permission)
            }
            // Outside the default skin, the background image is cleared and replaced by a plain
            // foreground color.
            if (!AccountManager.getInstance().isDefaultSkin) {
                noPermissionIv.setImageDrawable(null)
                noPermissionIv.setBackgroundColor(ResUtils.getAppColor(goneBg))
            }
        }

        return isPermissionAllowed
    }

    companion object {
        private const val KEY_STOCK_ID = "key_stock_id"
        @JvmStatic
        fun start(context: Context, stockId: String?) {
            val intent = Intent(context, KCompareSelectActivity::class.java)
            intent.putExtra(KEY_STOCK_ID, stockId)
            context.startActivity(intent)
        }
    }
}
