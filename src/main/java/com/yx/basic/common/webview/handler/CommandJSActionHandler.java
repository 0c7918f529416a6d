/*
 * Answers the page's command actions. On its own it rejects each action through the page's error
 * callback. It also gives subclasses helpers that answer through the callbacks the bridge recorded
 * for the action.
 */
package com.yx.basic.common.webview.handler;

import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.utils.log.AppLog;

/**
 * The page's "command_*" actions. This base answers every action as unsupported; the app's
 * subclass handles the commands it knows.
 */
public class CommandJSActionHandler extends BaseJSActionHandler {
    protected final String tag = "CommandJSActionHandler";

    public CommandJSActionHandler(YXWebView webView) {
        super(webView);
    }

    @Override
    public void handleAction(String action, String jsonValue) {
        AppLog.logWarn(tag, "unsupported command " + action);
        // The answer reaches the page only if callbacks were recorded under this action name;
        // otherwise nothing is sent.
        callbackFail(action, "Not support.");
    }

    protected void updateActivity(BaseActivity activity) {
        // A weak reference, so holding it does not keep the activity alive.
        resultActivity = wrapActivity(activity);
    }

    protected void callbackSuccess(String command, Object data) {
        respond(command, data);
    }

    protected void callbackFail(String command, String error) {
        respondError(command, error);
    }

    protected void callbackError(String command, int code, String message) {
        respondApiError(command, code, message);
    }
}
