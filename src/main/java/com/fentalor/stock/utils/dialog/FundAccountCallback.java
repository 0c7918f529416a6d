package com.fentalor.stock.utils.dialog;

import com.yx.basic.model.http.api.user.response.LoginResponse;

import mfg.zee.zee.epe.ngy_2;

import yqs.yug.ymn.zqq;

/**
 * Adapts a one-argument callback by forwarding the string argument, with the stored callback and
 * account, to DialogHelper.
 */
public final class FundAccountCallback implements ngy_2 {

    public final zqq callback;
    public final LoginResponse.FundAccount account;

    public FundAccountCallback(zqq result, LoginResponse.FundAccount testPwd) {
        this.callback = result;
        this.account = testPwd;
    }

    @Override
    public final Object apply(Object t) throws Throwable {
        // Casts the argument to String, so other types throw ClassCastException; the result is
        // always null.
        DialogHelper.access$3300(this.callback, this.account, (String) t);
        return null;
    }
}
