/*
 * Draws one bar split into colored segments, each as wide as its count's share of the summed
 * counts. setData fixes four counts (RankingItem's rankCount, rankBottom, rankLow and rankTop, in
 * that order), colors them rise, flat, flat and fall, and asks for a redraw.
 */
package com.fentalor.stock.module.quote.warrant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.RankingItem;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.utils.ResUtils;

/**
 * One horizontal bar split by count into rising, flat, suspended and falling stocks, each segment
 * as wide as its share of the total.
 */
public class MultiPercentBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] counts = new int[0];
    private int[] colors = new int[0];

    public MultiPercentBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(RankingItem data) {
        int flatColor = ResUtils.getAppColor(R.color.flat);
        counts = new int[]{data.getRankCount(), data.getRankBottom(), data.getRankLow(), data.getRankTop()};
        colors = new int[]{QuoteFormatter.getChangeColor(1.0), flatColor, flatColor, QuoteFormatter.getChangeColor(-1.0)};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = 0;
        for (int count : counts) {
            // Negative counts are treated as 0, both in the total and in each width.
            total += Math.max(count, 0);
        }
        // Nothing is drawn before setData is called or when all counts are zero.
        if (total == 0) {
            return;
        }
        float left = 0;
        for (int i = 0; i < counts.length; i++) {
            // For example, a width of 200 and counts {3, 1, 0, 1} give a total of 5 and widths of
            // 120, 40, 0 and 40.
            float width = getWidth() * Math.max(counts[i], 0) / (float) total;
            paint.setColor(colors[i]);
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
            left += width;
        }
    }
}
