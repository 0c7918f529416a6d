/*
 * Keeps three RSI cycles, 6, 12 and 24, all on by default, through the cycle-line base class.
 */
package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

/**
 * RSI: relative strength over each enabled cycle.
 */
public class CoreConfigRsi extends CycleLinesConfig {

    public CoreConfigRsi() {
        super("rsi");
    }

    @Override
    protected int[] defaultCycles() {
        return new int[]{6, 12, 24};
    }

    @Override
    protected boolean[] defaultEnabled() {
        return new boolean[]{true, true, true};
    }
}
