/*
 * Outlines draw type 1, which takes at most two points, as one straight segment from point 0 to
 * point 1.
 */
package com.zaldavex.draw.shape.common;

import android.graphics.Rect;

import com.zaldavex.draw.shape.Shape;

import java.util.Collections;
import java.util.List;

/**
 * Line segment between two points.
 */
public class DrawType1Shape extends Shape {

    @Override
    public int getDrawType() {
        return 1;
    }

    @Override
    public int maxPoint() {
        return 2;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        // The chart rectangle goes unused, so the segment ends at the two points and the list
        // always holds exactly one entry.
        return Collections.singletonList(segment(point(0), point(1)));
    }
}
