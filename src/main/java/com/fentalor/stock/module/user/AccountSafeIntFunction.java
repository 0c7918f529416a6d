/*
 * Casts its argument to Integer and passes it to the activity's onLockIntervalChange, returning
 * null; a non-Integer argument throws ClassCastException.
 */
package com.fentalor.stock.module.user;

import androidx.arch.core.util.Function;

public final class AccountSafeIntFunction implements Function {
    public final AccountSafeActivity activity;

    public AccountSafeIntFunction(AccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object interval) {
        activity.onLockIntervalChange((Integer) interval);
        return null;
    }
}
