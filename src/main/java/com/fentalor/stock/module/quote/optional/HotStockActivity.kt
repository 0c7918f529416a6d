/*
 * Shows hot stocks and strategies in a grid so the user can pick some to follow, then moves on to
 * InitSettingActivity. onCreate clears the first_in preference and starts loadHotStocks. A
 * successful response goes through bindCategories, which rebuilds stockItems. That one list is
 * read by the grid's span lookup, by HotStockDecoration and by the adapter. Tapping a cell flips
 * that item's isSelected and refreshes the count label. submitSelected hands the selected items to
 * the optional-stock and strategy managers. Skipping, a failed load and submitting all end by
 * opening InitSettingActivity and finishing this activity.
 */
package com.fentalor.stock.module.quote.optional

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.api.HotStockLoader
import com.fentalor.stock.module.quote.api.bean.IndexItem2
import com.fentalor.stock.module.quote.api.bean.QuoteItem
import com.fentalor.stock.module.quote.api.bean.SectionItem
import com.fentalor.stock.module.quote.api.bean.StockItem
import com.fentalor.stock.module.quote.api.response.HotStockDtoResponse
import com.fentalor.stock.module.quote.optional.util.StrategyManager
import com.fentalor.stock.module.quote.optional.views.HotStockDecoration
import com.fentalor.stock.module.user.InitSettingActivity
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.GlideUtil
import com.fentalor.stock.utils.RecyclerViewHelper
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.state.StateLayout
import com.trello.rxlifecycle4.android.ActivityEvent
import com.yx.basic.base.BaseActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.CheckUtils
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.SharedPrefsHolder
import com.yx.quote.domainmodel.model.Stock

class HotStockActivity : BaseActivity() {
    private var recyclerView: RecyclerView? = null
    /**
     * Readable from outside but only assigned here, in initBaseView.
     */
    var stateLayout: StateLayout? = null
        private set
    private var adapter: SlimAdapter? = null
    private var addView: TextView? = null
    private var skipView: TextView? = null
    /**
     * The span lookup, the decoration and the adapter all hold this same instance. It must be
     * cleared and refilled in place, never reassigned, or they would keep reading a stale list.
     */
    val stockItems: MutableList<QuoteItem> = ArrayList()

    override fun initBaseView() {
        super.initBaseView()
        skipView = findViewById(R.id.tv_skip)
        skipView?.setOnClickListener { openInitSetting() }
        stateLayout = findViewById(R.id.layout_state)
        // A reload requests the data again and switches the layout to its loading state while the
        // request runs.
        stateLayout?.setOnReloadListener {
            loadHotStocks()
            stateLayout?.showLoading()
        }
        recyclerView = findViewById(R.id.list_view)
        RecyclerViewHelper.setupRecyclerView(recyclerView)
        recyclerView?.addItemDecoration(HotStockDecoration(stockItems))
        // The grid has four columns, and each item's spanSize sets its width. Stocks use 1, so
        // four fit on a row. Strategies use 2 when their category has several entries and 4 when
        // it has only one.
        val manager = GridLayoutManager(this, 4)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return stockItems[position].spanSize
            }
        }
        recyclerView?.layoutManager = manager
        adapter = SlimAdapter.create()
            .register(
                R.layout.item_hot_stock_title, SectionItem::class.java
            ) { item, holder ->
                holder.setText(R.id.tv_title, item.title)
                holder.setText(R.id.tv_sub_title, item.subtitle)
            }
            .register(
                R.layout.item_hot_stock_stock, StockItem::class.java
            ) { stock, holder ->
                holder.selected(R.id.content, stock.isSelected)
                // Selected cells use the light text color and unselected ones the fourth-level
                // dark color. Code and name change together.
                holder.setTextColor(
                    R.id.tv_code, ResUtils.getColor(
                        this, if (stock.isSelected) R.color.default_text_color_light else R.color.dark_fourth_text_color
                    )
                )
                holder.setTextColor(
                    R.id.tv_name, ResUtils.getColor(
                        this, if (stock.isSelected) R.color.default_text_color_light else R.color.dark_fourth_text_color
                    )
                )
                holder.setText(R.id.tv_code, stock.displayCode)
                holder.setText(R.id.tv_name, stock.name)
                // The selection state lives on the item itself, so only this position is rebound.
                // The footer text is recomputed from selectedCount, which walks the whole list.
                holder.clicked(R.id.content) {
                    stock.isSelected = stock.isSelected.not()
                    adapter?.notifyItemChanged(holder.itemPosition)
                    addView?.setText(
                        getString(
                            R.string.select_ok_count, selectedCount
                        )
                    )
                }
            }
            .register(
                R.layout.item_hot_stock_strategy, IndexItem2::class.java
            ) { item, holder ->
                holder.selected(R.id.content, item.isSelected)
                GlideUtil.loadImage(this, item.logoUrl, holder.getView(R.id.iv_type) as ImageView)
                holder.setTextColor(
                    R.id.tv_yearly_profit, ResUtils.getColor(
                        this, if (item.isSelected) R.color.default_text_color_light else R.color.dark_fourth_text_color
                    )
                )
                holder.setTextColor(
                    R.id.tv_name, ResUtils.getColor(
                        this, if (item.isSelected) R.color.default_text_color_light else R.color.dark_fourth_text_color
                    )
                )
                // A non-numeric annualReturn counts as a rate of 0.0 for the color, and the text
                // shows "--". For a value of "0.1234", 12.34 is passed to formatWithSign with
                // precision 2 and "%" is appended.
                val rate =
                    if (CommonUtils.isDouble(item.annualReturn)) item.annualReturn.toDouble() else 0.0
                (holder.getView(R.id.tv_rate) as TextView).setTextColor(
                    StockUtils.getPriceColorForApp(
                        rate
                    )
                )
                holder.setText(
                    R.id.tv_rate, if (!CommonUtils.isDouble(
                            item.annualReturn
                        )
                    ) "--" else CommonUtils.formatWithSign(
                        2, item.annualReturn.toDouble() * 100
                    ) + "%"
                )
                holder.setText(R.id.tv_name, item.name)
                holder.clicked(R.id.content) {
                    item.isSelected = item.isSelected.not()
                    adapter?.notifyItemChanged(holder.itemPosition)
                    addView?.setText(
                        getString(
                            R.string.select_ok_count, selectedCount
                        )
                    )
                }
            }
            .attachTo(recyclerView)
        addView = findViewById(R.id.tv_add)
        // Shows the count for whatever stockItems holds when the views are set up. bindCategories
        // later rewrites it once server data arrives.
        addView?.setText(getString(R.string.select_ok_count, selectedCount))
        addView?.setOnClickListener { submitSelected() }
    }

    /**
     * finish() removes this screen, so Back from InitSettingActivity does not return here.
     */
    private fun openInitSetting() {
        val openInitSetting = Intent(this, InitSettingActivity::class.java)
        startActivity(openInitSetting)
        finish()
    }

    /**
     * bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed. A late
     * response then cannot touch views that no longer exist.
     */
    fun loadHotStocks() {
        HotStockLoader().queryHotStock().compose(
            bindUntilEvent(
                ActivityEvent.DESTROY
            )
        ).subscribe(object :
            NetworkErrorHandler<BaseResponse<HotStockDtoResponse>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                // Any failure shows the error state but then leaves for InitSettingActivity at
                // once.
                stateLayout?.showError()
                openInitSetting()
            }

            override fun onNext(t: BaseResponse<HotStockDtoResponse>) {
                super.onNext(t)
                // Content is shown only when the call succeeded and returned a non-empty category
                // list. A null or empty list is treated like a network error.
                if (t.isSuccess && t.data != null && t.data.self_stock_category_list != null && !t.data.self_stock_category_list.isEmpty()) {
                    bindCategories(t.data.self_stock_category_list)
                    stateLayout?.showContent()
                } else {
                    stateLayout?.showError()
                    openInitSetting()
                }
            }
        })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The flag is cleared as soon as this screen is created, whether or not the load that
        // follows succeeds.
        SharedPrefsHolder.getPrefs().putBoolean("first_in", false)
        loadHotStocks()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hot_stock
    }

    /**
     * Works on a sorted copy so the displayed order of stockItems is untouched. Each selected
     * stock is passed to addStock with position 0. Each selected strategy registers its code and
     * version with StrategyManager.
     */
    fun submitSelected() {
        val sortArr = ArrayList<QuoteItem>()
        sortArr.addAll(stockItems)
        sortArr.sort()
        var isAdd = false
        for (item in sortArr) {
            if (item is StockItem && item.isSelected) {
                val stock = Stock.newStock(item.code)
                stock.name = item.name
                SingleManager.getOptStockManager().addStock(0, stock)
                isAdd = true
            } else if (item is IndexItem2 && item.isSelected) {
                StrategyManager.instance.addStrategyId(item.code, item.version)
                isAdd = true
            }
        }
        // The strategy list is saved and the batch subscription is issued even when nothing was
        // selected.
        StrategyManager.instance.saveInBackground()
        StrategyManager.instance.subscribeBatch()
        // Both branches lead to InitSettingActivity. The only difference is the success message
        // when at least one item was added.
        if (isAdd) {
            DialogHelper.showMessageRes(R.string.tip_add_success)
            openInitSetting()
        } else {
            openInitSetting()
        }
    }

    /**
     * Recomputed on every read by counting the items in stockItems whose isSelected is true. There
     * is no cached counter to keep in sync.
     */
    val selectedCount: Int
        get() {
            var count = 0
            for (item in stockItems) {
                count += if (item.isSelected) 1 else 0
            }
            return count
        }

    /**
     * Rebuilds stockItems from the server categories. Each non-empty category adds a SectionItem
     * header followed by its entries. Type 1 entries become StockItem cells with span 1. Other
     * types become IndexItem2 with span 2 if the category holds more than one entry, and span 4
     * otherwise. So a category with three strategies gives three half-width cells, and one with a
     * single strategy gives one full-width cell. An entry starts selected when its selected field
     * equals 1.
     */
    fun bindCategories(selfStockCategoryList: List<HotStockDtoResponse.SelfStockCategoryListBean>) {
        stockItems.clear()
        for (category in selfStockCategoryList) {
            // Empty categories are dropped entirely, header included, so no header appears without
            // items.
            if (CheckUtils.isCollectionEmpty(category.content_list)) continue
            stockItems.add(SectionItem(category.category_title, category.category_subtitle))
            for (content in category.content_list) {
                if (category.category_type == 1) {
                    stockItems.add(StockItem(content.code, content.name, content.selected == 1, 1))
                } else if (category.content_list.size > 1) {
                    stockItems.add(
                        IndexItem2(
                            content.code,
                            content.name,
                            content.version,
                            content.logo_url,
                            content.annual_return,
                            content.selected == 1,
                            2
                        )
                    )
                } else {
                    stockItems.add(
                        IndexItem2(
                            content.code,
                            content.name,
                            content.version,
                            content.logo_url,
                            content.annual_return,
                            content.selected == 1,
                            4
                        )
                    )
                }
            }
            // Runs once per category, each time passing the same growing list, so the adapter ends
            // up with the full list after the last category.
            adapter?.updateData(stockItems)
        }
        // The label counts the entries the server marked as preselected, so it can be non-zero
        // before the user taps anything.
        addView?.text = getString(R.string.select_ok_count, selectedCount)
    }

    companion object
}
