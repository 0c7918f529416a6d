/*
 * Overlays one line per configured EMA period on the candles drawn by the KLineCandleChart base.
 * The constructor builds an EmaIndicator from the same node list. draw walks the visible index
 * range and maps each value through the base's minValue and scale. getTopTextItems labels each
 * period with its value at the last shown node, and getDataHolder hands the indicator to the base
 * class.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.chart.KLineView;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.indicator.EmaIndicator;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.utils.ResUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class EmaChart extends KLineCandleChart {

    /**
     * Supplies the periods array and the per-node values; a period of zero or less marks a slot
     * that is neither plotted nor labelled.
     */
    private EmaIndicator emaData;

    public EmaChart(Stock info, List<KLineItem> nodes, Rect dispRect, Rect valueRect, int id, int duration, int
            innerId) {
        super(info, nodes, dispRect, valueRect, id, duration, innerId);
        emaData = new EmaIndicator(nodes);
    }

    @Override
    public void draw(Canvas canvas, int refreshXDelta, int start, int last, int allKlineCount, int
            xOffsetBeforeLastNode, int itemWidth, int innerItemGap) {
        super.draw(canvas, refreshXDelta, start, last, allKlineCount, xOffsetBeforeLastNode, itemWidth, innerItemGap);
        // When the width argument equals KLineView.minCandleWidth, only the base drawing is kept
        // and no lines are added.
        if (allKlineCount == KLineView.minCandleWidth) {
            return;
        }
        canvas.save();
        canvas.clipRect(dispRect);
        int x = dispRect.left + refreshXDelta;
        int bottom = dispRect.bottom;
        // There is one path slot per period, indexed like emaData.periods, so each line keeps
        // colour index p; slots for disabled periods stay unfilled.
        Path[] lines = new Path[emaData.periods.length];
        for (int i = start; i <= last; i++) {
            int curX = allKlineCount / 2 + x;
            for (int p = 0; p < emaData.periods.length; p++) {
                if (emaData.periods[p] > 0) {
                    // Maps the value to a y position above the panel bottom, e.g. bottom 400,
                    // minValue 10, scale 20, value 12.5 gives 400 - 2.5 * 20 = 350.
                    addPathPoint(lines, p, curX, (float) (bottom - (emaData.getValue(p, i) - minValue) * scale));
                }
            }
            // Steps to the next candle slot: the candle width plus the gap.
            x += allKlineCount + xOffsetBeforeLastNode;
        }
        drawPaths(canvas, lines);
        // Pairs with save above so the clip does not leak into later drawing on this canvas.
        canvas.restore();
    }

    @Override
    protected BaseIndicator.TopTextItem[] getTopTextItems(int xOffsetBeforeLastNode, int lastShowingNodeIndex, int
            allKlineCount) {

        if (xOffsetBeforeLastNode == KLineView.minCandleWidth) {
            return null;
        }

        boolean adjusedType = isAdjustType();

        BaseIndicator.TopTextItem[] infos ;

        // With topLabelFlag the header holds only the period values; otherwise an optional
        // adjust-type label and the EMA title come first.
        if (topLabelFlag) {
            infos = new BaseIndicator.TopTextItem[emaData.periods.length];
        }else{
            if(adjusedType){
                infos = new BaseIndicator.TopTextItem[2 + emaData.periods.length];
                infos[0] = new BaseIndicator.TopTextItem(QuoteFormatter.formatAdjustType(KlineSettings.getAdjustedConfig().getAdjustedType()), ChartUtils.getTextColorDefault());
                infos[1] = new BaseIndicator.TopTextItem(ResUtils.getAppString(R.string.ema_tech), ChartUtils.getTextColorDefault());
            }else{
                infos = new BaseIndicator.TopTextItem[1 + emaData.periods.length];
                infos[0] = new BaseIndicator.TopTextItem(ResUtils.getAppString(R.string.ema_tech), ChartUtils.getTextColorDefault());
            }
        }

        for (int i = 0; i < emaData.periods.length; i++) {
            if (emaData.periods[i] > 0) {
                // Period i lands after any leading labels, e.g. three periods with adjustment on
                // and topLabelFlag off give a length-5 array with EMA values in slots 2 to 4.
                infos[topLabelFlag ? i : (adjusedType ? i + 2 : i + 1)] = new BaseIndicator.TopTextItem
                        ("EMA" + emaData.periods[i] + ":" + ChartUtils.reBuildNum(decimalPlaces, emaData
                                .getValue(i, lastShowingNodeIndex)), ChartUtils.getLineColor(i));
            }
        }
        return infos;
    }

    @Override
    protected Indicator getDataHolder() {
        return emaData;
    }
}
