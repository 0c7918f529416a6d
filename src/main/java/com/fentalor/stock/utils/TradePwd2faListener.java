/*
 * Listens to the 2FA grid password view. Once the password is complete, it sends it either to the
 * verify-only check or to the full trade login, as chosen by the flag given at construction. Each
 * submission creates a LoginPwdCallback that reads this object's fields directly, so the two
 * classes share the dialog's activity, flag and callback.
 */
package com.fentalor.stock.utils;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.GridPasswordView;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.basic.model.http.api.user.UserLoader;

class TradePwd2faListener implements GridPasswordView.OnPasswordChangedListener {
    final CommonDialog dialog;
    final Activity activity;
    /**
     * When true, a successful reply only stores the password; LoginPwdCallback then skips
     * recordTradeUnlock and setTradeLogin.
     */
    final boolean verifyOnly;
    /**
     * Made by the dialog builder in UserUtil and used for the single request sent from this
     * dialog.
     */
    final UserLoader loader;
    final UserUtil.TradeCallback callback;

    TradePwd2faListener(CommonDialog dialog,
                        Activity activity,
                        boolean checkOnly,
                        UserLoader loader,
                        UserUtil.TradeCallback callback) {
        this.dialog = dialog;
        this.activity = activity;
        this.verifyOnly = checkOnly;
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onInputFinished(@Nullable String password) {
        // A completed password closes the dialog and shows loading. LoginPwdCallback dismisses
        // the loading dialog on every outcome.
        dialog.dismiss();
        DialogHelper.showLoadingDialog(activity);
        (verifyOnly ? loader.checkTradePwd2FA(TextConverter.convert(password)) :
                loader.tradeLogin2FA(TextConverter.convert(password)))
                .subscribe(new LoginPwdCallback(this, password)
                );
    }

    @Override
    public void onPasswordChanged(@Nullable String password) {
    }
}
