/*
 * Callback that ignores its argument and, when invoked, refreshes the user's aggregated info, tied
 * to the lifecycle of the activity it holds.
 */
package com.fentalor.stock.module.option;

import android.app.Activity;
import android.content.Context;

import com.fentalor.stock.utils.UserUtil;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import kotlin.jvm.functions.Function1;

public final class LoginResultHandler implements Function1 {
    public final Context context;

    public LoginResultHandler(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object success) {
        // The stored context is cast to both Activity and RxAppCompatActivity, so it must be such
        // an activity or a ClassCastException is thrown.
        UserUtil.refreshUserInfoAggregation((Activity) context, true, ((RxAppCompatActivity) context).bindToLifecycle(), null);
        return null;
    }
}
