package com.zaldavex.draw.shape.common;

import android.graphics.Rect;

import com.zaldavex.draw.shape.Shape;

import java.util.Collections;
import java.util.List;

/**
 * Straight line through both points, from edge to edge of the chart.
 */
public class DrawType13Shape extends Shape {

    @Override
    public int getDrawType() {
        return 13;
    }

    @Override
    public int maxPoint() {
        return 2;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        return Collections.singletonList(extend(point(0).getX(), point(0).getY(), point(1).getX(), point(1).getY(), rect, true));
    }
}
