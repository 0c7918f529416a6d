/*
 * Gson model of the signal settings: the response holds one SignalSettingBean under the JSON key
 * "list", which holds the groups, and each group holds its signals with their ids, names and the
 * user's choice in defult. Only defult and the transient groupId are writable, so a screen can
 * change a choice locally and tag each signal with its group after parsing.
 */
package com.fentalor.stock.module.quote.monitor.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The monitor's signal kinds by group, each with the user's choice (defult 1: pushed)
 * (/quotes-smart/api/v2/signal/settinglist).
 */
public class PushSignalSettingListResponse {
    @SerializedName("list")
    private SignalSettingBean list;

    public SignalSettingBean getList() {
        return list;
    }

    public static class SignalSettingBean {
        @SerializedName("group")
        private List<GroupBean> group;

        public List<GroupBean> getGroup() {
            return group;
        }

        public static class GroupBean {
            @SerializedName("group_id")
            private int groupId;
            @SerializedName("signal")
            private List<SignalBean> signal;

            public int getGroupId() {
                return groupId;
            }

            public List<SignalBean> getSignal() {
                return signal;
            }

            public static class SignalBean {
                @SerializedName("signal_id")
                private int signalId;
                @SerializedName("signal_name")
                private String signalName;
                /**
                 * The JSON key is spelled "defult", so changing the annotation value would stop
                 * the choice from being read.
                 */
                @SerializedName("defult")
                private int defult;
                /**
                 * Transient, so Gson neither reads nor writes it; it stays 0 until setGroupId
                 * copies the enclosing group's id.
                 */
                private transient int groupId;

                public int getSignalId() {
                    return signalId;
                }

                public String getSignalName() {
                    return signalName;
                }

                public int getDefult() {
                    return defult;
                }

                public void setDefult(int defult) {
                    this.defult = defult;
                }

                public void setGroupId(int groupId) {
                    this.groupId = groupId;
                }
            }
        }
    }
}
