package com.zaldavex.draw.shape.common;

import android.graphics.Rect;

import com.zaldavex.draw.shape.Shape;

import java.util.Collections;
import java.util.List;

/**
 * Ray from the first point through the second to the edge of the chart.
 */
public class DrawType12Shape extends Shape {

    @Override
    public int getDrawType() {
        return 12;
    }

    @Override
    public int maxPoint() {
        return 2;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        return Collections.singletonList(extend(point(0).getX(), point(0).getY(), point(1).getX(), point(1).getY(), rect, false));
    }
}
