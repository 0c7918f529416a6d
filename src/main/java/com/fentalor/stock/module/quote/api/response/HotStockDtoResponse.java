package com.fentalor.stock.module.quote.api.response;

import java.util.List;

/**
 * What a new user may start the watchlist with (/news-configserver/api/v1/query/self_selected_stock_front):
 * categories of stocks (type 1) or of strategies, each content preselected when selected is 1.
 */
public class HotStockDtoResponse {
    public List<SelfStockCategoryListBean> self_stock_category_list;

    public static class SelfStockCategoryListBean {
        public String category_title;
        public String category_subtitle;
        public int category_type;
        public List<ContentListBean> content_list;

        public static class ContentListBean {
            /** A stock id (market and code, e.g. "hk00700") or a strategy id. */
            public String code;
            public String name;
            public int selected;
            public int version;
            public String logo_url;
            /** A fraction, e.g. "0.1234". */
            public String annual_return;
        }
    }
}
