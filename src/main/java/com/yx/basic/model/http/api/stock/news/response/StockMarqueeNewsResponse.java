/*
 * A list of rows, each holding a title and a news_id. news_id is a String, and the list stays null
 * when never filled.
 */
package com.yx.basic.model.http.api.stock.news.response;

import java.util.List;

public class StockMarqueeNewsResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String news_id;

        public String getTitle() {
            return title;
        }

        public String getNews_id() {
            return news_id;
        }
    }
}
