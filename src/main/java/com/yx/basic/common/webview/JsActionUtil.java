/*
 * Sends results from native code into a YXWebView page by evaluating a named JavaScript function
 * with one string argument. invokeJSSuccess and invokeJSError wrap their payload in a JSON
 * envelope with a code, using toJsonCompatible to turn JSON-looking strings into nested objects.
 * Every invoke path funnels into invokeJSFuncInternal. That method may defer the call on the
 * shared handler while a restored page is still loading, escapes the argument, and runs
 * evaluateJavascript on the main thread. buildUserInfoJson separately assembles the current user's
 * fields into one JSON object.
 */
package com.yx.basic.common.webview;

import android.webkit.ValueCallback;

import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsActionUtil {

    /**
     * 调用js方法, 并处理 callback
     */
    public static void invokeJSFunc(YXWebView webView, String result, String callBackName, ValueCallback<String> callback) {
        // Passes checkHandledError as false, so this path never waits for page load and sends the
        // result string unchanged.
        invokeJSFuncInternal(webView, result, callBackName, false, callback);
    }

    /**
     * 调用js方法, 并处理 success 的回调  data支持JSONObject 和其它（String，Integer）
     */
    public static void invokeJSSuccess(YXWebView webView, Object data, String callBackName, boolean checkHandledError) {
        AppLog.logInfo("JSActionUtil", "invokeJSFuncForSuccess -> " + callBackName);
        // If the webView, data or callback name is null, nothing is sent and no JavaScript runs.
        if (webView != null && data != null && callBackName != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Code 0 marks success. For example, data given as the string {"a":1} produces
                // {"code":0,"desc":"success","data":{"a":1}} with data nested rather than quoted.
                jsonObject.put("code", 0);
                jsonObject.put("desc", "success");
                jsonObject.put("data", toJsonCompatible(data));
            } catch (Exception e) {
                // A failed put is only logged; the envelope built so far is still sent below.
                AppLog.logVerbose("JSActionUtil", "" + e.toString());
            }
            invokeJSFuncInternal(webView, jsonObject.toString(), callBackName, checkHandledError, null);
        }
    }


    /**
     * 调用js方法, 并处理 callback(手动执行)
     */
    private static void invokeJSFuncInternal(YXWebView webView, String result, String callBackName, boolean checkHandledError, ValueCallback<String> returnValueCallback) {
        // All three inputs must be non-null; otherwise the call is dropped without any log or
        // callback.
        if (webView != null && result != null && callBackName != null) {
            // 当Activity重新恢复时，需要延时，避免WebView页面未渲染成功
            if (checkHandledError) {
                // Waiting applies only when the native title bar is shown and the WebView has not
                // received an error; otherwise the script runs at once.
                boolean isHandledError = webView.isNativeTitleBarShown() && !webView.hasReceivedError();
                if (isHandledError) {
                    // While the page is not loaded, the call retries every 500 ms with
                    // checkHandledError still true. It repeats until isPageLoaded turns true or
                    // the conditions above stop holding.
                    if (!webView.isPageLoaded()) {
                        AppLog.logInfo("JSActionUtil", "Activity重新恢复，等待页面加载，延时" + 500 + "毫秒执行 " + callBackName);
                        SingleManager.getHandlerTools().postDelayed(() ->
                                invokeJSFuncInternal(webView, result, callBackName, checkHandledError, returnValueCallback), 500);
                    } else {
                        // Once loaded, one more attempt runs after 1000 ms with checkHandledError
                        // false, so that attempt skips these checks and executes.
                        AppLog.logInfo("JSActionUtil", "Activity重新恢复，等待页面渲染，延时1秒执行 " + callBackName);
                        SingleManager.getHandlerTools().postDelayed(() ->
                                invokeJSFuncInternal(webView, result, callBackName, false, returnValueCallback), 1000);
                    }
                    // Returning here makes the delayed post the only delivery of this call.
                    return;
                }
            }

            // Backslashes are escaped before quotes so that the backslashes added for quotes are
            // not doubled again. For example, the result {"a":"b"} becomes cb("{\"a\":\"b\"}"),
            // and the page receives the JSON text as one string.
            String javaScript = "javascript:" + callBackName + "(\"" + result.replace("\\", "\\\\").replace("\"", "\\\"") + "\");";
            AppLog.logVerbose("JSActionUtil", "invokeJSFunc -> " + javaScript);
            // The script's return value is logged and handed to returnValueCallback, which is null
            // on the success and error paths.
            Runnable runnable = () -> webView.evaluateJavascript(javaScript, value -> {
                AppLog.logInfo("JSActionUtil", callBackName + " evaluateJavascript received return value:" + value);
                if (returnValueCallback != null) {
                    returnValueCallback.onReceiveValue(value);
                }
            });
            // evaluateJavascript belongs on the WebView's UI thread, so off the main thread the
            // runnable is posted through the shared handler instead of run in place.
            if (AppUtils.isMainThread()) {
                runnable.run();
            } else {
                SingleManager.getHandlerTools().post(runnable);
            }
        }
    }

    /**
     * Fields are put in order inside one try. If a getter or the sourceJson parse throws, the
     * error is logged and the object returns holding only the fields put before it. userId is the
     * string form of getXUid(), and orgEmailLoginFlag is always false.
     */
    public static JSONObject buildUserInfoJson() {
        JSONObject data = new JSONObject();
        try {
            UserInfo userInfo = SingleManager.getUserInfo();
            data.put("userId", String.valueOf(userInfo.getXUid()))
                    .put("userName", userInfo.getNickname())
                    .put("userToken", userInfo.getToken())
                    .put("phoneNum", userInfo.getPhoneNumber())
                    .put("openedAccount", userInfo.isOpenedAccount())
                    .put("tradePassword", userInfo.isTradePassword())
                    .put("invitationCode", userInfo.getInvitationCode())
                    .put("hkQuoteLevel", userInfo.getHKQuotePermission())
                    .put("usQuoteLevel", userInfo.getUSQuotePermission())
                    .put("hsQuoteLevel", userInfo.getHSQuotePermission())
                    .put("bondSigned", userInfo.isBondSigned())
                    .put("userAutograph", userInfo.getUserAutograph())
                    .put("marketBit", userInfo.getMarketBit())
                    .put("orgEmailLoginFlag", false)
                    .put("isProUser", userInfo.isProUser())
                    .put("sourceJson", new JSONObject(userInfo.getSourceJson()));

        } catch (Exception e) {
            AppLog.logException("JSActionUtil", e);
        }
        return data;
    }

    /**
     * 调用js方法, 并处理 error 的回调
     */
    public static void invokeJSError(YXWebView webView, Object data, String callBackName, boolean checkHandledError) {
        AppLog.logInfo("JSActionUtil", "invokeJSCallbackForError -> " + callBackName);
        if (webView != null && data != null && callBackName != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The error envelope puts the payload in desc and has no data key. For example,
                // data "timeout" yields {"code":-1,"desc":"timeout"}.
                jsonObject.put("code", -1);
                jsonObject.put("desc", toJsonCompatible(data));
            } catch (Exception e) {
                AppLog.logVerbose("JSActionUtil", "" + e.toString());
            }
            invokeJSFuncInternal(webView, jsonObject.toString(), callBackName, checkHandledError, null);
        }
    }

    /**
     * JSONObject and JSONArray pass through, and null stays null. Any other value's toString is
     * parsed as an object when wrapped in braces, or as an array when wrapped in brackets.
     * Otherwise, or on a parse failure, the plain string is returned: Integer 5 becomes "5", and
     * "{bad}" fails to parse and stays a string.
     */
    private static Object toJsonCompatible(Object data) {
        if (data == null) {
            return null;
        }
        if (!(data instanceof JSONObject) && !(data instanceof JSONArray)) {
            String dataStr = data.toString();
            boolean dataStrWrapCurlyBrackets = dataStr.startsWith("{") && dataStr.endsWith("}");
            if (dataStrWrapCurlyBrackets) {
                try {
                    return new JSONObject(dataStr);
                } catch (Exception e) {
                    AppLog.logVerbose("JSActionUtil", "" + e.toString());
                }
            }
            boolean dataStrWrapSquareBrackets = dataStr.startsWith("[") && dataStr.endsWith("]");
            if (dataStrWrapSquareBrackets) {
                try {
                    return new JSONArray(dataStr);
                } catch (Exception e) {
                    AppLog.logVerbose("JSActionUtil", "" + e.toString());
                }
            }
            return dataStr;
        }
        return data;
    }

}
