/*
 * Has getters but no setters or constructor, so limit and offset stay 0 and theme_id stays null
 * unless the fields are filled directly.
 */
package com.yx.basic.model.http.api.stock.guess;

public class GuessStockListRequest {
    private int limit;
    private int offset;
    private Integer theme_id;

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public Integer getTheme_id() {
        return theme_id;
    }
}
