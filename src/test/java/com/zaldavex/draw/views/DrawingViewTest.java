/*
 * Drives DrawingView with synthetic taps and records what it reports through ChartHandler. status
 * and statusShape keep the last drawStatus call, saved collects stored shapes, and input keeps the
 * text dialog's callback. setUp gives the view a 1000 by 600 display and turns drawing on.
 * ChartHandler maps screen points to values one to one, so prices in the assertions equal screen
 * y. Each test picks a tool with setDrawType before its first tap.
 */
package com.zaldavex.draw.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zaldavex.draw.DrawConfig;
import com.zaldavex.draw.DrawHandler;
import com.zaldavex.draw.DrawManager;
import com.zaldavex.draw.DrawPoint;
import com.zaldavex.draw.DrawStatus;
import com.zaldavex.draw.InputCallback;
import com.zaldavex.draw.shape.Shape;
import com.zaldavex.draw.shape.TextShape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Drawing on a chart: taps place a shape's points, a tap elsewhere stores it, a tap on it selects it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawingViewTest {
    private final List<Shape> saved = new ArrayList<>();
    private DrawStatus status;
    private Shape statusShape;
    private InputCallback input;
    private DrawingView view;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        DrawManager.getInstance().init(app);
        view = new DrawingView(app, new ChartHandler());
        view.setDisplayRect(new Rect(0, 0, 1000, 600));
        view.setDrawEnable(true);
    }

    @Test
    public void tapsPlaceALineThatIsStoredAndSelectedAgain() {
        view.setDrawType(1, new DrawConfig(Color.RED, 2f, null, false, false, false));
        // Choosing a tool reports Idle, with no shape placed yet.
        assertEquals(DrawStatus.Idle.INSTANCE, status);

        tap(100, 100);
        assertEquals(DrawStatus.Idle.INSTANCE, status);
        // The second tap completes the two-point line and reports Drawing with the finished shape.
        tap(300, 200);
        assertEquals(DrawStatus.Drawing.INSTANCE, status);
        Shape line = statusShape;
        assertTrue(line.isDrawDone());
        // The second point's price is its screen y, 200, through dataConvertValue.
        assertEquals(200f, line.getPoints().get(1).getPrice(), 0.01);

        // A tap away from the line stores it through save and reports Moving. The stored object is
        // the drawn line, now inactive.
        tap(900, 100);
        assertEquals(DrawStatus.Moving.INSTANCE, status);
        assertEquals(1, saved.size());
        assertSame(line, saved.get(0));
        assertFalse(line.isActive());

        // At x 200 the line from 100,100 to 300,200 is at y 150, so a release at 152 is close
        // enough to select it again.
        assertTrue(view.handleSelectTouch(event(MotionEvent.ACTION_UP, 200, 152)));
        assertEquals(DrawStatus.Drawing.INSTANCE, status);
        assertSame(line, statusShape);
        // Draws the stored shapes onto a blank Canvas, and the test expects this to finish without
        // throwing.
        view.drawShapes(new Canvas());
    }

    @Test
    public void aStoredLineKeepsItsColourWhenTheToolsChangeForTheNextShape() {
        // the tool bar keeps one config, changes it in place and hands it over on every change
        DrawConfig tools = new DrawConfig(Color.RED, 2f, null, false, false, false);
        view.setDrawType(1, tools);
        tap(100, 100);
        tap(300, 200);
        Shape line = statusShape;
        tools.setLineColor(Color.GREEN);
        view.updateDrawConfig(tools);
        // While the line is still the current shape, updateDrawConfig gives it the new colour.
        assertEquals(Color.GREEN, line.getDrawConfig().getLineColor());
        tap(900, 100);
        assertEquals(DrawStatus.Moving.INSTANCE, status);

        tools.setLineColor(Color.BLUE);
        view.setDrawType(1, tools);
        // The stored line stays green, although the same config object was turned blue and handed
        // over again.
        assertEquals(Color.GREEN, line.getDrawConfig().getLineColor());
    }

    @Test
    public void textIsAskedForAfterTheTapAndEmptyTextDropsTheShape() {
        view.setDrawType(5, new DrawConfig(Color.BLUE, 2f, null, false, false, false));
        tap(100, 100);
        // One tap places a text shape and requests text through showInputDialog, whose callback is
        // kept in input.
        assertTrue(statusShape instanceof TextShape);
        input.onConfirm("note");
        assertEquals(DrawStatus.Drawing.INSTANCE, status);
        assertEquals("note", statusShape.getDrawText());
        assertTrue(statusShape.isDrawDone());

        view.setDrawType(5, new DrawConfig(Color.BLUE, 2f, null, false, false, false));
        tap(400, 400);
        // Confirming empty text drops the shape and reports Moving, unlike the confirmed "note"
        // above.
        input.onConfirm("");
        assertEquals(DrawStatus.Moving.INSTANCE, status);
    }

    private void tap(float x, float y) {
        // A tap is a down and an up at the same point.
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, x, y));
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state 0 means no modifier keys.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** A chart whose value axis is its screen axis: time is x, price is y. */
    private class ChartHandler implements DrawHandler {
        @Override public void delete(Shape shape) { }
        /**
         * Keeps the last status and shape for the tests to assert on.
         */
        @Override public void drawStatus(DrawStatus s, Shape shape) { status = s; statusShape = shape; }
        @Override public void outside() { }
        @Override public void save(Shape shape) { saved.add(shape); }
        /**
         * Returns no stored shapes for any symbol, period or type.
         */
        @Override public List<Shape> query(String symbol, String period, int type) { return new ArrayList<>(); }
        @Override public void delete(String symbol, String period, int type) { }
        @Override public void drawShape(Canvas canvas) { }
        @Override public void showInputDialog(InputCallback callback, String text) { input = callback; }
        /**
         * Uses screen positions as given and ignores magnet.
         */
        @Override public DrawPoint dataConvertXY(DrawPoint origin, boolean magnet) { return origin; }
        @Override public DrawPoint dataConvertMove(DrawPoint origin, float dx, float dy, boolean magnet) {
            // Moves the point by dx and dy on screen, then converts the new position to values.
            return dataConvertValue(new DrawPoint(origin.getX() + dx, origin.getY() + dy), magnet);
        }
        @Override public DrawPoint dataConvertValue(DrawPoint origin, boolean magnet) {
            // Time is x cut to a long (x 300.7 gives time 300), and price is y unchanged. The
            // point is changed in place and returned.
            origin.setTime((long) origin.getX());
            origin.setPrice(origin.getY());
            return origin;
        }
        @Override public void invalidateBg() { }
    }
}
