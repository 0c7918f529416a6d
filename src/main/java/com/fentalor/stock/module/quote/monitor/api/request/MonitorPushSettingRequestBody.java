/*
 * Request body serialised by Gson. The push type is fixed in the constructor, and each list entry
 * pairs a setting identifier with a status set through setters.
 */
package com.fentalor.stock.module.quote.monitor.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Turns monitor pushes of one type on or off (/quotes-smart/api/v2/push/setting); the types are
 * those of PushSettingListResponse.
 */
public class MonitorPushSettingRequestBody {
    @SerializedName("type")
    private int type;
    @SerializedName("list")
    private List<PushSettingListBean> list;

    public MonitorPushSettingRequestBody(int type, List<PushSettingListBean> list) {
        this.type = type;
        this.list = list;
    }

    /**
     * One push setting. The status is sent as a plain int, and the class gives its values no
     * meaning.
     */
    public static class PushSettingListBean {
        @SerializedName("identifier")
        private String identifier;
        @SerializedName("status")
        private int status;

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
