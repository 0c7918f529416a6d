/*
 * Turns stock-picker data into display text, colours and header views. formatQueryValues
 * summarises a filter condition the user picked, and sends range conditions through
 * formatRangeValue, which uses formatNumber. formatFieldValue and getValueColor render one result
 * cell by field key. formatNumberWithoutUnit, getUnitPrefix and getUnitDivisor split a scaled
 * number into its digits, its unit text and its scale factor, using the same thresholds.
 * getRealKey turns a rangeChng column into a concrete field key, which isSortable and the cell
 * formatters then use.
 */
package com.fentalor.stock.module.quote.stockpicker

import android.view.LayoutInflater
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer
import com.fentalor.stock.module.quote.stockpicker.vfm.PickerElement
import com.fentalor.stock.module.quote.stockpicker.view.IndexTitleItem
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.GlobalConfig
import com.yx.basic.model.http.api.stock.picker.response.ItemsBean
import com.yx.basic.model.http.api.stock.picker.response.QueryResponse
import com.yx.basic.model.http.api.stock.picker.response.QueryValueItemBean
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.basic.util.LanguagePrefs
import java.math.BigDecimal
import kotlin.math.abs

/**
 * 选股行情相关工具方法
 */
object PickerQuoteUtil {

    /**
     * Builds the label for one chosen range value. It returns an empty string for null, the item's
     * name for preset options, and a formatted interval when the key is "custom". Both ends are
     * formatted against one max value, so they share a unit. The max comes from the element's own
     * "custom" entry when present, otherwise from the chosen value.
     */
    @JvmStatic
    fun formatRangeValue(queryElement: PickerElement, queryValueListBean: QueryValueItemBean?): String {
        val result: String
        if (queryValueListBean == null) {
            result = ""
        } else if ("custom" == queryValueListBean.key) {
            val custombean = queryElement.queryValues?.firstOrNull()?.list?.find {
                "custom" == it.key
            }

            // The unit is taken from the configured custom max, not from each endpoint. For
            // example, with a max of 2e8 (non-EN branch), both 5e7 and 1.5e8 are shown in the yi
            // unit, as 0.50 and 1.50.
            val max = custombean?.max ?: queryValueListBean.max
            val fristText = formatNumber(queryValueListBean.min.toDouble(), max, queryElement.unitType, true)
            val secondtext = formatNumber(queryValueListBean.max.toDouble(), max, queryElement.unitType, true)

            // A bound of ±1e16 marks an open side of the interval. For example, min = -1e16 with
            // max = 5e8 renders as "<" plus the max text, and max = 1e16 renders as ">" plus the
            // min text.
            result = if (queryValueListBean.min == -10000_0000_0000_0000.0) {
                "<$secondtext"
            } else if (queryValueListBean.max == 10000_0000_0000_0000.0) {
                ">$fristText"
            } else {
                "$fristText~$secondtext"
            }
        } else {
            result = queryValueListBean.name ?: ""
        }
        return result
    }

    /**
     * 格式化选股条件的选择结果为可读字符串
     */
    @JvmStatic
    fun formatQueryValues(element: PickerElement?): String {
        // Summarises the element's selectedParameter as one line. It returns "" when the element
        // or its parameters are null.
        var result = ""
        if (element == null) return result

        val params = element.selectedParameter ?: return result
        when (element.queryType) {
            // Exact-match conditions list every chosen tag name of the first parameter, joined by
            // joinToString's default ", " separator.
            ItemsBean.QUERY_TYPE_EXACT -> {
                val tags = params.getOrNull(0)
                    ?.list
                    ?.joinToString { it.name }
                result = tags ?: ""
            }

            // Range conditions render only the first value of the first parameter.
            ItemsBean.UNIT_TYPE_RANGE -> {
                val item1 = params.getOrNull(0)
                val item2 = item1?.list?.getOrNull(0)
                result = formatRangeValue(element, item2)
            }

            else -> {
                // Other conditions take the first value name of each parameter, joined by four
                // spaces. A parameter with no value adds an empty string, so its separator is
                // still kept.
                result = params.joinToString(
                    separator = "    "
                ) { item ->
                    item.list?.getOrNull(0)?.name ?: ""
                }
            }
        }

        return result
    }

    /**
     * 选股主列表单元格取值：按 key 格式化对应字段，无值时为「--」。
     */
    @JvmStatic
    fun formatFieldValue(item: QueryResponse.StockItem?, key: String): String {
        // Every key not listed below, and a null item, yields "--".
        if (item == null) return "--"

        return when (key) {
            "price" -> {
                CommonUtils.formatOrDash(3, item.price)
            }

            "pctchng" -> {
                // Ratios are stored as fractions and multiplied by 100 for display. For example, a
                // pctchng of 0.0345 becomes "+3.45%", since formatWithSign adds the sign.
                CommonUtils.formatWithSign(2, item.pctchng * 100) + "%"
            }

            "netchng" -> {
                CommonUtils.formatWithSign(3, item.netchng)
            }

            "mktCap" -> {
                QuoteFormatter.formatUnitValue(item.mktCap)
            }

            "floatCap" -> {
                QuoteFormatter.formatUnitValue(item.floatCap)
            }

            "turnoverRate" -> {
                CommonUtils.formatDecimal(2, item.turnoverRate * 100) + "%"
            }

            "cittThan" -> {
                CommonUtils.formatDecimal(2, item.cittThan * 100) + "%"
            }

            "volRatio" -> {// 量比
                CommonUtils.formatOrDash(2, item.volRatio)
            }

            "amount" -> {// 成交额
                QuoteFormatter.formatAmount(item.amount)
            }

            "volume" -> {// 成交量
                String.format(ResUtils.getAppString(R.string.unit_amount), QuoteFormatter.formatAmount(item.volume))
            }

            "pe" -> {
                // A negative valuation ratio shows the deficit text instead of a number. Zero and
                // positive values go to formatOrDash.
                if (item.pe < 0) ResUtils.getAppString(R.string.deficit) else CommonUtils.formatOrDash(2, item.pe)
            }

            "peTTM" -> {
                if (item.peTtm < 0) ResUtils.getAppString(R.string.deficit) else CommonUtils.formatOrDash(2, item.peTtm)
            }

            "pb" -> {
                if (item.pb < 0) ResUtils.getAppString(R.string.deficit) else CommonUtils.formatOrDash(2, item.pb)
            }

            "divYield" -> {// 股息率
                CommonUtils.formatDecimal(2, item.divYield * 100) + "%"
            }

            "eps" -> {// 每股(基本)收益
                QuoteFormatter.formatUnitValue(item.eps)
            }

            "bvps" -> {
                // 每股账面价值
                QuoteFormatter.formatUnitValue(item.bvps)
            }

            "roe" -> {// 股本回报率
                CommonUtils.formatDecimal(2, item.roe * 100) + "%"
            }

            "roa" -> {// 资产回报率
                CommonUtils.formatDecimal(2, item.roa * 100) + "%"
            }

            "netIncomeGRatio" -> {// 净利润增长
                CommonUtils.formatDecimal(2, item.netIncomeGRatio * 100) + "%"
            }

            "netIncomeLtm" -> {// 净利润
                CommonUtils.formatOrDash(3, item.netIncomeLtm)
            }

            "mainInflow" -> {// 主力流入
                QuoteFormatter.formatUnitValue(item.mainInflow)
            }

            "rangeChng5Day" -> {// 5日涨跌幅
                CommonUtils.formatWithSign(2, item.rangeChng5Day * 100) + "%"
            }

            "rangeChng10Day" -> {// 10日涨跌幅
                CommonUtils.formatWithSign(2, item.rangeChng10Day * 100) + "%"
            }

            "rangeChng30Day" -> {// 30日涨跌幅
                CommonUtils.formatWithSign(2, item.rangeChng30Day * 100) + "%"
            }

            "rangeChng60Day" -> {// 60日涨跌幅
                CommonUtils.formatWithSign(2, item.rangeChng60Day * 100) + "%"
            }

            "rangeChng120Day" -> {// 120日涨跌幅
                CommonUtils.formatWithSign(2, item.rangeChng120Day * 100) + "%"
            }

            "rangeChng250Day" -> {// 250日涨跌幅
                CommonUtils.formatWithSign(2, item.rangeChng250Day * 100) + "%"
            }

            "rangeChngThisYear" -> {// 年初至今涨跌幅
                CommonUtils.formatWithSign(2, item.rangeChngThisYear * 100) + "%"
            }

            "margin" -> {// 融资融券
                // These flags are integers, where 0 means no and any other value means yes.
                if (item.margin == 0) ResUtils.getAppString(R.string.no) else ResUtils.getAppString(R.string.yes)
            }

            "hsschk" -> {
                // The column key "hsschk" reads the item's hsChk field.
                if (item.hsChk == 0) ResUtils.getAppString(R.string.no) else ResUtils.getAppString(R.string.yes)
            }

            "hkschs" -> {
                if (item.hkschs == 0) ResUtils.getAppString(R.string.no) else ResUtils.getAppString(R.string.yes)
            }

            "ah" -> {// AH 股
                if (item.ah == 0) ResUtils.getAppString(R.string.no) else ResUtils.getAppString(R.string.yes)
            }

            "biYoyGRatio" -> {
                CommonUtils.formatDecimal(2, item.biYoyGRatio * 100) + "%"
            }

            "businessIncome" -> {// 营业收入
                QuoteFormatter.formatWithPrecision(item.businessIncome, 2, true)
            }

            "exchange" -> {// 交易所
                item.exchange ?: "--"
            }

            "industry" -> {// 行业
                item.industry?.name ?: "--"
            }

            "index" -> {// 指数
                // An empty index list is treated the same as null and shows "--".
                item.index?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.name } ?: "--"
            }

            "board" -> {// 板块
                item.board?.joinToString(",") ?: "--"
            }

            "listDate" -> {// 上市时间
                DateUtil.formatYearMonthDay(item.listDate)
            }

            "issuedShare" -> {// 总股本
                // A non-positive share count is treated as missing, and the unit_amount template
                // is skipped.
                if (item.issuedShare <= 0) "--"
                else String.format(ResUtils.getAppString(R.string.unit_amount), QuoteFormatter.formatAmount(item.issuedShare))
            }

            "floatShare" -> {// 流通股
                if (item.floatShare <= 0) "--"
                else String.format(ResUtils.getAppString(R.string.unit_amount), QuoteFormatter.formatAmount(item.floatShare))
            }

            "latestTime" -> {
                DateUtil.formatYearMonthDay(item.latestTime)
            }

            "insertTime" -> {
                DateUtil.formatYearMonthDay(item.insertTime)
            }

            else -> "--"
        }
    }

    /**
     * 涨跌类字段采用涨跌色，其余字段使用默认文字颜色。
     */
    @JvmStatic
    fun getValueColor(item: QueryResponse.StockItem?, key: String): Int {
        // Price is coloured by pctchng, so it matches the change direction. A null item passes 0.0
        // to getChangeColor. Keys without a change meaning use the default text colour.
        return when (key) {
            "pctchng" -> QuoteFormatter.getChangeColor(item?.pctchng ?: 0.0)
            "netchng" -> QuoteFormatter.getChangeColor(item?.netchng ?: 0.0)
            "price" -> QuoteFormatter.getChangeColor(item?.pctchng ?: 0.0)
            // 区间涨跌幅
            "rangeChng5Day" -> QuoteFormatter.getChangeColor(item?.rangeChng5Day ?: 0.0)
            "rangeChng10Day" -> QuoteFormatter.getChangeColor(item?.rangeChng10Day ?: 0.0)
            "rangeChng30Day" -> QuoteFormatter.getChangeColor(item?.rangeChng30Day ?: 0.0)
            "rangeChng60Day" -> QuoteFormatter.getChangeColor(item?.rangeChng60Day ?: 0.0)
            "rangeChng120Day" -> QuoteFormatter.getChangeColor(item?.rangeChng120Day ?: 0.0)
            "rangeChng250Day" -> QuoteFormatter.getChangeColor(item?.rangeChng250Day ?: 0.0)
            "rangeChngThisYear" -> QuoteFormatter.getChangeColor(item?.rangeChngThisYear ?: 0.0)
            else -> ResUtils.getAppColor(R.color.dark_default_text_color)
        }
    }

    /**
     * Formats a value with a magnitude unit. The unit is chosen from maxNumber but applied to
     * number, so a set of values can share one scale. The sign is removed by abs and added back
     * only when needPrefixMark is true.
     */
    @JvmStatic
    fun formatNumber(number: Double, maxNumber: Double, type: Int, needPrefixMark: Boolean): String {
        if (ItemsBean.UNIT_TYPE_NONE == type) {
            // Unitless values keep their full precision. Going through number.toString() avoids
            // the binary expansion that BigDecimal(Double) would produce.
            return BigDecimal(number.toString()).toPlainString()
        } else if (ItemsBean.UNIT_TYPE_PERCENT == type) {
            // For percentages, 0.12345 × 100 gives 12.345, which HALF_UP rounds to "12.35%".
            val percent = BigDecimal((number * 100).toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
            return "$percent%"
        }
        val unit: String
        val temp = abs(number)
        val temp2 = abs(maxNumber)
        // This branch runs when GlobalConfig.getLogLevel() equals LanguagePrefs.LANG_TYPE_EN and
        // uses billion/million/thousand. The other branch uses 1e8 and 1e4 steps.
        unit = if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            // The billion test is strict, so a max of exactly 1e9 falls to the million step and
            // shows as 1000.00 with the million prefix.
            if (temp2 / 1e9 > 1) {
                String.format(ResUtils.getAppString(R.string.prefix_billion), String.format("%1\$.2f", temp / 1e9))
            } else if (temp2 / 1e6 >= 1) {
                String.format(ResUtils.getAppString(R.string.prefix_million), String.format("%1\$.2f", temp / 1e6))
            } else if (temp2 / 1000 >= 1) {
                String.format(ResUtils.getAppString(R.string.prefix_thousand), String.format("%1\$.2f", temp / 1000))
            } else {
                String.format("%1\$.2f", temp)
            }
        } else {
            // For example, a max of 3e8 and a number of 1.5e8 give 1.5e8 / 1e8 = 1.50 inside the
            // prefix_yi template.
            if (temp2 / 1e8 >= 1) {
                String.format(ResUtils.getAppString(R.string.prefix_yi), String.format("%1\$.2f", temp / 1e8))
            } else if (temp2 / 10000 >= 1) {
                String.format(ResUtils.getAppString(R.string.prefix_wan), String.format("%1\$.2f", temp / 10000))
            } else {
                String.format("%1\$.2f", temp)
            }
        }

        // Without the mark, a negative number shows only its magnitude.
        return if (needPrefixMark && number < 0) {
            "-$unit"
        } else {
            unit
        }
    }

    /**
     * Same scaling as formatNumber but returns only the digits, as text for an input box. The
     * ±1e16 open-bound markers become "", and a negative value always gets its "-" back.
     */
    @JvmStatic
    fun formatNumberWithoutUnit(number: Double, maxNumber: Double, type: Int): String {
        if (-10000_0000_0000_0000.0 == number || 10000_0000_0000_0000.0 == number) {
            return ""
        }
        if (ItemsBean.UNIT_TYPE_NONE == type) {
            return BigDecimal(number.toString()).toPlainString()
        } else if (ItemsBean.UNIT_TYPE_PERCENT == type) {
            // Percent results here carry no "%" sign; getUnitPrefix supplies it separately.
            return BigDecimal((number * 100).toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
        }
        val unit: String
        val temp = abs(number)
        val temp2 = abs(maxNumber)
        unit = if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            if (temp2 / 1e9 > 1) {
                String.format("%1\$.2f", temp / 1e9)
            } else if (temp2 / 1e6 >= 1) {
                String.format("%1\$.2f", temp / 1e6)
            } else if (temp2 / 1000 >= 1) {
                String.format("%1\$.2f", temp / 1000)
            } else {
                String.format("%1\$.2f", temp)
            }
        } else {
            if (temp2 / 1e8 >= 1) {
                String.format("%1\$.2f", temp / 1e8)
            } else if (temp2 / 10000 >= 1) {
                String.format("%1\$.2f", temp / 10000)
            } else {
                String.format("%1\$.2f", temp)
            }
        }

        return if (number < 0) {
            "-$unit"
        } else {
            unit
        }
    }

    /**
     * Returns the unit text alone. Each prefix template is filled with "", leaving only its unit
     * words. Thresholds match formatNumberWithoutUnit when that method is given the same value as
     * its maxNumber.
     */
    @JvmStatic
    fun getUnitPrefix(number: Double, type: Int): String {
        if (type == ItemsBean.UNIT_TYPE_NONE) {
            return ""
        } else if (type == ItemsBean.UNIT_TYPE_PERCENT) {
            return "%"
        }
        val temp = abs(number)
        return if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            if (temp / 1e9 > 1) {
                // The strict comparison matches the billion test in formatNumber and
                // getUnitDivisor, so the three agree at 1e9.
                ResUtils.getAppString(R.string.prefix_billion).format("")
            } else if (temp / 1e6 >= 1) {
                ResUtils.getAppString(R.string.prefix_million).format("")
            } else if (temp / 1000 >= 1) {
                ResUtils.getAppString(R.string.prefix_thousand).format("")
            } else {
                ""
            }
        } else {
            if (temp / 1e8 >= 1) {
                ResUtils.getAppString(R.string.prefix_yi).format("")
            } else if (temp / 10000 >= 1) {
                ResUtils.getAppString(R.string.prefix_wan).format("")
            } else {
                ""
            }
        }
    }

    /**
     * Returns the factor that a displayed value was divided by. Multiplying the shown digits by it
     * gives back the raw value. For percentages, the displayed 12.35 × 0.01 = 0.1235.
     */
    @JvmStatic
    fun getUnitDivisor(number: Double, type: Int): Double {
        if (type == ItemsBean.UNIT_TYPE_NONE) {
            return 1.0
        } else if (type == ItemsBean.UNIT_TYPE_PERCENT) {
            return 0.01
        }
        val temp = abs(number)
        return if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            if (temp / 1e9 > 1) {
                // Uses the same thresholds as getUnitPrefix for the same number, so the divisor
                // and its label always match.
                1e9
            } else if (temp / 1e6 >= 1) {
                1e6
            } else if (temp / 1000 >= 1) {
                1000.0
            } else {
                1.0
            }
        } else {
            if (temp / 1e8 >= 1) {
                1e8
            } else if (temp / 10000 >= 1) {
                10000.0
            } else {
                1.0
            }
        }
    }

    /**
     * 文本类字段返回 false，用于禁用对应的标题项。
     */
    @JvmStatic
    fun isSortable(key: String): Boolean {
        // The keys listed are the text and flag columns shown by formatFieldValue. All other keys,
        // including unknown ones, count as sortable.
        return when (key) {
            "hkschs", "hsschk", "margin", "ah", "board", "index", "industry", "exchange" -> false
            else -> true
        }
    }

    /**
     * Adds one header view per column, in list order. The layout root must be an IndexTitleItem or
     * the cast throws. Inflating with attachToRoot false lets the view be bound and enabled before
     * addView places it.
     */
    @JvmStatic
    fun addTitleItems(list: List<ItemsBean>, group: LandTitleContainer) {
        val inflater = LayoutInflater.from(group.context)
        list.forEach {
            val item = inflater.inflate(R.layout.stock_pick_index_title, group, false) as IndexTitleItem
            item.bindTitle(it)
            // The real key is used so that rangeChng columns are checked under their concrete
            // field name.
            item.isEnabled = isSortable(getRealKey(it))
            group.addView(item)
        }
    }

    /**
     * 选股主表指标列名：key 为 rangeChng 时取首个参数值的名称，其余沿用接口 name。
     */
    @JvmStatic
    fun getDisplayName(itemsBean: ItemsBean): String {

        // Expects a rangeChng item to have at least one parameter with at least one value.
        // Indexing an empty list throws.
        return when (itemsBean.key) {
            "rangeChng" -> {
                itemsBean.queryValueList[0].list[0].name
            }

            else -> itemsBean.name
        }
    }

    /**
     * key 为 rangeChng 时，实际字段 key 由 key 与首个参数值拼接而成。
     */
    @JvmStatic
    fun getRealKey(itemsBean: ItemsBean): String {
        return if (itemsBean.key == "rangeChng") {
            // Appends the first value to the key. For example, a value of "5Day" gives
            // "rangeChng5Day", which is one of the keys formatFieldValue and getValueColor handle.
            itemsBean.key + itemsBean.queryValueList[0].list[0].value
        } else {
            itemsBean.key
        }
    }
}
