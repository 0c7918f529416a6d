/*
 * Top of the screener parameter tree returned for a market: a list of GroupsBean taken from the
 * groups key, null when that key is absent.
 */
package com.yx.basic.model.http.api.stock.picker.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class StockPickerParameterResponse {
    @SerializedName("groups")
    private List<GroupsBean> mGroups;

    public List<GroupsBean> getGroups() {
        return mGroups;
    }

    public void setGroups(List<GroupsBean> groups) {
        mGroups = groups;
    }
}
