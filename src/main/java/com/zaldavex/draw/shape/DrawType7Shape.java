/*
 * Builds an axis-aligned rectangle from two opposite corners; outline and contains both take their
 * four corners from corners.
 */
package com.zaldavex.draw.shape;

import android.graphics.Rect;

import java.util.List;

/**
 * Rectangle with two opposite corners at the points.
 */
public class DrawType7Shape extends Shape {

    @Override
    public int getDrawType() {
        return 7;
    }

    @Override
    public int maxPoint() {
        return 2;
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
        float x1 = point(0).getX();
        float y1 = point(0).getY();
        float x2 = point(1).getX();
        float y2 = point(1).getY();
        // The corners go around in order by mixing the two points' coordinates; e.g. (1,2) and
        // (5,8) give (1,2), (5,2), (5,8), (1,8).
        return new float[]{x1, y1, x2, y1, x2, y2, x1, y2};
    }
}
