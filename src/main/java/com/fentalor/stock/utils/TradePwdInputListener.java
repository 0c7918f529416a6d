/*
 * Connects the input dialog built by UserUtil.showInputTradePwdDialog to the trade-token request.
 * It passes itself to TradeTokenCallback, which reads the activity and the caller's callback from
 * it.
 */
package com.fentalor.stock.utils;

import android.app.Activity;

import com.fentalor.stock.views.GridPasswordView;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;

/**
 * A completed password closes the dialog and requests a trade token. Results go to
 * TradeTokenCallback. onPasswordChanged does nothing.
 */
class TradePwdInputListener implements GridPasswordView.OnPasswordChangedListener {
    final CommonDialog dialog;
    final UserLoader loader;
    final Activity activity;
    final UserUtil.TradeCallback callback;

    TradePwdInputListener(CommonDialog dialog, UserLoader loader, Activity activity, UserUtil.TradeCallback callback) {
        this.dialog = dialog;
        this.loader = loader;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onInputFinished(String password) {
        dialog.dismiss();
        // No loading dialog is opened or dismissed through DialogHelper here. The request is
        // instead composed with a TipTransformer bound to the activity.
        loader.getTradeToken(TextConverter.convert(password))
                .compose(new TipTransformer<>(activity))
                .subscribe(new TradeTokenCallback(this));
    }

    @Override
    public void onPasswordChanged(String password) {
    }
}
