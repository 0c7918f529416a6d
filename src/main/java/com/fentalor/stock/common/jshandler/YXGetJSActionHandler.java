/*
 * Intercepts only "get_device_info", which does nothing here and sends no reply from this class;
 * every other action is passed on to GetJSActionHandler's handling.
 */
package com.fentalor.stock.common.jshandler;

import androidx.annotation.Keep;

import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.common.webview.handler.GetJSActionHandler;

public class YXGetJSActionHandler extends GetJSActionHandler {

    @Keep
    public YXGetJSActionHandler(YXWebView webView) {
        super(webView);
    }

    @Override
    public void handleAction(String action, String jsonValue) {
        switch (action) {
            case "get_device_info":
                break;
            default:
                super.handleAction(action, jsonValue);
                break;
        }
    }
}
