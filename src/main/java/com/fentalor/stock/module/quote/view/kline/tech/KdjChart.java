/*
 * Draws the K, D and J lines of a KdjIndicator and builds their header labels. The constructor
 * builds the indicator from the node list. onFontSizeChanged scans the visible window to set
 * minValue, maxValue and scale, and draw maps values to y positions with whatever those fields
 * last held. The useHighLow, useClose and useRsv flags switch K, D and J on one by one, and every
 * method tests them in that order.
 */
package com.fentalor.stock.module.quote.view.kline.tech;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.indicator.Indicator;
import com.fentalor.stock.module.quote.view.indicator.KdjIndicator;
import com.fentalor.stock.utils.ResUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

public class KdjChart extends TechChartBase {

    private KdjIndicator kdjData;

    public KdjChart(Stock info, List<KLineItem> nodes, Rect dispRect, Rect valueRect, int id, int duration, int innerId) {
        super(info, nodes, dispRect, valueRect, id, duration, innerId);
        kdjData = new KdjIndicator(nodes);
    }

    @Override
    public void draw(Canvas canvas, int refreshXDelta, int start, int last, int allKlineCount, int
            xOffsetBeforeLastNode, int itemWidth, int innerItemGap) {
        super.draw(canvas, refreshXDelta, start, last, allKlineCount, xOffsetBeforeLastNode, itemWidth, innerItemGap);
        ChartUtils.logOut("KLineTechChartKDJ", "KTechChartKDJ draw start");
        canvas.save();
        canvas.clipRect(dispRect);
        int x = dispRect.left + refreshXDelta;
        int bottom = dispRect.bottom;
        // Slots 0, 1 and 2 hold K, D and J, so each line gets colour 0, 1 or 2, the same colours
        // as the header values.
        Path[] lines = new Path[3];
        for (int i = start; i <= last; i++) {
            // Points sit at the centre of each candle slot, half the width in from its left edge.
            int curx = x + allKlineCount / 2;
            if (kdjData.useHighLow) {
                addPoint(lines, 0, kdjData.k, i, curx, bottom);
            }
            if (kdjData.useClose) {
                addPoint(lines, 1, kdjData.d, i, curx, bottom);
            }
            if (kdjData.useRsv) {
                addPoint(lines, 2, kdjData.j, i, curx, bottom);
            }
            x += allKlineCount + xOffsetBeforeLastNode;
        }
        drawPaths(canvas, lines);
        canvas.restore();
        ChartUtils.logOut("KLineTechChartKDJ", "KTechChartKDJ draw end");
    }

    @Override
    protected void onFontSizeChanged(int start, int last) {
        super.onFontSizeChanged(start, last);
        // Records the window these bounds were computed for.
        lastIndex = start;
        lastEndIndex = last;
        // Because maxValue starts at 0, it never ends below 0, even when every enabled series is
        // negative in the window.
        maxValue = 0;
        // minValue is seeded from the first enabled series instead of 0, so the lower bound can
        // rise above zero; with no series enabled it keeps its previous value.
        if (kdjData.useHighLow || kdjData.useClose || kdjData.useRsv) {
            if (kdjData.useHighLow) {
                minValue = kdjData.k[start];
            } else if (kdjData.useClose) {
                minValue = kdjData.d[start];
            } else {
                minValue = kdjData.j[start];
            }
        }
        for (int i = start; i <= last; i++) {
            if (kdjData.useHighLow) {
                maxValue = Math.max(maxValue, kdjData.k[i]);
                minValue = Math.min(minValue, kdjData.k[i]);
            }
            if (kdjData.useClose) {
                maxValue = Math.max(maxValue, kdjData.d[i]);
                minValue = Math.min(minValue, kdjData.d[i]);
            }
            if (kdjData.useRsv) {
                maxValue = Math.max(maxValue, kdjData.j[i]);
                minValue = Math.min(minValue, kdjData.j[i]);
            }
        }
        // A flat window would divide by zero, so the previous scale is kept. Example: enabled
        // series spanning -10 to 110 in a 240 px high rect give scale 240 / 120 = 2.
        if (maxValue - minValue != 0) {
            scale = dispRect.height() / (maxValue - minValue);
        }
    }

    @Override
    public BaseIndicator.TopTextItem[] getTopTextItems(int xOffsetBeforeLastNode, int lastShowingNodeIndex, int
            allKlineCount) {
        int itemCount = kdjData.countEnabledFlags();
        // Slot 0 is the title with the period and both smoothing parameters; one slot follows for
        // each enabled flag that countEnabledFlags reports.
        BaseIndicator.TopTextItem[] infos = new BaseIndicator.TopTextItem[1 + itemCount];
        infos[0] = new BaseIndicator.TopTextItem((topLabelFlag ? "" : ResUtils.getAppString(R.string.kdj_tech)) + "(" + kdjData.period + "," + kdjData.smoothK + "," + kdjData.smoothD + ")",
                ChartUtils.getTextColorDefault());
        if (kdjData.useHighLow) {
            infos[1] = new BaseIndicator.TopTextItem("K:" + ChartUtils.reBuildNum(decimalPlaces,
                    kdjData.k[lastShowingNodeIndex]), ChartUtils.getLineColor(0));
        }
        if (kdjData.useClose) {
            // D goes to slot 1 when K is off. With only D and J enabled and a count of 2, the
            // array has length 3, with D in slot 1 and J in slot 2.
            infos[kdjData.useHighLow ? 2 : 1] = new BaseIndicator.TopTextItem("D:" + ChartUtils.reBuildNum
                    (decimalPlaces, kdjData.d[lastShowingNodeIndex]), ChartUtils.getLineColor(1));
        }
        if (kdjData.useRsv) {
            // J always takes the last slot, whichever of K and D come before it.
            infos[infos.length - 1] = new BaseIndicator.TopTextItem("J:" + ChartUtils.reBuildNum(decimalPlaces,
                    kdjData.j[lastShowingNodeIndex]), ChartUtils.getLineColor(2));
        }
        return infos;
    }

    @Override
    protected Indicator getDataHolder() {
        return kdjData;
    }
}
