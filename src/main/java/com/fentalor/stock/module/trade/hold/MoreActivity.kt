/*
 * Builds an all-functions screen that splits the hold menu's sorted items into trade, fund, stock
 * and account grids. start puts the market in the intent, initBaseData reads it, and it then
 * decides which TradeHoldMenu is built, with "hk" used when it is missing. Each section list
 * starts with a title string, followed by the items whose iconRes is in that section's code set.
 * All four RecyclerViews use the same two-type adapter and a four-column grid in which the title
 * fills the first row. The fund, stock and account sections are hidden when they have no items.
 */
package com.fentalor.stock.module.trade.hold

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityMoreBinding
import com.fentalor.stock.module.trade.bean.SelectItemBean
import com.fentalor.stock.module.trade.hold.model.MultiAssetViewModel
import com.fentalor.stock.module.trade.hold.model.TradeHoldMenu
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.recycler.SlimAdapter
import com.yx.basic.base.BaseBindActivity

import kotlin.LazyThreadSafetyMode.NONE

class MoreActivity : BaseBindActivity<ActivityMoreBinding>() {
    // 市场信息
    var market: String? = null
        private set

    // viewModel
    private val viewModel: MultiAssetViewModel by lazy(NONE) {
        ViewModelProvider(this)[MultiAssetViewModel::class.java]
    }

    // menu
    private val holdMenu: TradeHoldMenu by lazy(NONE) {
        // lazy captures market the first time this is read, so it must not be read before
        // initBaseData sets market; a null market builds the menu for "hk".
        TradeHoldMenu(this, market?:"hk")
    }

    // menu list
    private val menuItems:List<SelectItemBean> by lazy(NONE){
        // The sorted list is built once and cached. Each bind method filters this same list, so an
        // item appears in every section whose code set contains its iconRes.
        holdMenu.getSortedItems()
    }

    /**
     * The row type is chosen by item class: String rows show as section titles, and SelectItemBean
     * rows show as operation cells that take their icon from textColor and their label from text.
     */
    private fun createAdapter() = SlimAdapter.create()
        .register(R.layout.item_more_title, String::class.java) { title, injector ->
            injector.text(R.id.tv_title, title)
        }
        .register(R.layout.item_operation, SelectItemBean::class.java) { item, injector ->
            injector.findViewById<ImageView>(R.id.iv_img)
                .setImageResource(item.textColor)
            injector.findViewById<TextView>(R.id.tv_desc)
                .setText(item.text)
            // Only items that have a listener get one attached to their cell.
            item.clickListener?.apply {
                injector.getItemView().setOnClickListener(this)
            }
        }

    private fun bindFundSection() {
        val list = arrayListOf<Any>().apply {
            add(ResUtils.getAppString(R.string.fund))
            addAll(menuItems.filter {
                // The title is always element 0, so a size above 1 means at least one matching
                // item; for example, a title plus three fund items gives size 4 and a visible
                // list.
                arrayOf(200, 201, 202, 204, 203, 205, 206, 207, 208).contains(it.iconRes) })
        }
        when {
            list.size > 1 -> {
                mViewBinding.fundList.visibility = View.VISIBLE
                (mViewBinding.fundList.adapter as SlimAdapter).updateData(list)
            }
            else -> {
                mViewBinding.fundList.visibility = View.GONE
            }
        }
    }


    private fun bindAccountSection() {
        val list = arrayListOf<Any>().apply {
            add(ResUtils.getAppString(R.string.accounts))
            addAll(menuItems.filter {
                arrayOf(400, 401, 499, 402, 403, 404).contains(it.iconRes) })
        }
        when {
            list.size > 1 -> {
                mViewBinding.accountList.visibility = View.VISIBLE
                (mViewBinding.accountList.adapter as SlimAdapter).updateData(list)
            }
            else -> {
                mViewBinding.accountList.visibility = View.GONE
            }
        }
    }


    private fun bindTradeSection() {
        val list = arrayListOf<Any>().apply {
            add(ResUtils.getAppString(R.string.trade))
            // Unlike the other sections, trade is never hidden, so it still shows its title row
            // when no items match.
            addAll(menuItems.filter { arrayOf(100, 101).contains(it.iconRes) })
        }
        (mViewBinding.tradeList.adapter as SlimAdapter).updateData(list)
    }

    private fun bindStockSection() {
        val list = arrayListOf<Any>().apply {
            add(ResUtils.getAppString(R.string.stock))
            addAll(menuItems.filter {
                arrayOf(300, 301).contains(
                    it.iconRes
                )
            })
        }
        when {
            list.size > 1 -> {
                mViewBinding.stockList.visibility = View.VISIBLE
                (mViewBinding.stockList.adapter as SlimAdapter).updateData(list)
            }
            else -> {
                mViewBinding.stockList.visibility = View.GONE
            }
        }
    }


    override fun initBaseData() {
        super.initBaseData()
        market = intent.getStringExtra("key_market")
    }

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.titleBar
                .setLeftViewOnClickListener {
                    finish()
                }
        mViewBinding.titleBar.setTitle(ResUtils.getAppString(R.string.all_functions))

        // The adapters and layout managers must be attached before the bind methods run, because
        // those methods cast each adapter to SlimAdapter.
        arrayOf(mViewBinding.tradeList
            ,mViewBinding.fundList,
            mViewBinding.stockList,
            mViewBinding.accountList
        )
            .forEach {
                it.layoutManager = FunLayoutManager(this, 4)
                it.adapter = createAdapter()
            }
        bindTradeSection()
        bindFundSection()
        bindStockSection()
        bindAccountSection()

    }

    override fun getLayoutId() = R.layout.activity_more


    class FunLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
        init {
            // the title row spans the whole width
            spanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Position 0, the title, spans all columns and each item takes one, so a title
                    // plus five items fills three rows: the title, four items, then one item.
                    return if (position > 0) 1 else spanCount
                }
            }
        }
    }

    companion object{
        /**
         * Puts the market under key_market, the same key that initBaseData reads.
         */
        fun start(context: Context, market: String) {
            val intent = Intent(context, MoreActivity::class.java)
            intent.putExtra("key_market", market)
            context.startActivity(intent)
        }

    }

}
