/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview, a zoomable ImageView, not served here).
 * OnMatrixChangedListener: told the rectangle the image is drawn in, each time it moves or zooms.
 */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
