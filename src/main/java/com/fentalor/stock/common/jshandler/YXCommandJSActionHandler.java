/*
 * Serves command actions sent from a web page by action name. Each reply goes through
 * callbackSuccess, callbackFail or callbackError under the same action name. Some replies are sent
 * immediately. Others come from the shared tail of handleAction for cases that break out of the
 * switch. The rest arrive later, from activity results, trade dialogs or network subscriptions.
 * Some actions send no reply at all. Actions the switch does not know are handed to
 * CommandJSActionHandler. The one piece of shared state, tradeDialog, stops a second trade dialog
 * from opening while one is showing, and each trade callback clears it.
 */
package com.fentalor.stock.common.jshandler;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.fentalor.stock.R;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.module.user.BindPhoneActivity;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.utils.AuthCallbackHelper;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.rx.NetworkErrorObserver;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.webview.JsActionUtil;
import com.yx.basic.common.webview.YXWebView;
import com.yx.basic.common.webview.handler.CommandJSActionHandler;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.TradeTokenResponse;
import com.yx.basic.model.http.api.user.response.UserInfoResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.ElkLog;
import com.yx.basic.utils.log.ElkLogDao;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.ImageUtils;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.SharedPrefsHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class YXCommandJSActionHandler extends CommandJSActionHandler {

	@Keep
	public YXCommandJSActionHandler(YXWebView webView) {
		super(webView);
	}

	/**
	 * Result callback for the login screen; the reply depends on the stored login state after
	 * returning, not on resultCode, so a cancelled login is reported as a failure.
	 */
	private void afterLogin(String command, BaseActivity activity,
			int requestCode, int resultCode, Intent data) {
		updateActivity(activity);

		if (SingleManager.getUserInfo().isLogin()) {
			callbackSuccess(command, JsActionUtil.buildUserInfoJson());
		} else {
			callbackFail(command, "user login failed!");
		}
	}

	/**
	 * Expects {"pictureData": base64}; a missing key or bad JSON is reported as a failure, and an
	 * undecodable string fails with "base64 decode failed". The file name is the current
	 * millisecond time followed by "_web_save.jpg".
	 */
	private void saveBase64Picture(String command, String json) {
		try {
			JSONObject object = new JSONObject(json);
			String pictureData = object.getString("pictureData");
			Bitmap bitmap = CommonUtils.decodeBase64Bitmap(pictureData);
			if (bitmap != null) {
				String fileName = System.currentTimeMillis() +"_web_save.jpg";
				ImageUtils.saveBitmap(webView.getActivity(), bitmap, fileName);
				callbackSuccess(command, "success");
			} else {
				callbackFail(command, "base64 decode failed");
			}
		} catch (JSONException e) {
			AppLog.logException(tag, e);
			callbackFail(command, "json 解析出错");
		}
	}
	/**
	 * Three outcomes: not logged in fails at once; logged in with a phone number succeeds at once
	 * with the user JSON; otherwise the reply is deferred to onBindPhoneResult.
	 */
	private void bindPhone(String command) {
		if (SingleManager.getUserInfo().isLogin()) {
			if (!TextUtils.isEmpty(SingleManager.getUserInfo().getPhoneNumber())) {
				callbackSuccess(command, JsActionUtil.buildUserInfoJson());
			} else {
				webView.getActivity()
						.startActivityForResult(
								new Intent(webView.getActivity(), BindPhoneActivity.class),
								(activity, requestCode, resultCode, data) -> onBindPhoneResult(command, activity, requestCode, resultCode, data));
			}
		} else {
			callbackFail(command, "用户未登录，不能绑定手机号！");
		}
	}

	/**
	 * Success is judged only by whether a phone number is now stored, whatever resultCode the bind
	 * screen returned.
	 */
	private void onBindPhoneResult(String command, BaseActivity activity, int requestCode, int resultCode, Intent data) {
		updateActivity(activity);
		if (!TextUtils.isEmpty(SingleManager.getUserInfo().getPhoneNumber())) {
			callbackSuccess(command, JsActionUtil.buildUserInfoJson());
		} else {
			callbackFail(command, "绑定失败");
		}
	}

	/**
	 * Dialog currently shown by the trade-login flow; while it is non-null and showing,
	 * handleTradeLogin returns without replying, and each TradeCallback resets it to null when it
	 * finishes.
	 */
	private Dialog tradeDialog;
	/**
	 * Returns silently if a trade dialog is already showing or the host activity is gone.
	 * Otherwise it opens one of three dialogs, depending on whether a trade password exists and on
	 * needToken, and registers a destroy observer.
	 */
	private void handleTradeLogin(String command, String json) {

		if (tradeDialog != null && tradeDialog.isShowing()) {
			return;
		}
		if (webView.getActivity() == null || webView.getActivity().isFinishing()) {
			return;
		}

		// needToken stays false when the JSON is malformed or the key is absent, so the caller
		// then gets the plain trade-login dialog rather than the token one.
		boolean needToken = false;
		try {
			JSONObject object = new JSONObject(json);
			needToken = object.optBoolean("needToken");
		} catch (Exception e) {
			AppLog.logException(tag, e);
		}

		if (SingleManager.getUserInfo().isTradePassword()) {
			// With needToken the token response data is serialised to JSON as the reply; without
			// it the reply is just "success" from onSuccess.
			if (needToken) {
				tradeDialog = UserUtil.showInputTradePwdDialog(webView.getActivity(), new UserUtil.TradeCallback() {
					@Override
					public void onFailed(int errorCode, String errorMessage) {
						callbackError(command, errorCode, errorMessage);
						tradeDialog = null;
					}

					@Override
					public void onTokenSuccess(BaseResponse<TradeTokenResponse> response) {
						String tokenJson = SingleManager.getGson().toJson(response.getData());
						callbackSuccess(command, tokenJson);
						tradeDialog = null;
					}

					@Override
					public boolean shouldToastError() {
						return AuthCallbackHelper.defaultShouldToastError(this);
					}

					@Override
					public void onSuccess() {
						AuthCallbackHelper.defaultOnSuccess(this);
					}
				});
			} else {
				tradeDialog = UserUtil.showTradeLoginDialog(webView.getActivity(), new UserUtil.TradeCallback() {
					@Override
					public void onFailed(int errorCode, String errorMessage) {
						callbackError(command, errorCode, errorMessage);
						tradeDialog = null;
					}

					@Override
					public void onSuccess() {
						callbackSuccess(command, "success");
						tradeDialog = null;
					}

					@Override
					public void onTokenSuccess(BaseResponse response) {
						AuthCallbackHelper.defaultOnTokenSuccess(this, response);
					}

					@Override
					public boolean shouldToastError() {
						return AuthCallbackHelper.defaultShouldToastError(this);
					}
				});
			}
		} else {
			// Copied into an effectively final local so the confirm lambda can capture it.
			boolean finalNeedToken1 = needToken;
			// No trade password yet: tradeDialog holds this confirm dialog, and confirming starts
			// the set-password flow in requestTradeToken.
			tradeDialog = DialogHelper.showConfirmDialog(webView.getActivity(), ResUtils.getAppString(R.string.no_trade_password),() -> {
				requestTradeToken(finalNeedToken1, command);
			}, ResUtils.getAppString(R.string.ok));
		}

		// One observer is added per call that gets this far; on destroy it dismisses a
		// still-showing dialog and removes itself, so the dialog does not outlive its activity.
		if (webView.getActivity() instanceof LifecycleOwner) {
			webView.getActivity().getLifecycle().addObserver(new LifecycleObserver() {
				@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
				public void onActivityDestroy() {
					if (tradeDialog != null && tradeDialog.isShowing()) {
						tradeDialog.dismiss();
						tradeDialog = null;
					}
					webView.getActivity().getLifecycle().removeObserver(this);
				}
			});
		}
	}

	/**
	 * Requires "userId" and "userToken" keys; userId must equal the current XUid as a string (for
	 * example XUid 42 must arrive as "42"), otherwise the call fails without any network request.
	 */
	private void refreshUserInfo(String command, String json) {
		try {
			JSONObject object = new JSONObject(json);
			String userId = object.getString("userId");
			String token = object.getString("userToken");

			String xuid = String.valueOf(SingleManager.getUserInfo().getXUid());

			if (!xuid.equals(userId)) {
				callbackFail(command, "userId不正确!");
				return;
			}
			// bindUntilEvent ends the subscription when the activity is destroyed, so no reply is
			// sent after that. onNext ignores the emitted boolean and reads the stored login
			// state; when logged out, the reply is deferred to afterLogin.
			UserUtil.checkLoginStatus()
					.compose(webView.getActivity().bindUntilEvent(ActivityEvent.DESTROY))
					.subscribe(new NextObserver<Boolean>() {
						@Override
						public void onError(Throwable t) {
							super.onError(t);
							callbackFail(command, "刷新失败，" + t.toString());
						}

						@Override
						public void onNext(Boolean b) {
							if (SingleManager.getUserInfo().isLogin()) {
								callbackSuccess(command, JsActionUtil.buildUserInfoJson());
							} else {
								startLogin(command);
							}
						}
					});
		} catch (JSONException e) {
			AppLog.logException(tag, e);
			callbackFail(command, "paramsJsonValue invalid! error=" + e.toString());
		} catch (Exception e) {
			AppLog.logException(tag, e);
			callbackFail(command, "刷新失败! error="+ e.toString());
		}
	}

	/**
	 * Parses the page's JSON into an ElkLog, fills in the platform version, network type,
	 * lang_type from the log level, and uuid from XUid, then stores it. Failures are only logged
	 * here, and handleAction's tail still reports success.
	 */
	private void uploadElkLog(String command, String jsonValue) {
		try {
			ElkLog log = SingleManager.getGson().fromJson(jsonValue, ElkLog.class);
			log.setPlatform_version("Android " + AppUtils.getOsVersion() + ", API Level " + Build.VERSION.SDK_INT);
			log.setNet_type(NetworkUtils.getNetworkType(BaseApplication.getInstance()));
			log.setLang_type(GlobalConfig.getLogLevel());
			log.setUuid(String.valueOf(SingleManager.getUserInfo().getXUid()));
			ElkLogDao.insertLog(log);
		} catch (Exception ex) {
			AppLog.logException(tag, ex);
			AppLog.logError(tag, "H5反馈log失败，error message: " + ex.getMessage());
		}
	}

	/**
	 * The reply for this command is produced by afterLogin when the login screen returns.
	 */
	private void startLogin(String command) {
		webView.getActivity()
				.startActivityForResult(
						new Intent(webView.getActivity(), LoginActivity.class),
						(activity, requestCode, resultCode, data) -> afterLogin(command, activity, requestCode, resultCode, data));
	}

	/**
	 * 未设置交易密码时，弹出设置交易密码流程并回调结果
	 * @param needToken 是否需要token
	 */
	private void requestTradeToken(boolean needToken, String command) {
		// shouldToastError returns false here, unlike the other trade callbacks, so errors reach
		// the page only through callbackError.
		UserUtil.showSetTradePwd2faDialog(webView.getActivity(), needToken,
				new UserUtil.TradeCallback() {
					@Override
					public void onFailed(int errorCode, String errorMessage) {
						callbackError(command, errorCode, errorMessage);
						tradeDialog = null;
					}

					@Override
					public void onTokenSuccess(BaseResponse<TradeTokenResponse> response) {
						String tokenJson = SingleManager.getGson().toJson(response.getData());
						callbackSuccess(command, tokenJson);
						tradeDialog = null;
					}

					@Override
					public boolean shouldToastError() {
						return false;
					}


					@Override
					public void onSuccess() {
						callbackSuccess(command, "success");
						tradeDialog = null;
					}
				});
	}

	/**
	 * Cases that end in return reply on their own, later, or not at all. Cases that end in break
	 * fall to the shared tail, which sends "success" unless the copy case recorded an error.
	 */
	@Override
	public void handleAction(String action, String jsonValue) {
		// Only the pasteboard case changes success and error; every other case that breaks always
		// ends in a success reply.
		boolean success = true;
		String error = "";
		switch (action) {
			case "command_copy_to_pasteboard":
				try {
					JSONObject object = new JSONObject(jsonValue);
					String content = object.getString("content");
					if (TextUtils.isEmpty(content)) {
						error = "content is empty!";
						success = false;
					} else {
						// Copies the content as plain text with no label; an empty or missing
						// content fails instead of clearing the clipboard.
						ClipboardManager clipboard = (ClipboardManager) webView.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText(null, content);
						clipboard.setPrimaryClip(clip);
					}
				} catch (Exception e) {
					success = false;
					error = e.toString();
				}
				break;
			// Marks the activity result OK only when refresh_page is "ask_stock_list"; no success
			// reply is sent either way.
			case "command_refresh_data":
				try {
					JSONObject object = new JSONObject(jsonValue);
					if ("ask_stock_list".equals(object.getString("refresh_page"))) {
						webView.getActivity().setResult(Activity.RESULT_OK);
					}
				} catch (JSONException e) {
					callbackFail(action, e.getMessage());
				}
				return;
			case "get_public_network_ip":
				// Replies with the stored public IP, or an empty string if none was ever saved.
				callbackSuccess(action, SharedPrefsHolder.getPrefs().getString("key_public_network_ip", ""));
				return;
			case "command_ask_stock_success":
				webView.getActivity().setResult(Activity.RESULT_OK);
				return;
			// Both share commands return without any reply.
			case "command_share":
			case "command_screenshot_share_save":
				return;
			case "command_user_login":
				if (SingleManager.getUserInfo().isLogin()) {
					callbackSuccess(action, JsActionUtil.buildUserInfoJson());
				} else {
					startLogin(action);
				}
				return;
			case "command_bind_mobile_phone":
				bindPhone(action);
				return;
			case "command_save_picture":
				saveBase64Picture(action, jsonValue);
				return;
			case "command_jumio_recognize":
				try {
					JSONObject object = new JSONObject(jsonValue);
					String apiSecret = object.getString("apiSecret");
					String apiToken = object.getString("apiToken");
					String callBackUrl = object.getString("callBackUrl");
					// Hands the three values to webView.share with an empty callback; this case
					// sends no success reply itself, and only a missing key or other exception
					// produces a failure.
					webView.share(apiSecret, apiToken, callBackUrl, new YXWebView.ShareCallback() {
					});
				} catch (Exception ex) {
					callbackFail(action, ex.getMessage());
				}
				return;
			case "command_nfc_recognize_passport":
				callbackFail(action, "Not support.");
				return;
			case "command_is_support_google_pay":
				// The supportGooglePay field carries the value of StockUtils.isAlwaysDenied.
				com.google.gson.JsonObject json = new com.google.gson.JsonObject();
				json.addProperty("supportGooglePay", StockUtils.isAlwaysDenied());
				callbackSuccess(action, json.toString());
				return;
			case "command_contact_service":
				UserUtil.showCustomerServiceDialog(webView.getActivity());
				break;
			case "command_close_webview":
				webView.getActivity().setResult(Activity.RESULT_OK);
				webView.notifyRefresh();
				break;
			case "command_refresh_user_token":
				refreshUserInfo(action, jsonValue);
				return;
			case "command_upload_elk_log":
				uploadElkLog(action, jsonValue);
				break;
			// Does nothing except fall to the tail, so the page always gets "success".
			case "command_command_upload_firebase_event":
				break;
			case "command_all_msg_read":
				AppLog.logDebug(tag, jsonValue);
				try {
					JSONObject object = new JSONObject(jsonValue);
					// A missing "read" key counts as true and clears badges; false triggers a
					// new-message check instead.
					boolean read = object.optBoolean("read", true);
					if (read) {
						MessageCenter.getInstance().clearBadges();
					} else {
						MessageCenter.getInstance().checkNewMessages();
					}
				} catch (Exception e) {
					AppLog.logException(tag, e);
				}
				break;
			//H5 调起系统浏览器打开网页
			case "command_app_open_explorer":
				try {
					JSONObject object = new JSONObject(jsonValue);
					String url = object.getString("url");
					StockUtils.openUrlInBrowser(webView.getActivity(), url);
				} catch (JSONException e) {
					callbackFail(action, e.getMessage());
				}
				return;
			// Only "confirm" ORs the statement bit into extendStatus, keeping the bits already
			// set, and then reloads user info; the result and refresh happen only after a
			// successful reload. Any other status overwrites extendStatus with the jump value
			// alone and leaves the page. In both paths, and even after an exception, the tail
			// replies "success".
			case "command_confirm_us_quote_statement":
				try {
					UserInfo userInfo = SingleManager.getUserInfo();
					JSONObject object = new JSONObject(jsonValue);
					String status = object.getString("status");
					if ("confirm".equals(status)) {
						userInfo.setExtendStatus(userInfo.getExtendStatus() | UserInfo.QUOTE_PERMISSION_STATEMENT);
						new UserLoader().getUserInfoAggregation().subscribe(new NetworkErrorObserver<BaseResponse<UserInfoResponse>>("") {
							@Override
							public void onError(Throwable t) {
								super.onError(t);
								AppLog.logError(YXCommandJSActionHandler.this.tag, "刷新用户信息失败: " + t.getMessage());
							}

							@Override
							public void onNext(BaseResponse<UserInfoResponse> response) {
								super.onNext(response);
								if (response.isSuccess()) {
									SingleManager.getUserInfo().saveUserInfo(response.getData());
									webView.getActivity().setResult(Activity.RESULT_OK);
									webView.notifyRefresh();
								} else {
									AppLog.logError(YXCommandJSActionHandler.this.tag, "刷新用户信息失败：errorCode=" + response.getCode() + ", error msg=" + response.getMsg());
								}
							}
						});
					} else {
						userInfo.setExtendStatus(UserInfo.QUOTE_PERMISSION_JUMP);
						webView.notifyRefresh();
						webView.getActivity().onBackPressed();
					}
				} catch (Exception e) {
					AppLog.logException(tag, e);
				}
				break;
			case "command_trade_login":
				handleTradeLogin(action, jsonValue);
				return;
			case "command_goto_beerich":
				StockUtils.launchCourseApp(webView.getActivity());
				return;
			case "command_open_system_settings":
				// Opens the system Settings screen through the "android.settings.SETTINGS" intent
				// action.
				webView.getActivity().startActivity(new Intent("android.settings.SETTINGS"));
				break;
			case "command_open_notification":
				AppUtils.openNotificationSettings(webView.getActivity());
				break;
			default:
				// Unknown actions go to CommandJSActionHandler, which decides the reply.
				super.handleAction(action, jsonValue);
				return;
		}

		// Shared reply for the cases that ended in break.
		if (success) {
			callbackSuccess(action, "success");
		} else {
			callbackFail(action, error);
		}
	}
}
