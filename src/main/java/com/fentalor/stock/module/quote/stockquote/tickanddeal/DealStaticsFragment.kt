/*
 * Shows deal statistics for one stock and reloads them whenever the user changes a filter. It
 * shares an activity-scoped TickDealViewModel and edits that model's DealStaticsParams in place
 * before each reload. Setup maps the session argument to a period code and switches between two
 * child fragments, price and exchange, inside R.id.content. Three popups, for direction, period
 * and date, each write into params and then call refresh. The date popup is built only after
 * loadStaticDays publishes its days through staticDaysLiveData.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentDealStaticsBinding
import com.fentalor.stock.module.quote.stockquote.model.DealDisableSort
import com.fentalor.stock.module.quote.stockquote.model.DealStaticsParams
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseBindModelFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.util.DateUtil
import com.yx.basic.utils.log.AppLog

class DealStaticsFragment: BaseBindModelFragment<FragmentDealStaticsBinding, TickDealViewModel>() {

    /**
     * This is the view model's own object, so edits made here reach every reader of the model. It
     * is assigned in initBaseView, and the lazy popups below read it, so they must not be used
     * before that.
     */
    private lateinit var params: DealStaticsParams

    private val directionPopup: FilterPopup by lazy {
        val directions = ResUtils.getAppStringArray(R.array.deal_directions)
        FilterPopup(requireContext(), directions.toList()) { index, item ->
            onDirectionSelected(index, item)
        }
    }

    private val periodPopup: FilterPopup by lazy {
        val periods: Array<String>
        val values: List<Int>
        val market = mViewModel.stock.market
        // values maps a popup index to a period code. US and HK get four entries and every other
        // market gets three, so choosing index 1 in the US list sets period 0.
        when(market) {
            "us" -> {
                periods = ResUtils.getAppStringArray(R.array.deal_period_us)
                values = arrayOf(3,0,1,2).toList() //3 全时段 0 盘前 1 盘中 2 盘后
            }
            "hk" -> {
                periods = ResUtils.getAppStringArray(R.array.deal_period_hk)
                values = arrayOf(3,0,1,2).toList()
            }
            else -> {
                periods = ResUtils.getAppStringArray(R.array.deal_period_hs)
                values = arrayOf(3,0,1).toList()
            }
        }
        FilterPopup(requireContext(), periods.toList()) { index, item ->
            mViewBinding.spinnerPeriod.text = item
            params.period = values[index]
            refresh()
        }.apply {
            // When a later index matches the current period, it overrides the first label. For
            // example, period 2 selects periods[3].
            setSelectedItem(periods[0]) // 默认是全时段
            for (i in values.indices) {
                if (values[i] == params.period) {
                    setSelectedItem(periods[i])
                }
            }
        }
    }

    override fun initViewModel(): TickDealViewModel {
        // Scoping the model to the activity lets this fragment and its children share one model
        // instance.
        return ViewModelProvider(mActivity as FragmentActivity).get(TickDealViewModel::class.java)
    }

    override fun initBaseView(view: View) {
        super.initBaseView(view)
        params = mViewModel.dealStaticsParams
        arguments?.apply {
            val type = getInt(KEY_SESSION_TYPE)
            // Argument codes differ from period codes: argument 1 becomes period 0, and argument 0
            // or an unknown code becomes 3. A bundle without the key reads 0 and so becomes 3,
            // while null arguments leave the period unchanged.
            val inner = when (type) {
                SESSION_TYPE_ALL -> 3// 全时段
                SESSION_TYPE_PRE -> 0//盘前
                SESSION_TYPE_INNER -> 1//盘中
                SESSION_TYPE_AFTER -> 2//盘后
                else -> 3
            }
            params.period = inner
        }
        val isUS = mViewModel.stock.isUSStock()
        // When the toggle is hidden, the price child is still shown by the call below.
        if (isUS && SingleManager.getUserInfo().isAllUSQuoteAccess) {
            mViewBinding.dealStaticsGroup.visibility = View.VISIBLE
        } else {
            mViewBinding.dealStaticsGroup.visibility = View.GONE
        }
        mViewBinding.dealStaticsGroup.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.radio_price -> {
                    setSessionChild(0)
                }
                else -> {
                    // Any checked id other than radio_price selects the exchange child.
                    setSessionChild(1)
                }
            }
        }
        setSessionChild(0)
        setupFilters()
    }

    private fun setupFilters() {
        mViewBinding.spinnerDirection.setOnClickListener {
            directionPopup.showAsDropDown(it)
        }
        val market = mViewModel.stock.market
        val period =
            when(market) {
                "us" -> ResUtils.getAppStringArray(R.array.deal_period_us)
                "hk" -> ResUtils.getAppStringArray(R.array.deal_period_hk)
                else -> ResUtils.getAppStringArray(R.array.deal_period_hs)
            }
        // Period 3 maps to label 0, and any other period p maps to label p + 1, so period 0 gives
        // label 1. An index beyond the array falls back to the first label.
        mViewBinding.spinnerPeriod.text = period.getOrElse(if (params.period == 3) 0 else params.period + 1) { period[0] }
        mViewBinding.spinnerPeriod.setOnClickListener {
            periodPopup.showAsDropDown(it)
        }
    }

    /**
     * Every existing child is hidden, then the tagged child is shown or added once, so created
     * children are reused rather than recreated. The commit runs synchronously and is allowed even
     * after state is saved.
     */
    private fun setSessionChild(type: Int) {
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        val fragments = fm.fragments
        for (f in fragments) {
            transaction.hide(f)
        }
        val tag = when (type) {
            1 -> TAG_EXCHANGE
            else -> TAG_PRICE
        }
        val f = fm.findFragmentByTag(tag)
        if (f != null) {
            transaction.show(f)
        } else {
            transaction.add(R.id.content, createChild(type), tag)
        }
        transaction.commitNowAllowingStateLoss()
    }

    private fun createChild(type: Int): Fragment {
        return when (type) {
            1 -> DealStaticsExchangeFragment.newInstance()
            else -> DealStaticsPriceFragment.newInstance()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.logDebug(TAG, "onViewCreated")
        mViewModel.loadStaticDays()
        // Each emission builds a new date popup.
        mViewModel.staticDaysLiveData.observe(viewLifecycleOwner) { days ->
            setupTimeFilter(days)
        }
    }

    private fun setupTimeFilter(days: List<Long>) {
        // Day values in yyyyMMddHHmmssSSS form become yyyy-MM-dd labels at the same indices as
        // days, and the first label is preselected.
        var times = ArrayList<String>()
        for (day in days) {
            val formatTime = DateUtil.reformatDate(day.toString(), "yyyyMMddHHmmssSSS", "yyyy-MM-dd")
            times.add(formatTime)
        }
        FilterPopup(requireContext(), times) { index, item ->
            onTimeSelected(days, index, item)
        }.apply {
            setSelectedItem(times[0])
            mViewBinding.spinnerDate.text = times[0]
            mViewBinding.spinnerDate.setOnClickListener {
                showAsDropDown(it)
            }
        }

    }

    private fun onDirectionSelected(index: Int, item: String?) {
        mViewBinding.spinnerDirection.text = item
        params.direction = index
        // Converts the popup index into the direction codes sent through DealDisableSort. Index 4
        // gives [1, 2], and index 0 or any unlisted index gives an empty list.
        val directions = when (index) {
            1 -> {//卖出
                listOf(2, 3)
            }
            2 -> { //买入
                listOf(1, 3)
            }
            3 -> { //中性
                listOf(3)
            }
            4 -> {
                listOf(1, 2)
            }
            else -> {//全部
                emptyList<Int>()
            }
        }
        // dataType 0 is sent as 1, and any other value is sent as 2.
        val dataType = if (params.dataType == 0) 1 else 2
        mViewModel.realtimeLiveData.value  = DealDisableSort(directions, params.position, dataType)
        refresh()
    }

    private fun onTimeSelected(times: List<Long>, index: Int, time: String?) {
        mViewBinding.spinnerDate.text = time
        // Stores the raw day value from the same index as the chosen label.
        params.startTime = times[index]
        refresh()
    }

    private fun refresh() {
        // Exchange statistics are loaded only for US stocks, and deal statistics are loaded in
        // every case.
        if (mViewModel.stock.isUSStock()) {
            mViewModel.loadExchangeStatics()
        }
        mViewModel.loadDealStatics()
    }

    companion object {
        /**
         * type is one of the SESSION_TYPE_* codes, which initBaseView converts to a period code.
         */
        fun newInstance(type: Int): DealStaticsFragment {
            val bundle = Bundle()
            bundle.putInt(KEY_SESSION_TYPE, type)
            val f = DealStaticsFragment()
            f.arguments = bundle
            return f
        }

        private val TAG_PRICE: String = "statics_price"
        private val TAG_EXCHANGE: String = "statics_exchange"

        private val KEY_SESSION_TYPE: String = "key_session_type"
        private val SESSION_TYPE_ALL: Int = 0 // 全时段
        private val SESSION_TYPE_PRE: Int = 1 // 盘前
        private val SESSION_TYPE_INNER: Int= 2 // 盘中
        private val SESSION_TYPE_AFTER: Int = 3 // 盘后
    }
}
