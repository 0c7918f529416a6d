/*
 * Turns a RankInfo snapshot into rise and fall count texts, an update-time line and chart data:
 * bars for price-change buckets and three segments for the falling, flat and rising shares.
 * bindRankInfo sets the texts first. It stops there unless details holds exactly 20 entries.
 * Otherwise it builds the chart skeleton once through buildCharts and then rewrites topText and
 * percent in place on every later bind. Bars and counts are paired by index, so the bar order in
 * buildCharts must match the order in detailList1. For "hs" a limit-down bar is added at the start
 * and a limit-up bar at the end.
 */
package com.fentalor.stock.bean.market

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.quote.domainmodel.stream.bean.RankInfo

/**
 * Market breadth: rise / draw / fall counts plus bar and segment chart data built from [RankInfo].
 */
class MarketBreadth(private val market: String = "hk") : TaggedItem() {

    var riseText: String? = null
        private set
    var fallText: String? = null
        private set
    var updateText: String? = null
        private set
    var chartData: Data? = null
        private set

    /**
     * Runs only once, so later binds update the same BarChart and SegmentChart objects. It yields
     * 11 bars for "hs" (limit down, four falling, flat, four rising, limit up) and 9 bars for any
     * other market.
     */
    private fun buildCharts() {
        if (chartData != null) return
        val barChartList: MutableList<BarChart> = mutableListOf()
        val bottomRes1 = arrayListOf<Int>(
            R.string.us_market_overview_roc_1,
            R.string.us_market_overview_roc_2,
            R.string.us_market_overview_roc_3,
            R.string.us_market_overview_roc_4,
        )
        if (market == "hs") {
            bottomRes1.add(0, R.string.price_limit_down)
        }
        bottomRes1.forEach { res ->
            barChartList.add(BarChart("", ResUtils.getAppString(res), -1, 0.0))
        }
        barChartList.add(
            BarChart(
                "",
                ResUtils.getAppString(R.string.us_market_overview_roc_5),
                0,
                0.0
            )
        )
        val bottomRes2 = arrayListOf<Int>(
            R.string.us_market_overview_roc_6,
            R.string.us_market_overview_roc_7,
            R.string.us_market_overview_roc_8,
            R.string.us_market_overview_roc_9,
        )
        if (market == "hs") {
            bottomRes2.add(R.string.price_limit_up)
        }
        bottomRes2.forEach { res ->
            barChartList.add(BarChart("", ResUtils.getAppString(res), 1, 0.0))
        }
        val segmentChartList: MutableList<SegmentChart> = mutableListOf()
        segmentChartList.add(SegmentChart(-1, 0.0))
        segmentChartList.add(SegmentChart(0, 0.0))
        segmentChartList.add(SegmentChart(1, 0.0))
        chartData = Data(
            barChartList = barChartList,
            segmentChartList = segmentChartList,
        )
    }


    fun bindRankInfo(rankInfo: RankInfo) {

        fallText = CommonUtils.formatLong(rankInfo.fall_num.toLong())
        riseText = CommonUtils.formatLong(rankInfo.rise_num.toLong())
        // Only the first quote's time is used. If there is none, updateText keeps its previous
        // value. For "us" the R.string.us_time text is appended after a space.
        rankInfo.getQuoteInfo(0)?.quote_data?.apply {
            updateText =
                DateUtil.reformatDate(DateUtil.formatDateTimeSeparated(time, "/"), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss")
                    .let { str -> String.format(ResUtils.getAppString(R.string.update_date), str) } + (" ") + if (market == "us") ResUtils.getAppString(R.string.us_time) else ""
        }

        // With a missing or wrong-size details list the texts still refresh, but chartData stays
        // as it was, or stays null if it was never built.
        val details = rankInfo.details?.takeIf { it.size == 20 } ?: return
        buildCharts()

        val paddingDown = rankInfo.fall_num
        val paddingBalance = rankInfo.draw_num
        val paddingUp = rankInfo.rise_num
        // If all three counts are zero, the divisions below give NaN (0.0 / 0.0).
        val paddingTotal = paddingDown + paddingBalance + paddingUp

        // Example: fall 300, draw 100, rise 600 give a total of 1000 and segments 0.3, 0.1 and
        // 0.6.
        chartData?.segmentChartList?.get(0)?.percent =
            paddingDown.toDouble() / paddingTotal.toDouble()
        chartData?.segmentChartList?.get(1)?.percent =
            paddingBalance.toDouble() / paddingTotal.toDouble()
        chartData?.segmentChartList?.get(2)?.percent =
            paddingUp.toDouble() / paddingTotal.toDouble()

        // The 20 detail buckets are merged into the bars; limit down/up are added for "hs" only
        val detailList1 = run detailList@{
            // Entry n feeds bar n. The middle entry is draw_num rather than a sum of detail
            // buckets.
            val result = arrayListOf<Int>(
                details[0] + details[1] + details[2],
                details[3] + details[4],
                details[5] + details[6],
                details[7] + details[8] + details[9],
                paddingBalance,
                details[10] + details[11] + details[12],
                details[13] + details[14],
                details[15] + details[16],
                details[17] + details[18] + details[19],
            )
            if (market != "hs") {
                return@detailList result
            }
            result.add(0, rankInfo.limit_down_num)
            result.add(rankInfo.limit_up_num)
            result
        }

        // Bars are scaled against the largest count, so the tallest bar gets 1.0. For example,
        // counts 50 and 200 give 0.25 and 1.0. If the largest count is 0, every percent becomes
        // NaN.
        val fullRate = detailList1.maxOrNull()?.let { max ->
            max
        } ?: paddingTotal
        chartData?.barChartList?.forEachIndexed { index, chart ->
            val detail = detailList1.getOrElse(index) { 0 }
            chart.topText = detail.toString()
            chart.percent = detail.toDouble() / fullRate.toDouble()
        }
    }

    data class Data(
        val barChartList: List<BarChart>,
        val segmentChartList: List<SegmentChart>,
    )

    data class BarChart(
        var topText: String,
        val bottomText: String,
        val change: Int, // -1-->bad 0-->soso 1-->good
        var percent: Double,
    )

    data class SegmentChart(
        val change: Int, // -1-->bad 0-->soso 1-->good
        var percent: Double,
    )
}
