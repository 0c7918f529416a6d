/*
 * Shows a ranked list of brokers for one stock, with a buy/sell toggle and a day/week toggle,
 * loaded through NewsHttpLoader. Quote updates arrive through quoteInfoObserver, and setData
 * stores the stock and starts the first fetch. After any response or error, needRequest is false,
 * so later quotes only replace the stock. Each fetch first disposes the previous subscription.
 * refreshList then uses buySellType to pick the buy or sell list from the stored response and
 * hands it to the inner BrokerAdapter. Changing either radio group fetches again.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemBrokerBmpBinding
import com.fentalor.stock.databinding.ViewStockBrokerBmpBinding
import com.fentalor.stock.module.quote.BrokerManager
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.EconomicDetailActivity
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader
import com.fentalor.stock.module.quote.stockquote.api.response.EconomicResponse
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.setOnClickWithDelay
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.common.GlobalConfig
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.basic.util.LanguagePrefs
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import io.reactivex.rxjava3.disposables.Disposable

class StockBrokerBmpView(context: Context, attr: AttributeSet) : SkinCompatConstraintLayout(context, attr) {

    private var stock: Stock? = null
    /**
     * Keeps the last successful response. A failed or unsuccessful response leaves it, and the
     * list on screen, unchanged.
     */
    private var mEconomicResponse: EconomicResponse? = null
    /**
     * Holds the subscription of the latest fetch so cancelRequest can dispose it.
     */
    private var mDisposable: Disposable? = null
    private var buySellType = 0//0:买 1:卖

    /**
     * Sent to the loader as the period: 1 for the day radio, 2 for the week radio.
     */
    private var timeType = 1
    /**
     * timeId and buyId remember the last checked radio id, so a repeated check event for the same
     * button does not fetch again.
     */
    private var timeId = R.id.radio_day
    private var buyId = R.id.radio_buy
    /**
     * Cleared after the first response or error. From then on quote updates only refresh the
     * stored stock and no longer fetch.
     */
    var needRequest = true//是否需要请求网络
    private val mNewsLoader = NewsHttpLoader()

    private val mBinding: ViewStockBrokerBmpBinding

    /**
     * The owner registers this on its quote data. Each emission, including null, goes to setData.
     */
    val quoteInfoObserver = Observer<QuoteInfo?> { quoteInfo ->
        setData(quoteInfo)
    }

    private val brokerAdapter: BrokerAdapter by lazy {
        BrokerAdapter(context, mutableListOf())
    }

    init {
        mBinding = ViewStockBrokerBmpBinding.inflate(LayoutInflater.from(context), this)
        mBinding.brokerView.layoutManager = LinearLayoutManager(context)
        mBinding.brokerView.adapter = brokerAdapter
        // buySellType is set before the duplicate check. The request itself does not send it; only
        // refreshList reads it to choose bList or sList.
        mBinding.buySellRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_buy -> {
                    buySellType = 0
                }
                R.id.radio_sell -> {
                    buySellType = 1
                }
            }
            if (buyId == checkedId) {
                return@setOnCheckedChangeListener
            }
            buyId = checkedId
            requestBrokerList()
        }
        mBinding.dateRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_day -> {
                    timeType = 1
                }
                R.id.radio_week -> {
                    timeType = 2
                }
            }
            if (timeId == checkedId) {
                return@setOnCheckedChangeListener
            }
            timeId = checkedId
            requestBrokerList()
            // The two bottom views use INVISIBLE rather than GONE, so switching keeps the layout
            // from shifting.
            if (timeType == 1) {
                mBinding.viewBottomDay.visibility = View.VISIBLE
                mBinding.viewBottomWeek.visibility = View.INVISIBLE
            } else {
                mBinding.viewBottomDay.visibility = View.INVISIBLE
                mBinding.viewBottomWeek.visibility = View.VISIBLE

            }
        }

        mBinding.realTimeText.setOnClickWithDelay {
            showRealTimeConfirm()
        }
        // timeId already equals radio_day, so the listener only sets timeType to 1 and returns
        // without fetching.
        mBinding.dateRadioGroup.check(R.id.radio_day)
        // stock is still null during construction, so this only cancels and returns. The first
        // real fetch comes from setData.
        requestBrokerList()

    }

    private fun requestBrokerList() {
        // Disposing first keeps a slower earlier response from overwriting the list for the newly
        // chosen period.
        cancelRequest()
        val localStock = stock ?: return
        mNewsLoader.getStockBrokerList(
            localStock.market,
            localStock.code,
            timeType
        ).subscribe(object : NetworkErrorHandler<BaseResponse<EconomicResponse>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                needRequest = false
                if (timeType == 0) {
                    return
                }
                cancelRequest()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Stored so a later fetch or a child removal can cancel this one.
                mDisposable = d
            }

            override fun onNext(response: BaseResponse<EconomicResponse>) {
                // needRequest is cleared even when isSuccess is false, so a failed first load is
                // not retried by later quote updates.
                super.onNext(response)
                needRequest = false
                if (response.isSuccess) {
                    mEconomicResponse = response.getData()
                    refreshList()
                }
                if (timeType == 0) {
                    return
                }
                cancelRequest()
            }

        })
    }

    private fun cancelRequest() {
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    private fun setData(quoteInfo: QuoteInfo?) {
        // The stock is replaced on every emission, even when no fetch follows, so toggles and the
        // detail screen use the latest one.
        stock = quoteInfo?.stock
        if (!needRequest) {
            return
        }
        // Quote level 2 gets a 100dp list; any other level, including a null quote, gets 140dp.
        if (quoteInfo?.quote_level == 2) {
            mBinding.brokerView.layoutParams.height = DensityUtils.dp(100f)
        } else {
            mBinding.brokerView.layoutParams.height = DensityUtils.dp(140f)
        }
        requestBrokerList()
    }

    private fun refreshList() {
        val localResponse = mEconomicResponse
        if (localResponse == null) {
            updateEmptyState(null)
            return
        }
        val bList: ArrayList<EconomicResponse.Economic> = localResponse.getbList()
        val sList: ArrayList<EconomicResponse.Economic> = localResponse.getsList()
        val latestTime = localResponse.latestTime
        // Converts the response's latestTime from the yyyyMMddHHmmssSSS pattern to yyyy-MM-dd for
        // the update label.
        val reformatDate = DateUtil.reformatDate(
            latestTime,
            "yyyyMMddHHmmssSSS",
            "yyyy-MM-dd"
        )
        mBinding.textUpdateTime.text =
            String.format(ResUtils.getAppString(R.string.update_date), reformatDate)
        // The sell flag is set before the data, because setDataList triggers the rebind that reads
        // it.
        if (buySellType == 0) {
            brokerAdapter.setSellMode(false)
            brokerAdapter.setDataList(bList)
            updateEmptyState(bList)
        } else {
            brokerAdapter.setSellMode(true)
            brokerAdapter.setDataList(sList)
            updateEmptyState(sList)
        }

    }

    /**
     * An inner class so the click handler can read the outer view's stock and context.
     */
    inner class BrokerAdapter(
        private val mContext: Context,
        private var datas: List<EconomicResponse.Economic>
    ) :
        RecyclerView.Adapter<BrokerAdapter.BrokerHolder>() {
        private var isSell = true

        inner class BrokerHolder(binding: ItemBrokerBmpBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val binding = binding
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrokerHolder {
            val inflate = ItemBrokerBmpBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return BrokerHolder(inflate)
        }

        override fun onBindViewHolder(holder: BrokerHolder, position: Int) {
            // The rank is 1-based, so the first row shows "1".
            holder.binding.rankText.text = (position + 1).toString()
            val searchAbbName =
                BrokerManager.getInstance().searchAbbName(datas[position].brokerCode)
            // A broker code with no known abbreviation shows "--".
            val brokerName = if (TextUtils.isEmpty(searchAbbName)) {
                "--"
            } else {
                searchAbbName
            }
            holder.binding.brokerNameText.text = brokerName
            val holdNum = datas[position].holdVolume
            // The volume is scaled by 1000 on the LANG_TYPE_EN branch and by 10000 otherwise. For
            // a holdVolume of 1,234,567, the value passed to formatFloat is 1234.567 in the first
            // branch and 123.4567 in the second.
            val formatDecimal = if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
                CommonUtils.formatFloat(2, holdNum * 1.0f / 1000)
            } else {
                CommonUtils.formatFloat(2, holdNum * 1.0f / 10000)
            }
            // Buy rows get a "+" prefix and sell rows none. The color comes from the change color
            // for +1.0 or -1.0.
            holder.binding.holdVolumeText.text =
                (if (isSell) "" else "+") + formatDecimal + ResUtils.getAppString(R.string.broker_shares_count)
            holder.binding.holdVolumeText.setTextColor(QuoteFormatter.getChangeColor(if (isSell) -1.0 else 1.0))
            holder.binding.root.setOnClickWithDelay {
                // The position and the whole current list are passed along. The cast holds because
                // refreshList only passes the ArrayLists taken from the response.
                EconomicDetailActivity.start(
                    this@StockBrokerBmpView.context, this@StockBrokerBmpView.stock, position,
                    getDataList() as ArrayList<EconomicResponse.Economic>)
            }
        }

        fun setSellMode(sell: Boolean) {
            isSell = sell
        }

        fun setDataList(datas: List<EconomicResponse.Economic>) {
            this.datas = datas
            // The full data set is replaced, so every visible row is rebound.
            notifyDataSetChanged()
        }

        fun getDataList(): List<EconomicResponse.Economic> {
            return datas
        }
    }

    /**
     * The list becomes INVISIBLE rather than GONE, so its reserved height stays while the empty
     * text shows.
     */
    private fun updateEmptyState(economics: List<Any>?) {
        if (null == economics || economics.isEmpty()) {
            mBinding.emptyDataText.visibility = View.VISIBLE
            mBinding.brokerView.visibility = View.INVISIBLE
        } else {
            mBinding.emptyDataText.visibility = View.GONE
            mBinding.brokerView.visibility = View.VISIBLE
        }
    }

    /**
     * Runs each time a child view is removed from this layout, and disposes any pending fetch
     * every time.
     */
    override fun onViewRemoved(child: View?) {
        cancelRequest()
        super.onViewRemoved(child)
    }

    private fun showRealTimeConfirm() {
        // Assumes the view was inflated with an Activity context; any other context makes this
        // cast throw.
        val activity = context as Activity
        DialogHelper.showConfirmDialogFull(
            activity,
            "",
            ResUtils.getAppString(R.string.stocks_economic_real_time),
            ResUtils.getAppString(R.string.to_know),
            {
                // On confirm, a logged-in user goes to the "hk" market quote purchase path. Anyone
                // else is sent to login first.
                if (SingleManager.getUserInfo().isLogin) {
                    StockUtils.openMarketQuotesForMarket(context as Activity, "hk")
                } else {
                    LoginActivity.startLogin(context)
                }
            },
            ResUtils.getAppString(R.string.cancel),
            {},
            true
        )
    }
}
