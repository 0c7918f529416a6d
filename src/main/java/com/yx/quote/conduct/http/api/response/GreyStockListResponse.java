package com.yx.quote.conduct.http.api.response;

import java.util.List;

/**
 * Answer of quotes-dataservice-app/api/v1/greylist: the securities traded on a grey market.
 */
public class GreyStockListResponse {
    public List<ListBean> list;

    public static class ListBean {
        public String market;
        public String symbol;
        /** Bit mask of the grey markets quoting it (1, 2, 3 both). */
        public int supportGreyMarkets;

        public String getMarket() { return market; }
        public String getSymbol() { return symbol; }
        public int getSupportGreyMarkets() { return supportGreyMarkets; }
    }
}
