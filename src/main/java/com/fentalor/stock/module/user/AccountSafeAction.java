/*
 * Kotlin no-argument callback that calls onLockSwitchReset on the held activity when invoked and
 * returns null.
 */
package com.fentalor.stock.module.user;

import kotlin.jvm.functions.Function0;

public final class AccountSafeAction implements Function0 {
    public final AccountSafeActivity activity;

    public AccountSafeAction(AccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onLockSwitchReset();
        return null;
    }
}
