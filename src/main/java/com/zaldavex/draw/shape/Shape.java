package com.zaldavex.draw.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zaldavex.draw.ConfigProvider;
import com.zaldavex.draw.DrawConfig;
import com.zaldavex.draw.DrawManager;
import com.zaldavex.draw.DrawPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing on a chart: the points the user placed (maxPoint of them make it complete), its line
 * style, and where it is stored (id, code, market, K-line type). Subclasses give the lines that
 * points make; the shape draws them, its points while active, and answers whether a touch hits it.
 */
public abstract class Shape {
    private Long id;
    private String code;
    private String market;
    private int kLineType;
    private DrawConfig drawConfig;
    private List<DrawPoint> points = new ArrayList<>();
    private String drawText;
    private boolean add;
    private boolean active;
    private DrawPoint curPoint;
    /**
     * False when a point lies outside the chart area; such a shape is neither drawn nor selected.
     */
    public boolean inRect = true;

    /**
     * The chart area of the last draw, which the lines that run to its edges need for hit tests.
     */
    protected final Rect bounds = new Rect();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public abstract int getDrawType();

    /**
     * The number of points that complete the shape.
     */
    public abstract int maxPoint();

    /**
     * The line segments (x1, y1, x2, y2) of the complete shape within rect.
     */
    protected abstract List<float[]> outline(Rect rect);

    /**
     * Whether (x, y) lies inside the shape's area; only closed shapes have one.
     */
    protected boolean contains(float x, float y) {
        return false;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public int getKLineType() {
        return kLineType;
    }

    public void setKLineType(int kLineType) {
        this.kLineType = kLineType;
    }

    public DrawConfig getDrawConfig() {
        if (drawConfig == null) {
            ConfigProvider config = DrawManager.getInstance().getConfig();
            drawConfig = new DrawConfig(config.getLineColor(), config.getStockWidth(), null, false, false, false);
        }
        return drawConfig;
    }

    public void setDrawConfig(DrawConfig drawConfig) {
        this.drawConfig = drawConfig;
    }

    public List<DrawPoint> getPoints() {
        return points;
    }

    public void setPoints(List<DrawPoint> points) {
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
    }

    public String getDrawText() {
        return drawText;
    }

    public void setDrawText(String drawText) {
        this.drawText = drawText;
    }

    /**
     * True for a shape not yet stored, so the next save inserts it.
     */
    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public DrawPoint getCurPoint() {
        return curPoint;
    }

    public void setCurPoint(DrawPoint curPoint) {
        this.curPoint = curPoint;
    }

    public boolean isDrawDone() {
        return points.size() >= maxPoint();
    }

    /**
     * Points past maxPoint are ignored.
     */
    public void addPoint(DrawPoint point) {
        if (!isDrawDone()) {
            points.add(point);
        }
    }

    /**
     * Moves the dragged point to where the drag converted to, keeping its unsnapped position for
     * the next move.
     */
    public void movePoint(DrawPoint moved) {
        if (curPoint == null) {
            return;
        }
        curPoint.setX(moved.getX());
        curPoint.setY(moved.getY());
        curPoint.setTime(moved.getTime());
        curPoint.setPrice(moved.getPrice());
        curPoint.setMoveX(moved.getMoveX());
        curPoint.setMoveY(moved.getMoveY());
    }

    /**
     * Ends a drag: the point is where it was last moved, and the next drag starts from there.
     */
    public void syncCurPoint() {
        if (curPoint != null) {
            curPoint.setMoveX(-1f);
            curPoint.setMoveY(-1f);
        }
    }

    /**
     * A touch hits a complete shape near one of its lines or inside its area.
     */
    public boolean checkInPath(float x, float y) {
        if (!isDrawDone()) {
            return false;
        }
        float tolerance = DrawManager.getInstance().getConfig().getShadowWidth() / 2;
        for (float[] segment : outline(bounds)) {
            if (distance(x, y, segment) <= tolerance) {
                return true;
            }
        }
        return contains(x, y);
    }

    public void draw(Canvas canvas, Rect rect) {
        bounds.set(rect);
        DrawConfig config = getDrawConfig();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(config.getLineColor());
        paint.setStrokeWidth(config.getStrokeWidth());
        float[] dash = config.getDashPathEffect();
        paint.setPathEffect(dash != null && dash.length >= 2 ? new DashPathEffect(dash, 0) : null);
        if (isDrawDone()) {
            drawShape(canvas, rect);
        } else {
            for (int i = 1; i < points.size(); i++) {
                DrawPoint a = points.get(i - 1);
                DrawPoint b = points.get(i);
                canvas.drawLine(a.getX(), a.getY(), b.getX(), b.getY(), paint);
            }
        }
        if (active || !isDrawDone()) {
            drawPoints(canvas, config.getLineColor());
        }
    }

    protected void drawShape(Canvas canvas, Rect rect) {
        for (float[] s : outline(rect)) {
            canvas.drawLine(s[0], s[1], s[2], s[3], paint);
        }
    }

    /**
     * Each point as a dot in the line colour on a halo of the configured width.
     */
    protected void drawPoints(Canvas canvas, int color) {
        ConfigProvider config = DrawManager.getInstance().getConfig();
        for (DrawPoint point : points) {
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setColor(color);
            pointPaint.setAlpha(config.getHighlightAlpha());
            canvas.drawCircle(point.getX(), point.getY(), config.getShadowWidth() / 2, pointPaint);
            pointPaint.setAlpha(0xFF);
            canvas.drawCircle(point.getX(), point.getY(), config.getPointRadius(), pointPaint);
        }
    }

    protected DrawPoint point(int index) {
        return points.get(index);
    }

    protected static float[] segment(float x1, float y1, float x2, float y2) {
        return new float[]{x1, y1, x2, y2};
    }

    protected static float[] segment(DrawPoint a, DrawPoint b) {
        return segment(a.getX(), a.getY(), b.getX(), b.getY());
    }

    /**
     * The part within rect of the line through (x1, y1) and (x2, y2): from the first point on when
     * backward is false (a ray), both ways when it is true. Two equal points give that point; an
     * empty rect gives the segment between the points.
     */
    protected static float[] extend(float x1, float y1, float x2, float y2, Rect rect, boolean backward) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        if ((dx == 0 && dy == 0) || rect.isEmpty()) {
            return segment(x1, y1, x2, y2);
        }
        double lo = backward ? Double.NEGATIVE_INFINITY : 0;
        double hi = Double.POSITIVE_INFINITY;
        double[] p = {-dx, dx, -dy, dy};
        double[] q = {x1 - rect.left, rect.right - x1, y1 - rect.top, rect.bottom - y1};
        for (int i = 0; i < 4; i++) {
            if (p[i] == 0) {
                if (q[i] < 0) {
                    return segment(x1, y1, x1, y1);
                }
                continue;
            }
            double t = q[i] / p[i];
            if (p[i] < 0) {
                lo = Math.max(lo, t);
            } else {
                hi = Math.min(hi, t);
            }
        }
        if (lo > hi) {
            return segment(x1, y1, x1, y1);
        }
        return segment((float) (x1 + lo * dx), (float) (y1 + lo * dy), (float) (x1 + hi * dx), (float) (y1 + hi * dy));
    }

    /**
     * The distance from (x, y) to a segment.
     */
    protected static float distance(float x, float y, float[] s) {
        float dx = s[2] - s[0];
        float dy = s[3] - s[1];
        float lengthSq = dx * dx + dy * dy;
        float t = lengthSq == 0 ? 0 : ((x - s[0]) * dx + (y - s[1]) * dy) / lengthSq;
        t = Math.max(0, Math.min(1, t));
        return (float) Math.hypot(x - (s[0] + t * dx), y - (s[1] + t * dy));
    }

    /**
     * Whether (x, y) lies inside the polygon of the given corner coordinates (x0, y0, x1, y1, ...).
     */
    protected static boolean insidePolygon(float x, float y, float... corners) {
        boolean inside = false;
        int n = corners.length / 2;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float xi = corners[2 * i];
            float yi = corners[2 * i + 1];
            float xj = corners[2 * j];
            float yj = corners[2 * j + 1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * The closed outline of the polygon of the given corners.
     */
    protected static List<float[]> polygon(float... corners) {
        List<float[]> segments = new ArrayList<>();
        int n = corners.length / 2;
        for (int i = 0; i < n; i++) {
            int j = (i + 1) % n;
            segments.add(segment(corners[2 * i], corners[2 * i + 1], corners[2 * j], corners[2 * j + 1]));
        }
        return segments;
    }

    /**
     * The open line through the points in order.
     */
    protected List<float[]> polyline() {
        List<float[]> segments = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            segments.add(segment(points.get(i - 1), points.get(i)));
        }
        return segments;
    }
}
