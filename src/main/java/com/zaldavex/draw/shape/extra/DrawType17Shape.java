/*
 * Outlines draw type 17, which takes up to four points, as the connected polyline from the
 * inherited polyline helper; the chart rectangle goes unused.
 */
package com.zaldavex.draw.shape.extra;

import android.graphics.Rect;

import com.zaldavex.draw.shape.Shape;

import java.util.List;

/**
 * Three-wave line: the polyline through four points.
 */
public class DrawType17Shape extends Shape {

    @Override
    public int getDrawType() {
        return 17;
    }

    @Override
    public int maxPoint() {
        return 4;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        return polyline();
    }
}
