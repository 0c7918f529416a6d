/*
 * Draws a circle centred on point 0, with its radius the distance to point 1, through drawShape
 * rather than line segments. outline is empty, so hit tests rest on contains alone.
 */
package com.zaldavex.draw.shape;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.zaldavex.draw.DrawManager;

import java.util.Collections;
import java.util.List;

/**
 * Circle around the first point through the second.
 */
public class DrawType9Shape extends Shape {

    @Override
    public int getDrawType() {
        return 9;
    }

    @Override
    public int maxPoint() {
        return 2;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        return Collections.emptyList();
    }

    @Override
    protected void drawShape(Canvas canvas, Rect rect) {
        canvas.drawCircle(point(0).getX(), point(0).getY(), radius(), paint);
    }

    /**
     * Inside the circle or near its edge.
     */
    @Override
    protected boolean contains(float x, float y) {
        float tolerance = DrawManager.getInstance().getConfig().getShadowWidth() / 2;
        // A touch within the radius plus half the shadow width hits; e.g. radius 20 and tolerance
        // 4 accept distances up to 24.
        return Math.hypot(x - point(0).getX(), y - point(0).getY()) <= radius() + tolerance;
    }

    private float radius() {
        return (float) Math.hypot(point(1).getX() - point(0).getX(), point(1).getY() - point(0).getY());
    }
}
