/*
 * Immutable triple of an event name and its success and error callback names; toString renders
 * them as (event:…, successCb:…, errorCb:…).
 */
package com.yx.basic.common.webview.handler;

public class JsCallbacks {
    public final String event;
    public final String successCb;
    public final String errorCb;

    public JsCallbacks(String event, String successCb, String errorCb) {
        this.event = event;
        this.successCb = successCb;
        this.errorCb = errorCb;
    }

    @Override
    public String toString() {
        return "(event:" + event +", successCb:" + successCb + ", errorCb:" + errorCb + ")";
    }
}
