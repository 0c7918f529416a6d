/*
 * Handles the server reply to a 2FA trade-password request made by TradePwd2faListener. It reads
 * that listener's activity, verifyOnly flag and callback. Every reply first dismisses the loading
 * dialog. On success the converted password is stored and, unless verify-only, the trade session
 * is unlocked before the callback hears of it. On failure the reply is routed by response code to
 * a retry dialog, a contact-broker prompt, a confirm dialog, or a toast followed by onFailed.
 */
package com.fentalor.stock.utils;

import com.fentalor.stock.R;
import com.fentalor.stock.common.secure.SecureManager;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;

class LoginPwdCallback extends NetworkErrorHandler<BaseResponse<Object>> {
    /**
     * The listener that sent the request. Its activity, verifyOnly and callback fields decide what
     * happens in every branch below.
     */
    final TradePwd2faListener listener;
    /**
     * The password as typed. It is converted again with TextConverter before it is stored, the
     * same conversion that was sent in the request.
     */
    final String password;

    LoginPwdCallback(TradePwd2faListener listener, String password) {
        this.listener = listener;
        this.password = password;
    }

    @Override
    public void onError(Throwable e) {
        // A transport failure has no server code, so the callback gets -1 with the exception
        // message once the superclass has handled the error.
        super.onError(e);
        DialogHelper.dismissWaiting();
        if (listener.callback != null)
            listener.callback.onFailed(-1, e.getMessage());
    }

    @Override
    public void onNext(BaseResponse<Object> response) {
        super.onNext(response);
        DialogHelper.dismissWaiting();
        if (response.isSuccess()) {
            SecureManager.INSTANCE.saveTradePassword2fa(TextConverter.convert(password));
            if (!listener.verifyOnly) {
                SecureManager.INSTANCE.recordTradeUnlock();
                SingleManager.getUserInfo().setTradeLogin(true);
            }
            if (listener.callback != null)
                listener.callback.onSuccess();
        } else {
            if (response.getCode() == 600003) {
                DialogHelper.showMessageCancelable(response.getMsg(), true);
                // Code 600003 shows the message and opens a new login dialog with the same
                // verifyOnly flag and callback. That new dialog then delivers the next result to
                // the callback.
                UserUtil.showTradePwdLoginDialog(listener.activity, listener.verifyOnly, listener.callback);
            } else if (response.getCode() == 600006) {
                UserUtil.showContactBrokerError(listener.activity, response, listener.callback);
            } else if (response.getCode() == 409948 || response.getCode() == 301005) {
                DialogHelper.showConfirmDialog(listener.activity, response.getMsg(),
                        null, listener.activity.getString(R.string.i_know));
            } else {
                // A null callback still gets the toast. A callback can turn the toast off through
                // shouldToastError, but it is still told of the failure just below.
                if (listener.callback == null || listener.callback.shouldToastError()) {
                    DialogHelper.showToast(response.getMsg(), true);
                }
                if (listener.callback != null) {
                    listener.callback.onFailed(response.getCode(), response.getMsg());
                }
            }
        }
    }
}
