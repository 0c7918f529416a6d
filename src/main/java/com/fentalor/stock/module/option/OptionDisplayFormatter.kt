/*
 * Turns OptionChainData fields, pairs of chain rows and expiry entries into display text, colours
 * and icons for the option chain screens. Every formatter accepts null and then falls back to the
 * shared default string or a neutral colour, so callers can pass a missing row straight through.
 * Prices use the row's own priceBase for decimals, while strikes and pair values use a pattern
 * that keeps at most three decimals. The colour helpers compare a pair's value with a reference
 * price, and areContentsEqual compares six market fields of two rows for list diffing.
 */
package com.fentalor.stock.module.option

import android.graphics.drawable.Drawable

import com.fentalor.stock.R
import com.fentalor.stock.module.option.model.OptionChainPair
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.quote.conduct.http.api.response.OptionDateResponse
import com.yx.quote.domainmodel.model.quote.data.OptionChainData

import java.text.DecimalFormat

/**
 * 期权数据展示格式化工具
 *
 * 统一处理 OptionChainData 各类字段的展示格式化逻辑。
 */
object OptionDisplayFormatter {

    /**
     * Read once when the object is first used, so every formatter returns this same default text.
     */
    private val defaultValue = ResUtils.getAppString(R.string.stock_value_default)

    /** 执行价格标签：「执行价:xx.x」 */
    fun formatStrikeLabel(data: OptionChainData?): String {
        val label = ResUtils.getAppString(R.string.stock_detail_strike)
        val strikePrice = data?.strikePrice
        val strikeText = when {
            strikePrice == null -> defaultValue
            // NaN and infinities skip DecimalFormat and are shown by their Double text, such as
            // NaN or Infinity.
            strikePrice.isNaN() || strikePrice.isInfinite() -> strikePrice
            else -> DecimalFormat("#.###").format(strikePrice)
        }
        return "$label:$strikeText"
    }

    /** 执行价格：「xx.x」 */
    fun formatStrikePrice(data: OptionChainData?): String {
        val strikePrice = data?.strikePrice
        // The pattern #.### keeps up to three decimals and drops trailing zeros: 12.0 gives 12,
        // 12.5 gives 12.5 and 12.34567 gives 12.346. Unlike formatStrikeLabel, this method also
        // sends NaN and infinite values through DecimalFormat.
        return if (strikePrice == null) defaultValue else DecimalFormat("#.###").format(strikePrice)
    }

    /** 买价 */
    fun formatBidPrice(data: OptionChainData?): String =
        data?.let { CommonUtils.formatDecimal(it.priceBase, it.bidPrice) } ?: defaultValue

    /** 卖价 */
    fun formatAskPrice(data: OptionChainData?): String =
        data?.let { CommonUtils.formatDecimal(it.priceBase, it.askPrice) } ?: defaultValue

    /** 最新价 */
    fun formatLatestPrice(data: OptionChainData?): String =
        data?.let { CommonUtils.formatDecimal(it.priceBase, it.latestPrice) } ?: defaultValue

    /** 成交量（无前缀）：「xx」 */
    fun formatVolumeWithUnit(data: OptionChainData?): String =
        data?.let { ResUtils.getAppFormattedString(R.string.option_chain_unit, QuoteFormatter.formatNumWithUnit(it.volume.toDouble())) } ?: defaultValue

    /** 成交量（带前缀）：「量:xx」 */
    fun formatVolumeText(data: OptionChainData?): String {
        val prefix = ResUtils.getAppString(R.string.stock_detail_vol)
        // Builds the same text as formatVolumeWithUnit; the next line puts the volume prefix and a
        // colon in front of it.
        val volText = data?.let { ResUtils.getAppFormattedString(R.string.option_chain_unit, QuoteFormatter.formatNumWithUnit(it.volume.toDouble())) } ?: defaultValue
        return "$prefix:$volText"
    }

    /** 未平仓合约 */
    fun formatOpenInterest(data: OptionChainData?): String =
        data?.let { QuoteFormatter.formatNumWithUnit(it.openInt.toDouble()) } ?: defaultValue

    /** 成交额 */
    fun formatAmount(data: OptionChainData?): String =
        data?.let { QuoteFormatter.formatNumWithUnitKeep2Decimal(it.amount) } ?: defaultValue

    /** 隐含波动率：「xx.xx%」 */
    fun formatImpliedVolatility(data: OptionChainData?): String =
        data?.let { CommonUtils.formatDecimal(2, it.implied_volatility) + "%" } ?: defaultValue

    /** 涨跌额（带正负号）：「+1.50」 */
    fun formatChangeWithSign(data: OptionChainData?): String =
        data?.let { CommonUtils.formatWithSign(it.priceBase, it.change) } ?: defaultValue

    /** 涨跌幅百分比：「+1.50%」 */
    fun formatRoc(data: OptionChainData?): String =
        data?.let { CommonUtils.formatWithSign(2, it.roc) + "%" } ?: defaultValue

    /** 买量 */
    fun formatBidVolume(data: OptionChainData?): String =
        data?.let { QuoteFormatter.formatWithUnit(it.bidVolume.toDouble()) } ?: defaultValue

    /** 卖量：「xx」 */
    fun formatAskVolume(data: OptionChainData?): String =
        data?.let { QuoteFormatter.formatWithUnit(it.askVolume.toDouble()) } ?: defaultValue

    /** 涨跌颜色 */
    fun getChangeColor(data: OptionChainData?): Int =
        data?.let { QuoteFormatter.changeColor(it.change) } ?: ResUtils.getAppColor(R.color.flat)

    /** 涨幅百分比颜色 */
    fun getRocColor(data: OptionChainData?): Int =
        data?.let { QuoteFormatter.changeColor(it.roc) } ?: ResUtils.getAppColor(R.color.flat)

    /** CA 标记判断 */
    fun isCaFlagged(data: OptionChainData?): Boolean = data?.isCaFlag == true

    /** 涨跌图标：涨或跌 */
    fun getChangeIcon(data: OptionChainData?): Drawable? =
        data?.let {
            // Any change that is not above zero, zero included, gets the down arrow. Only a null
            // row yields no icon.
            if (it.change > 0) ResUtils.getAppDrawable(R.drawable.ic_angle_up)
            else ResUtils.getAppDrawable(R.drawable.ic_angle_down)
        }

    /** 格式化期权到期日 */
    fun formatOptionDate(bean: OptionDateResponse.OptionDateBean?): String {
        // maturityDate is read as a yyyyMMddHHmmssSSS string and shown as yyyy-MM-dd, followed by
        // remainingTime in parentheses.
        return bean?.let { DateUtil.reformatDate(it.maturityDate.toString(), "yyyyMMddHHmmssSSS", "yyyy-MM-dd") +  "(" + it.remainingTime + ")"
        } ?: defaultValue
    }

    /** Pair 的数值：「x.xxx」 */
    fun formatValue(pair: OptionChainPair?): String {
        if (pair == null) return defaultValue
        val value = pair.value
        // Uses the same three-decimal pattern as the strike price, with NaN and infinities passed
        // through as their Double text.
        return if (value.isNaN() || value.isInfinite()) value.toString() else DecimalFormat("#.###").format(value)
    }

    /** 数值高于参考价时为橙色 */
    fun priceColor(pair: OptionChainPair?, currentPrice: Double): Int {
        // A reference price of 0.0 is treated as unknown, so no highlight is applied.
        if (currentPrice == 0.0) return ResUtils.getAppColor(R.color.colorForeground)
        // The elvis return exits with the plain colour when the pair is null. Otherwise values
        // above the price turn orange, and a value equal to the price stays plain.
        return if ((pair?.value ?: return ResUtils.getAppColor(R.color.colorForeground)) <= currentPrice) ResUtils.getAppColor(R.color.colorForeground)
        else ResUtils.getAppColor(R.color.orange_10)
    }

    /** 低价颜色 */
    fun lowPriceColor(pair: OptionChainPair?, currentPrice: Double): Int {
        if (currentPrice == 0.0) return ResUtils.getAppColor(R.color.colorForeground)
        // Values strictly below the price get the strike background colour. With a price of 100, a
        // value of 100 stays plain here and in priceColor, so neither method highlights an exact
        // match.
        return if ((pair?.value ?: return ResUtils.getAppColor(R.color.colorForeground)) < currentPrice) ResUtils.getAppColor(R.color.bg_layout_strike)
        else ResUtils.getAppColor(R.color.colorForeground)
    }

    /** 低价强调色 */
    fun lowPriceAccentColor(pair: OptionChainPair?, currentPrice: Double): Int {
        if (currentPrice == 0.0) return ResUtils.getAppColor(R.color.colorForeground)
        // Applies the same rule as lowPriceColor but returns the accent colour.
        return if ((pair?.value ?: return ResUtils.getAppColor(R.color.colorForeground)) < currentPrice) ResUtils.getAppColor(R.color.dodger_blue_10)
        else ResUtils.getAppColor(R.color.colorForeground)
    }

    /** CA 标记判断（Pair 形式） */
    fun hasCaFlag(pair: OptionChainPair?): Boolean =
        isCaFlagged(pair?.first) || isCaFlagged(pair?.second)

    // ── Diff 相关 ──

    /** 判断两个 OptionChainData 的内容是否相同 */
    fun areContentsEqual(oldItem: OptionChainData, newItem: OptionChainData): Boolean {
        return oldItem.run {
            // Strike, bid, ask, implied volatility and amount are not compared, so a change to
            // only those fields still reports the contents as equal.
            openInt == newItem.openInt &&
                    volume == newItem.volume &&
                    latestPrice == newItem.latestPrice &&
                    change == newItem.change &&
                    roc == newItem.roc &&
                    isCaFlag == newItem.isCaFlag
        }
    }
}
