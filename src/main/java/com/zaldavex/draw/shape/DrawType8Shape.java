/*
 * Gives a parallelogram's four corners to polygon for its edges and to insidePolygon for touches
 * inside it.
 */
package com.zaldavex.draw.shape;

import android.graphics.Rect;

import com.zaldavex.draw.DrawPoint;

import java.util.List;

/**
 * Parallelogram of three corners; the fourth is the first plus the third less the second.
 */
public class DrawType8Shape extends Shape {

    @Override
    public int getDrawType() {
        return 8;
    }

    @Override
    public int maxPoint() {
        return 3;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        return polygon(corners());
    }

    @Override
    protected boolean contains(float x, float y) {
        return insidePolygon(x, y, corners());
    }

    private float[] corners() {
        DrawPoint a = point(0);
        DrawPoint b = point(1);
        DrawPoint c = point(2);
        // The fourth corner, a + c − b, closes the shape opposite b; e.g. a (0,0), b (4,0) and c
        // (5,3) give (1,3).
        return new float[]{a.getX(), a.getY(), b.getX(), b.getY(), c.getX(), c.getY(),
                a.getX() + c.getX() - b.getX(), a.getY() + c.getY() - b.getY()};
    }
}
