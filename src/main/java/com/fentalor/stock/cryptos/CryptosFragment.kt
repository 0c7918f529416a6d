/*
 * Shows a ranked list of crypto quotes, filled from a streaming rank feed that is requested again
 * when the sort header changes, when the page becomes visible, on pull-to-refresh, and on the
 * state view's reload. loadRankData drops any earlier subscription before opening a new one. Each
 * successful push replaces both mCryPtosDatas and the adapter's backing list. showState then picks
 * content, error, no-network or empty, and ends the refresh animation. onStateChanged turns the
 * header's (column, direction) into the request codes kept in mSortType and mSortDirection, so
 * every later reload reuses the chosen order.
 */
package com.fentalor.stock.cryptos

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentCryptosBinding
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.utils.GlideUtil
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnClickWithDelay
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.itemdivider.HorizontalDividerItemDecoration
import com.fentalor.stock.views.recycler.SlimAdapter
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.NetworkUtils
import com.yx.basic.utils.log.AppLog
import com.yx.basic.value.CountHolder
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.secu.info.CryptosInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class CryptosFragment : BaseBindFragment<FragmentCryptosBinding>(), LandTitleContainer.LandTitleListener {
    /**
     * Sort code sent with the rank request; it stays 0 until onStateChanged sets it to 1, 2 or 3.
     */
    private var mSortType = 0
    /**
     * Direction code for the request: 0 when the header reports direction 2, otherwise 1.
     */
    private var mSortDirection = 1
    private var mSortIndex = 1
    /**
     * Only one feed may update the list, so this subscription is disposed before each new request.
     */
    private var mDispose: Disposable? = null
    /**
     * Backing list handed to the adapter through updateData; it is refilled in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private val data = ArrayList<Any>()
    /**
     * Latest rank result. showState reads it to choose content over empty, and row taps read it to
     * build the id list.
     */
    val mCryPtosDatas = ArrayList<QuoteInfo>()
    private val mAdapter by lazy {
        // Name and "/quote asset" fall back to "--" when the info is not CryptosInfo. Price and
        // change-rate colours both follow the sign of cryptos_quote_data.change, read from its
        // string form with "0.0" when it is absent.
        SlimAdapter.create().register(R.layout.item_cryptos, QuoteInfo::class.java)
        { stockQuote, holder ->
            holder.text(
                R.id.tv_name,
                (stockQuote.stock.info as? CryptosInfo)?.baseAsset ?: "--"
            )
                .text(
                    R.id.code_tv,
                    "/" + ((stockQuote.stock.info as? CryptosInfo)?.quoteAsset ?: "--")
                )
                .text(R.id.tv_price, QuoteUtil.getNowPriceText(stockQuote))
                .text(R.id.tv_roc, QuoteUtil.getRocTextWithSign(stockQuote))
                .textColor(
                    R.id.tv_price,
                    QuoteUtil.getQuoteTextColor(
                        CommonUtils.parseDoubleSafe(
                            stockQuote.cryptos_quote_data?.change?.toString() ?: "0.0"
                        )
                    )
                )
                .textColor(
                    R.id.tv_roc,
                    QuoteUtil.getQuoteTextColor(
                        CommonUtils.parseDoubleSafe(
                            stockQuote.cryptos_quote_data?.change?.toString() ?: "0.0"
                        )
                    )
                )
            // Passes the ids of the whole current list and the tapped row's position, so the
            // detail screen can page through them; indexOf gives -1 if the id has left the list.
            holder.getItemView().setOnClickWithDelay {
                val stocks = mCryPtosDatas.map {
                    it.stock.id
                }
                CryptoDetailActivity.startActivity(mActivity, ArrayList(stocks), stocks.indexOf(stockQuote.stock.id))
            }
            GlideUtil.loadImage(
                mActivity,
                (stockQuote.stock.info as? CryptosInfo)?.iconUrl,
                holder.findViewById(R.id.iv_icon) as ImageView,
                ResUtils.getAppDrawable(
                    R.drawable.ic_placeholder_crypto
                )
            )
        }.updateData(data)
    }

    override fun initBaseView(view: View) {
        super.initBaseView(view)
        mViewBinding.refreshLayout.setOnRefreshListener{
            loadRankData(mSortType, mSortDirection)
        }
        // Shows the loading state first, because showState only replaces it once the stream
        // answers.
        mViewBinding.stateView.setOnReloadListener {
            mViewBinding.stateView.showLoading()
            loadRankData(mSortType, mSortDirection)
        }
        val recyclerView = mViewBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(mActivity)
                .color(ResUtils.getAppColor(R.color.dividerColor))
                .margin(DensityUtils.dp2px(8f))
                .size(DensityUtils.dp2px(1f))
                .build()
        )
        recyclerView.adapter = mAdapter
        val titleContainer = mViewBinding.titleContainer
        titleContainer.setDoubleStatus(true)
        titleContainer.initTitles()
        titleContainer.setChangeListener(this)
        // Shows the header at index 1, direction 1 before any tap.
        titleContainer.setState(mSortIndex,mSortDirection)
        // On each CountHolder event, the decoration at index 0 (the one added above) is swapped
        // for a new one that reads the divider colour again, and all rows are rebound.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, CountHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:NextObserver<CountHolder>(){
                override fun onNext(t: CountHolder) {
                    super.onNext(t)
                    mViewBinding.recyclerView.run {
                        removeItemDecorationAt(0)
                        addItemDecoration(
                            HorizontalDividerItemDecoration.Builder(mActivity)
                                .color(ResUtils.getAppColor(R.color.dividerColor))
                                .margin(DensityUtils.dp2px(8f))
                                .size(DensityUtils.dp2px(1f))
                                .build()
                        )
                    }
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    private fun loadRankData(type: Int, direct: Int) {
        // Without this, an older stream would keep overwriting the list with the previous sort
        // order.
        mDispose?.dispose()
        mDispose = StreamManager.getInstance()
            .beginWatchStream(
                QuoteManager.buildCyptosRankStream(
                    type,
                    direct
                ), GlobalSettingManager.getInstance().getRankFreq()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ stream ->
            if (stream.isSuccessed) {
                // A successful but empty push keeps the rows already on screen. With 20 rows
                // shown, showState(false) still shows content; with none, it shows empty.
                if (stream.infos == null || stream.infos.isEmpty()) {
                    showState(false)
                    return@subscribe
                }
                // The typed list must be filled before data, because data is copied from it.
                mCryPtosDatas.clear()
                mCryPtosDatas.addAll(stream.infos)
                data.clear()
                data.addAll(mCryPtosDatas)
                mAdapter.notifyDataSetChanged()
                showState(false)
            } else {
                showState(true)
            }
            }) { e ->
                showState(true)
                DialogHelper.showToastRes(R.string.network_error)
                AppLog.logError(TAG, e.localizedMessage)
            }
    }

    /**
     * Existing rows take priority over any error. Only an empty list shows error (network up),
     * no-network (network down) or empty (no error).
     */
    private fun showState(isError: Boolean) {
        when {
            mCryPtosDatas.isNotEmpty() -> {
                mViewBinding.stateView.showContent()
            }
            isError && NetworkUtils.isNetworkAvailable(mActivity) -> {
                mViewBinding.stateView.showError()
            }
            isError -> {
                mViewBinding.stateView.showNoNetwork()
            }
            else -> {
                mViewBinding.stateView.showEmpty()
            }
        }
        mViewBinding.refreshLayout.finishRefresh()
    }

    override fun onStateChanged(type: Int, direct: Int) {
        mSortIndex = type
        // Header column 0 or 1 maps to code 1, 2 to 2 and 3 to 3; for example, column 3 with
        // direction 2 requests type 3, direction 0.
        mSortType = when(type){
            0 ->{
                1
            }
            3 ->{
                3
            }
            2 ->{
                2
            }
            else ->{
                1
            }
        }
        mSortDirection = if(direct == 2) 0 else 1
        loadRankData(mSortType,mSortDirection)
    }

    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        // Visibility triggers a new request, which also replaces any stream still running.
        if(visible){
            loadRankData(mSortType,mSortDirection)
        }
    }
}
