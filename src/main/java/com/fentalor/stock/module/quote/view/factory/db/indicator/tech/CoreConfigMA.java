/*
 * Keeps six MA cycles, 5, 10, 20, 30, 60 and 120, with the first four on by default. Storage,
 * reading and setters come from the cycle-line base class.
 */
package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

/**
 * MA: moving averages of the close, one per enabled cycle.
 */
public class CoreConfigMA extends CycleLinesConfig {

    public CoreConfigMA() {
        super("ma");
    }

    @Override
    protected int[] defaultCycles() {
        return new int[]{5, 10, 20, 30, 60, 120};
    }

    @Override
    protected boolean[] defaultEnabled() {
        return new boolean[]{true, true, true, true, false, false};
    }

    public boolean isCycleEnabled(int index) {
        return isEnabled(index);
    }
}
