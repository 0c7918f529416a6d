package com.zaldavex.draw.shape.common;

import android.graphics.Rect;

import com.zaldavex.draw.shape.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Equal-period lines: vertical lines at the first point and then every distance between the two
 * points, on to the edge of the chart.
 */
public class DrawType15Shape extends Shape {

    @Override
    public int getDrawType() {
        return 15;
    }

    @Override
    public int maxPoint() {
        return 2;
    }

    private static final int MAX_LINES = 200;

    @Override
    protected List<float[]> outline(Rect rect) {
        float x0 = point(0).getX();
        float period = point(1).getX() - x0;
        float top = rect.isEmpty() ? Math.min(point(0).getY(), point(1).getY()) : rect.top;
        float bottom = rect.isEmpty() ? Math.max(point(0).getY(), point(1).getY()) : rect.bottom;
        List<float[]> segments = new ArrayList<>();
        segments.add(segment(x0, top, x0, bottom));
        if (Math.abs(period) < 1) {
            return segments;
        }
        for (int k = 1; k < MAX_LINES; k++) {
            float x = x0 + k * period;
            // The second line always shows; later ones only within the chart.
            if (k > 1 && (x < rect.left || x > rect.right)) {
                break;
            }
            segments.add(segment(x, top, x, bottom));
        }
        return segments;
    }
}
