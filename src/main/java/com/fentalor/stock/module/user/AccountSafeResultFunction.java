package com.fentalor.stock.module.user;

import kotlin.jvm.functions.Function2;

/**
 * Stateless singleton that forwards an Integer and a String to AccountSafeActivity.access$3400 and
 * always returns null.
 */
public final class AccountSafeResultFunction implements Function2 {

    public static final AccountSafeResultFunction INSTANCE = new AccountSafeResultFunction();

    private AccountSafeResultFunction() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AccountSafeActivity.access$3400((Integer) obj, (String) obj2);
        return null;
    }

}
