/*
 * Switches the trade account to the fund account given as the first argument, using the password
 * given as the second. It shows a waiting dialog during the request and reports success as a
 * Boolean to converter.
 */
package com.fentalor.stock.utils.dialog;

import android.app.Activity;

import androidx.arch.core.util.Function;

import com.fentalor.stock.views.dialog.CommonDialog;

import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.user.UserLoader;

import kotlin.jvm.functions.Function2;

/**
 * The switch-account sheet's verifyPassword: switches to the fund account (first argument) with
 * the password (second), with the stored activity, dialog and result callback (converter).
 */
public final class VerifyCallback implements Function2 {

    public final Activity activity;
    public final CommonDialog view;
    public final Function converter;

    public VerifyCallback(
            Activity activity,
            CommonDialog view,
            Function converter) {
        this.activity = activity;
        this.view = view;
        this.converter = converter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // On a response, the user info is saved only on success; otherwise the response message is
        // shown, and in both cases the waiting dialog and the sheet close. On an error only the
        // waiting dialog closes, the sheet stays open and converter gets false.
        DialogHelper.showLoadingDialog(activity);
        new UserLoader().switchTradeAccount((String) o, (String) o1).subscribe(response -> {
            if (response.isSuccess()) {
                SingleManager.getUserInfo().saveUserInfo(response.getData());
            } else {
                DialogHelper.showMessage(response.getMsg());
            }
            DialogHelper.dismissWaiting();
            view.dismiss();
            converter.apply(response.isSuccess());
        }, e -> {
            DialogHelper.dismissWaiting();
            converter.apply(Boolean.FALSE);
        });
        return null;
    }
}
