/*
 * Draws and hit-tests an ellipse from three points. halfAxis is half the span between points 0 and
 * 1; otherHalfAxis is point 2's perpendicular distance from their line. drawShape moves the canvas
 * to their midpoint and turns it to their angle, and contains applies the same move and turn to
 * the touch. outline is empty, so hit tests rest on contains alone.
 */
package com.zaldavex.draw.shape;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zaldavex.draw.DrawManager;
import com.zaldavex.draw.DrawPoint;

import java.util.Collections;
import java.util.List;

/**
 * Ellipse whose axis runs between the first two points; the third point's distance from that
 * axis is the other half-axis.
 */
public class DrawType10Shape extends Shape {

    @Override
    public int getDrawType() {
        return 10;
    }

    @Override
    public int maxPoint() {
        return 3;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        return Collections.emptyList();
    }

    @Override
    protected void drawShape(Canvas canvas, Rect rect) {
        DrawPoint a = point(0);
        DrawPoint b = point(1);
        float halfAxis = halfAxis();
        float otherHalfAxis = otherHalfAxis();
        canvas.save();
        canvas.translate((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
        canvas.rotate((float) Math.toDegrees(Math.atan2(b.getY() - a.getY(), b.getX() - a.getX())));
        canvas.drawOval(new RectF(-halfAxis, -otherHalfAxis, halfAxis, otherHalfAxis), paint);
        canvas.restore();
    }

    /**
     * Inside the ellipse or near its edge.
     */
    @Override
    protected boolean contains(float x, float y) {
        DrawPoint a = point(0);
        DrawPoint b = point(1);
        float tolerance = DrawManager.getInstance().getConfig().getShadowWidth() / 2;
        double angle = Math.atan2(b.getY() - a.getY(), b.getX() - a.getX());
        double dx = x - (a.getX() + b.getX()) / 2;
        double dy = y - (a.getY() + b.getY()) / 2;
        // Turns the offset by minus the axis angle: u runs along points 0 and 1, v across them.
        // E.g. points (0,0) and (10,0) give angle 0, so a touch at (5,3) has u 0 and v 3.
        double u = dx * Math.cos(angle) + dy * Math.sin(angle);
        double v = -dx * Math.sin(angle) + dy * Math.cos(angle);
        double ru = halfAxis() + tolerance;
        double rv = otherHalfAxis() + tolerance;
        return (u * u) / (ru * ru) + (v * v) / (rv * rv) <= 1;
    }

    private float halfAxis() {
        return (float) Math.hypot(point(1).getX() - point(0).getX(), point(1).getY() - point(0).getY()) / 2;
    }

    /**
     * The third point's distance from the line of the first two.
     */
    private float otherHalfAxis() {
        DrawPoint a = point(0);
        DrawPoint c = point(2);
        float dx = point(1).getX() - a.getX();
        float dy = point(1).getY() - a.getY();
        float length = (float) Math.hypot(dx, dy);
        // When points 0 and 1 coincide there is no line, so point 2's distance from point 0 is
        // used instead.
        if (length == 0) {
            return (float) Math.hypot(c.getX() - a.getX(), c.getY() - a.getY());
        }
        // The cross product over the base length gives the perpendicular distance; e.g. a (0,0), b
        // (4,0) and c (1,3) give |4·3 − 0·1| / 4 = 3.
        return Math.abs(dx * (c.getY() - a.getY()) - dy * (c.getX() - a.getX())) / length;
    }
}
