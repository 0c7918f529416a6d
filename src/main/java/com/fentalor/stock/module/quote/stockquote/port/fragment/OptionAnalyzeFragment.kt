/*
 * Shows profit-and-loss charts for one option contract in two panels, a buy side and a sell side,
 * using the StockDetailViewModel shared with an enclosing StockDetailFragment. The first time the
 * fragment becomes visible, it sends one request holding a buy bean and a sell bean with default
 * settings. After that, each choice in a shared dropdown popup sends a request for one side only.
 * Each side's settings live in view tags: the price-type TextViews hold an Int index and the
 * overlay TextViews hold a Boolean, and a missing tag is read as 0 or false. The advantage and
 * deficiency tips are chosen from those tags and the contract's call_put_flag, so a tag must be
 * written before the tips are refreshed.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentOptionAnalyzeBinding
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.view.option.OptionPopupWindow
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseBindModelFragment
import com.yx.basic.model.http.api.option.OptionAnalyzeHttpLoader
import com.yx.basic.model.http.api.option.request.OptionProfitLossRequest
import com.yx.basic.model.http.api.option.response.OptionProfitLossResponse
import com.yx.basic.model.http.engine.base.BaseResponse

class OptionAnalyzeFragment
    : BaseBindModelFragment<FragmentOptionAnalyzeBinding, StockDetailViewModel>() {

    // Set on the first visible change, so the combined initial request runs only once per fragment
    // instance.
    private var hasLoaded = false
    // Created on the first tap and reused by all four selectors; its callback and option list are
    // set again on every show.
    private var popupWindow: OptionPopupWindow? = null
    private val httpLoader = OptionAnalyzeHttpLoader()
    // One request object is reused: the initial load fills it with two beans, and later
    // single-side requests set one bean on it.
    private val profitLossRequest = OptionProfitLossRequest()

    // Walks up the parent chain, starting at this fragment's parent, and stops on a
    // StockDetailFragment so that both fragments share one view model. If no ancestor matches, the
    // loop runs past the top and leaves fragment null, and the view model is then scoped to this
    // fragment.
    override fun initViewModel(): StockDetailViewModel {
        // Share the view model of the enclosing StockDetailFragment, if any
        var fragment: Fragment? = this
        while (fragment != null) {
            fragment = fragment.parentFragment
            if (fragment is StockDetailFragment) {
                break
            }
        }
        return ViewModelProvider(fragment ?: this)[StockDetailViewModel::class.java]
    }

    override fun initBaseView(view: View) {
        super.initBaseView(view)
        // All four selectors go to showPopup, which tells them apart by view id.
        mViewBinding = FragmentOptionAnalyzeBinding.bind(view)
        mViewBinding.tvBuyType.setOnClickListener { showPopup(it) }
        mViewBinding.tvTypeBuy.setOnClickListener { showPopup(it) }
        mViewBinding.tvSellType.setOnClickListener { showPopup(it) }
        mViewBinding.tvTypeSell.setOnClickListener { showPopup(it) }
        mViewBinding.buyStateLayout.setEmptyText(R.string.option_chart_no_data)
        mViewBinding.sellStateLayout.setEmptyText(R.string.option_chart_no_data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A call_put_flag of 1 selects the call labels; any other value, including a null
        // optionInfo, falls through to the put labels. Both panels share one title.
        val optionProductFlag = mViewModel.stock.optionInfo?.call_put_flag
        val title = if (optionProductFlag == 1) {
            ResUtils.getAppString(R.string.call_option_1)
        } else {
            ResUtils.getAppString(R.string.put_option_1)
        }
        mViewBinding.tvOptionTypeBuy.text = title
        mViewBinding.tvOptionTypeSell.text = title

        // The unit text is set only when option info exists; otherwise the layout's own text
        // remains.
        mViewModel.stock.optionInfo?.let {
            val sizeText = ResUtils.getAppFormattedString(R.string.option_unit_stock, it.contractSize)
            mViewBinding.tvBuyUnit.text = sizeText
            mViewBinding.tvSellUnit.text = sizeText
        }

        // Tips are filled before any tag is set, so each side starts with its no-overlay variant
        // (type 0 is buy, 1 is sell).
        mViewBinding.tvBuyAdvantage.text = getAdvantageTip(0)
        mViewBinding.tvBuyWeakness.text = getDeficiencyTip(0)
        mViewBinding.tvSellAdvantage.text = getAdvantageTip(1)
        mViewBinding.tvSellWeakness.text = getDeficiencyTip(1)
    }

    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        if (isVisible && !hasLoaded) {
            hasLoaded = true
            loadProfitLoss()
        }
    }

    // Both beans use price type 0 and no overlay, which match the default selections the popups
    // show while their tags are empty. tradingType 0 is buy and 1 is sell.
    private fun loadProfitLoss() {
        val buyBean = OptionProfitLossRequest.RequestBean().apply {
            market = mViewModel.stock.market
            code = mViewModel.stock.code
            priceType = 0
            tradingType = 0
            setOverlayStock(false)
        }
        val sellBean = OptionProfitLossRequest.RequestBean().apply {
            market = mViewModel.stock.market
            code = mViewModel.stock.code
            priceType = 0
            tradingType = 1
            setOverlayStock(false)
        }
        profitLossRequest.requestBeans = mutableListOf(buyBean, sellBean)
        httpLoader.queryOptionProfitLoss(profitLossRequest)
            .subscribe(object : NetworkErrorHandler<BaseResponse<OptionProfitLossResponse>>() {
                // A failure blanks both panels, because this single request covers both sides.
                override fun onError(error: Throwable) {
                    super.onError(error)
                    mViewBinding.buyStateLayout.showEmpty()
                    mViewBinding.sellStateLayout.showEmpty()
                }

                override fun onNext(t: BaseResponse<OptionProfitLossResponse>?) {
                    super.onNext(t)
                    val response = t?.data
                    // An absent or empty list blanks both panels; otherwise both panels show
                    // content, and each item then goes to its chart by tradingType.
                    if (response?.list.isNullOrEmpty()) {
                        mViewBinding.buyStateLayout.showEmpty()
                        mViewBinding.sellStateLayout.showEmpty()
                        return
                    }
                    mViewBinding.buyStateLayout.showContent()
                    mViewBinding.sellStateLayout.showContent()
                    t?.data?.let {
                        bindProfitLossList(it)
                    }
                }
            })
    }

    // Items with tradingType 0 go to the buy chart and every other value goes to the sell chart.
    // The call_put_flag is passed along with each item. A null response or list binds nothing.
    private fun bindProfitLossList(response: OptionProfitLossResponse?) {
        response?.list?.forEach { item ->
            if (item.tradingType == 0) {
                mViewBinding.buyChartView.setData(item, mViewModel.stock.optionInfo?.call_put_flag)
            } else {
                mViewBinding.sellChartView.setData(item, mViewModel.stock.optionInfo?.call_put_flag)
            }
        }
    }

    // Builds the popup content for the tapped selector and shows the popup below that view.
    private fun showPopup(view: View) {
        if (popupWindow == null) {
            popupWindow = OptionPopupWindow(mActivity)
        }
        // The callback is set again on each show and captures the tapped view, so a selection in
        // the shared popup is handled by that view's branch.
        popupWindow?.setCallback { index, data ->
            when (view.id) {
                // Price-type choice on the buy side: stores the index in the tag and resends with
                // the buy side's stored overlay flag. Example: picking the fourth entry, the
                // middle price, gives index 3 and requestProfitLoss(3, 0, overlay).
                mViewBinding.tvBuyType.id -> {
                    mViewBinding.tvBuyType.tag = index
                    val tag = mViewBinding.tvTypeBuy.tag
                    val overlay = (if (tag is Boolean) tag else null) == true
                    mViewBinding.tvBuyAdvantage.text = getAdvantageTip(0)
                    mViewBinding.tvBuyWeakness.text = getDeficiencyTip(0)
                    requestProfitLoss(index, 0, overlay)
                }
                // Overlay choice on the buy side, where index 1 means overlay. The tag is written
                // before the tips are read, so the tips show the new choice. The stored price type
                // defaults to 0.
                mViewBinding.tvTypeBuy.id -> {
                    val tag = mViewBinding.tvBuyType.tag
                    val priceType = (if (tag is Int) tag else null) ?: 0
                    val overlay = index == 1
                    mViewBinding.tvTypeBuy.tag = overlay
                    mViewBinding.tvBuyAdvantage.text = getAdvantageTip(0)
                    mViewBinding.tvBuyWeakness.text = getDeficiencyTip(0)
                    requestProfitLoss(priceType, 0, overlay)
                }
                // Same as the buy price-type branch, for the sell side with tradingType 1.
                mViewBinding.tvSellType.id -> {
                    mViewBinding.tvSellType.tag = index
                    val tag = mViewBinding.tvTypeSell.tag
                    val overlay = (if (tag is Boolean) tag else null) == true
                    mViewBinding.tvSellAdvantage.text = getAdvantageTip(1)
                    mViewBinding.tvSellWeakness.text = getDeficiencyTip(1)
                    requestProfitLoss(index, 1, overlay)
                }
                else -> {
                    // The remaining id is the sell overlay selector. Here the local named overlay
                    // holds the stored sell price-type index, and nextOverlay is the new flag.
                    val tag = mViewBinding.tvSellType.tag
                    val overlay = (if (tag is Int) tag else null) ?: 0
                    val nextOverlay = index == 1
                    mViewBinding.tvTypeSell.tag = nextOverlay
                    mViewBinding.tvSellAdvantage.text = getAdvantageTip(1)
                    mViewBinding.tvSellWeakness.text = getDeficiencyTip(1)
                    requestProfitLoss(overlay, 1, nextOverlay)
                }
            }
            (view as? TextView)?.text = data
        }
        // Each overlay selector lists two entries, and the second names the opposite side of the
        // stock overlay. For a call (flag 1), the buy panel offers the sell overlay and the sell
        // panel offers the buy overlay; for a put this is reversed.
        when (view.id) {
            mViewBinding.tvTypeBuy.id -> {
                val options = mutableListOf(
                    ResUtils.getAppString(R.string.no_overlay_stock),
                    if (mViewModel.stock.optionInfo?.call_put_flag == 1) {
                        ResUtils.getAppString(R.string.sell_overlay_stock)
                    } else {
                        ResUtils.getAppString(R.string.buy_overlay_stock)
                    },
                )
                popupWindow?.setData(options)
                val tag = mViewBinding.tvTypeBuy.tag
                val overlay = (if (tag is Boolean) tag else null) == true
                // Preselects entry 1 only when the stored flag is true.
                popupWindow?.setSelectedIndex(if (overlay) 1 else 0)
                popupWindow?.setWideMode(1)
            }
            mViewBinding.tvTypeSell.id -> {
                val options = mutableListOf(
                    ResUtils.getAppString(R.string.no_overlay_stock),
                    if (mViewModel.stock.optionInfo?.call_put_flag == 1) {
                        ResUtils.getAppString(R.string.buy_overlay_stock)
                    } else {
                        ResUtils.getAppString(R.string.sell_overlay_stock)
                    },
                )
                popupWindow?.setData(options)
                val tag = mViewBinding.tvTypeSell.tag
                val overlay = (if (tag is Boolean) tag else null) == true
                popupWindow?.setSelectedIndex(if (overlay) 1 else 0)
                popupWindow?.setWideMode(1)
            }
            else -> {
                // Both price-type selectors share these four entries. The chosen position is sent
                // as priceType, so the present price is 0 and the middle price is 3.
                popupWindow?.setData(
                    mutableListOf(
                        ResUtils.getAppString(R.string.present_price),
                        ResUtils.getAppString(R.string.stall_buy_price),
                        ResUtils.getAppString(R.string.stall_sell_price),
                        ResUtils.getAppString(R.string.middle_price),
                    )
                )
                popupWindow?.setWideMode(0)
                when (view.id) {
                    mViewBinding.tvBuyType.id -> {
                        val tag = mViewBinding.tvBuyType.tag
                        popupWindow?.setSelectedIndex((if (tag is Int) tag else null) ?: 0)
                    }
                    else -> {
                        val tag = mViewBinding.tvSellType.tag
                        popupWindow?.setSelectedIndex((if (tag is Int) tag else null) ?: 0)
                    }
                }
            }
        }
        popupWindow?.showAsDropDown(view)
    }

    // Refreshes one side only, reusing the request object with a single bean. bindToLifecycle ties
    // the subscription to this fragment's lifecycle, and the observer is given the side so that
    // only that panel's state changes.
    private fun requestProfitLoss(priceType: Int, tradingType: Int, overlayStock: Boolean) {
        profitLossRequest.setRequestBean(OptionProfitLossRequest.RequestBean().apply {
            market = mViewModel.stock.market
            code = mViewModel.stock.code
            this.priceType = priceType
            this.tradingType = tradingType
            setOverlayStock(overlayStock)
        })
        httpLoader.queryOptionProfitLoss(profitLossRequest)
            .compose(bindToLifecycle())
            .subscribe(ProfitLossObserver(tradingType, this))
    }

    // Picks one of eight strings by three choices: call (flag 1) or put (any other flag), buy
    // (type 0) or sell (any other type), and overlay or not from that side's tag. A missing or
    // non-Boolean tag counts as no overlay. Example: a put whose sell tag is true gives
    // put_sell_overlay_advantage_tip.
    private fun getAdvantageTip(type: Int): String {
        val callFlag = mViewModel.stock.optionInfo?.call_put_flag
        return when (callFlag) {
            1 -> {
                if (type == 0) {
                    val overlay = mViewBinding.tvTypeBuy.tag as? Boolean
                    if (overlay == true) {
                        ResUtils.getAppString(R.string.call_buy_overlay_advantage_tip)
                    } else {
                        ResUtils.getAppString(R.string.call_buy_no_advantage_tip)
                    }
                } else {
                    val overlay = mViewBinding.tvTypeSell.tag as? Boolean
                    if (overlay == true) {
                        ResUtils.getAppString(R.string.call_sell_overlay_advantage_tip)
                    } else {
                        ResUtils.getAppString(R.string.call_sell_no_advantage_tip)
                    }
                }
            }
            else -> {
                if (type == 0) {
                    val overlay = mViewBinding.tvTypeBuy.tag as? Boolean
                    if (overlay == true) {
                        ResUtils.getAppString(R.string.put_buy_overlay_advantage_tip)
                    } else {
                        ResUtils.getAppString(R.string.put_buy_no_advantage_tip)
                    }
                } else {
                    val overlay = mViewBinding.tvTypeSell.tag as? Boolean
                    if (overlay == true) {
                        ResUtils.getAppString(R.string.put_sell_overlay_advantage_tip)
                    } else {
                        ResUtils.getAppString(R.string.put_sell_no_advantage_tip)
                    }
                }
            }
        }
    }

    // Makes the same three choices as getAdvantageTip and returns the matching deficiency string
    // instead.
    private fun getDeficiencyTip(type: Int): String {
        val callFlag = mViewModel.stock.optionInfo?.call_put_flag
        return when (callFlag) {
            1 -> {
                if (type == 0) {
                    val overlay = mViewBinding.tvTypeBuy.tag as? Boolean
                    if (overlay == true) {
                        ResUtils.getAppString(R.string.call_buy_overlay_deficiency_tip)
                    } else {
                        ResUtils.getAppString(R.string.call_buy_no_deficiency_tip)
                    }
                } else {
                    val overlay = mViewBinding.tvTypeSell.tag as? Boolean
                    if (overlay == true) {
                        ResUtils.getAppString(R.string.call_sell_overlay_deficiency_tip)
                    } else {
                        ResUtils.getAppString(R.string.call_sell_no_deficiency_tip)
                    }
                }
            }
            else -> {
                if (type == 0) {
                    val overlay = mViewBinding.tvTypeBuy.tag as? Boolean
                    if (overlay == true) {
                        ResUtils.getAppString(R.string.put_buy_overlay_deficiency_tip)
                    } else {
                        ResUtils.getAppString(R.string.put_buy_no_deficiency_tip)
                    }
                } else {
                    val overlay = mViewBinding.tvTypeSell.tag as? Boolean
                    if (overlay == true) {
                        ResUtils.getAppString(R.string.put_sell_overlay_deficiency_tip)
                    } else {
                        ResUtils.getAppString(R.string.put_sell_no_deficiency_tip)
                    }
                }
            }
        }
    }

    // A nested class that holds an explicit fragment reference and serves the single-side
    // requests. A type of 0 updates the buy state layout, and any other value updates the sell
    // one.
    private class ProfitLossObserver(
        private val type: Int,
        private val fragment: OptionAnalyzeFragment,
    ) : NetworkErrorHandler<BaseResponse<OptionProfitLossResponse>>() {

        override fun onError(error: Throwable) {
            super.onError(error)
            if (type == 0) {
                fragment.mViewBinding.buyStateLayout.showEmpty()
            } else {
                fragment.mViewBinding.sellStateLayout.showEmpty()
            }
        }

        /**
         * Only this observer's side switches between empty and content, but bindProfitLossList
         * still routes every returned item by its own tradingType.
         */
        override fun onNext(t: BaseResponse<OptionProfitLossResponse>?) {
            super.onNext(t)
            val response = t?.data
            if (response?.list.isNullOrEmpty()) {
                if (type == 0) {
                    fragment.mViewBinding.buyStateLayout.showEmpty()
                } else {
                    fragment.mViewBinding.sellStateLayout.showEmpty()
                }
                return
            }
            if (type == 0) {
                fragment.mViewBinding.buyStateLayout.showContent()
            } else {
                fragment.mViewBinding.sellStateLayout.showContent()
            }
            t?.data?.let {
                fragment.bindProfitLossList(it)
            }
        }
    }
}
