package com.yx.basic.common.webview;

import android.webkit.JavascriptInterface;

import com.yx.basic.common.SingleManager;
import com.yx.basic.common.webview.handler.BaseJSActionHandler;
import com.yx.basic.common.webview.handler.CommandJSActionHandler;
import com.yx.basic.common.webview.handler.GetJSActionHandler;
import com.yx.basic.common.webview.handler.GotoNativeJSActionHandler;
import com.yx.basic.common.webview.handler.JsCallbacks;
import com.yx.basic.common.webview.handler.WatchActivityJSActionHandler;
import com.yx.basic.common.webview.handler.WatchNetworkJSActionHandler;
import com.yx.basic.utils.log.AppLog;

/**
 * The object a page reaches as window.JSActionBridge. Each call names an action, its JSON
 * parameters and the names of the page's success and error functions; the action runs on the main
 * thread in the handler of its kind, and the answer goes to one of those functions as
 * {"code":0,"desc":"success","data":...} or {"code":-1,"desc":...}:
 * get(...) for "get_*" actions, command(...) for "command_*" actions (the "command_watch_*" ones
 * keep their callbacks for later pushes) and gotoNative(...) for "goto_native_module".
 */
public class JSActionBridge {
    private static final String TAG = "JSActionBridge";

    private BaseJSActionHandler getHandler;
    private BaseJSActionHandler commandHandler;
    private final GotoNativeJSActionHandler gotoHandler;
    private final WatchActivityJSActionHandler watchActivityHandler;
    private final WatchNetworkJSActionHandler watchNetworkHandler;

    public JSActionBridge(YXWebView webView) {
        getHandler = new GetJSActionHandler(webView);
        commandHandler = new CommandJSActionHandler(webView);
        gotoHandler = new GotoNativeJSActionHandler(webView);
        watchActivityHandler = new WatchActivityJSActionHandler(webView);
        watchNetworkHandler = new WatchNetworkJSActionHandler(webView);
    }

    public void setGetHandler(GetJSActionHandler handler) {
        getHandler = handler;
    }

    public void setCommandHandler(CommandJSActionHandler handler) {
        commandHandler = handler;
    }

    @JavascriptInterface
    public void get(String action, String params, String successCallback, String errorCallback) {
        dispatch(getHandler, action, params, successCallback, errorCallback);
    }

    @JavascriptInterface
    public void command(String action, String params, String successCallback, String errorCallback) {
        BaseJSActionHandler handler = commandHandler;
        if ("command_watch_activity_status".equals(action)) {
            handler = watchActivityHandler;
        } else if ("command_watch_network".equals(action)) {
            handler = watchNetworkHandler;
        }
        dispatch(handler, action, params, successCallback, errorCallback);
    }

    @JavascriptInterface
    public void gotoNative(String action, String params, String successCallback, String errorCallback) {
        dispatch(gotoHandler, action, params, successCallback, errorCallback);
    }

    private void dispatch(BaseJSActionHandler handler, String action, String params,
                          String successCallback, String errorCallback) {
        AppLog.logInfo(TAG, action + " " + params);
        handler.setCallbacks(new JsCallbacks(action, successCallback, errorCallback));
        SingleManager.getHandlerTools().post(() -> {
            try {
                handler.handleAction(action, params);
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        });
    }

    public void onNetworkChanged() {
        watchNetworkHandler.notifyNetworkStatus();
    }

    public void setPageVisible(boolean visible) {
        watchActivityHandler.setVisible(visible);
    }

    public void release() {
        getHandler.release();
        commandHandler.release();
        gotoHandler.release();
        watchActivityHandler.release();
        watchNetworkHandler.release();
    }
}
