/*
 * Checks every response body for business codes after the call completes. Code 300101 posts
 * handleTokenExpired. For a logged-in user, that method clears user info, posts a
 * TokenInvalidEvent, sets tokenInvalid and opens the main page. Code 107005 on a trade-center URL
 * shows the message in a dialog on the Android main thread. The flag is checked at the end of
 * intercept; the first request to see it resets it, shows a tip and throws LoginExpiredException.
 * Because the flag is set from a posted task, the response that triggered expiry can return
 * normally while a later request throws.
 */
package com.yx.basic.manager.http.interceptor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.yx.basic.R;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.exception.LoginExpiredException;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.value.TokenInvalidEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Single;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

/**
 * token 验证
 */
public class TokenInterceptor implements Interceptor {

    /**
     * Written by the posted handler task and read on OkHttp threads, so it is volatile.
     */
    private volatile boolean tokenInvalid;
    /**
     * Only touched in the synchronized showDialog and in the dismiss listener that clears it.
     */
    private Dialog tipDialog;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        //检查token 有效性
        try {
            ResponseBody body = response.body();
            if (body != null) {
                okio.BufferedSource bufferedSource = body.source();
                // The whole body is buffered and a clone is parsed, so the response body stays
                // readable for the converter.
                bufferedSource.request(Long.MAX_VALUE);
                okio.Buffer buffer = bufferedSource.getBuffer();
                BaseResponse baseResponse = SingleManager.getGson()
                        .fromJson(buffer.clone().readString(StandardCharsets.UTF_8), BaseResponse.class);
                if (baseResponse.getCode() == 300101) {
                    // Expiry handling is posted through the handler tools instead of running on
                    // the OkHttp thread.
                    SingleManager.getHandlerTools().post(this::handleTokenExpired);
                } else if (baseResponse.getCode() == 107005
                        && chain.request().url().toString().contains(ServerUrls.getTradeCenterUrl())) {
                    Single.just(baseResponse.getMsg())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onLoginError);
                }
            }
        } catch (Exception e) {
            AppLog.logException("TokenInterceptor", e);
        }

        // The flag is reset before throwing, so each expiry fails exactly one request.
        if (tokenInvalid) {
            tokenInvalid = false;
            SingleManager.getTipTools().showProgress(BaseApplication.getInstance().getString(R.string.basic_illegal_token));
            throw new LoginExpiredException();
        }
        return response;
    }

    private void onLoginError(String error) throws Throwable {
        showDialog(error);
    }

    private void onDialogDismissed(DialogInterface dialog) {
        tipDialog = null;
    }

    private void handleTokenExpired() {
        UserInfo userInfo = SingleManager.getUserInfo();
        // Users who are not logged in, or are flagged to skip token checks, get no logout, event
        // or navigation.
        if (!userInfo.isLogin() || userInfo.isNotCheckToken()) {
            return;
        }
        BaseApplication.getInstance().setSignatureValid(true);
        SingleManager.getRxBus().post(new TokenInvalidEvent());
        tokenInvalid = true;
        userInfo.clearUserInfo();
        //跳转到首页
        gotoMainPage();
    }

    private void gotoMainPage() {
        Intent intent = SingleManager.getGotoNativeTools().resolveIntent(BaseApplication.getInstance(),
                SingleManager.getGotoNativeTools().buildUrl("main_optstocks"));
        // An activity context is used when one exists. Otherwise the application context starts
        // the intent with FLAG_ACTIVITY_NEW_TASK, which Android requires for starts outside an
        // activity. A null intent does nothing.
        if (BaseApplication.getCurrentActivity() != null && intent != null) {
            BaseApplication.getCurrentActivity().startActivity(intent);
        } else if (intent != null) {
            BaseApplication.getInstance().startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Messages are dropped when no activity is current or a dialog is already showing, so only one
     * dialog is on screen at a time.
     */
    private synchronized void showDialog(String msg) {
        if (BaseApplication.getCurrentActivity() == null) {
            return;
        }
        if (null != tipDialog && tipDialog.isShowing()) {
            return;
        }
        tipDialog = SingleManager.getTipTools().showDialog(BaseApplication.getCurrentActivity(),
                "", msg, null, null, null, null, false);
        // Clearing the field on dismiss lets the next 107005 message show a new dialog.
        tipDialog.setOnDismissListener(this::onDialogDismissed);
    }

}
