/*
 * Outlines a two-point arrow: the shaft from point 0 to point 1, plus two head strokes leaving
 * point 1. Each stroke is turned 30 degrees from the shaft and is as long as the configured arrow
 * line length.
 */
package com.zaldavex.draw.shape.special;

import android.graphics.Rect;

import com.zaldavex.draw.DrawManager;
import com.zaldavex.draw.DrawPoint;
import com.zaldavex.draw.shape.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Arrow from the first point to the second, with its head at the second.
 */
public class DrawType11Shape extends Shape {

    @Override
    public int getDrawType() {
        return 11;
    }

    @Override
    public int maxPoint() {
        return 2;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        DrawPoint a = point(0);
        DrawPoint b = point(1);
        float head = DrawManager.getInstance().getConfig().getArrowLineLength();
        double angle = Math.atan2(b.getY() - a.getY(), b.getX() - a.getX());
        List<float[]> segments = new ArrayList<>();
        segments.add(segment(a, b));
        // Subtracting cos and sin steps back from the tip. For a rightward shaft (angle 0) with
        // head 10, the strokes end near (b.x − 8.66, b.y − 5) and (b.x − 8.66, b.y + 5).
        for (double side : new double[]{Math.PI / 6, -Math.PI / 6}) {
            segments.add(segment(b.getX(), b.getY(), (float) (b.getX() - head * Math.cos(angle + side)),
                    (float) (b.getY() - head * Math.sin(angle + side))));
        }
        return segments;
    }
}
