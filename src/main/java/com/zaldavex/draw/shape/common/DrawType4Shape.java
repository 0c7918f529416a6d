package com.zaldavex.draw.shape.common;

import android.graphics.Rect;

import com.zaldavex.draw.DrawPoint;
import com.zaldavex.draw.shape.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Parallel lines: the segment of the first two points, and one as long and parallel from the third.
 */
public class DrawType4Shape extends Shape {

    @Override
    public int getDrawType() {
        return 4;
    }

    @Override
    public int maxPoint() {
        return 3;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        DrawPoint a = point(0);
        DrawPoint b = point(1);
        DrawPoint c = point(2);
        List<float[]> segments = new ArrayList<>();
        segments.add(segment(a, b));
        segments.add(segment(c.getX(), c.getY(), c.getX() + b.getX() - a.getX(), c.getY() + b.getY() - a.getY()));
        return segments;
    }
}
