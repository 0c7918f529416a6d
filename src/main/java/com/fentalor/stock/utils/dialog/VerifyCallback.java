package com.fentalor.stock.utils.dialog;

import android.app.Activity;

import androidx.arch.core.util.Function;

import com.fentalor.stock.views.dialog.CommonDialog;

import yqs.yug.ymn.zqq;

/**
 * Adapts a two-argument callback by forwarding both string arguments, with the stored activity,
 * dialog and converter, to DialogHelper.
 */
public final class VerifyCallback implements zqq {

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
        // Both arguments are cast to String, so other types throw ClassCastException. The result
        // is always null.
        DialogHelper.access$3400(
                this.activity,
                this.view,
                this.converter,
                (String) o,
                (String) o1);
        return null;
    }
}
