/*
 * Keeps a visibility flag set by native code and pushes it to the page as visible or invisible
 * under command_watch_activity_status. handleAction only checks the event name; the page receives
 * a status only when setVisible is called.
 */
package com.yx.basic.common.webview.handler;

import androidx.annotation.Keep;

import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.utils.log.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchActivityJSActionHandler extends BaseJSActionHandler {

    private boolean visible = false;

    @Keep
    public WatchActivityJSActionHandler(YXWebView webView) {
        super(webView);
    }

    @Override
    public void handleAction(String actionEvent, String message) {
        // Accepts only its own event; any other event, or null, throws RuntimeException.
        if (actionEvent == null || !actionEvent.equals("command_watch_activity_status")) {
            throw new RuntimeException("WatchActivityJSActionHandler received actionEvent is invalid!");
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // The flag is stored before this check, so it stays current even while nothing is sent
        // because the native title bar is hidden.
        if (!webView.isNativeTitleBarShown()) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("status", this.visible ? "visible" : "invisible");
            sendSuccess("command_watch_activity_status", json);
        } catch (JSONException e) {
            AppLog.logInfo(TAG, e.toString());
            sendError("command_watch_activity_status", e.getLocalizedMessage());
        }
    }
}
