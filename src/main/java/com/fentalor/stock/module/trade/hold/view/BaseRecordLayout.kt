package com.fentalor.stock.module.trade.hold.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.databinding.LayoutBaseRecordBinding
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.module.trade.api.response.HoldInfo
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter

/**
 * A card's record list: a sortable title row over the rows of getHVSAdapter(), and an empty text.
 * Subclasses fill datas, order sortDatas (what the adapter shows) and follow the title's sort
 * state in onStateChanged.
 */
abstract class BaseRecordLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr), LandTitleContainer.LandTitleListener {

    protected val viewBinding = LayoutBaseRecordBinding.inflate(LayoutInflater.from(context), this, true)
    protected val datas = ArrayList<HoldInfo>()
    protected val sortDatas = ArrayList<HoldInfo>()

    /** The title's sort state: 0 none, 2 ascending, otherwise descending. */
    protected var currentSort = 0

    /** The sorted column, as the subclass maps it. */
    protected var sortType = 0

    abstract fun getHVSAdapter(): HVSRecyclerAdapter<Any>

    init {
        orientation = VERTICAL
        viewBinding.recordTitle.titleContainer.initTitles()
        viewBinding.recordTitle.titleContainer.setChangeListener(this)
        viewBinding.recordRecyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recordRecyclerView.adapter = getHVSAdapter()
    }
}
