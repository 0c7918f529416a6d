package com.fentalor.stock.utils.dialog;

import com.yx.basic.model.http.api.user.response.LoginResponse;

import com.fentalor.stock.utils.TextConverter;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a one-argument callback: the entered password, encrypted, goes with the stored account's
 * fund account to the two-argument callback.
 */
public final class FundAccountCallback implements Function {

    public final Function2 callback;
    public final LoginResponse.FundAccount account;

    public FundAccountCallback(Function2 result, LoginResponse.FundAccount testPwd) {
        this.callback = result;
        this.account = testPwd;
    }

    @Override
    public final Object apply(Object t) throws Throwable {
        // Casts the argument to String, so other types throw ClassCastException; the result is
        // always null.
        this.callback.invoke(this.account.getFundAccount(), TextConverter.encrypt((String) t));
        return null;
    }
}
