/*
 * Reports the current connection type to the page for command_watch_network, once when the page
 * asks and again whenever native code calls notifyNetworkStatus. No report is sent while the
 * native title bar is hidden.
 */
package com.yx.basic.common.webview.handler;

import androidx.annotation.Keep;

import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchNetworkJSActionHandler extends BaseJSActionHandler {

    @Keep
    public WatchNetworkJSActionHandler(YXWebView webView) {
        super(webView);
    }

    @Override
    public void handleAction(String actionEvent, String message) {
        // Any other event, or null, throws RuntimeException instead of being ignored.
        if (actionEvent == null || !actionEvent.equals("command_watch_network")) {
            throw new RuntimeException("WatchNetworkJSActionHandler received actionEvent is invalid!");
        }

        notifyNetworkStatus();
    }

    public void notifyNetworkStatus() {
        if (!webView.isNativeTitleBarShown()) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // Not connected gives none; connected over wifi gives wifi; any other connection, such
            // as mobile data, is reported as gprs.
            json.put("networkType", NetworkUtils.isNetworkConnected(webView.getActivity()) ?
                    (NetworkUtils.isWifi(webView.getActivity()) ? "wifi" : "gprs") : "none");
            sendSuccess("command_watch_network", json);
        } catch (JSONException e) {
            AppLog.logInfo(TAG, e.toString());
            sendError("command_watch_network", e.getLocalizedMessage());
        }
    }
}
