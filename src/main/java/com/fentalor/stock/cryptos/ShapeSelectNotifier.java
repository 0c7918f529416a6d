/*
 * Two static shape-selection hooks on the ChartsLandLayout listener; both bodies are empty.
 */
package com.fentalor.stock.cryptos;

public final class ShapeSelectNotifier {

    public static void shouldSelectShape(ChartsLandLayout.OnSelectShapeListener listener) {
    }

    public static void onShapeSelected(ChartsLandLayout.OnSelectShapeListener listener, boolean isKLine) {
    }
}
