/*
 * Static hooks for K-line view events: interception, clicks, state changes, scaling, scrolling,
 * node selection, drawing, text, reset and list updates. Every void method here has an empty body
 * and never reaches the listener. The only value produced is the constant false from the
 * interception check.
 */
package com.fentalor.stock.cryptos;

import android.graphics.Rect;
import android.view.View;

import java.util.List;

public final class KLineListenerNotifier {

    /**
     * Returns false for any listener, including null, so callers that branch on it always take the
     * non-intercept path.
     */
    public static boolean shouldInterceptKLine(KLineView.OnKLineListener listener) {
        return false;
    }

    public static void onKLineViewClicked(KLineView.OnKLineListener listener, View v, Rect selectedRectF) {
    }

    public static void onKLineStateChanged(KLineView.OnKLineListener listener, int state, boolean autofit) {
    }

    public static void onKLineScaled(KLineView.OnKLineListener listener, float scaleUpX, float scaleUpY) {
    }

    public static void onKLineScrolled(KLineView.OnKLineListener listener, int direction, int offset, int step, boolean selected) {
    }

    public static void onKLineNodeChanged(KLineView.OnKLineListener listener, int index, KLineNode SelectedNode) {
    }

    public static void onKLineViewDrawn(KLineView.OnKLineListener listener, View v, Rect selectedRectF, int min, int max) {
    }

    public static void onKLineTextChanged(KLineView.OnKLineListener listener, String value) {
    }

    public static void onKLineReset(KLineView.OnKLineListener listener) {
    }

    public static void onKLineListUpdated(KLineView.OnKLineListener listener, List<KLineNode> nodeList, int status_code) {
    }
}
