/*
 * Sorts a watchlist of Stock objects in place with Collections.sort. Each comparison first asks
 * compareStocks for a group order: OTC funds go after other stocks, and the rest follow a market
 * rank that depends on DateUtil.isNightHour. The sort direction never flips this group order. Only
 * when two stocks share a group does the compareByColumn result decide, with ties broken by
 * pinyin, and that result is negated for descending order. The group-sort flag and the quote
 * lookup both come from SingleManager.getOptStockManager() and are read during every comparison.
 */
package com.yx.basic.optstock.sort;

import com.yx.basic.common.SingleManager;
import com.yx.basic.util.DateUtil;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.QuoteData;
import com.yx.quote.domainmodel.model.quote.data.secu.StockData;

import java.util.Collections;
import java.util.List;

/**
 * 自选列表排序工具类
 * <p>
 * 该类提供了自选股列表中多列数据的排序功能,支持价格、涨跌幅、换手率、成交量等多种指标的排序。
 * 分组排序开启时,会先区分场外基金,再根据市场类型(港股、美股、其他)和当前时段进行优先级排序。
 * </p>
 *
 */
public class OptStockSorter {

    /**
     * 停牌标记
     */
    private static final String strSuspensionTrading = "\u505c\u724c";

    /**
     * 按照指定列比较两行行情数据的大小
     * <p>
     * 此方法根据传入的列索引，比较两个行情数据对象在该列上的值。支持数值、字符串等多种数据类型的比较。
     * 处理空值和特殊状态（如停牌）的优先级排序。
     * </p>
     *
     * @param lastData 第一个用于比较的行情数据对象
     * @param data 第二个用于比较的行情数据对象
     * @param column 排序指标列
     * @return int 返回比较结果：负数表示lastData小于data，0表示相等，正数表示lastData大于data
     */
    private static int compareByColumn(QuoteData lastData, QuoteData data, int column) {
        // 处理空值情况
        if (lastData == null && data != null) {
            // Null rows order below present rows; two null rows, or the same row twice, are equal
            // through the identity check.
            return -1;
        } else if (lastData != null && data == null) {
            return 1;
        } else if (lastData == data) {
            return 0;
        }

        // o1 and o2 stay null for an unknown column or for missing StockData, and the end of the
        // method orders a null below every other value.
        Object o1 = null;
        Object o2 = null;
        
        // 根据不同的列索引提取对应的数据值
        switch (column) {
            case 0:
                // 最新价比较
                o1 = lastData.getNow();
                o2 = data.getNow();
                break;
            case 1:
                // 涨跌幅比较，停牌时取停牌标记
                if (lastData.getTrading_status() == 1) {
                    // Substituting the marker makes a suspended row compare as a String, so in
                    // ascending order it lands after rows with no value but before any numeric
                    // change.
                    o1 = strSuspensionTrading;
                } else {
                    o1 = lastData.getRoc();
                }
                if (data.getTrading_status() == 1) {
                    o2 = strSuspensionTrading;
                } else {
                    o2 = data.getRoc();
                }
                break;
            case 2:
                // 涨跌额比较，停牌时取停牌标记
                if (lastData.getTrading_status() == 1) {
                    o1 = strSuspensionTrading;
                } else {
                    o1 = lastData.getChange();
                }
                if (data.getTrading_status() == 1) {
                    o2 = strSuspensionTrading;
                } else {
                    o2 = data.getChange();
                }
                break;
            case 3:
                // 换手率比较
                o1 = lastData.getTurnover_rate();
                o2 = data.getTurnover_rate();
                break;
            case 4:
                // 成交量比较
                o1 = lastData.getVolume();
                o2 = data.getVolume();
                break;
            case 5:
                // 成交额比较
                o1 = lastData.getAmount();
                o2 = data.getAmount();
                break;
            case 6:
                // 振幅比较
                o1 = lastData.getAmp();
                o2 = data.getAmp();
                break;
            case 7:
                // 量比比较
                o1 = lastData.getVolume_ratio();
                o2 = data.getVolume_ratio();
                break;
            case 8:
                // 市值比较
                if (lastData.getSecu_data() != null && lastData.getSecu_data() instanceof StockData) {
                    // Market value, PE and PB exist only on StockData, so other security types
                    // keep null here and sort with the missing values.
                    o1 = ((StockData) lastData.getSecu_data()).getMarket_value();
                }
                if (data.getSecu_data() != null && data.getSecu_data() instanceof StockData) {
                    o2 = ((StockData) data.getSecu_data()).getMarket_value();
                }
                break;
            case 9:
                // 市盈率比较
                if (lastData.getSecu_data() != null && lastData.getSecu_data() instanceof StockData) {
                    o1 = ((StockData) lastData.getSecu_data()).getPe();
                }
                if (data.getSecu_data() != null && data.getSecu_data() instanceof StockData) {
                    o2 = ((StockData) data.getSecu_data()).getPe();
                }
                break;
            case 10:
                // 市净率比较
                if (lastData.getSecu_data() != null && lastData.getSecu_data() instanceof StockData) {
                    o1 = ((StockData) lastData.getSecu_data()).getPb();
                }
                if (data.getSecu_data() != null && data.getSecu_data() instanceof StockData) {
                    o2 = ((StockData) data.getSecu_data()).getPb();
                }
                break;
            case 11:
                // 年初至今涨跌幅比较，停牌时取停牌标记
                if (lastData.getTrading_status() == 1) {
                    o1 = strSuspensionTrading;
                } else {
                    o1 = lastData.getThisYearRoc();
                }
                if (data.getTrading_status() == 1) {
                    o2 = strSuspensionTrading;
                } else {
                    o2 = data.getThisYearRoc();
                }
                break;
            case 12:
                // 5日涨跌幅比较，停牌时取停牌标记
                if (lastData.getTrading_status() == 1) {
                    o1 = strSuspensionTrading;
                } else {
                    o1 = lastData.getPctChg5day();
                }
                if (data.getTrading_status() == 1) {
                    o2 = strSuspensionTrading;
                } else {
                    o2 = data.getPctChg5day();
                }
                break;
            default:
                break;
        }
        
        // 根据提取的值类型进行不同的比较逻辑
        if (o1 instanceof Number) {
            // 第一个是数字时，仅当第二个也是数字才比较数值
            if (o2 instanceof Number) {
                // Only Double and Long are compared by value, chosen by the type of o1; any other
                // Number type falls to the 0 branch and counts as equal.
                if (o1 instanceof Double) {
                    return ((Double) o1).compareTo((Double) o2);
                } else if (o1 instanceof Long) {
                    return ((Long) o1).compareTo((Long) o2);
                } else {
                    return 0;
                }
            } else {
                // 数字总是比非数字大
                return 1;
            }
        } else if (o1 instanceof String) {
            // 如果第一个是字符串（停牌标记）
            if (o2 instanceof Number) {
                // 字符串总是比数字小
                return -1;
            } else if (o2 instanceof String) {
                // 字符串之间视为相等
                return 0;
            } else {
                // 字符串总是比其他类型大
                return 1;
            }
        }
        
        // Reached when o1 holds no value: a present o2 gives -1, and a missing o2 gives 0.
        return o2 != null ? -1 : 0;
    }

    /**
     * 对自选股列表进行多级排序
     * <p>
     * 此方法首先按照场外基金及市场类型进行分组排序，然后在每组内部按照指定的指标排序，
     * 指标相同时按拼音排序。支持升序和降序两种排列方式。
     * </p>
     *
     * @param stocks 要排序的股票列表
     * @param desc 排序方向，1为升序，其他为降序
     * @param index 排序指标索引，指定按哪一列进行排序
     * @param mType 获取行情信息时使用的类型
     */
    public static void sortStocks(List<Stock> stocks,int desc, final int index,int mType) {
        // Any exception raised while sorting, including one from the comparator, is logged under
        // the "OptSortUtil" tag and not rethrown, so callers get no failure signal.
        try {
            // desc == 1 means ascending and the column result is used as is; any other value
            // negates it, so a cc of 3 becomes -3.
            final boolean topColor = desc == 1;
            Collections.sort(stocks, (stock1, stock2) -> {
                // 首先按场外基金和市场类型进行分组排序
                int compareResult = compareStocks(stock1, stock2);
                // 在同一分组内按照指定指标进行排序
                QuoteInfo lastQuoteInfo = getQuoteInfo(stock1, mType);
                QuoteInfo quoteInfo = getQuoteInfo(stock2, mType);
                // A missing QuoteInfo is passed as null data, which compareByColumn places below
                // rows that have quotes.
                int cc = compareByColumn(lastQuoteInfo != null ? lastQuoteInfo.getQuote_data() : null,
                        quoteInfo != null ? quoteInfo.getQuote_data() : null,
                        index);
                // Pinyin only breaks ties left by the column; for example, cc = 0 with pinyin "ab"
                // against "ac" gives a negative result.
                cc = firstNonZero(cc, compareNullableStrings(stock1.getPinyin(), stock2.getPinyin()));
                // A nonzero group result always wins and is never negated, so OTC funds stay last
                // and the market order holds in both directions; only the column and pinyin order
                // flips with desc.
                return firstNonZero(compareResult, topColor ? cc : 0 - cc);
            });
        } catch (Exception e) {
            AppLog.logException("OptSortUtil", e);
        }
    }

    /**
     * 比较两只股票的分组顺序
     * <p>
     * 分组排序开启时，先比较是否为场外基金；都不是场外基金时再按市场优先级比较。
     * 分组排序关闭时返回0。
     * </p>
     *
     * @param the1 第一只股票
     * @param the2 第二只股票
     * @return int 返回比较结果：负数表示the1小于the2，0表示相等，正数表示the1大于the2
     */
    public static int compareStocks(Stock the1, Stock the2) {
        // With group sorting off, every pair ties here, so the column order alone decides.
        if (SingleManager.getOptStockManager().isSortEnabled()) {
            int cc1 = compareOtcFund(the1, the2);
            // A 0 from compareOtcFund means both stocks are OTC funds or neither is, so checking
            // the1 alone is enough, and OTC funds are not ranked by market.
            if (cc1 == 0 && !the1.isOtcFundStock()) {
                // Example outside night hours: an HK stock (rank 0) against a US stock (rank 2)
                // gives -2, so the HK stock comes first.
                cc1 = marketRank(the1) - marketRank(the2);
            }
            return cc1;
        } else {
            return 0;
        }
    }

    /**
     * 按照指定字段对股票列表进行排序
     * <p>
     * 此方法是sortStocks方法的简化版本，行情类型固定为0。
     * </p>
     *
     * @param list 要排序的股票列表
     * @param topColor 排序方向，1为升序，其他为降序
     * @param changeRateIndex 按第几列进行排序
     */
    public static void sortStocksByField(List<Stock> list, int topColor, int changeRateIndex) {
        // Quote type 0 is passed unchanged to the quote lookup for every comparison.
        sortStocks(list, topColor, changeRateIndex, 0);
    }

    private static QuoteInfo getQuoteInfo(Stock stock, int mtype) {
        // Goes through the shared OptStockManager with true as the second argument and the
        // caller's type; the result may be null, which sortStocks handles.
        return SingleManager.getOptStockManager().getQuoteInfo(stock, true, mtype);
    }

    /**
     * 返回第一个非0的值，若前面都为0则返回最后一个值
     */
    private static int firstNonZero(int... args) {
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                // The last argument is returned even if it is zero, so firstNonZero(0, 0) gives 0
                // and firstNonZero(0, 5) gives 5; null or empty varargs give 0.
                if (i >= args.length - 1 || args[i]!=0) {
                    return args[i];
                }
            }
        }
        return 0;
    }

    private static int compareNullableStrings(String str1, String str2) {
        // A null str1 returns -1 without looking at str2, so a null pinyin sorts first; otherwise
        // String.compareTo orders by UTF-16 code units.
        return str1 == null ? -1 : str2 == null ? 1 : str1.compareTo(str2);
    }

    /**
     * 计算股票市场的排序优先级
     * <p>
     * 夜间时段：美股 0，港股 1，其他 2。
     * 其他时段：港股 0，其他 1，美股 2。
     * </p>
     *
     * @param stock 股票对象
     * @return int 市场优先级值，数值越小优先级越高
     */
    private static int marketRank(Stock stock) {
        // isHKStock is tested first, so a stock reported as HK gets the HK rank even if a US check
        // would also pass; the clock is read on each call, so ranks follow the time of day.
        return DateUtil.isNightHour() ? (stock.isHKStock() ? 1 : ((stock.isUSStock() ||
                stock.isUSStockOpt()) ? 0 : 2)) :
                (stock.isHKStock() ? 0 : (stock.isUSStock() ||
                        stock.isUSStockOpt()) ? 2 : 1);
    }

    /**
     * 场外基金排序比较
     *
     * <p>
     * 分组排序开启时，场外基金排在非场外基金之后；关闭时返回0。
     * </p>
     *
     * @param stock1 第一只股票
     * @param stock2 第二只股票
     * @return int 返回比较结果：负数表示stock1小于stock2，0表示相等，正数表示stock1大于stock2
     */
    private static int compareOtcFund(Stock stock1, Stock stock2) {
        // The flag is read again here, so this method also returns 0 when called directly with
        // group sorting off.
        boolean isGroupSortEnabled = SingleManager.getOptStockManager().isSortEnabled();
        
        if (isGroupSortEnabled) {
            // 场外基金值为1，非场外基金值为0
            int fund1 = stock1.isOtcFundStock() ? 1 : 0;
            int fund2 = stock2.isOtcFundStock() ? 1 : 0;
            // Example: an OTC fund against an ordinary stock gives 1 - 0 = 1, so the fund sorts
            // after it.
            return fund1 - fund2;
        }
        return 0;
    }
}
