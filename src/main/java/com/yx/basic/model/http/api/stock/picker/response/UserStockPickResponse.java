/*
 * Each entry's group is a List<GroupsBean>, the same type that StockPickerQueryRequest.setGroups
 * takes. Entries expose public fields instead of getters.
 */
package com.yx.basic.model.http.api.stock.picker.response;

import java.util.List;

/**
 * The user's saved screener strategies.
 */
public class UserStockPickResponse {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {
        public int Id;
        public String name;
        public String market;
        public List<GroupsBean> group;
    }
}
