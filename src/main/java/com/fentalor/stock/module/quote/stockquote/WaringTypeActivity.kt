/*
 * Lists alert types under section titles and lets the user pick one. initBaseData fills dataList
 * with WaringTitle headers and WarningTypeItem rows, flagging each row selected or enabled from
 * the intent's type and filter; initBaseView hands that same list to the adapter and to
 * TypeItemDecoration. A tap either returns the type to the caller or opens WarningSetActivity,
 * depending on conditionMode, and then finishes. The companion launchers write the extras that the
 * lazy properties read.
 */
package com.fentalor.stock.module.quote.stockquote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.base.BaseRecyclerActivity
import com.fentalor.stock.module.quote.stockquote.model.StockWarningHelper
import com.fentalor.stock.module.quote.stockquote.model.WaringTitle
import com.fentalor.stock.module.quote.stockquote.model.WarningTypeItem
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.Stock

class WaringTypeActivity : BaseRecyclerActivity() {


    /**
     * Read from the intent on first access; a missing extra falls back to a fixed stock code
     * rather than failing.
     */
    private val stock: Stock by lazy {
        intent.getParcelableExtra(StockWarningActivity.EXTRA_STOCK_ID) ?: Stock.newStock("hk00700")
    }

    /**
     * These keys must match the ones written in openWithType; a missing filter becomes an empty
     * array rather than null.
     */
    private val conditionType: Int by lazy { intent.getIntExtra("key_condition_type", 0) }
    private val conditionFilter: IntArray by lazy { intent.getIntArrayExtra("key_condition_filter") ?: IntArray(0) }

    /**
     * The launchers never write this key, so it stays -1 unless a caller adds it; only values
     * above zero switch taps to returning a result.
     */
    private val conditionMode: Int by lazy { intent.getIntExtra("key_condition_mode", -1) }

    /**
     * Shared by the adapter and the decoration, which indexes it by adapter position, so order
     * here must equal display order.
     */
    private val dataList = arrayListOf<Any>()

    override fun initBaseData() {
        super.initBaseData()
        dataList.add(WaringTitle(ResUtils.getAppString(R.string.stock_price_remind)))
        dataList.add(WarningTypeItem(1))
        dataList.add(WarningTypeItem(2))
        dataList.add(WarningTypeItem(3))
        dataList.add(WarningTypeItem(4))
        dataList.add(WarningTypeItem(5))
        dataList.add(WarningTypeItem(6))
        dataList.add(WaringTitle(ResUtils.getAppString(R.string.stock_handicap_remind)))
        dataList.add(WarningTypeItem(50))
        dataList.add(WarningTypeItem(51))
        dataList.add(WarningTypeItem(52))
        dataList.add(WarningTypeItem(55))
        dataList.add(WarningTypeItem(53))
        dataList.add(WarningTypeItem(56))
        dataList.add(WarningTypeItem(54))
        dataList.add(WaringTitle(ResUtils.getAppString(R.string.stock_event_remind)))
        dataList.add(WarningTypeItem(15).apply {
            valueRequired = false
        })
        // Type 18 is added only for HK stocks with type1 equal to 1, so the list length and
        // positions vary by stock.
        if (stock.isHKStock && stock.type1 == 1) {
            dataList.add(WarningTypeItem(18).apply {
                valueRequired = false
            })
        }
        dataList.add(WaringTitle(ResUtils.getAppString(R.string.stock_signal_remind)))
        dataList.add(WarningTypeItem(16).apply {
            valueRequired = false
        })
        dataList.add(WarningTypeItem(17).apply {
            valueRequired = false
        })
        dataList.add(WaringTitle(ResUtils.getAppString(R.string.stock_insight_remind)))
        dataList.add(WarningTypeItem(11).apply {
            valueRequired = false
        })
        dataList.add(WarningTypeItem(12).apply {
            valueRequired = false
        })
        dataList.add(WarningTypeItem(13).apply {
            valueRequired = false
        })
        dataList.add(WarningTypeItem(14).apply {
            valueRequired = false
        })

        val typeList = dataList.filterIsInstance<WarningTypeItem>()

        typeList.forEach {
            it.selected = StockWarningHelper.isSameValue(conditionType, it.type)
            it.enabled = StockWarningHelper.isNotInArray(it.type, conditionFilter)
        }
    }

    override fun initBaseView() {
        super.initBaseView()
        setTitleRes(R.string.warning_type)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(TypeItemDecoration(dataList))
        adapter = SlimAdapter.create()
            .register(R.layout.item_warning_title, WaringTitle::class.java) { data, injector -> bindTitleItem(data, injector) }
            .register(R.layout.item_warning_type, WarningTypeItem::class.java) { data, injector -> bindTypeItem(data, injector) }
            .attachTo(recyclerView)
            .updateData(dataList)
    }


    private fun bindTitleItem(item: WaringTitle, holder: SlimViewHolder<*>) {
        holder.text(R.id.tv_name, item.title)
    }

    private fun bindTypeItem(item: WarningTypeItem, holder: SlimViewHolder<*>) {
        holder.text(R.id.tv_name, item.name)
        // INVISIBLE keeps the check mark's space, so names line up whether or not a row is
        // selected; a null selected counts as unselected.
        holder.visibility(R.id.iv_select, if (item.selected == true) View.VISIBLE else View.INVISIBLE)
        (holder.findViewById<ImageView>(R.id.iv_logo)).setImageDrawable(item.logo)
        // A null enabled is treated as enabled; a disabled row does not dispatch clicks, which
        // blocks picking a filtered type.
        holder.itemView.isEnabled = item.enabled ?: true
        holder.itemView.setOnClickListener {
            // Above zero, the incoming intent is reused with the chosen type and returned as the
            // result; otherwise the set screen opens with the same filter. Both paths finish this
            // screen.
            if (conditionMode > 0) {
                intent.putExtra("key_condition_type", item.type)
                setResult(Activity.RESULT_OK, intent)
            } else {
                WarningSetActivity.launchWithFilter(this, stock, item.type, *conditionFilter)
            }
            finish()
        }
        holder.enable(R.id.tv_name, holder.itemView.isEnabled)
    }

    override fun getLayoutId(): Int = R.layout.activity_recycler_view

    private lateinit var adapter: SlimAdapter

    // Draws an inset divider between two consecutive type items.
    class TypeItemDecoration(
        mList: List<Any>
    ) : RecyclerView.ItemDecoration() {
        private val items: List<Any> = mList
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val insetPx = WindowUtils.dpToPx(12f)

        init {
            paint.color = ResUtils.getAppColor(R.color.dividerColor)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // A type row gets a 1dp bottom gap only when the next entry is also a type row: for
            // title, types 1–6, title, types 1 through 5 get gaps but 6 does not.
            val position = parent.getChildAdapterPosition(view)
            // Skips positions beyond the list so the index lookups below stay in range.
            if (position >= items.size) {
                return
            }

            if (items[position] is WarningTypeItem) {
                if (position + 1 < items.size && items[position + 1] is WarningTypeItem) {
                    outRect.set(0, 0, 0, WindowUtils.dpToPx(1f))
                }
            }
        }

        override fun onDraw(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.onDraw(c, parent, state)
            // Returns early when no layout manager is set; the cast assumes a LinearLayoutManager,
            // which initBaseView sets.
            val layoutManager = parent.layoutManager ?: return
            layoutManager as LinearLayoutManager

            val childCount = parent.childCount

            for (i in 0 until childCount) {
                val childAt = parent.getChildAt(i)
                // Reads back the gap from getItemOffsets, so a divider fills only that gap, inset
                // 12dp at each side.
                val bottomOffset = layoutManager.getBottomDecorationHeight(childAt)
                if (bottomOffset > 0) {
                    val drawRect = Rect(
                        childAt.left + insetPx,
                        childAt.bottom,
                        childAt.right - insetPx,
                        childAt.bottom + bottomOffset
                    )
                    c.drawRect(drawRect, paint)
                }
            }

        }

    }

    companion object {

        /**
         * Java callers see this as launch; it passes type 0 as the condition type.
         */
        @JvmStatic
        @JvmName("launch")
        fun open(context: Context, stock: Stock, vararg filter: Int) {
            openWithType(context, stock, 0, *filter)
        }

        @JvmName("openWithType")
        fun openWithType(context: Context, stock: Stock, type: Int = 0, vararg filter: Int) {
            val intent = Intent(context, WaringTypeActivity::class.java)
            intent.putExtra(StockWarningActivity.EXTRA_STOCK_ID, stock)
            intent.putExtra("key_condition_type", type)
            intent.putExtra("key_condition_filter", filter)
            context.startActivity(intent)
        }


    }

}
