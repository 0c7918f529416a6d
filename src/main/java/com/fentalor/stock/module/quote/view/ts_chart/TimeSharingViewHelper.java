/*
 * Reports every listener as not enabled; reset does nothing for any listener passed.
 */
package com.fentalor.stock.module.quote.view.ts_chart;

public final class TimeSharingViewHelper {

    public static boolean isEnabled(TimeSharingView.TimeSharingListener l) {
        return false;
    }

    public static void reset(TimeSharingView.TimeSharingListener l) {
    }

}
