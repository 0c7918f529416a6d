package com.yx.basic.model.http.api.stock.picker.request;

import com.yx.basic.model.http.api.stock.picker.response.GroupsBean;

import java.util.List;

/**
 * Saves, renames or deletes a saved screener strategy (the action), with its condition groups.
 */
public class EditStockPickRequest {
    private final int action;
    private final String market;
    private final int id;
    private final String name;
    private final List<GroupsBean> groups;

    public EditStockPickRequest(int action, String market, int id, String name, List<GroupsBean> groups) {
        this.action = action;
        this.market = market;
        this.id = id;
        this.name = name;
        this.groups = groups;
    }
}
