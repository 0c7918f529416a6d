/*
 * Holds the time-sharing chart's static setup: colors loaded by init(Context) and read through
 * getters, trading-session tables in HHmm integers, and helpers that turn those tables into
 * per-minute nodes and format packed timestamps. getTimeSharingType derives a session type from a
 * TimeSharingProStream, and getTradeTimeSections uses that type and the stock to pick a section
 * table. getTradeTimeNodeCount sizes an array from the table and buildTradeTimeNodes fills it with
 * one HHmm value per minute. Both apply the same shared-boundary rule, so their counts agree. The
 * color fields are shared static state and read as 0 or null until init runs.
 */
package com.fentalor.stock.module.quote.view.ts_chart;

import android.content.Context;
import android.content.res.Resources;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.DateUtil;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;

public class TimeSharingConfig extends ChartUtils {

    /**
     * Set only by init(Context); before that the int colors read as 0 and the shadow array as
     * null.
     */
    private static int priceLineColor;
    private static int avgLineColor;
    private static int priceLineShadowColor;
    private static int[] priceLineShadowColors;

    private static int usLightColor;
    private static int usDashLineColor;

    /**
     * 交易分時段
     */
    public static final int[][] defaultTradeSections = new int[][]{{930,1130}, {1300,1500}};//中国
    /**
     * Each row is an inclusive {start, end} pair in HHmm form, so 930 means 9:30; where a row
     * starts at the previous row's end, as 1245 in the US tables, that minute is counted once.
     */
    public static final int[][] stmGemTradeSections = new int[][]{{930,1130}, {1300,1530}};//Stm，Gem
    public static final int[][] hkTradeSections = new int[][]{{930,1200}, {1300,1600}};//香港
    public static final int[][] usIndexOptionSections = new int[][]{{930,1245}, {1245,1615}};//美国指数期权
    public static final int[][] usStockSections = new int[][]{{930,1245}, {1245,1600}};//美国普通股
    public static final int[][] usPreSessionSections = new int[][]{{400,645}, {645,930}};//美盘前交易
    public static final int[][] usAfterSessionSections = new int[][]{{1600,1800}, {1800,2000}};//美盘后交易
    public static final int[][] usAfterHalfSections = new int[][]{{1300,1700}};//美股半日盘后交易
    public static final int[][] usAllSessionSections = new int[][]{{400, 930},{930,1200}, {1200, 1600},{1600, 2000}};//盘前、盘中、盘后交易
    public static final int[][] usAllSessionHalfSections = new int[][]{{400, 930},{930,1300}, {1300, 1700}};//盘前、盘中、盘后交易
    public static final int[][] hkPollSections = new int[][]{{1615, 1830}};//香港暗盘交易
    public static final int[][] hkPollHalfSections = new int[][]{{1415, 1630}};//香港暗盘半日交易

    /*
     * 格式化時間戳
     */
    public static String getTimeHHmmStr(long time){
        String ret = null;
        // Keeps the last four digits as HHmm, e.g. a time ending in 1435 gives hour 14 and minute
        // 35, so "14:35"; the hour is not zero-padded here, so 905 gives "9:05" before
        // DateUtil.reformatDate runs.
        long t = time % 10000;//只取HHmm的时间
        ret = String.format("%d:%02d", t / 100, t % 100);
        return DateUtil.reformatDate(ret,"HH:mm","HH:mm");
    }

    /*
     * 格式化時間戳
     */
    public static String getTimeMMDDStr(long time){
        String ret = null;
        // Drops the four HHmm digits and keeps the next four as MMDD, so month is t / 100 and day
        // is t % 100, each padded to two digits.
        long t = (time / 10000) % 10000;//只取MMDD的时间
        ret = String.format("%02d-%02d", t / 100, t % 100);
        return DateUtil.reformatDate(ret,"MM-dd","MM-dd");
    }

    /**
     * 获取均价线颜色
     */
    public static int getAvgLineColor() {
        return avgLineColor;
    }

    /**
     * 获取走势线颜色
     */
    public static int getPriceLineColor() {
        return priceLineColor;
    }

    /**
     * 获取走势线下方背景色
     */
    public static int getPriceLineShadowColor() {
        return priceLineShadowColor;
    }

    public static int[] getPriceLineShadowColors() {
        return priceLineShadowColors;
    }


    /**
     * 分時圖是否需要顯示均價綫
     */
    public static boolean isAvgLineAvailable(Stock stock) {
        // type1 为 4 的沪深股票不显示均价线
        return stock == null || !(stock.isHSStock()) || !(stock.getType1()==4);
    }

    public static int getTradeTimeNodeCount(Stock stock, int type) {
        return getTradeTimeNodeCount(getTradeTimeSections(stock, type));
    }

    /**
     * 交易時間節點
     */
    public static int getTradeTimeNodeCount(int[][] tradeTimeSections) {
        int count = 0;
        for (int i = 0; i < tradeTimeSections.length; i++) {
            // Converts HHmm to minutes since midnight, e.g. 930 becomes 9*60+30 = 570 and 1130
            // becomes 690, so that row holds 690-570+1 = 121 inclusive minutes.
            long startTime = tradeTimeSections[i][0] / 100 * 60 + tradeTimeSections[i][0] % 100;
            long endTime = (tradeTimeSections[i][1] / 100) * 60 + tradeTimeSections[i][1] % 100;

            if (i > 0 && tradeTimeSections[i][0] == tradeTimeSections[i - 1][1]) {
                // 如果上一个时段的结束时间正好是这个时段的开始时间，会导致节点时间相同
                // 比如：前一个时段是09:30~11:30，后一个时段是11:30~13:30，会导致11:30被添加两次
                startTime++;
            }
            // For usStockSections the first row counts 765-570+1 = 196; the second starts on 1245,
            // so it counts 960-766+1 = 195, for 391 in total.
            count += (int) (endTime - startTime + 1);
        }
        return count;
    }

    /**
     * 生成交易時間節點數組
     */
    public static int[] buildTradeTimeNodes(Stock stock, int type) {
        int[][] tradeTimeSections = getTradeTimeSections(stock,type);
        // Sized by the count method, which skips the same shared boundary minute, so the loop
        // below fills exactly this many entries.
        int[] nodes = new int[getTradeTimeNodeCount(stock, type)];
        int index = 0;
        for (int i = 0; i < tradeTimeSections.length; i++) {
            int startTime = tradeTimeSections[i][0] / 100 * 60 + tradeTimeSections[i][0] % 100;
            int endTime = (tradeTimeSections[i][1] / 100) * 60 + tradeTimeSections[i][1] % 100;
            boolean lastTime = false;
            if (i > 0 && tradeTimeSections[i][0] == tradeTimeSections[i - 1][1]) {
                lastTime = true;
            }
            // Each pass writes one minute and sets lastTime, so the next pass only advances
            // startTime; a row that starts on the previous row's end enters with lastTime set and
            // skips its first minute. For 930..1130 this writes 930, 931, ... 1130.
            while (true) {
                if (lastTime) {
                    lastTime = false;
                    startTime++;
                    continue;
                }
                if (startTime > endTime) break;
                // Converts minutes back to HHmm, e.g. 571 becomes 9*100+31 = 931.
                nodes[index] = startTime / 60 * 100 + startTime % 60;
                index++;
                lastTime = true;
            }

        }
        return nodes;
    }

    public static int[][] getTradeTimeSections(Stock stock) {
        return getTradeTimeSections(stock, 0);
    }

    /**
     * 交易時間段
     */
    public static int[][] getTradeTimeSections(Stock stock, int sessiontype) {
        // A null stock falls through to the default table; HK is tested first and maps types 1 and
        // 2, with any other value giving the regular HK table.
        if (null != stock) {
            if (stock.isHKStock()) {
                if (sessiontype == 1) {
                    return hkPollSections;
                }else if (sessiontype == 2) {
                    return hkPollHalfSections;
                }else {
                    return hkTradeSections;
                }

            }
            // US stocks and options read types 4, 5, 6, 71 and 7; any other value, including 0
            // from the one-argument overload, gives the index-option table when the option's
            // related stock is an index, else the regular US table.
            if (stock.isUSStock() || stock.isUSStockOpt()) {
                if (sessiontype == 4) {
                    return usPreSessionSections;
                }else if(sessiontype == 5){
                    return usAfterSessionSections;
                }else if(sessiontype == 6){
                    return usAfterHalfSections;
                }else if(sessiontype == 71){
                    return usAllSessionHalfSections;
                }else if(sessiontype == 7){
                    return usAllSessionSections;
                }else{
                    // 判断期权的标的物是否是指数
                    if (stock.getOptionInfo()!=null && stock.getOptionInfo().getRelative_stock()!=null && stock.getOptionInfo().getRelative_stock().isIndexStock()) {
                        return usIndexOptionSections;
                    } else {
                        return usStockSections;
                    }
                }
            } else if (stock.isStmStock() || stock.isGemStock()) {
                return stmGemTradeSections;
            }
        }
        return defaultTradeSections;

    }

    /**
     * 获取股票的价格基准
     */
    public static int getPriceBaseWithStock(Stock stock) {
        return QuoteFormatter.getPriceBase(stock);
    }

    /**
     * Call before any getter; ChartUtils.init runs first, then each color is resolved from
     * resources.
     */
    public static void init(Context context) {
        ChartUtils.init(context);
        Resources res = context.getResources();
        priceLineColor = res.getColor(R.color.timesharingPriceLineColor);
        avgLineColor = res.getColor(R.color.timesharingAvgLineColor);
        priceLineShadowColor = res.getColor(R.color.timesharingPirceLineShadowColor);

        priceLineShadowColors = new int[]{ResUtils.getAppColor(R.color.line_start_color),ResUtils.getAppColor(R.color.line_end_color)};

        usLightColor = ResUtils.getAppColor(R.color.us_ts_light_color_bg);
        usDashLineColor = ResUtils.getAppColor(R.color.us_dash_line_color);
    }

    public static int getUsLightColor() {
        return usLightColor;
    }

    public static int getUsDashLineColor() {
        return usDashLineColor;
    }


    /**
     * 获取分时类型
     */
    public static int getTimeSharingType(TimeSharingProStream tsDataSteam) {
        // The checks are ordered: all-session data comes first, then pre-session, after-session
        // and the two dark-poll flags; the codes are the session types getTradeTimeSections reads,
        // and 0 means none matched.
        if (tsDataSteam.isUsAllSessionData()) {//有美股全时段数据
            // 71 needs both a single day and half-day after-hours data; a multi-day all-session
            // stream stays 7.
            if (tsDataSteam.getDays()==1 && tsDataSteam.hasUsHalfAfterData()){
                return 71;
            }
            return 7;
        } else if (tsDataSteam.isUsPreSessionData()) {
            return 4;
        } else if (tsDataSteam.isUsAfterSessionData()) {
            if (tsDataSteam.hasUsHalfAfterData()){
                return 6;
            }
            return 5;
        } else if (tsDataSteam.hasDarkPollData()) {
            return 1;
        }else if (tsDataSteam.hasDarkPollHalfData()) {
            return 2;
        }
        return 0;
    }

    /**
     * 获取分时类型
     */
    public static int getTimeSharingType(TimeSharingProStream tsDataSteam, int index) {
        // Index 0, or a stream without all-session data, uses the one-argument rules; later
        // indexes give 71 when their bean has key 6, else 7.
        if (index> 0 && tsDataSteam.isUsAllSessionData()) {
            // 判断该索引的数据中是否包含键 6
            TimeSharingProStream.TimeSharingBean timeSharingBean = tsDataSteam.getTimeSharingBean(index);
            boolean ret = timeSharingBean!=null && timeSharingBean.indexOfKey(6) >= 0;
            if(ret){
                return 71;
            }
            return 7;
        }else{
            return getTimeSharingType(tsDataSteam);
        }

    }
}
