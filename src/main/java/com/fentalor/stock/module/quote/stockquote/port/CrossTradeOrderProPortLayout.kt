/*
 * Fills a two-table data panel for the crossed point of a quote chart. bindQuote writes a
 * KLineItem's candle fields into layoutKlineHandicap, and bindKlineData writes a
 * TimeSharingPoint's price and volume into layoutTimeHandicap. Each method first calls the
 * superclass, stops if no stock is set, toggles the tables, and then writes rows through
 * setRowValue by fixed child index. The row indices depend on the child order in the layout from
 * getLayoutId. Market type (US, HK, option, fund, index) decides the units and which rows are
 * toggled after the values are written.
 */
package com.fentalor.stock.module.quote.stockquote.port

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutTradeOrderProCrossPortDataBinding
import com.fentalor.stock.module.quote.DeepSetItem
import com.fentalor.stock.module.quote.stockquote.views.KlineEventView
import com.fentalor.stock.module.quote.view.chart.KLineItem
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setGoneOrVisible
import com.fentalor.stock.utils.setVisibleOrInvisible
import com.yx.basic.util.CommonUtils

class CrossTradeOrderProPortLayout : KlineEventView {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The binding is created by binding this view on first access, not in the constructor.
     */
    private val bindingLazy = lazy {
        LayoutTradeOrderProCrossPortDataBinding.bind(this)
    }

    private val binding by bindingLazy

    /**
     * Writes text into the row's second child, which must be a TextView. A color of -1 leaves the
     * current text color unchanged, so volume, amount and amplitude keep the layout's color.
     */
    private fun setRowValue(row: TableRow, text: String, color: Int) {
        val valueView = row.getChildAt(1) as TextView
        valueView.text = text
        if (color != -1) {
            valueView.setTextColor(color)
        }
    }

    /**
     * Open, high, close and low are colored by their difference from preClose, while change and
     * change rate are colored by their own sign. Amplitude is (high - low) / preClose * 100: high
     * 11, low 9 and preClose 10 give 20. It falls back to 0 when preClose is 0, which avoids a
     * division by zero.
     */
    override fun bindQuote(node: KLineItem, position: Int) {
        super.bindQuote(node, position)
        // stock is read from the superclass; when it is null, neither table is touched.
        val stock = stock ?: return
        binding.layoutTimeHandicap.setGoneOrVisible(true)
        binding.layoutKlineHandicap.setGoneOrVisible(false)

        // Casts the child at index i to TableRow, so a non-row child in the table would shift
        // every index used below.
        fun getRow(layout: TableLayout, i: Int): TableRow {
            return layout.getChildAt(i) as TableRow
        }

        // K线界面：维护K线数据
        // 开盘价
        setRowValue(
            getRow(binding.layoutKlineHandicap, 0),
            CommonUtils.formatOrDash(priceBase, node.open),
            StockUtils.getPriceColorForApp(node.open - node.preClose)
        )
        // 最高价
        setRowValue(
            getRow(binding.layoutKlineHandicap, 1),
            CommonUtils.formatOrDash(priceBase, node.high),
            StockUtils.getPriceColorForApp(node.high - node.preClose)
        )
        // 涨跌额
        setRowValue(
            getRow(binding.layoutKlineHandicap, 2),
            CommonUtils.formatWithSign(priceBase, node.change),
            StockUtils.getPriceColorForApp(node.change)
        )
        // 收盘价
        setRowValue(
            getRow(binding.layoutKlineHandicap, 3),
            CommonUtils.formatOrDash(priceBase, node.close),
            StockUtils.getPriceColorForApp(node.close - node.preClose)
        )
        // 最低价
        setRowValue(
            getRow(binding.layoutKlineHandicap, 4),
            CommonUtils.formatOrDash(priceBase, node.low),
            StockUtils.getPriceColorForApp(node.low - node.preClose)
        )
        // 成交量
        setRowValue(
            getRow(binding.layoutKlineHandicap, 5),
            ResUtils.getAppFormattedString(
                if (stock.isUSStockOpt()) R.string.option_chain_unit else R.string.unit_amount,
                DeepSetItem.formatNumWithUnitKeep2Decimal(node.volume)
            ),
            -1
        )
        // 成交额
        setRowValue(
            getRow(binding.layoutKlineHandicap, 6),
            DeepSetItem.formatNumWithUnitKeep2Decimal(node.amount),
            -1
        )
        // 涨跌幅
        setRowValue(
            getRow(binding.layoutKlineHandicap, 7),
            CommonUtils.formatWithSign(
                2,
                node.changeRate
            ) + "%",
            StockUtils.getPriceColorForApp(node.changeRate)
        )
        // 振幅
        setRowValue(
            getRow(binding.layoutKlineHandicap, 8),
            CommonUtils.formatDecimal(
                2,
                if (node.preClose != 0.0) (node.high - node.low) / node.preClose * 100 else 0.0
            ) + "%",
            -1
        )
        // 盘后成交量
        getRow(binding.layoutKlineHandicap, 9).setGoneOrVisible(true)
        // 盘后成交额
        getRow(binding.layoutKlineHandicap, 10).setGoneOrVisible(true)

        // 成交额
        if (stock.isUSStock()) {
            // These toggles run after every row is written, so they override the defaults: US
            // stocks pass isIndexStock() for the amount row, and HK stocks pass it for the volume
            // row.
            getRow(binding.layoutKlineHandicap, 6)
                .setGoneOrVisible(stock.isIndexStock())
        }
        if (stock.isHKStock) {
            getRow(binding.layoutKlineHandicap, 5)
                .setGoneOrVisible(stock.isIndexStock())
        }

        // Only for STM stocks in detailed-time mode are the post-market rows switched from their
        // earlier true setting to false and filled with postVolume and postAmount.
        if (stock.isStmStock && useDetailedTime) {
            getRow(binding.layoutKlineHandicap, 9).setGoneOrVisible(false)
            getRow(binding.layoutKlineHandicap, 10).setGoneOrVisible(false)
            // 盘后成交量
            setRowValue(
                getRow(binding.layoutKlineHandicap, 9),
                ResUtils.getAppFormattedString(
                    R.string.unit_amount, DeepSetItem.formatNumWithUnitKeep2Decimal(
                        node.postVolume
                    )
                ),
                -1
            )
            // 盘后成交额
            setRowValue(
                getRow(binding.layoutKlineHandicap, 10),
                DeepSetItem.formatNumWithUnitKeep2Decimal(
                    node.postAmount
                ),
                -1
            )
        }

    }

    /**
     * Unlike bindQuote, which compares each price with preClose, this method reuses one color from
     * node.change for latest price, change and change rate. Volume gets an option or stock unit
     * suffix depending on isUSStockOpt().
     */
    override fun bindKlineData(node: TimeSharingPoint, position: Int) {
        super.bindKlineData(node, position)
        val stock = stock ?: return
        binding.layoutTimeHandicap.setVisibleOrInvisible(true) // 让表格占位

        binding.layoutKlineHandicap.setGoneOrVisible(true)

        val changeColorInt = StockUtils.getPriceColorForApp(node.change)
        fun getRow(layout: TableLayout, i: Int): TableRow {
            return layout.getChildAt(i) as TableRow
        }
        // 最新价
        setRowValue(
            getRow(binding.layoutTimeHandicap, 0),
            CommonUtils.formatOrDash(priceBase, node.price),
            changeColorInt
        )
        // 均价
        setRowValue(
            getRow(binding.layoutTimeHandicap, 1),
            CommonUtils.formatDecimal(priceBase, node.avg),
            -1
        )
        // 涨跌额
        setRowValue(
            getRow(binding.layoutTimeHandicap, 2),
            CommonUtils.formatWithSign(priceBase, node.change),
            changeColorInt
        )
        // 涨跌幅
        setRowValue(
            getRow(binding.layoutTimeHandicap, 3),
            CommonUtils.formatWithSign(
                2,
                node.roc
            ) + "%",
            changeColorInt
        )
        // 成交量
        setRowValue(
            getRow(binding.layoutTimeHandicap, 4),
            DeepSetItem.formatNumWithUnitKeep2Decimal(node.volume) + (if (stock.isUSStockOpt()) ResUtils.getAppString(
                R.string.option_unit
            ) else ResUtils.getAppString(R.string.stock_unit)),
            -1
        )
        // 成交额
        setRowValue(
            getRow(binding.layoutTimeHandicap, 5),
            DeepSetItem.formatNumWithUnitKeep2Decimal(node.amount),
            -1
        )

        // These run after filling. US stocks pass isIndexStock() for the amount row, and US funds
        // also pass volume == 0.0 for the volume row. HK stocks pass isIndexStock() for the volume
        // row.
        if (stock.isUSStock()) {
            getRow(binding.layoutTimeHandicap, 5)
                .setGoneOrVisible(stock.isIndexStock())
            if (stock.isFundStock()) {
                getRow(binding.layoutTimeHandicap, 4)
                    .setGoneOrVisible(node.volume == 0.0)
            }
        }
        if (stock.isHKStock) {
            getRow(binding.layoutTimeHandicap, 4)
                .setGoneOrVisible(stock.isIndexStock())
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_trade_order_pro_cross_port_data
}
