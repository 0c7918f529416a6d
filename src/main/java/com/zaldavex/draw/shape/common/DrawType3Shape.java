package com.zaldavex.draw.shape.common;

import android.graphics.Rect;

import com.zaldavex.draw.shape.Shape;

import java.util.Collections;
import java.util.List;

/**
 * Vertical line at the first point's x, down or up to the second point's height.
 */
public class DrawType3Shape extends Shape {

    @Override
    public int getDrawType() {
        return 3;
    }

    @Override
    public int maxPoint() {
        return 2;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        return Collections.singletonList(segment(point(0).getX(), point(0).getY(), point(0).getX(), point(1).getY()));
    }
}
