/*
 * Holds one configuration entry: content, a default value, a service id and an integer order
 * switch, each read and written through plain accessors.
 */
package com.fentalor.stock.module.trade.api.response;

import androidx.annotation.Keep;

@Keep
public class SystemConfigResponse {
    /**
     * These are the named values for orderSwitch. The field starts at 0, so an unset switch reads
     * as ORDER_DISABLE.
     */
    public static final int ORDER_DISABLE = 0;
    public static final int ORDER_ENABLE = 1;

    private String content;
    private String defaultValue;
    private int orderSwitch;
    private String serviceId;

    public String getContent() {
        return this.content;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public int getOrderSwitch() {
        return this.orderSwitch;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setOrderSwitch(int orderSwitch) {
        this.orderSwitch = orderSwitch;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
