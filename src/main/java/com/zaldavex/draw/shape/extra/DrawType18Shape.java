/*
 * Outlines draw type 18, which takes up to six points, as the connected polyline from the
 * inherited polyline helper; the chart rectangle goes unused.
 */
package com.zaldavex.draw.shape.extra;

import android.graphics.Rect;

import com.zaldavex.draw.shape.Shape;

import java.util.List;

/**
 * Five-wave line: the polyline through six points.
 */
public class DrawType18Shape extends Shape {

    @Override
    public int getDrawType() {
        return 18;
    }

    @Override
    public int maxPoint() {
        return 6;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        return polyline();
    }
}
