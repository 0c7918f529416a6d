package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

/**
 * EMA: exponential moving averages of the close, one per enabled cycle.
 */
public class CoreConfigEMA extends CycleLinesConfig {

    public CoreConfigEMA() {
        super("ema");
    }

    @Override
    protected int[] defaultCycles() {
        return new int[]{5, 10, 20, 60};
    }

    @Override
    protected boolean[] defaultEnabled() {
        return new boolean[]{true, true, true, true};
    }
}
