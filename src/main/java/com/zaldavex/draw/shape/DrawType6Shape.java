/*
 * Closes a triangle over points 0, 1 and 2. The same corner array feeds polygon, whose edges the
 * hit test measures, and insidePolygon, so a touch anywhere inside also hits.
 */
package com.zaldavex.draw.shape;

import android.graphics.Rect;

import java.util.List;

/**
 * Triangle of three points.
 */
public class DrawType6Shape extends Shape {

    @Override
    public int getDrawType() {
        return 6;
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
        return new float[]{point(0).getX(), point(0).getY(), point(1).getX(), point(1).getY(),
                point(2).getX(), point(2).getY()};
    }
}
