package com.fentalor.stock.module.quote.view.chart;

import android.graphics.Rect;
import android.view.View;

import java.util.List;

/**
 * What a KLineView.KLineListener does for the callbacks that a host leaves to the default: nothing,
 * and a double tap is not consumed.
 */
public final class KLineDefaults {

    private KLineDefaults() {
    }

    public static void defaultKlineMove(KLineView.KLineListener listener, int index, boolean isLeft) {
    }

    public static boolean defaultChartDoubleClick(KLineView.KLineListener listener) {
        return false;
    }

    public static void handleTimeShareDateChanged(KLineView.KLineListener listener, List<KLineItem> days, int crossIndex) {
    }

    public static void handleSubTechClick(KLineView.KLineListener listener, View view, Rect rect) {
    }
}
