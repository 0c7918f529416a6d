/*
 * Mutable query body with plain getters and setters that store values as given. Nothing checks the
 * market, paging or sort values.
 */
package com.yx.basic.model.http.api.stock.picker.request;

import com.yx.basic.model.http.api.stock.picker.response.GroupsBean;

import java.util.List;

/**
 * A screener query: the selected condition groups of a market, one page of results sorted by a
 * key, or only the number of matches.
 */
public class StockPickerQueryRequest {
    private String market;
    /**
     * setGroups keeps the caller's list reference, so later changes to that list also change this
     * request.
     */
    private List<GroupsBean> groups;
    private String sortKey;
    /**
     * Until set, asc and justCount are false, from and size are 0, and market, groups and sortKey
     * are null.
     */
    private boolean asc;
    private int from;
    private int size;
    private boolean justCount;

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * The boolean getters are named getAsc and getJustCount rather than using an is prefix.
     */
    public boolean getAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean getJustCount() {
        return justCount;
    }

    public void setJustCount(boolean justCount) {
        this.justCount = justCount;
    }
}
