/*
 * Maps a list of recommendation sections, each with a title, a subtitle and a list of untyped
 * items.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FundRecommendResponse {

    public List<ListBean> list;

    @Keep
    public static class ListBean {

        public String title;
        public String subTitle;
        /**
         * The element type is a wildcard, so Gson fills it with whatever generic objects it builds
         * from the JSON, and callers must cast.
         */
        public List<?> items;

    }
}
