/*
 * Request body built with setters. setList stores the caller's list itself, not a copy. Each group
 * carries its group id and the list of signal ids chosen within it.
 */
package com.fentalor.stock.module.quote.monitor.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signal kinds to push, by group (/quotes-smart/api/v2/signal/setting).
 */
public class MonitorSignalSettingRequestBody {
    @SerializedName("list")
    private List<SignalSettingListBean> list;

    public void setList(List<SignalSettingListBean> list) {
        this.list = list;
    }

    public static class SignalSettingListBean {
        @SerializedName("group_id")
        private int groupId;
        @SerializedName("signal_id")
        private List<Integer> signalId;

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setSignalId(List<Integer> signalId) {
            this.signalId = signalId;
        }
    }
}
