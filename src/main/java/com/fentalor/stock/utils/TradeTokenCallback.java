/*
 * Handles the reply to the trade-token request sent by TradePwdInputListener, reading the activity
 * and the caller's callback from that listener. Success marks the user as trade-logged-in and
 * passes the whole response to onTokenSuccess. Failures branch on the response code. One code
 * offers find-password or re-entry, one shows the contact-broker prompt, and two show a confirm
 * dialog. Any other code toasts and calls onFailed.
 */
package com.fentalor.stock.utils;

import com.fentalor.stock.R;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.user.response.TradeTokenResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;

class TradeTokenCallback extends NetworkErrorHandler<BaseResponse<TradeTokenResponse>> {
    final TradePwdInputListener listener;

    TradeTokenCallback(TradePwdInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (listener.callback != null)
            listener.callback.onFailed(-1, e.getMessage());
    }

    @Override
    public void onNext(BaseResponse<TradeTokenResponse> response) {
        super.onNext(response);
        if (response.isSuccess()) {
            SingleManager.getUserInfo().setTradeLogin(true);
            if (listener.callback != null)
                listener.callback.onTokenSuccess(response);
        } else {
            if (response.getCode() == 600003) {
                // The shared dialog helpers take a BaseResponse<Object>, so the code and message
                // are copied into a new response of that type.
                BaseResponse<Object> dialogResponse = new BaseResponse<>();
                dialogResponse.setCode(response.getCode());
                dialogResponse.setMsg(response.getMsg());
                UserUtil.showTradePwdErrorDialog(listener.activity, dialogResponse,
                        listener.callback, () -> UserUtil.showInputTradePwdDialog(listener.activity, listener.callback));
            } else if (response.getCode() == 600006) {
                BaseResponse<Object> dialogResponse = new BaseResponse<>();
                dialogResponse.setCode(response.getCode());
                dialogResponse.setMsg(response.getMsg());
                UserUtil.showContactBrokerError(listener.activity, dialogResponse, listener.callback);
            } else if (response.getCode() == 409948 || response.getCode() == 301005) {
                // Codes 409948 and 301005 only show the server message with an acknowledge button.
                // The callback is not called on this path.
                DialogHelper.showConfirmDialog(listener.activity, response.getMsg(),
                        null, listener.activity.getString(R.string.i_know));
            } else {
                if (listener.callback == null || listener.callback.shouldToastError()) {
                    DialogHelper.showErrorToast(response.getMsg());
                }
                if (listener.callback != null)
                    listener.callback.onFailed(response.getCode(), response.getMsg());
            }
        }
    }
}
