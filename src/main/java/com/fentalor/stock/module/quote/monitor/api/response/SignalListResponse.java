/*
 * Gson model of one page of signals: the entries under the JSON key "list", left null when the
 * response carries none.
 */
package com.fentalor.stock.module.quote.monitor.api.response;

import com.fentalor.stock.module.quote.monitor.api.bean.SignalNotification;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of monitor signals, newest first (/quotes-smart/api/v2/signal/list).
 */
public class SignalListResponse {
    @SerializedName("list")
    private List<SignalNotification> list;

    public List<SignalNotification> getList() {
        return list;
    }
}
