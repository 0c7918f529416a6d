/*
 * Builds shapes from screen points with shape, then checks the segments that outline returns for a
 * 1000 by 500 chart and the hits that checkInPath reports. The hit checks first draw each shape on
 * a blank Canvas through draw, except the last case, which leaves a one-point shape undrawn. setUp
 * initialises the DrawManager singleton with the application before any shape is made.
 */
package com.zaldavex.draw.shape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zaldavex.draw.DrawManager;
import com.zaldavex.draw.DrawPoint;
import com.zaldavex.draw.shape.common.DrawType12Shape;
import com.zaldavex.draw.shape.common.DrawType13Shape;
import com.zaldavex.draw.shape.common.DrawType15Shape;
import com.zaldavex.draw.shape.common.DrawType2Shape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Each shape's lines and areas follow from its points and the chart area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShapeGeometryTest {
    private static final Rect CHART = new Rect(0, 0, 1000, 500);

    @Before
    public void setUp() {
        DrawManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void linesRunToTheChartEdgesAsTheirTypeSays() {
        // Type 12 starts at the first point and runs through the second until it meets the bottom
        // edge at 500. Type 13 runs both ways, from the 0,0 corner to the bottom edge. Type 2
        // stays at the first point's y of 50, from x 100 to x 400.
        assertArrayEquals(new float[]{100, 100, 500, 500}, only(shape(new DrawType12Shape(), 100, 100, 200, 200)), 0.01f);
        assertArrayEquals(new float[]{0, 0, 500, 500}, only(shape(new DrawType13Shape(), 100, 100, 200, 200)), 0.01f);
        assertArrayEquals(new float[]{100, 50, 400, 50}, only(shape(new DrawType2Shape(), 100, 50, 400, 300)), 0.01f);

        // Points 300 apart give lines at x 100, 400, 700 and 1000, so the fourth line lies on the
        // right edge.
        List<float[]> periods = shape(new DrawType15Shape(), 100, 10, 400, 10).outline(CHART);
        assertEquals(4, periods.size());
        assertEquals(1000f, periods.get(3)[0], 0.01f);
    }

    @Test
    public void touchesHitLinesNearbyAndClosedShapesInside() {
        Shape ray = draw(shape(new DrawType12Shape(), 100, 100, 200, 200));
        // 450,452 is two pixels off the ray. 50,50 is on the same line but before the start point,
        // so it misses.
        assertTrue(ray.checkInPath(450, 452));
        assertFalse(ray.checkInPath(50, 50));

        // 50,50 lies inside the three points 0,0, 300,0 and 0,300.
        assertTrue(draw(shape(new DrawType6Shape(), 0, 0, 300, 0, 0, 300)).checkInPath(50, 50));
        assertFalse(draw(shape(new DrawType7Shape(), 100, 100, 200, 200)).checkInPath(300, 300));
        // 450,250 is 50 from the first point of a shape whose two points are 100 apart, and it
        // counts as a hit.
        assertTrue(draw(shape(new DrawType9Shape(), 500, 250, 600, 250)).checkInPath(450, 250));
        Shape oval = draw(shape(new DrawType10Shape(), 100, 200, 500, 200, 300, 250));
        // 450,200 lies on the line through the first two points. 300,320 is 70 below that line,
        // beyond the third point's 50, and misses.
        assertTrue(oval.checkInPath(450, 200));
        assertFalse(oval.checkInPath(300, 320));
        // An undrawn one-point shape is not hit, even at its own point.
        assertFalse(shape(new DrawType7Shape(), 100, 100).checkInPath(100, 100));
    }

    private static Shape shape(Shape shape, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            // Coordinates come in x, y pairs, so an odd count would read past the end of the
            // array.
            shape.addPoint(new DrawPoint(xy[i], xy[i + 1]));
        }
        return shape;
    }

    private static Shape draw(Shape shape) {
        shape.draw(new Canvas(), CHART);
        return shape;
    }

    private static float[] only(Shape shape) {
        List<float[]> outline = shape.outline(CHART);
        assertEquals(1, outline.size());
        return outline.get(0);
    }
}
