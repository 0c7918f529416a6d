/*
 * Supplies the static trading-time and colour lookups for intraday (time-sharing) charts. Trading
 * sessions are stored as pairs of HHMM integers. getTradeTimeSections picks the pairs for a
 * stock's market and a session type code, and getTimeSharingType derives that code from a stream's
 * flags. The node-count methods and buildTradeTimeNodes expand those pairs into one entry per
 * minute, counting a minute shared by two adjacent sessions once. Colour fields are static state
 * filled by init and read through the getters, so before init runs the int colours are 0 and the
 * array colours are null.
 */
package com.fentalor.stock.cryptos;

import android.content.Context;
import android.content.res.Resources;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;

public class TimeSharingUtil extends ChartUtils {
    private static int sPriceLineColor;
    private static int sPricePCloseLineColor;
    private static int sAvgLineColor;
    private static int sPriceLineShadowColor;
    /**
     * Two-colour gradient (start, end) for the area under the price line, built in init.
     */
    private static int[] sPriceLineShadowColors;
    private static int sPriceRiseLineColor;
    private static int[] sPriceRiseLineShadowColors;
    private static int sPriceFallLineColor;
    private static int[] sPriceFallLineShadowColors;
    private static int sUsLightColor;
    private static int sUsDashLineColor;

    //分时的交易时间段(24点制)
    public static final int[][] sHSTradeTimeSectors =
            {{930, 1130}, {1300, 1500}};
    /**
     * Used for STM and GEM stocks unless a simulated session is requested, in which case they fall
     * back to the plain HS sessions.
     */
    public static final int[][] mStmTradeTimeSectors =
            {{930, 1130}, {1300, 1530}};
    public static final int[][] sHKTradeTimeSectors =
            {{930, 1200}, {1300, 1600}};

    //分时的美股交易时间段(24点制)
    public static final int[][] sUSTradeTimeSectors =
            {{930, 1245}, {1245, 1600}};
    public static final int[][] sUSIndexOptionTradeTimeSectors =
            {{930, 1245}, {1245, 1615}};
    /**
     * Pre-market window 4:00 to 9:30, split at 6:45 into two sections that share a boundary
     * minute.
     */
    public static final int[][] sUSBeforeTradeTimeSectors =
            {{400, 645}, {645, 930}};
    public static final int[][] sUSAfterTradeTimeSectors =
            {{1600, 1800}, {1800, 2000}};
    public static final int[][] sUSAfterHalfTradeTimeSectors =
            {{1300, 1700}};
    /**
     * Full US day from pre-market to after-hours; adjacent sections share boundaries, so each
     * boundary minute is counted only once.
     */
    public static final int[][] sUSAllTradeTimeSectors =
            {{400, 930}, {930, 1200}, {1200, 1600}, {1600, 2000}};
    public static final int[][] sUSAllTradeHalfTimeSectors =
            {{400, 930}, {930, 1300}, {1300, 1700}};

    /**
     * Chosen for HK stocks when the session type is 1; the half-day variant below is chosen for
     * type 2.
     */
    public static final int[][] sGreyFullTimeSectors =
            {{1615, 1830}};
    public static final int[][] sGreyHalfTimeSectors =
            {{1415, 1630}};
    public static final int[][] sSGTradeTimeSectors =
            {{900, 1200}, {1300, 1716}};

    /**
     * The first pair starts at 2200 and ends at 1000 on the next day, so its begin is later than
     * its end and does not work with the minute arithmetic used elsewhere in this class.
     */
    public static final int[][] sFXTradeTimeSectors =
            {{2200, 1000}, {1000, 2159}};

    /**
     * The FX session split at midnight so each pair runs forward: 2200 to 2359 and 0001 to 2159.
     */
    public static final int[][] sFXTradeTimeSectorsForChart =
            {{2200, 2359}, {1, 2159}};

    /**
     * Converts each section to minutes since midnight and writes one HHMM value per minute,
     * inclusive of both ends. For US {{930,1245},{1245,1600}}: 570..765 gives 196 nodes, then
     * 766..960 gives 195, for 391 in total. The array length comes from getTradeTimeNodeCount,
     * which for FX stocks is fixed at 1439.
     */
    public static int[] buildTradeTimeNodes(Stock stock, int timeSharingType) {
        int[][] sectors = getTradeTimeSections(stock, timeSharingType);
        // 8: 外汇
        if(timeSharingType == 8)
            sectors = sFXTradeTimeSectorsForChart;
        int[] nodeTimes = new int[getTradeTimeNodeCount(stock, timeSharingType)];
        int index = 0;

        for (int i = 0; i < sectors.length; i++) {
            int begin = sectors[i][0] / 100 * 60 + sectors[i][0] % 100;
            int end = sectors[i][1] / 100 * 60 + sectors[i][1] % 100;

            // When this section starts where the previous one ended, that minute is already
            // stored, so the loop first steps past it.
            boolean skipBegin = false;
            if (i > 0) {
                if (sectors[i][0] == sectors[i - 1][1]) {
                    skipBegin = true;
                }
            }
            while (true) {
                if (skipBegin) {
                    begin++;
                    skipBegin = false;
                    continue;
                }
                if (begin > end) {
                    break;
                }
                nodeTimes[index] = begin / 60 * 100 + begin % 60;
                index++;

                // Reuses the skip flag so the next pass advances begin by one minute before the
                // range check.
                skipBegin = true;
            }
        }

        return nodeTimes;
    }
    
    public static int getAvgLineColor() {
        return sAvgLineColor;
    }
    
    public static int getPriceBaseWithStock(Stock stock){
        return QuoteUtil.getPriceBaseWithStock(stock);
    }
    
    public static int getPriceLineColor() {
        return sPriceLineColor;
    }
    
    public static int getPriceLineShadowColor() {
        return sPriceLineShadowColor;
    }
    
    public static int[] getPriceLineShadowColors() {
        return sPriceLineShadowColors;
    }
    
    public static int getPricePCloseLineColor() {
        return sPricePCloseLineColor;
    }
    
    /**
     * Keeps only the last four digits before splitting into hour and minute, so 1305 becomes
     * "13:05" and 935 becomes "9:35".
     */
    public static String getTimeHHmmStr(long hhmm) {
        hhmm = hhmm % 10000;
        return String.format("%d:%02d", hhmm / 100, hhmm % 100);
    }
    
    public static String getTimeMMDDStr(long timestamp) {
        return DateUtils2.formatTime12(timestamp, R.string.format_MM_DD);
    }
    
    /**
     * 分时类型: 0 普通, 1/2 暗盘全日/半日, 4 美股盘前, 5/6 美股盘后(全日/半日), 7/71 美股全时段(全日/半日), 8 外汇
     */
    public static int getTimeSharingType(TimeSharingProStream stream) {
        if (stream.isUsAllSessionData()) {
            if (stream.getDays() == 1 && stream.hasUsHalfAfterData()) {
                return 71;
            }
            return 7;
        }
        if (stream.isUsPreSessionData()) {
            return 4;
        }
        if (stream.isUsAfterSessionData()) {
            if (stream.hasUsHalfAfterData()) {
                return 6;
            }
            return 5;
        }
        if (stream.hasDarkPollData()) {
            return 1;
        }
        if (stream.hasDarkPollHalfData()) {
            return 2;
        }
        if (stream.isFX()) {
            return 8;
        }
        return 0;
    }
    
    /**
     * 获取交易时间的节点个数
     */
    public static int getTradeTimeNodeCount(Stock stock, int timeSharingType) {
        // FX stocks return 1439 without using the sections; all other stocks count the sections'
        // minutes.
        int[][] sectors = getTradeTimeSections(stock, timeSharingType);
        if (stock != null && stock.isFXStock()) {
            return 1439;
        }
        return getTradeTimeNodeCount(sectors);
    }
    
    /**
     * 获取交易时间不同区间内的节点个数
     */
    public static int[] getTradeTimeNodeCounts(Stock stock, int timeSharingType) {
        // Each section is counted on its own, without dropping a shared boundary minute. US
        // sessions therefore give {196, 196}, one more in total than getTradeTimeNodeCount's 391.
        int[][] sectors = getTradeTimeSections(stock, timeSharingType);
        return getTradeTimeNodeCounts(sectors);
    }
    
    /**
     * 获取交易时间段(24点制)
     */
    public static int[][] getTradeTimeSections(Stock stock, int timeSharingType) {
        return getTradeTimeSections(stock, timeSharingType, false);
    }
    
    public static int getUsDashLineColor() {
        return sUsDashLineColor;
    }
    
    public static int getUsLightColor() {
        return sUsLightColor;
    }
    
    /**
     * Must run before the colour getters. It also initialises ChartUtils first.
     */
    public static void init(Context context) {
        ChartUtils.init(context);
        Resources res = context.getResources();
        sPriceLineColor = res.getColor(R.color.timesharingPriceLineColor);
        sAvgLineColor = res.getColor(R.color.timesharingAvgLineColor);
        sPricePCloseLineColor = res.getColor(R.color.timesharingPCloseLineColor);
        sPriceLineShadowColor = res.getColor(R.color.timesharingPirceLineShadowColor);

        sPriceLineShadowColors = new int[]{ResUtils.getAppColor(R.color.line_start_color), ResUtils.getAppColor(R.color.line_end_color)};
        sUsLightColor = ResUtils.getAppColor(R.color.us_ts_light_color_bg);
        sUsDashLineColor = ResUtils.getAppColor(R.color.us_dash_line_color);

        sPriceRiseLineColor = res.getColor(R.color.rise);
        sPriceRiseLineShadowColors = new int[]{ResUtils.getAppColor(R.color.transparent), ResUtils.getAppColor(R.color.line_rise_end_color)};
        sPriceFallLineColor = res.getColor(R.color.fall);
        sPriceFallLineShadowColors = new int[]{ResUtils.getAppColor(R.color.transparent), ResUtils.getAppColor(R.color.line_fall_end_color)};

    }

    /**
     * False for HS stocks whose type1 is 4 and for FX stocks; a null stock is treated as having an
     * average line.
     */
    public static boolean isAvgLineAvailable(Stock stock) {
        if (stock != null) {
            if (stock.isHSStock() && stock.getType1() == 4) {
                return false;
            }

            //外汇三个数据都没有
            if (stock.isFXStock()) {
                return false;
            }
        }

        return true;
    }
    
    /**
     * A change near zero uses the neutral line colour. When the user's line-colour setting is 2, a
     * positive change gets the rise colour and a negative one the fall colour; any other setting
     * swaps the two.
     */
    public static int getPriceLineColor(double c) {
        if (CommonUtils.isNearZero(c)) {
            return sPriceLineColor;
        }
        int lineColorSetting = SingleManager.getUserInfo().getLineColorHk();
        if (c > 0) {
            return (lineColorSetting == 2) ? sPriceRiseLineColor : sPriceFallLineColor;
        }else{
            return (lineColorSetting == 2) ? sPriceFallLineColor : sPriceRiseLineColor;
        }
    }
    
    /**
     * The change value is not read; the same gradient is returned for every input.
     */
    public static int[] getPriceLineShadowColors(double c) {
        return sPriceLineShadowColors;
    }
    
    /**
     * @param isSimulate : 为 true 时科创板/创业板使用沪深交易时间段
     */
    public static int[][] getTradeTimeSections(Stock stock, int timeSharingType, boolean isSimulate) {
        // A null stock, or one matching no market below, gets the HS sessions. For US stocks and
        // options, the session type codes 4, 5, 6, 71 and 7 take priority. Only type 0 or other
        // codes fall through to the index-option check and then the regular US hours.
        if (stock != null) {
            if (stock.isHKStock()) {
                // Session types 1 and 2 are the full-day and half-day grey-market sessions.
                if (timeSharingType == 1) {
                    return sGreyFullTimeSectors;
                } else if (timeSharingType == 2) {
                    return sGreyHalfTimeSectors;
                }
                return sHKTradeTimeSectors;
            } else if (stock.isUSStock() || stock.isUSStockOpt()) {
                if (timeSharingType == 4) {
                    return sUSBeforeTradeTimeSectors;
                } else if (timeSharingType == 5) {
                    return sUSAfterTradeTimeSectors;
                } else if (timeSharingType == 6) {
                    return sUSAfterHalfTradeTimeSectors;
                }else if(timeSharingType == 71){
                    return sUSAllTradeHalfTimeSectors;
                }else if(timeSharingType == 7){
                    return sUSAllTradeTimeSectors;
                }

                // An option whose underlying stock is an index trades 15 minutes longer, until
                // 16:15.
                if (stock.getOptionInfo() != null && stock.getOptionInfo().getRelative_stock() != null
                        && stock.getOptionInfo().getRelative_stock().isIndexStock()) {
                    return sUSIndexOptionTradeTimeSectors;
                }
                return sUSTradeTimeSectors;
            }else if (stock.isStmStock() || stock.isGemStock()) {
                if (isSimulate) {
                    return sHSTradeTimeSectors;
                }
                return mStmTradeTimeSectors;
            }else if (stock.isSGStock()) {
                return sSGTradeTimeSectors;
            }else if(stock.isFXStock()){
                return sFXTradeTimeSectors;
            }
        }
        return sHSTradeTimeSectors;
    }
    
    public static int[] getTradeTimeNodeCounts(int[][] sectors) {
        int[] coutns = new int[sectors.length];
        for (int i = 0; i < sectors.length; i++) {
            coutns[i] = getTradeTimeNodeCount(sectors[i]);
        }
        return coutns;
    }
    
    public static int getTradeTimeNodeCount(int[][] sectors) {
        int count = 0;
        for (int i = 0; i < sectors.length; i++) {
            // Works in minutes, so 1130 becomes 11*60+30 = 690; long arithmetic keeps the
            // subtraction below from overflowing before the final narrowing.
            long begin = sectors[i][0] / 100 * 60 + sectors[i][0] % 100;
            long end = sectors[i][1] / 100 * 60 + sectors[i][1] % 100;
            if (i > 0) {
                if (sectors[i][0] == sectors[i - 1][1]) {
                    begin++;
                }
            }
            // Inclusive count: {930,1130} gives 690 - 570 + 1 = 121 minutes.
            count += end - begin + 1;
        }
        return count;
    }
    
    /**
     * Inclusive minute count for one [begin, end] HHMM pair, e.g. {1300,1500} gives 900 - 780 + 1
     * = 121.
     */
    public static int getTradeTimeNodeCount(int[] sectors) {
        long begin = sectors[0] / 100 * 60 + sectors[0] % 100;
        long end = sectors[1] / 100 * 60 + sectors[1] % 100;
        return (int) (end - begin + 1);
    }
    
    /**
     * For later days of US all-session data, the day's own bean decides. If it holds key 6, the
     * type is 71 (half day); otherwise it is 7. Index 0, or any other stream, uses the stream-wide
     * rules.
     */
    public static int getTimeSharingType(TimeSharingProStream stream, int index) {
        if (index > 0 && stream.isUsAllSessionData()) {
            TimeSharingProStream.TimeSharingBean timeSharingBean = stream.getTimeSharingBean(index);
            boolean hasClose = timeSharingBean != null && timeSharingBean.indexOfKey(6) >= 0;
            if (hasClose)
                return 71;
            return 7;
        } else {
            return getTimeSharingType(stream);
        }
    }

    /**
     * Uses session type 0 with simulation on, so STM and GEM stocks get HS hours here.
     */
    public static int[][] getTradeTimeSections(Stock stock) {
        return getTradeTimeSections(stock, 0, true);
    }
}
