package com.fentalor.stock.module.user;

import com.fentalor.stock.utils.dialog.DialogHelper;

import kotlin.jvm.functions.Function2;

/**
 * Stateless singleton that shows the String (an authentication failure message) and always returns
 * null; the Integer code is not used.
 */
public final class AccountSafeResultFunction implements Function2 {

    public static final AccountSafeResultFunction INSTANCE = new AccountSafeResultFunction();

    private AccountSafeResultFunction() {
    }

    @Override
    public final Object invoke(Object obj, Object message) {
        DialogHelper.showMessage((String) message);
        return null;
    }

}
