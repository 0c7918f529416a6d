/*
 * Resumes an application that stopped at trade login. On success it calls postApply again with the
 * codes kept by the ApplyObserver and isEncrypt false. postApply re-reads the current input and
 * creates a fresh observer.
 */
package com.fentalor.stock.module.quote.market.view;

import com.fentalor.stock.utils.AuthCallbackHelper;
import com.fentalor.stock.utils.UserUtil;
import com.yx.basic.model.http.engine.base.BaseResponse;

class ApplyRetryCallback implements UserUtil.TradeCallback {
    final ApplyObserver observer;

    ApplyRetryCallback(ApplyObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onSuccess() {
        observer.subView.postApply(observer.listCode, observer.ecmCode, false);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // Failure, token and toast handling go to AuthCallbackHelper, which receives this
        // callback.
        AuthCallbackHelper.handleFailed(this, errorCode, errorMsg);
    }

    @Override
    public void onTokenSuccess(BaseResponse response) {
        AuthCallbackHelper.handleTokenSuccess(this, response);
    }

    @Override
    public boolean shouldToastError() {
        return AuthCallbackHelper.handleShouldToastError(this);
    }
}
