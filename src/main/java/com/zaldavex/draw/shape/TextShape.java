package com.zaldavex.draw.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zaldavex.draw.DpUtils;
import com.zaldavex.draw.DrawManager;

import java.util.Collections;
import java.util.List;

/**
 * Text placed at the first point; the second point, set when the text is confirmed, completes it.
 * A touch hits it within the text's box.
 */
public class TextShape extends Shape {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextShape() {
        textPaint.setTextSize(DpUtils.dpToPx(14f));
    }

    @Override
    public int getDrawType() {
        return 5;
    }

    @Override
    public int maxPoint() {
        return 2;
    }

    /**
     * The width of the text, 0 while there is none.
     */
    public float textWidth() {
        String text = getDrawText();
        return text == null ? 0 : textPaint.measureText(text);
    }

    @Override
    protected List<float[]> outline(Rect rect) {
        return Collections.emptyList();
    }

    /**
     * The text's box: from the first point right by its width and down by its line height.
     */
    private RectF box() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float x = point(0).getX();
        float y = point(0).getY();
        return new RectF(x, y, x + textWidth(), y + metrics.descent - metrics.ascent);
    }

    @Override
    protected boolean contains(float x, float y) {
        RectF box = box();
        float tolerance = DrawManager.getInstance().getConfig().getShadowWidth() / 2;
        box.inset(-tolerance, -tolerance);
        return box.contains(x, y);
    }

    @Override
    protected void drawShape(Canvas canvas, Rect rect) {
        String text = getDrawText();
        if (text == null) {
            return;
        }
        textPaint.setColor(getDrawConfig().getLineColor());
        canvas.drawText(text, point(0).getX(), point(0).getY() - textPaint.getFontMetrics().ascent, textPaint);
        if (isActive()) {
            canvas.drawRect(box(), paint);
        }
    }

    /**
     * Only the first point places the text, so only it is shown.
     */
    @Override
    protected void drawPoints(Canvas canvas, int color) {
        if (!getPoints().isEmpty()) {
            canvas.drawCircle(point(0).getX(), point(0).getY(), DrawManager.getInstance().getConfig().getPointRadius(),
                    paint);
        }
    }
}
