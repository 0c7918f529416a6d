/*
 * Draws a fund's points as one stroked polyline inside the padded area. setData stores the stats
 * and invalidates, and onDraw then rebuilds the shared Path from data. Each point's index sets x,
 * and its distance below maxValue, scaled by the range, sets y.
 */
package com.fentalor.stock.module.quote.optional.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.utils.DensityUtils;
import com.yx.basic.model.optstock.api.response.FundTimeSharingResponse;
import com.yx.basic.optstock.fund.FundTimeSharingStats;

import java.util.List;

/**
 * The small yield line of a fund in a watchlist row: its points from lowest to highest, coloured
 * by the sign of the latest point.
 */
public class FundTrendView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private FundTimeSharingStats data;

    public FundTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dp2px(1));
    }

    /** The fund's points; null draws nothing. */
    public void setData(FundTimeSharingStats data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<FundTimeSharingResponse.ListDTO.FundPointVOSDTO> points = data == null ? null : data.fundPoints;
        if (points == null || points.isEmpty()) {
            return;
        }
        // A zero range becomes 1, so the y formula never divides by zero.
        float range = data.getRange() == 0 ? 1 : data.getRange();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // With one point the step is 0 and the path is a lone moveTo, so nothing visible is
        // stroked. With 5 points over 200 px the x offsets are 0, 50, 100, 150 and 200.
        float step = points.size() > 1 ? width / (points.size() - 1) : 0;
        // The Path is reused between draws, so it must be cleared or the old segments would be
        // drawn again.
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            float x = getPaddingLeft() + i * step;
            // Example: maxValue 3, a point of 1, range 4 and height 100 put y 50 px below the top
            // padding.
            float y = getPaddingTop() + (data.maxValue - points.get(i).pointData) / range * height;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        linePaint.setColor(QuoteFormatter.getChangeColor(data.lastValue));
        canvas.drawPath(path, linePaint);
    }
}
