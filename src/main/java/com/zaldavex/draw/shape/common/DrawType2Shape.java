package com.zaldavex.draw.shape.common;

import android.graphics.Rect;

import com.zaldavex.draw.shape.Shape;

import java.util.Collections;
import java.util.List;

/**
 * Horizontal line at the first point's height, as long as the second point is far.
 */
public class DrawType2Shape extends Shape {

    @Override
    public int getDrawType() {
        return 2;
    }

    @Override
    public int maxPoint() {
        return 2;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        return Collections.singletonList(segment(point(0).getX(), point(0).getY(), point(1).getX(), point(0).getY()));
    }
}
