package com.zaldavex.draw.shape.common;

import android.graphics.Rect;

import com.zaldavex.draw.DrawPoint;
import com.zaldavex.draw.shape.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel: the straight line through the first two points and its parallel through the third, from
 * edge to edge of the chart.
 */
public class DrawType16Shape extends Shape {

    @Override
    public int getDrawType() {
        return 16;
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
        segments.add(extend(a.getX(), a.getY(), b.getX(), b.getY(), rect, true));
        segments.add(extend(c.getX(), c.getY(), c.getX() + b.getX() - a.getX(), c.getY() + b.getY() - a.getY(), rect, true));
        return segments;
    }
}
