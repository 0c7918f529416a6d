package com.fentalor.stock.module.quote.api.response;

import java.util.List;

/**
 * Recommendation columns of the search page, each a title and its items (icon, title, subtitle and
 * where a tap goes).
 */
public class SearchRecommendResponse {
    public List<ListBean> list;

    public static class ListBean {
        public String title;
        public String subTitle;
        public List<ItemsBean> items;

        public static class ItemsBean {
            public String icon;
            public String title;
            public String subTitle;
            public int jumpType;
            public String jumpUrl;
        }
    }
}
