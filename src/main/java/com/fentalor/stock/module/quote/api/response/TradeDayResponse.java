/*
 * Turns a market's list of trading-day strings into TradeDayInfo objects that carry the raw date,
 * a slash-separated display form and a sort key.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.quote.QuoteFormatter;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易日期
 */
@Keep
public class TradeDayResponse {

    public String market;
    public List<String> tradeDataList;

    /**
     * Builds a fresh list on each call, one entry per string in the same order; when CheckUtils
     * finds no dates it returns an empty list, not null.
     */
    public List<TradeDayInfo> getDateInfo() {
        List<TradeDayInfo> result = new ArrayList<>();
        if (CheckUtils.isCollectionNotEmpty(tradeDataList)) {
            for (String date : tradeDataList) {
                result.add(new TradeDayInfo(date));
            }
        }
        return result;
    }

    public static class TradeDayInfo {
        public String date;
        public String displayDate;
        public String sortKey;


        /**
         * Expects yyyy-MM-dd input. The sort key is made by expanding the date to
         * yyyyMMddHHmmssSSS and passing that to QuoteFormatter.toSortKey.
         */
        public TradeDayInfo(String dateInfo) {
            this.date = dateInfo;
            this.displayDate = DateUtil.reformatDate(dateInfo, "yyyy-MM-dd", "yyyy/MM/dd");
            this.sortKey = QuoteFormatter.toSortKey(DateUtil.reformatDate(dateInfo, "yyyy-MM-dd", "yyyyMMddHHmmssSSS"));
        }


    }
}
