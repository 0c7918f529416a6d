/*
 * Floating overlay for a touched chart point, with two panels: stockKInfoView for K-line nodes and
 * stockTInfoView, a three-row, two-column label table, for time-sharing nodes. setCrossKlineData
 * and setCrossTimeSharingData each show their own panel, hide the other, let the base class handle
 * the node, and then fill their panel. quoteInfoObserver forwards each QuoteInfo to attachStock,
 * and the table reads mStock to choose units, dashes and which cells to show. Both panels start
 * hidden until the first node arrives.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockCrossBinding
import com.fentalor.stock.module.quote.QuoteFormatter.formatNumWithUnitKeep2Decimal
import com.fentalor.stock.module.quote.stockquote.views.HandicapView
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.yx.basic.util.CommonUtils
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * desc :点击走势图之后出现的交织层
 */
class StockCrossInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,

    ) : BaseCrossFloatLayout(context, attrs, defStyleAttr) {

    /**
     * bind does not inflate anything, so the layout named by layoutId must already be inside this
     * view on first access, and init accesses it.
     */
    private val binding: ViewStockCrossBinding by lazy {
        ViewStockCrossBinding.bind(this)
    }


    var mPriceBase = -1

    /**
     * False when no stock is attached.
     */
    private val isFx: Boolean
        get() = mStock?.isFXStock() ?: false


    override val layoutId: Int
        get() = R.layout.view_stock_cross


    val stockKInfoView: StockKInfoView
        get() = binding.kInfoView

    private val stockTInfoView: HandicapView
        get() = binding.tInfoView


    val quoteInfoObserver = Observer<QuoteInfo> { quoteInfo -> attachStock(quoteInfo) }

    init {
        // 初始化实时的数据
        stockTInfoView.addLabel(R.string.price)
        stockTInfoView.addLabel(R.string.optionalStockManager_change)
        stockTInfoView.addLabel(R.string.stock_detail_vol)
        stockTInfoView.addLabel(R.string.average_price)
        stockTInfoView.addLabel(R.string.optionalStockManager_roc)
        stockTInfoView.addLabel(R.string.stock_detail_sum_trade)
        // Both panels stay hidden until one of the setCross methods picks one.
        stockKInfoView.visibility = GONE
        stockTInfoView.visibility = GONE
    }


    override fun setCrossKlineData(
        node: KLineNode,
        klineType: Int
    ) {
        stockKInfoView.visibility = VISIBLE
        stockTInfoView.visibility = GONE
        // Types of 7 and above count as non-minute K-lines. The flag is set before the super call
        // so the base implementation sees this call's value.
        mIsNotMinK = klineType >= 7
        super.setCrossKlineData(node, klineType)
        stockKInfoView.setKlinePoint(mStock, klineType, node, 2)
    }

    override fun setCrossTimeSharingData(
        data: TimeSharingNode?,
        priceBase: Int
    ) {
        stockKInfoView.visibility = GONE
        stockTInfoView.visibility = VISIBLE
        super.setCrossTimeSharingData(data, priceBase)
        // With null data only the panel visibility changes, and the table keeps its previous
        // values.
        if (data != null) {
            // Price and change are both coloured by the sign of mChange, and a null colour fails
            // at the !! assertion.
            stockTInfoView.setColoredValue(
                0,
                TABLE_FIRST_COLUMN,
                CommonUtils.formatOrDash(
                    2,
                    data.mPrice
                ),
                StockUtils.getPriceColorForApp(data.mChange)!!
            )
            stockTInfoView.setColoredValue(
                0,
                TABLE_SECOND_COLUMN,
                CommonUtils.formatWithSign(2, data.mChange),
                StockUtils.getPriceColorForApp(data.mChange)!!
            )


            // FX stocks show a dash. Other stocks show the formatted volume followed by the option
            // unit for US options or the stock unit otherwise.
            val stockVolume: String =
                if (isFx) "--" else StringBuilder().append(
                    formatNumWithUnitKeep2Decimal(data.mVolume)
                ).append(
                    if (mStock != null && mStock!!.isUSStockOpt)
                        ResUtils.getAppString(R.string.option_unit)
                    else
                        ResUtils.getAppString(R.string.stock_unit)
                ).toString()

            stockTInfoView.setValue(
                TABLE_SECOND_ROW,
                TABLE_FIRST_COLUMN,
                stockVolume
            )
            // FX stocks show a dash instead of the average price.
            stockTInfoView.setValue(
                TABLE_SECOND_ROW,
                TABLE_SECOND_COLUMN,
                if (isFx) "--" else CommonUtils.formatDecimal(
                    2,
                    data.mAvg
                )
            )
            // The rate of change gets a sign, a percent suffix and a colour taken from its own
            // sign.
            stockTInfoView.setColoredValue(
                TABLE_THIRD_ROW,
                TABLE_FIRST_COLUMN,
                CommonUtils.formatWithSign(2, data.mRoc) + "%",
                StockUtils.getPriceColorForApp(data.mRoc)!!
            )

            // FX stocks show a dash instead of turnover.
            stockTInfoView.setValue(
                TABLE_THIRD_ROW,
                TABLE_SECOND_COLUMN,
                if (isFx) "--" else formatNumWithUnitKeep2Decimal(data.mAmount)
            )

            // 默认是展示的
            stockTInfoView.setItemVisibility(TABLE_THIRD_ROW, TABLE_SECOND_COLUMN, View.VISIBLE)
            // Resets the label on every call because the HK index branch relabels this cell.
            // Without the reset, a later non-index stock would keep the turnover label above its
            // volume.
            stockTInfoView.setLabel(1, 0, R.string.stock_detail_vol)
            if(mStock != null){
                if(mStock!!.isUSStock){
                    if(mStock!!.isIndexStock){
                        // US indices drop the turnover cell with GONE, so the layout collapses it.
                        stockTInfoView.setItemVisibility(TABLE_THIRD_ROW, TABLE_SECOND_COLUMN, View.GONE)
                    }
                }else if(mStock!!.isHKStock){
                    if(mStock!!.isIndexStock){
                        // HK indices use INVISIBLE, which keeps the cell's space while the
                        // turnover value moves into the row 1, column 0 slot.
                        stockTInfoView.setItemVisibility(TABLE_THIRD_ROW, TABLE_SECOND_COLUMN, View.INVISIBLE)
                        // 港股指数在成交量的位置展示成交额
                        stockTInfoView.setLabel(1, 0, R.string.stock_detail_sum_trade)
                        stockTInfoView.setValue(
                            TABLE_SECOND_ROW,
                            TABLE_FIRST_COLUMN,
                            formatNumWithUnitKeep2Decimal(data.mAmount)
                        )
                    }
                }
            }
        }

    }


    /**
     * Row 0 is written as a literal 0 above, so it has no constant here.
     */
    companion object {

        private const val TABLE_FIRST_COLUMN = 0
        private const val TABLE_SECOND_COLUMN = 1
        private const val TABLE_SECOND_ROW = 1
        private const val TABLE_THIRD_ROW = 2
    }
}
