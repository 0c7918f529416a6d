/*
 * Opens a native screen on request from a web page: the page passes a url, which the goto-native
 * tools resolve into an Intent. If the page asks to wait, the reply is sent from
 * onGotoNativeResult once the activity result comes back; otherwise "success" is sent as soon as
 * the activity is started. Parse or resolve failures reply with an error text.
 */
package com.yx.basic.common.webview.handler;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

import com.yx.basic.base.ActivityResultListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.webview.YXWebView;

import org.json.JSONObject;

public class GotoNativeJSActionHandler extends BaseJSActionHandler {

	@Keep
	public GotoNativeJSActionHandler(YXWebView webView) {
		super(webView);
	}

	@Override
	public void handleAction(final String actionEvent, final String paramsJsonValue) {
		// Null or any action other than goto_native_module throws instead of replying.
		if (actionEvent == null) {
			throw new RuntimeException("WatchActivityJSActionHandler received actionEvent is invalid!");
		}

		switch (actionEvent) {
			case "goto_native_module" :
				break;
			default :
				throw new RuntimeException("WatchActivityJSActionHandler received actionEvent is invalid!");
		}

		boolean handleSuccess = false;
		boolean isWaitingResult = false;
		String error = null;

		try {
			JSONObject paramsJsonObject = new JSONObject(paramsJsonValue);
			String gotoNativeUrl = paramsJsonObject.getString("url");

			// A null Intent means the url could not be resolved and is reported with a fixed error
			// message.
			Intent gotoSystemSettingIntent = SingleManager.getGotoNativeTools().resolveIntent(webView.getActivity(), gotoNativeUrl);
			if (gotoSystemSettingIntent == null) {
				error = "native goto intent create failed！";
			} else {
				// isWaitingResult is false when absent, so the default is to reply immediately
				// without waiting.
				isWaitingResult = paramsJsonObject.optBoolean("isWaitingResult");

				if (isWaitingResult) {
					ActivityResultListener gotoNativeResultListener = (activity, requestCode, resultCode, data) -> onGotoNativeResult(actionEvent, activity, requestCode, resultCode, data);
					webView.getActivity().startActivityForResult(gotoSystemSettingIntent, gotoNativeResultListener);
				} else {
					webView.getActivity().startActivity(gotoSystemSettingIntent);
				}

				handleSuccess = true;
			}
		} catch (Exception e) {
			error = "paramsJsonValue parser exception：" + e.toString();
		}

		// When waiting for a result, no reply is sent here; onGotoNativeResult sends it later.
		if (handleSuccess) {
			if (!isWaitingResult) {
				respond(actionEvent, "success");
			}
		} else {
			respondError(actionEvent, (error == null ? "invoke goto native failed!" : error));
		}
	}

	private void onGotoNativeResult(String actionEvent, BaseActivity activity, int requestCode, int resultCode, Intent data) {
		// Results delivered to an activity other than the web view's current one are ignored and
		// produce no reply.
		if (activity != webView.getActivity()) {
			return;
		}

		// Only RESULT_OK counts as success; any other code, including a cancel, replies "activity
		// result failed".
		if (resultCode == Activity.RESULT_OK) {
			respond(actionEvent, "success");

		} else {
			respondError(actionEvent, "activity result failed");
		}
	}

}
