package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of one broker's daily holdings in a stock, newest first; nextPageRef asks for the next
 * page. Prices are integers scaled by priceBase; ratios are in hundredths of a percent.
 */
@Keep
public class EconomicHistoryResponse {
    private List<ListBean> list;
    private int priceBase;
    private String nextPageRef;
    private boolean hasMore;
    private long latestTime;

    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public int getPriceBase() {
        return priceBase;
    }

    public String getNextPageRef() {
        return nextPageRef;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getLatestTime() {
        return latestTime;
    }

    @Keep
    public static class ListBean {
        private String date;
        private long open;
        private long close;
        private long preClose;
        private int pctchng;
        private long holdVolume;
        private int holdRatio;
        private long changeVolume;
        private int changeRatio;

        public String getDate() {
            return date;
        }

        public long getOpen() {
            return open;
        }

        public long getClose() {
            return close;
        }

        public long getPreClose() {
            return preClose;
        }

        public int getPctchng() {
            return pctchng;
        }

        public long getHoldVolume() {
            return holdVolume;
        }

        public int getHoldRatio() {
            return holdRatio;
        }

        public long getChangeVolume() {
            return changeVolume;
        }

        public int getChangeRatio() {
            return changeRatio;
        }
    }
}
