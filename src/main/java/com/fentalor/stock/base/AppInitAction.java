package com.fentalor.stock.base;

import kotlin.jvm.functions.Function0;

/**
 * Stateless singleton callback; invoke runs HKApplication.access$3300() and always returns null.
 */
public final class AppInitAction implements Function0<Object> {
    public static final AppInitAction INSTANCE;

    static {
        var init = new AppInitAction();
        INSTANCE = init;
    }

    private AppInitAction() {}

    @Override
    public final Object invoke() {
        HKApplication.access$3300();
        return null;
    }
}
