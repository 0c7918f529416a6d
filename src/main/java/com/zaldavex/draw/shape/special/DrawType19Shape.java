/*
 * Outlines a one-point arrow whose tip is the point. Its tail runs from the point to y plus the
 * configured arrow height. Two head strokes run from either side into the tip.
 */
package com.zaldavex.draw.shape.special;

import android.graphics.Rect;

import com.zaldavex.draw.ConfigProvider;
import com.zaldavex.draw.DrawManager;
import com.zaldavex.draw.shape.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Rising arrow: points up at the point, its tail below it.
 */
public class DrawType19Shape extends Shape {

    @Override
    public int getDrawType() {
        return 19;
    }

    @Override
    public int maxPoint() {
        return 1;
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        ConfigProvider config = DrawManager.getInstance().getConfig();
        float x = point(0).getX();
        float y = point(0).getY();
        float tail = config.getArrowHeight();
        // Head strokes use 70% of the arrow line length, so length 20 starts them 14 to each side
        // and 14 along y from the tip.
        float head = config.getArrowLineLength() * 0.7f;
        List<float[]> segments = new ArrayList<>();
        segments.add(segment(x, y, x, y + tail));
        // Math.abs keeps the first stroke on the left and the second on the right, whatever the
        // sign of head.
        segments.add(segment(x - Math.abs(head), y + head, x, y));
        segments.add(segment(x + Math.abs(head), y + head, x, y));
        return segments;
    }
}
