/*
 * Adapts a Kotlin one-argument function to OptStockFragment.BoolCallback: invoke casts its
 * argument to Boolean, passes it to onResult and returns null.
 */
package com.fentalor.stock.module.quote.optional;

import kotlin.jvm.functions.Function1;

    public final class StockFragmentBoolCallback implements Function1 {
        public final OptStockFragment.BoolCallback callback;

        public StockFragmentBoolCallback(OptStockFragment.BoolCallback boolCallback) {
            this.callback = boolCallback;
        }

        @Override
        public final Object invoke(Object value) {
            this.callback.onResult((Boolean) value);
            return null;
        }
    }
