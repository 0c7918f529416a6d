/*
 * Marks Parabolic SAR values as small circles over the candles drawn by KLineCandleChart and
 * builds the matching header labels. The constructor derives a ParabolicSarIndicator from the node
 * list. draw reads its sarValues through the base's minValue and scale. getTopTextItems reads its
 * period, accelStep, accelMax and the value at the last shown node. With the enabled flag off,
 * neither the circles nor the value label appear, but the title still does.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.chart.KLineView;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.module.quote.view.indicator.ParabolicSarIndicator;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.ResUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class SarChart extends KLineCandleChart {

    private ParabolicSarIndicator sarData;

    public SarChart(Stock info, List<KLineItem> nodes, Rect dispRect, Rect valueRect, int id, int duration, int
            innerId) {
        super(info, nodes, dispRect, valueRect, id, duration, innerId);
        sarData = new ParabolicSarIndicator(nodes);
    }

    @Override
    public void draw(Canvas canvas, int refreshXDelta, int start, int last, int allKlineCount, int
            xOffsetBeforeLastNode, int itemWidth, int innerItemGap) {
        super.draw(canvas, refreshXDelta, start, last, allKlineCount, xOffsetBeforeLastNode, itemWidth, innerItemGap);
        if (allKlineCount == KLineView.minCandleWidth) {
            return;
        }
        // Returns before save, so no canvas state is left to restore.
        if (!sarData.enabled) {
            return;
        }
        canvas.save();
        canvas.clipRect(dispRect);
        // The shared paint is switched to stroke with the corner effect; it stays configured this
        // way after draw returns.
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(1.0F);


        int x = dispRect.left + refreshXDelta;
        int bottom = dispRect.bottom;
        // The circle radius is 35% of the candle width, e.g. a 6 px candle gives 2.1 px.
        float radio13 = allKlineCount * 0.35f;


        // Caps the radius at 3.2 dp so wide candles don't get oversized markers.
        if (radio13 > DensityUtils.dp2px(3.2f)) {
            radio13 = DensityUtils.dp2px(3.2f);
        }

        for (int i = start; i <= last; i++) {
            int curX = allKlineCount / 2 + x;
            // Colours the circle with the fall colour when the SAR value lies above the close, and
            // with the rise colour otherwise, including when the two are equal.
            paint.setColor(sarData.sarValues[i] > nodes.get(i).close ? ChartUtils.getFallColor() : ChartUtils
                    .getRiseColor());
            // Nodes before index period - 1 get no circle, but x still advances so later circles
            // stay aligned with their candles.
            if (i >= sarData.period - 1) {
                canvas.drawCircle(curX, (float) (bottom - (sarData.sarValues[i] - minValue) * scale),
                        radio13, paint);
            }
            paint.setStrokeWidth(1.2F);
            x += allKlineCount + xOffsetBeforeLastNode;
        }
        canvas.restore();
    }


    @Override
    protected BaseIndicator.TopTextItem[] getTopTextItems(int xOffsetBeforeLastNode, int lastShowingNodeIndex, int
            allKlineCount) {
        if (xOffsetBeforeLastNode == KLineView.minCandleWidth) {
            return null;
        }

        boolean adjusedType = isAdjustType();
        int createCount;
        // The count is one title, plus one for the adjust-type label, plus one value slot when
        // enabled; adjusted and enabled gives 3.
        if (adjusedType) {
            createCount = 2;
        } else {
            createCount = 1;
        }

        if (sarData.enabled) {
            createCount += 1;
        }

        BaseIndicator.TopTextItem[] infos;

        // When adjusted, the adjust-type label takes slot 0 and pushes the title to slot 1.
        if (adjusedType) {
            infos = new BaseIndicator.TopTextItem[createCount];
            infos[0] = new BaseIndicator.TopTextItem(QuoteFormatter.formatAdjustType(KlineSettings.getAdjustedConfig().getAdjustedType()), ChartUtils.getTextColorDefault());
            infos[1] = new BaseIndicator.TopTextItem(((topLabelFlag ? "" : ResUtils.getAppString(R.string.sar_tech)) + "(" + sarData
                    .period + "," + sarData.accelStep + "," + sarData.accelMax + ")"), ChartUtils
                    .getTextColorDefault());
        } else {
            infos = new BaseIndicator.TopTextItem[createCount];
            infos[0] = new BaseIndicator.TopTextItem(((topLabelFlag ? "" : ResUtils.getAppString(R.string.sar_tech)) + "(" + sarData
                    .period + "," + sarData.accelStep + "," + sarData.accelMax + ")"), ChartUtils
                    .getTextColorDefault());
        }


        if (sarData.enabled) {
            // The value label always fills the last slot, which exists only when the count was
            // raised for enabled.
            infos[infos.length - 1] = new BaseIndicator.TopTextItem("BB:" + ChartUtils.reBuildNum(decimalPlaces,
                    sarData.sarValues[lastShowingNodeIndex]), ChartUtils.getLineColor(0));
        }

        return infos;
    }

    @Override
    protected Indicator getDataHolder() {
        return sarData;
    }
}
