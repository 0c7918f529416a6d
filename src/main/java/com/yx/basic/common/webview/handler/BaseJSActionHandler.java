package com.yx.basic.common.webview.handler;

import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.webview.JsActionUtil;
import com.yx.basic.common.webview.YXWebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handles the page's actions of one kind. JSActionBridge records the page's success and error
 * callbacks of an action before handleAction runs; respond and respondError answer through them.
 */
public abstract class BaseJSActionHandler {
    protected static final String TAG = "JSActionHandler";

    protected final YXWebView webView;
    /**
     * The activity that last delivered a result to this handler.
     */
    protected WeakReference<BaseActivity> resultActivity;
    private final Map<String, JsCallbacks> callbacks = new ConcurrentHashMap<>();

    public BaseJSActionHandler(YXWebView webView) {
        this.webView = webView;
    }

    public abstract void handleAction(String actionEvent, String paramsJsonValue);

    public void setCallbacks(JsCallbacks jsCallbacks) {
        callbacks.put(jsCallbacks.event, jsCallbacks);
    }

    public void release() {
        callbacks.clear();
    }

    protected WeakReference<BaseActivity> wrapActivity(BaseActivity activity) {
        return new WeakReference<>(activity);
    }

    protected void respond(String actionEvent, Object data) {
        JsCallbacks jsCallbacks = callbacks.get(actionEvent);
        if (jsCallbacks != null) {
            JsActionUtil.invokeJSSuccess(webView, data, jsCallbacks.successCb, true);
        }
    }

    protected void respondError(String actionEvent, Object error) {
        JsCallbacks jsCallbacks = callbacks.get(actionEvent);
        if (jsCallbacks != null) {
            JsActionUtil.invokeJSError(webView, error, jsCallbacks.errorCb, true);
        }
    }

    /**
     * An error of a server call, answered as {"code": code, "msg": message}.
     */
    protected void respondApiError(String actionEvent, int code, String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("code", code);
            error.put("msg", message);
        } catch (Exception ignored) {
            // the keys are fixed strings
        }
        respondError(actionEvent, error);
    }

    protected void sendSuccess(String actionEvent, JSONObject data) {
        respond(actionEvent, data);
    }

    protected void sendError(String actionEvent, String error) {
        respondError(actionEvent, error);
    }
}
