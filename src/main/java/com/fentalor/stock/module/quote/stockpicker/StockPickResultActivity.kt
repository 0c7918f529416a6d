/*
 * Shows the stocks that match a set of screening conditions as a paged, sortable list, and lets
 * the user save those conditions or add picked stocks to a watchlist group. initBaseData copies
 * the intent extras into the shared `request` and builds `sortItems`. initBaseView then builds the
 * sort columns from `sortItems`, binds the listeners, enters browse mode and loads the first page.
 * Every query goes through loadResults, which appends or replaces rows in `results` and moves
 * `request.from` forward. `results` is the same list the adapter renders. loadResults and
 * requestEdit share one `disposable`, so starting either one cancels whichever call is still
 * pending.
 */
package com.fentalor.stock.module.quote.stockpicker

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityStockPickResultBinding
import com.fentalor.stock.module.quote.optional.util.StockGroupDialogHelper
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.callback.SingleConsumer
import com.yx.basic.common.rx.TipTransformer
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.model.http.api.stock.picker.StockPickerLoader
import com.yx.basic.model.http.api.stock.picker.request.EditStockPickRequest
import com.yx.basic.model.http.api.stock.picker.request.StockPickerQueryRequest
import com.yx.basic.model.http.api.stock.picker.response.GroupsBean
import com.yx.basic.model.http.api.stock.picker.response.ItemsBean
import com.yx.basic.model.http.api.stock.picker.response.QueryResponse
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.Stock
import io.reactivex.rxjava3.disposables.Disposable

/**
 *  选股结果
 */
class StockPickResultActivity :
    BaseBindActivity<ActivityStockPickResultBinding>(),
    LandTitleContainer.LandTitleListener,
    OnRefreshListener,
    OnLoadMoreListener {

    /**
     * 符合条件的股票列表
     */
    private val results = ArrayList<QueryResponse.StockItem>()

    /**
     * Built lazily on first use, in initBaseView after initBaseData has filled `sortItems` and
     * `request.market`. It holds the `results` list itself, so changing that list and calling
     * notifyDataSetChanged is enough to redraw.
     */
    private val adapter by lazy {
        StockPickerResultAdapter(this, results, sortItems, request.market).apply {
            level = mode
            // The lambda gets the tapped position. In level 1 it opens the detail screen with
            // every loaded stock id and that index. In any other level it toggles the row's
            // selection.
            clickListener = {
                if (level == 1) {
                    StockDetailActivity.startActivityWithList(
                        this@StockPickResultActivity,
                        ArrayList(results.map {
                            // Each id is the market string joined directly to the code, with no
                            // separator.
                            it.market + it.code
                        }),
                        it,
                    )
                } else {
                    // Flips the row's selection, redraws the list, then refreshes the count on the
                    // right button.
                    results[it].selected = !results[it].selected
                    notifyDataSetChanged()
                    updateSelectedCount()
                }
            }
        }
    }

    private val actionHelper by lazy { StockGroupDialogHelper(this, null) }

    /**
     * 是否已保存成功，保存后不可再次保存
     */
    private var saved = false

    /**
     * Read from the "Saveable" extra. When false, the save button stays hidden in browse mode.
     */
    private var saveable = true

    /**
     * Runs after stocks are added to a group. It shows success, then clicks the title-bar cancel
     * view, whose listener calls setMode(1) to leave multi-select.
     */
    private val saveCallback by lazy {
        SingleConsumer<Any> {
            DialogHelper.showMessageRes(R.string.save_success)
            binding.titleBar.rightView.performClick()
        }
    }

    /**
     * 选股条件
     */
    @Volatile
    private var request = StockPickerQueryRequest()

    /**
     * 当前查询的结果总条数
     */
    private var totalCount = 0

    /***
     * 是否全选
     */
    private var allSelected = false

    /**
     * A value above 0 means an existing strategy. The title then shows its name, and saving
     * updates it with request type 1 without asking for a name.
     */
    private var strategyId = 0

    private var strategyName: String? = null

    /**
     * 1：浏览，点击进入详情；2：多选
     */
    private var mode = 1

    /**
     * Shared by the query and the edit request, so each new call disposes the previous one.
     */
    private var disposable: Disposable? = null

    private val binding get() = mViewBinding as ActivityStockPickResultBinding

    private val sortItems = ArrayList<ItemsBean>()

    /**
     * Read fresh on every access: 20 rows when the quote permission for the market is 1, otherwise
     * 30. The same permission value turns off load-more in initBaseView.
     */
    private val pageSize get() = if (SingleManager.getUserInfo().getQuotePermission(request.market) == 1) 20 else 30

    override fun initBaseData() {
        super.initBaseData()
        saveable = intent.getBooleanExtra("Saveable", true)
        strategyId = intent.getIntExtra("StrategyId", 0)
        strategyName = intent.getStringExtra("StrategyName")
        // If the extra is missing, `groups` is null, the loop below adds nothing, and only the
        // three fixed sort columns remain.
        request.groups = intent.getParcelableArrayListExtra("options")
        val list = ArrayList<ItemsBean>()
        request.groups?.forEach {
            list.addAll(it.items)
        }
        sortItems.addAll(list)
        // "netchng" goes in front first. "pctchng" and "price" are then each moved, or newly
        // inserted, at index 0. With condition items [a, pctchng] the list becomes [netchng, a,
        // pctchng], then [pctchng, netchng, a], then [price, pctchng, netchng, a].
        sortItems.add(0, ItemsBean("netchng", ResUtils.getAppString(R.string.optionalStockManager_change)))
        //涨跌幅与最新价排到最前，列表中没有则补一个
        sortItems.firstOrNull {
            it.key == "pctchng"
        }?.let {
            sortItems.remove(it)
            sortItems.add(0, it)
        } ?: sortItems.add(0, ItemsBean("pctchng", ResUtils.getAppString(R.string.optionalStockManager_roc)))

        sortItems.firstOrNull {
            it.key == "price"
        }?.let {
            sortItems.remove(it)
            sortItems.add(0, it)
        } ?: sortItems.add(0, ItemsBean("price", ResUtils.getAppString(R.string.latest_price)))

        // Must be set before `pageSize` is read two lines below, because the page size depends on
        // the market. It defaults to "hk".
        request.market = intent.getStringExtra("key_market") ?: "hk"
        // After the reordering, index 1 always holds "pctchng". This matches setSortState(1, …) in
        // initBaseView, so the first query is sorted by that column.
        request.sortKey = sortItems[1].key
        request.size = pageSize
        // `from` is the row offset. A value of 0 tells loadResults to replace the current rows
        // instead of appending.
        request.from = 0
    }

    override fun initBaseView() {
        super.initBaseView()
        binding.titleBar.setTitle(if (strategyId > 0) strategyName else ResUtils.getAppString(R.string.check_result))
        binding.titleBar.rightView.setText(ResUtils.getAppString(R.string.cancel))
        // The cancel view appears only in multi-select mode, where clicking it returns to browse
        // mode.
        binding.titleBar.rightView.visibility = View.GONE

        binding.stateView.emptyTextView.let {
            it.setText(R.string.result_empty)
            ResUtils.setTopDrawable(
                this,
                it,
                R.drawable.ic_search_empty,
                WindowUtils.dpToPx(120f),
                WindowUtils.dpToPx(120f),
            )
        }
        // Retrying from the error view repeats the query with the current request, including its
        // current offset.
        binding.stateView.setOnReloadListener { loadResults() }

        // 列表与刷新
        binding.refreshLayout.setEnableLoadMore(SingleManager.getUserInfo().getQuotePermission(request.market) != 1)
        // Shows a count of 0 until the first response arrives. The formatted string is parsed as
        // HTML.
        binding.tvStockCount.text = HtmlCompat.fromHtml(ResUtils.getAppFormattedString(R.string.total_stock_count_with_unit, 0), 0)

        // 排序标题栏
        binding.recyclerViewTitle.titleContainer.run {
            // Columns are created in `sortItems` order, so a column index given to onStateChanged
            // indexes `sortItems` directly.
            PickerQuoteUtil.addTitleItems(sortItems, this)
            setDoubleStatus(true)
            initTitles()
            // State 2 marks ascending and 1 descending, the same mapping onStateChanged uses.
            setSortState(1, if (request.asc) 2 else 1)
            setChangeListener(this@StockPickResultActivity)
        }
        binding.recyclerView.run {
            setBackgroundColor(ResUtils.getAppColor(R.color.mainBackground))
            layoutManager = LinearLayoutManager(this@StockPickResultActivity)
            addItemDecoration(SimpleListDividerDecorator(ResUtils.getDrawable(this@StockPickResultActivity, R.drawable.line_divider), true))
            adapter = this@StockPickResultActivity.adapter
        }
        bindListeners()
        setMode(1)
        // 请求数据
        loadResults()
    }

    /**
     * The flag is also copied onto every row loaded later in loadResults, so select-all carries
     * over to new pages.
     */
    private fun setAllSelected(selected: Boolean) {
        allSelected = selected
        results.forEach {
            it.selected = allSelected
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 切换选股结果页面 多选状态
     */
    private fun setMode(mode: Int) {
        this.mode = mode
        // In mode 2 the name column is shifted 35dp to the right; in mode 1 it is reset to 0.
        val layoutParams = binding.recyclerViewTitle.nameText.layoutParams as RelativeLayout.LayoutParams
        when (this.mode) {
            1 -> {
                layoutParams.leftMargin = 0
                binding.titleBar.rightView.visibility = View.GONE
                binding.btnLeft.text = ResUtils.getAppString(R.string.select_stock_to_opstock)
                // Leaving multi-select always clears every selection.
                setAllSelected(false)

                val rightBtn = binding.btnRight
                // `saved` is never reset, so once a save succeeds the button shows the saved label
                // and stays disabled for this screen instance.
                rightBtn.text = ResUtils.getAppString(if (saved) R.string.saved else R.string.save)
                rightBtn.setTextColor(ResUtils.getAppColor(R.color.white))
                rightBtn.visibility = if (!saveable) View.GONE else View.VISIBLE
                setButtonEnabled(rightBtn, !saved)
            }

            else -> {
                layoutParams.leftMargin = WindowUtils.dpToPx(35f)
                binding.btnLeft.text = ResUtils.getAppString(R.string.addstock_photo_select_all)
                binding.titleBar.rightView.visibility = View.VISIBLE
                binding.btnRight.setBackgroundColor(ResUtils.getAppColor(R.color.transparent))
                // In mode 2 the right button turns into the add-to-group button with the selected
                // count.
                updateSelectedCount()
            }
        }
        binding.recyclerViewTitle.nameText.setLayoutParams(layoutParams)
        adapter.level = this.mode
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns false and shows a message when the new stocks would exceed the watchlist limit. Only
     * selected stocks not already in the watchlist are counted. For example, 3 new stocks, a
     * `getGroupFlag(0)` of 198 and a limit of 200 give 201, which is rejected.
     */
    private fun checkSelectionLimit(list: List<Stock>): Boolean {
        val remainingStockCount = list.count {
            !SingleManager.getOptStockManager().containsStock(it)
        }
        if (remainingStockCount + SingleManager.getOptStockManager().getGroupFlag(0) > GlobalSettingManager.getInstance().optStocksMaxNum) {
            DialogHelper.showMessageRes(R.string.addstock_photo_too_much)
            return false
        }
        return true
    }

    /**
     * 设置按钮可用或不可用
     */
    private fun setButtonEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.setBackgroundColor(
            ResUtils.getAppColor(
                if (view.isEnabled) R.color.colorAccent
                else R.color.btnTextColorDisable,
            ),
        )
    }

    /**
     * 保存选股条件
     */
    private fun requestEdit(requestType: Int, market: String, strategyId: Int, name: String?, groups: List<GroupsBean>?) {
        // Disposing here also cancels a result query that is still running.
        disposable?.dispose()
        val request = EditStockPickRequest(requestType, market, strategyId, name, groups)
        disposable = StockPickerLoader()
            .queryEdit(request)
            .compose(TipTransformer(this))
            .compose(bindToLifecycle())
            .subscribe({
                if (it.isSuccess) {
                    DialogHelper.showMessageRes(R.string.save_success)
                    saved = true
                    // Calling setMode(1) redraws the right button using the now-true `saved` flag.
                    setMode(1)
                } else {
                    DialogHelper.showMessageRes(R.string.save_fail)
                }
            }, {
                DialogHelper.showMessageRes(R.string.save_fail)
            })
    }

    /**
     * 加载选股结果
     */
    private fun loadResults() {
        // Cancels any earlier page or edit request, so a quick sort change never appends stale
        // rows.
        disposable?.dispose()
        disposable = StockPickerLoader()
            .query(request)
            .compose(bindToLifecycle())
            .doFinally {
                if (mode == 2) {
                    updateSelectedCount()
                }
                binding.tvStockCount.text = HtmlCompat.fromHtml(ResUtils.getAppFormattedString(R.string.total_stock_count_with_unit, totalCount), 0)

                // The next offset always equals the number of loaded rows. With 45 matches and a
                // page size of 30, the first load leaves `from` at 30, and a load-more brings it
                // to 45, which equals the total and ends load-more. After a failure, `from` stays
                // at the current size, so a retry asks for the same page.
                request.from = results.size
                if (request.from == totalCount) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
            }
            .subscribe({
                if (it.isSuccess) {
                    totalCount = it.data.count
                    // `from` still holds the requested offset here, because doFinally updates it
                    // only after this block.
                    if (request.from == 0) results.clear()
                    // New rows take the current select-all state.
                    it.data.list.forEach { ss ->
                        ss.selected = allSelected
                    }
                    results.addAll(it.data.list)
                    adapter.notifyDataSetChanged()
                    if (results.isNotEmpty()) binding.stateView.showContent() else binding.stateView.showEmpty()
                } else if (results.isEmpty()) {
                    binding.stateView.showError()
                }
            }, {
                DialogHelper.showToastRes(R.string.network_error)
                AppLog.logError(TAG, it.localizedMessage)
                if (results.isEmpty()) binding.stateView.showError()
            })
    }

    //更新右下角 选择数量与可点击状态
    private fun updateSelectedCount() {
        val rightBtn = binding.btnRight
        val selectedCount = results.count {
            it.selected
        }
        rightBtn.text = ResUtils.getAppFormattedString(R.string.add_to_group_unit, selectedCount)
        rightBtn.visibility = View.VISIBLE
        // The button can be clicked only when at least one row is selected.
        rightBtn.isEnabled = selectedCount > 0
        rightBtn.setTextColor(
            ResUtils.getAppColor(
                if (rightBtn.isEnabled) R.color.colorAccent
                else R.color.textColorSecondary,
            ),
        )
    }

    private fun bindListeners() {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        //保存选股条件或加入自选
        binding.btnRight.setOnClickListener {
            if (mode == 1) {
                // A new strategy first asks for a name. The dialog's callback receives the text
                // entered and sends a create request (type 0, id 0).
                if (strategyId > 0) {
                    requestEdit(1, request.market, strategyId, strategyName, request.groups)
                } else {
                    val dialog = DialogHelper.showCustomDialog(
                        this,
                        getString(R.string.stock_picker_title),
                        null,
                        getString(R.string.hint_input_name), ResUtils.getAppString(R.string.stock_pick_record_tips), 12,
                        { requestEdit(0, request.market, 0, it, request.groups) },
                        null,
                        null,
                        false, ResUtils.getAppString(R.string.name_can_not_be_empty),
                    )
                    // Relabels the dialog's confirm button as "save".
                    dialog.findViewById<TextView>(R.id.tv_confirm).text = ResUtils.getAppString(R.string.save)
                }
            } else {
                // Builds Stock objects from the selected rows and checks the watchlist limit
                // before opening the group picker.
                val list = results.filter {
                    it.selected
                }.map {
                    Stock.newStock(it.market, it.code, it.name)
                }.toMutableList()
                if (checkSelectionLimit(list)) {
                    actionHelper.showSelectStockWithListener(list, 0, saveCallback)
                }
            }
        }

        // In mode 1 this enters multi-select. In mode 2 the label is chosen from the flag before
        // it is toggled, so it names the action the next click will do.
        binding.btnLeft.setOnClickListener {
            if (mode == 1) {
                setMode(2)
            } else {
                binding.btnLeft.text = ResUtils.getAppString(if (!allSelected) R.string.cancel_select_all else R.string.addstock_photo_select_all)
                setAllSelected(!allSelected)
            }
            updateSelectedCount()
        }

        binding.titleBar.rightView.setOnClickListener {
            setMode(1)
        }
    }

    /**
     * Continues from the `request.from` value set by the previous doFinally.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadResults()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Re-reads the page size and resets the offset, so the response replaces the list instead
        // of adding to it.
        request.size = pageSize
        request.from = 0
        loadResults()
    }

    /**
     * `index` points into `sortItems`, in the same order as the columns. State 2 means ascending,
     * and any other state means descending. A new sort always reloads from the first page.
     */
    override fun onStateChanged(index: Int, state: Int) {
        request.asc = state == 2
        request.sortKey = PickerQuoteUtil.getRealKey(sortItems[index])
        onRefresh(binding.refreshLayout)
    }

    companion object {
        /**
         * Writes the extras under the keys that initBaseData reads. A null `marketCode` makes the
         * market fall back to "hk".
         */
        fun start(context: Context, options: ArrayList<GroupsBean>, strategyId: Int, strategyName: String?, marketCode: String?, saveable: Boolean) {
            context.startActivity(
                Intent(context, StockPickResultActivity::class.java)
                    .putParcelableArrayListExtra("options", options)
                    .putExtra("StrategyId", strategyId)
                    .putExtra("StrategyName", strategyName)
                    .putExtra("key_market", marketCode)
                    .putExtra("Saveable", saveable),
            )
        }
    }
}
