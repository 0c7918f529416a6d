/*
 * Makes a horizontal line from one point: extend runs through point 0 and a point one pixel to its
 * right, both ways, so the segment spans the chart at that y.
 */
package com.zaldavex.draw.shape.common;

import android.graphics.Rect;

import com.zaldavex.draw.shape.Shape;

import java.util.Collections;
import java.util.List;

/**
 * Horizontal line through the point across the chart.
 */
public class DrawType14Shape extends Shape {

    @Override
    public int getDrawType() {
        return 14;
    }

    @Override
    public int maxPoint() {
        return 1;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        return Collections.singletonList(extend(point(0).getX(), point(0).getY(), point(0).getX() + 1, point(0).getY(), rect, true));
    }
}
