/*
 * Landscape order-book and tick panel for crypto quotes, plugging crypto-specific stall and tick
 * adapters into HkStallTickLandLayout. setFiveStall decides whether the panel shows and fills the
 * stall list from the quote's position data. When the quote has crypto data but the user's
 * permission for the market is 1 or lower, it hides this view and a FrameLayout parent.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fentalor.stock.module.quote.stockquote.views.StockViewHelper
import com.yx.basic.common.SingleManager
import com.yx.basic.util.CommonUtils
import com.yx.quote.domainmodel.model.constant.GreyType
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.CryptosPositionQuoteData

class CryptosStallTickLandLayout : HkStallTickLandLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getStallAdapter(context: Context): FiveStallAdapter {
        return CryptosStallAdapter(context)
    }

    override fun getTickAdapter(context: Context): TickTradeAdapter {
        return CryptosTickLandAdapter(context)
    }


    override fun setFiveStall(stockQuote: QuoteInfo?) {
        // A null quote or null crypto data leaves mIsShowing false without touching visibility, so
        // the rest of the method does nothing.
        mIsShowing =
            stockQuote?.cryptos_quote_data != null
        if (stockQuote != null && stockQuote.cryptos_quote_data != null) {
            // Previous close defaults to 0.0. The tick adapter gets it before the permission
            // check, so it is set even when the panel ends up hidden.
            mPClosePrice = stockQuote.cryptos_quote_data?.pclose ?: 0.0
            mTickAdapter.setClosePrice(mPClosePrice, stockQuote.price_base)
            if (mIsShowing) {
                if (SingleManager.getUserInfo().getQuotePermission(mStock.market) <= 1) {
                    mIsShowing = false
                }
            }
            if (!mIsShowing) {
                // The FrameLayout parent is hidden too, so its space collapses with the panel.
                if (parent != null && parent is FrameLayout) {
                    val parentView = parent as ViewGroup
                    parentView.visibility = View.GONE
                }
                visibility = View.GONE
            }
        }
        if (mIsShowing) {
            if (stockQuote != null && stockQuote.cryptos_quote_data != null) {
                mStallAdapter.setClosePrice(mPClosePrice, stockQuote.price_base)
            }
            // Only index 0 is used, because the loop breaks at 1. The ask goes in at position 0
            // and the bid is appended, giving [ask, bid]; a five-level list still yields two
            // beans. An empty list leaves the previous mFiveStallList in place.
            if (QuoteUtil.getValidPositionQuote(stockQuote) is CryptosPositionQuoteData) {
                val positionQuoteData =
                    QuoteUtil.getValidPositionQuote(stockQuote) as CryptosPositionQuoteData
                val positionList = positionQuoteData.position_list
                if (positionList != null && positionList.size > 0) {
                    mFiveStallList = ArrayList()
                    for (i in positionList.indices) {
                        if (i >= 1) {
                            break
                        }
                        val position = positionList[i]
                        val bid = BaseTickLayout.FiveStallBean(position.bid_price, position.bid_size)
                        val ask = BaseTickLayout.FiveStallBean(position.ask_price, position.ask_size)
                        mFiveStallList.add(bid)
                        mFiveStallList.add(0, ask)
                    }
                    mStallAdapter.setBusinessNumber(1)
                    mStallAdapter.setDataList(mFiveStallList)
                }
            }
        }
    }

    override fun setGreyType(@GreyType greyType: Int) {
        StockViewHelper.applyTickView(this, greyType)
    }
}
