/*
 * Singleton no-argument Kotlin callback that TodayOrderFragment passes to buildCancelMarketAction;
 * invoking it runs the empty noOpAction and returns null.
 */
package com.fentalor.stock.module.trade.order;

import kotlin.jvm.functions.Function0;

public final class NullResultAction implements Function0 {
    public static final NullResultAction INSTANCE = new NullResultAction();

    private NullResultAction() {
    }

    @Override
    public final Object invoke() {
        TodayOrderFragment.noOpAction();
        return null;
    }
}
